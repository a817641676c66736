/*
 * Gates HomeBFragment's call-phone action behind the CALL_PHONE runtime permission. If the
 * permission is already held, the action runs at once; otherwise it is requested with code 1. The
 * fragment must pass the result back to onRequestPermissionsResult, which runs the action on a
 * grant or picks the never-ask-again or denied callback.
 */
package cn.calsaza.uikit.ui.home;

import permissions.dispatcher.PermissionUtils;

final class HomeBFragmentPermissionsDispatcher {

  private static final int REQUEST_REQUESTCALLPHONEPERMISSION = 1;

  private static final String[] PERMISSION_REQUESTCALLPHONEPERMISSION = new String[]{"android.permission.CALL_PHONE"};

  private HomeBFragmentPermissionsDispatcher() {
  }

  static void requestCallPhonePermissionWithPermissionCheck(HomeBFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESTCALLPHONEPERMISSION)) {
      target.requestCallPhonePermission();
    } else {
      target.requestPermissions(PERMISSION_REQUESTCALLPHONEPERMISSION, REQUEST_REQUESTCALLPHONEPERMISSION);
    }
  }

  static void onRequestPermissionsResult(HomeBFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTCALLPHONEPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.requestCallPhonePermission();
      } else {
        // After a denial, a false rationale answer is treated as the user having chosen not to be
        // asked again.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTCALLPHONEPERMISSION)) {
          target.showCallPhonePermissionNeverAskAgain();
        } else {
          target.showCallPhonePermissionDenied();
        }
      }
      break;
      default:
      break;
    }
  }
}
