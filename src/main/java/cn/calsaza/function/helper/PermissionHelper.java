/*
 * Shows a dialog with the given hint. Cancel dismisses it, and the positive button opens this
 * app's system details screen, where the user can grant the permission.
 */
package cn.calsaza.function.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import cn.calsaza.uikit.R;

/**
 * 权限被拒绝时的提示
 */
public class PermissionHelper {

    /** 提示缺少的权限，可去应用设置页开启 */
    public static void showPermissionDialog(Activity activity, String hint) {
        // Uri.fromParts builds a package: URI with this app's package name, which
        // ACTION_APPLICATION_DETAILS_SETTINGS needs to open the right app's page.
        new AlertDialog.Builder(activity)
                .setMessage(hint)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.permission_go_settings, (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null))))
                .show();
    }
}
