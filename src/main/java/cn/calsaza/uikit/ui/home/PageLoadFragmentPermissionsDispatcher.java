/*
 * Gates four PageLoadFragment actions behind Android runtime permissions using PermissionUtils
 * from PermissionsDispatcher. Each ...WithPermissionCheck method runs the fragment's action at
 * once when every permission in its group is already held. Otherwise it asks the system with a
 * request code. The fragment must pass its onRequestPermissionsResult arguments to the static
 * method here. That method maps the code back to its group and either runs the same action or
 * reports a denial. The request codes and permission arrays are the only state, and none of them
 * is ever reassigned.
 */
package cn.calsaza.uikit.ui.home;

import permissions.dispatcher.PermissionUtils;

final class PageLoadFragmentPermissionsDispatcher {
    /**
     * Codes 8 to 11 tie each request to its answer in onRequestPermissionsResult, so each must
     * stay distinct from the others and from any other code the fragment requests with.
     */
    private static final int REQUEST_REQUESCAMERAPERMISSION = 8;
    private static final int REQUEST_REQUESLIVEPERMISSION = 9;
    private static final int REQUEST_REQUESTCALLPHONEPERMISSION = 10;
    private static final int REQUEST_REQUESTSENDMSGPERMISSION = 11;

    private static final String[] PERMISSION_REQUESCAMERAPERMISSION = {android.Manifest.permission.CAMERA};
    /**
     * The live group needs both entries granted, so a fragment holding only CAMERA still gets the
     * system prompt.
     */
    private static final String[] PERMISSION_REQUESLIVEPERMISSION = {android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO};
    private static final String[] PERMISSION_REQUESTCALLPHONEPERMISSION = {android.Manifest.permission.CALL_PHONE};
    private static final String[] PERMISSION_REQUESTSENDMSGPERMISSION = {android.Manifest.permission.SEND_SMS};


    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private PageLoadFragmentPermissionsDispatcher() {
    }


    /**
     * Requesting through the Fragment rather than its activity delivers the answer to the
     * fragment's own onRequestPermissionsResult, which must forward it to the static method below.
     */
    static void requestCallPhonePermissionWithPermissionCheck(PageLoadFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESTCALLPHONEPERMISSION)) {
            target.requestCallPhonePermission();
        } else {
            target.requestPermissions(PERMISSION_REQUESTCALLPHONEPERMISSION, REQUEST_REQUESTCALLPHONEPERMISSION);
        }
    }

    static void requestSendMsgPermissionWithPermissionCheck(PageLoadFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESTSENDMSGPERMISSION)) {
            target.requestSendMsgPermission();
        } else {
            target.requestPermissions(PERMISSION_REQUESTSENDMSGPERMISSION, REQUEST_REQUESTSENDMSGPERMISSION);
        }
    }

    static void requesLivePermissionWithPermissionCheck(PageLoadFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESLIVEPERMISSION)) {
            target.requesLivePermission();
        } else {
            target.requestPermissions(PERMISSION_REQUESLIVEPERMISSION, REQUEST_REQUESLIVEPERMISSION);
        }
    }

    static void requesCameraPermissionWithPermissionCheck(PageLoadFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESCAMERAPERMISSION)) {
            target.requesCameraPermission();
        } else {
            target.requestPermissions(PERMISSION_REQUESCAMERAPERMISSION, REQUEST_REQUESCAMERAPERMISSION);
        }
    }

    /**
     * A code other than the four known ones falls out of the switch with no effect.
     * verifyPermissions must find every result granted before the action runs again. On a denial,
     * a false rationale flag is read as the user having chosen never to be asked again, which
     * picks the NeverAskAgain callback over the Denied one.
     */
    static void onRequestPermissionsResult(PageLoadFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESCAMERAPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requesCameraPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESCAMERAPERMISSION)) {
                        target.showCameraPermissionNeverAskAgain();
                    } else {
                        target.showCameraPermissionDenied();
                    }
                }
                break;
            case REQUEST_REQUESLIVEPERMISSION:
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
        }
    }
}
