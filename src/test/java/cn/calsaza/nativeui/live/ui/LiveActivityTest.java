/*
 * Checks that createLive, with camera and audio permission granted, starts LiveActivity with a
 * LiveInfo extra built from the page's JSON. It also checks that the live room shows the title and
 * the push URL. The extra is examined by writing it to a Parcel and reading strings back in write
 * order. That assertion therefore depends on the order in which LiveInfo writes its fields.
 */
package cn.calsaza.nativeui.live.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Parcel;
import android.widget.TextView;

import cn.calsaza.nativeui.live.model.LiveInfo;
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

    /** createLive → 相机与录音权限 → 直播间打开并显示所给直播信息 */
    @Test
    public void createLiveOpensTheLiveRoom() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        BridgeWebView webView = load.findViewById(R.id.bwv_content);

        // Strings and numbers are mixed as the page sends them; only title, pushurl and webUrl are
        // asserted.
        PageBridge.call(webView, "createLive", "{\"title\":\"周末市集\",\"pushurl\":\"rtmp://push/live/9\","
                + "\"pullUrl\":\"rtmp://pull/live/9\",\"webUrl\":\"http://site/live/9\",\"litpic\":\"http://site/9.png\","
                + "\"wayname\":1,\"flowname\":2,\"id\":9,\"livetime\":\"1700000000\",\"liveLimitTime\":\"1.5\",\"streamname\":\"s9\"}");

        Intent started = shadowOf(load).getNextStartedActivity();
        // 直播信息按写入顺序排成包裹：标题、推流、拉流之后是网页地址
        Parcel parcel = Parcel.obtain();
        ((LiveInfo) started.getParcelableExtra("EXTRA_LIVE_INFO")).writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it is rewound before reading.
        parcel.setDataPosition(0);
        for (int i = 0; i < 3; i++) {
            parcel.readString();
        }
        // The fourth string; if LiveInfo writes another field before webUrl, this assertion
        // breaks.
        assertEquals("http://site/live/9", parcel.readString());
        parcel.recycle();
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, started).setup().get();
        assertEquals("周末市集", ((TextView) live.findViewById(R.id.tv_screens_title)).getText().toString());
        // The push URL is shown, not the pull URL.
        assertEquals("rtmp://push/live/9", ((TextView) live.findViewById(R.id.tv_screens_stand_in)).getText().toString());
    }
}
