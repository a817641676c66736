/*
 * Fetches the latest app version from the server and compares it with the installed version name,
 * segment by segment. A newer version opens a download dialog and an equal or older one shows a
 * toast. A failed request toasts the error message instead. The activity passed to the constructor
 * is the context for all of this UI.
 */
package cn.calsaza.nativeui.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.common.callback.HNCallback;
import cn.calsaza.nativeui.common.error.HNError;
import cn.calsaza.nativeui.server.client.HNClientFactory;
import cn.calsaza.nativeui.server.resp.AppVersionResp;
import cn.calsaza.uikit.R;

/**
 * 版本更新检查：后台最新版本比本机新则提示下载，否则提示已是最新
 */
public class UpdateChecker {

    private final Activity mActivity;

    public UpdateChecker(Activity activity) {
        mActivity = activity;
    }

    public void checkForUpdates() {
        new HNClientFactory().getLatestVersion(new HNCallback<AppVersionResp, HNError>() {
            @Override
            public void onSuccess(AppVersionResp version) {
                // The argument order is latest first, installed second; swapping them would offer
                // a download only when the installed build is ahead.
                if (isNewer(version.getVersionName(), CommonUtil.getVersionName(mActivity))) {
                    showUpdateDialog(version);
                } else {
                    Toast.makeText(mActivity, R.string.screens_update_latest, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(HNError error) {
                Toast.makeText(mActivity, error.msg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showUpdateDialog(AppVersionResp version) {
        // The title is formatted with the new version name. The download button opens the download
        // URL with ACTION_VIEW, and cancel has no listener, so it only dismisses.
        new AlertDialog.Builder(mActivity)
                .setTitle(mActivity.getString(R.string.screens_update_title, version.getVersionName()))
                .setMessage(version.getDescription())
                .setPositiveButton(R.string.screens_update_download, (dialog, which) ->
                        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getDownloadUrl()))))
                .setNegativeButton(R.string.screens_cancel, null)
                .show();
    }

    /** 按点分的数字逐段比较版本号 */
    private static boolean isNewer(String latest, String current) {
        String[] a = latest.split("\\.");
        String[] b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // A side with fewer segments counts the missing ones as 0, so "1.2" against "1.2.0" is
            // equal and the method returns false. For "1.10" against "1.9", segment 0 is 1 vs 1
            // and segment 1 is 10 vs 9, so it returns true. Every segment must parse as an int.
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }
}
