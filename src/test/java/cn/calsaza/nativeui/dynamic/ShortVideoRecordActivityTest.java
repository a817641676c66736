/*
 * Checks that invokeVideo and invokePostDateDynamic each start ShortVideoRecordActivity in a
 * different mode, read back from the title the recorder shows. Camera permission is granted before
 * LoadActivity is built. modeShown takes the next started intent, so each bridge call is checked
 * right after it is made.
 */
package cn.calsaza.nativeui.dynamic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import cn.calsaza.testing.PageBridge;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uiplatform.webview.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoRecordActivityTest {

    /** invokeVideo → 认证视频；invokePostDateDynamic → 约会动态视频 */
    @Test
    public void videoHandlersOpenTheRecorderInTheirMode() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        BridgeWebView webView = load.findViewById(R.id.bwv_content);

        PageBridge.call(webView, "invokeVideo", null);
        assertEquals(load.getString(R.string.screens_video_auth), modeShown(load));
        PageBridge.call(webView, "invokePostDateDynamic", null);
        assertEquals(load.getString(R.string.screens_video_dating), modeShown(load));
    }

    private static String modeShown(LoadActivity load) {
        // getNextStartedActivity removes the oldest unread started intent; calling this right
        // after each bridge call pairs the call with its own intent.
        ShortVideoRecordActivity video = Robolectric.buildActivity(ShortVideoRecordActivity.class,
                shadowOf(load).getNextStartedActivity()).setup().get();
        return ((TextView) video.findViewById(R.id.tv_screens_title)).getText().toString();
    }
}
