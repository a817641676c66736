/*
 * Gates five LoadActivity actions behind Android runtime permissions. Each ...WithPermissionCheck
 * method runs the activity's matching action at once if all of its permissions are already
 * granted. Otherwise it asks the system for them under a request code that belongs to that
 * permission group. The activity must pass its permission result to onRequestPermissionsResult
 * here. That method uses the code to find the group, then either runs the action again or calls
 * the activity's never-ask-again or denied handler.
 */
package cn.calsaza.uikit.ui;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LoadActivityPermissionsDispatcher {
    /**
     * Request codes 3 to 7 are how onRequestPermissionsResult tells the groups apart, so each code
     * must stay different from the others.
     */
    private static final int REQUEST_REQUESCAMERAPERMISSION = 3;

    private static final String[] PERMISSION_REQUESCAMERAPERMISSION = new String[]{"android.permission.CAMERA"};

    private static final int REQUEST_REQUESLIVEPERMISSION = 4;

    /**
     * The live action needs both camera and microphone; hasSelfPermissions passes only if every
     * listed permission is held.
     */
    private static final String[] PERMISSION_REQUESLIVEPERMISSION = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

    private static final int REQUEST_REQUESWRITESTORAGEPERMISSION = 5;

    private static final String[] PERMISSION_REQUESWRITESTORAGEPERMISSION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_REQUESTCALLPHONEPERMISSION = 6;

    private static final String[] PERMISSION_REQUESTCALLPHONEPERMISSION = new String[]{"android.permission.CALL_PHONE"};

    private static final int REQUEST_REQUESTSENDMSGPERMISSION = 7;

    private static final String[] PERMISSION_REQUESTSENDMSGPERMISSION = new String[]{"android.permission.SEND_SMS"};

    /**
     * Not meant to be created; all members are static helpers.
     */
    private LoadActivityPermissionsDispatcher() {
    }

    /**
     * Granted already: the action runs at once. Not granted: the action runs later from
     * onRequestPermissionsResult, and only if the user grants the permission.
     */
    static void requestCallPhonePermissionWithPermissionCheck(LoadActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTCALLPHONEPERMISSION)) {
            target.requestCallPhonePermission();
        } else {
            // The system answers asynchronously through the activity, which must forward
            // requestCode 6 and the grant results to onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTCALLPHONEPERMISSION, REQUEST_REQUESTCALLPHONEPERMISSION);
        }
    }

    static void requestSendMsgPermissionWithPermissionCheck(LoadActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTSENDMSGPERMISSION)) {
            target.requestSendMsgPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTSENDMSGPERMISSION, REQUEST_REQUESTSENDMSGPERMISSION);
        }
    }

    static void requesLivePermissionWithPermissionCheck(LoadActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESLIVEPERMISSION)) {
            target.requesLivePermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESLIVEPERMISSION, REQUEST_REQUESLIVEPERMISSION);
        }
    }

    static void requesWriteStoragePermissionWithPermissionCheck(LoadActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESWRITESTORAGEPERMISSION)) {
            target.requesWriteStoragePermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESWRITESTORAGEPERMISSION, REQUEST_REQUESWRITESTORAGEPERMISSION);
        }
    }

    static void requesCameraPermissionWithPermissionCheck(LoadActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESCAMERAPERMISSION)) {
            target.requesCameraPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESCAMERAPERMISSION, REQUEST_REQUESCAMERAPERMISSION);
        }
    }

    /**
     * Picks the permission group by request code. On a grant it calls the same activity method
     * that the check method would have called.
     */
    static void onRequestPermissionsResult(LoadActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESCAMERAPERMISSION:
                // verifyPermissions succeeds only when every entry in grantResults is a grant.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requesCameraPermission();
                } else {
                    // After a denial, a false rationale flag means the system will not show the
                    // dialog again, so the never-ask-again handler runs. A true flag means a plain
                    // denial, and the user can be asked again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESCAMERAPERMISSION)) {
                        target.showCameraPermissionNeverAskAgain();
                    } else {
                        target.showCameraPermissionDenied();
                    }
                }
                break;
            case REQUEST_REQUESLIVEPERMISSION:
                // If either camera or microphone is refused, the whole live action counts as
                // denied.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requesLivePermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESLIVEPERMISSION)) {
                        target.showLivePermissionNeverAskAgain();
                    } else {
                        target.showLivePermissionDenied();
                    }
                }
                break;
            case REQUEST_REQUESWRITESTORAGEPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requesWriteStoragePermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESWRITESTORAGEPERMISSION)) {
                        target.showWriteStoragePermissionNeverAskAgain();
                    } else {
                        target.showWriteStoragePermissionDenied();
                    }
                }
                break;
            case REQUEST_REQUESTCALLPHONEPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestCallPhonePermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTCALLPHONEPERMISSION)) {
                        target.showCallPhonePermissionNeverAskAgain();
                    } else {
                        target.showCallPhonePermissionDenied();
                    }
                }
                break;
            case REQUEST_REQUESTSENDMSGPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestSendMsgPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTSENDMSGPERMISSION)) {
                        target.showSendMsgPermissionNeverAskAgain();
                    } else {
                        target.showSendMsgPermissionDenied();
                    }
                }
                break;
            // Codes this class did not issue, such as other requests made by the activity, are
            // ignored.
            default:
                break;
        }
    }
}
