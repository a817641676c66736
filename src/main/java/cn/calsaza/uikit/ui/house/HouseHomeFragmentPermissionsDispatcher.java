/*
 * Gates HouseHomeFragment's call on the CALL_PHONE runtime permission. The check method either
 * dials at once or asks the system. The fragment must pass its permission result to
 * onRequestPermissionsResult, which sends it on to the fragment's granted, denied or
 * never-ask-again method.
 */
package cn.calsaza.uikit.ui.house;

import permissions.dispatcher.PermissionUtils;

/**
 * Routes the call-phone permission request for HouseHomeFragment under request code 2.
 */
final class HouseHomeFragmentPermissionsDispatcher {
    private static final int REQUEST_REQUESTCALLPHONEPERMISSION = 2;

    private static final String[] PERMISSION_REQUESTCALLPHONEPERMISSION = {android.Manifest.permission.CALL_PHONE};

    private HouseHomeFragmentPermissionsDispatcher() {
    }

    /**
     * Dials at once if already granted. Otherwise it asks the system and continues in
     * onRequestPermissionsResult.
     */
    static void requestCallPhonePermissionWithPermissionCheck(HouseHomeFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESTCALLPHONEPERMISSION)) {
            target.requestCallPhonePermission();
        } else {
            target.requestPermissions(PERMISSION_REQUESTCALLPHONEPERMISSION, REQUEST_REQUESTCALLPHONEPERMISSION);
        }
    }

    /**
     * Results under any other request code fall to default and do nothing, so the fragment's other
     * permission requests are left alone.
     */
    static void onRequestPermissionsResult(HouseHomeFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTCALLPHONEPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestCallPhonePermission();
                } else {
                    // After a refusal, having no rationale to show means the user chose never ask
                    // again; otherwise the refusal is an ordinary denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTCALLPHONEPERMISSION)) {
                        target.callPermissionNeverAskAgain();
                    } else {
                        target.callPermissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }
}
