/*
 * Checks that skipAppMap opens the map screen that matches the configured map type, and that the
 * screen shows the location the page sent. With no map type set, the Baidu screen opens. After
 * AccountUtils.updateAppConfigs sets "google" or "amap", the next call opens the Google or GaoDe
 * screen. The same LoadActivity and WebView are reused, so the type must be read again at each
 * call.
 */
package cn.calsaza.nativeui.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AccountUtils;
import cn.calsaza.testing.PageBridge;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uiplatform.webview.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    /** skipAppMap → 配置的地图类型（默认百度、google、amap）的地图页显示位置 */
    @Test
    public void mapOfTheConfiguredTypeShowsTheLocation() {
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        BridgeWebView webView = load.findViewById(R.id.bwv_content);

        assertMap(load, webView, BaiduMapActivity.class, R.string.screens_map_baidu);
        // One AppConfigModel object is reused; each change takes effect only through
        // updateAppConfigs.
        AppConfigModel config = new AppConfigModel();
        config.setCurrentMapType("google");
        AccountUtils.updateAppConfigs(load, config);
        assertMap(load, webView, GoogleMapActivity.class, R.string.screens_map_google);
        config.setCurrentMapType("amap");
        AccountUtils.updateAppConfigs(load, config);
        assertMap(load, webView, GaoDeMapActivity.class, R.string.screens_map_gaode);
    }

    private static void assertMap(LoadActivity load, BridgeWebView webView, Class<? extends Activity> type, int name) {
        PageBridge.call(webView, "skipAppMap", "{\"location\":\"116.397,39.909\"}");
        Intent intent = shadowOf(load).getNextStartedActivity();
        // The target class is checked first, so a wrong type fails before the screen is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        Activity map = Robolectric.buildActivity(type, intent).setup().get();
        assertEquals(map.getString(name), ((TextView) map.findViewById(R.id.tv_screens_title)).getText().toString());
        // The location text is passed through unchanged.
        assertEquals("116.397,39.909", ((TextView) map.findViewById(R.id.tv_screens_stand_in)).getText().toString());
    }
}
