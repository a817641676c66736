package cn.calsaza.nativeui.live.ui;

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
public class LiveActivityTest {

    /** J20：createLive → 相机与录音权限 → 直播间打开并显示所给直播信息 */
    @Test
    public void createLiveOpensTheLiveRoom() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        BridgeWebView webView = load.findViewById(R.id.bwv_content);

        PageBridge.call(webView, "createLive", "{\"title\":\"周末市集\",\"pushurl\":\"rtmp://push/live/9\","
                + "\"pullUrl\":\"rtmp://pull/live/9\",\"webUrl\":\"http://site/live/9\",\"litpic\":\"http://site/9.png\","
                + "\"wayname\":1,\"flowname\":2,\"id\":9,\"livetime\":\"1700000000\",\"liveLimitTime\":\"1.5\",\"streamname\":\"s9\"}");

        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, shadowOf(load).getNextStartedActivity()).setup().get();
        assertEquals("周末市集", ((TextView) live.findViewById(R.id.tv_screens_title)).getText().toString());
        assertEquals("rtmp://push/live/9", ((TextView) live.findViewById(R.id.tv_screens_stand_in)).getText().toString());
    }
}
