/*
 * Calls the page's checkAppUpdate handler on a started LoadActivity through PageBridge and checks
 * both outcomes against the backend's version. With an older installed version, a dialog offers
 * the download, and its positive button starts a view intent for the APK. With an equal version,
 * only a toast appears. The backend answers over HTTP, so each outcome is polled for.
 */
package cn.calsaza.nativeui.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import cn.calsaza.testing.PageBridge;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uiplatform.webview.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    /** checkAppUpdate → 后台版本 1.0.1 比本机 1.0.0 新则提示下载；版本相同则提示已是最新 */
    @Test
    public void newerVersionOffersTheDownloadEqualOneIsTheLatest() {
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        BridgeWebView webView = load.findViewById(R.id.bwv_content);

        PageBridge.call(webView, "checkAppUpdate", null);
        PageBridge.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The expected title is the app's own resource formatted with the backend version, so
        // wording changes in the resource do not break the test.
        assertEquals(load.getString(R.string.screens_update_title, "1.0.1"), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's work is posted, so the looper must run before the started activity is
        // recorded.
        PageBridge.idle();
        Intent download = shadowOf(load).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("/app/portal-1.0.1.apk"));

        // Raising the installed versionName to the backend's version makes the second check take
        // the equal-version branch.
        shadowOf(load.getPackageManager()).getInternalMutablePackageInfo(load.getPackageName()).versionName = "1.0.1";
        PageBridge.call(webView, "checkAppUpdate", null);
        String latest = load.getString(R.string.screens_update_latest);
        PageBridge.waitFor(() -> latest.equals(ShadowToast.getTextOfLatestToast()));
    }
}
