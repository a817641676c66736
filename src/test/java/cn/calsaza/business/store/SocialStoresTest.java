/*
 * Checks that the page's sign-in, share and payment bridge calls each get an answer whose status
 * is "fail", and that the configured sign-in keys end up in the share library's platform config.
 * setUp writes QQ, WeChat and Weibo key JSON into the app config before LoadActivity is built.
 * Each test then drives a handler through answer, which waits for a new reply message and returns
 * its responseData. assertFail parses that data as JSON and checks its status.
 */
package cn.calsaza.business.store;

import static org.junit.Assert.assertEquals;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AccountUtils;
import cn.calsaza.testing.PageBridge;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uiplatform.webview.BridgeWebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The page's sign-in, share and pay calls reach the social stores and get a fail status from the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SocialStoresTest {
    private BridgeWebView webView;

    @Before
    public void setUp() {
        // Each platform's keys are stored as a JSON string, not a nested object, so the value
        // carried into AppConfigModel is text.
        JSONObject loginInfo = new JSONObject();
        loginInfo.put("qq", "{\"appid\":\"qq-id\",\"appkey\":\"qq-key\"}");
        loginInfo.put("wechat", "{\"appid\":\"wx-id\",\"appsecret\":\"wx-secret\"}");
        loginInfo.put("sina", "{\"akey\":\"wb-key\",\"skey\":\"wb-secret\"}");
        JSONObject config = new JSONObject();
        config.put("loginInfo", loginInfo);
        // The config is written before the activity is built, and assertKeys later expects exactly
        // these ids and keys for QQ, WEIXIN and SINA.
        AccountUtils.updateAppConfigs(RuntimeEnvironment.getApplication(), config.toJavaObject(AppConfigModel.class));
        webView = Robolectric.buildActivity(LoadActivity.class).setup().get().findViewById(R.id.bwv_content);
    }

    @Test
    public void wechatLoginAndPayFail() {
        assertFail(answer("wechatLogin", "{}"));
        assertFail(answer("wechatPay", "{\"appid\":\"wx-id\",\"prepayid\":\"wx1\",\"sign\":\"s\"}"));
    }

    @Test
    public void initUmengHandsOverKeysAndShareSharesNothing() {
        assertKeys(SHARE_MEDIA.QQ, "qq-id", "qq-key");
        assertKeys(SHARE_MEDIA.WEIXIN, "wx-id", "wx-secret");
        assertKeys(SHARE_MEDIA.SINA, "wb-key", "wb-secret");
        assertFail(answer("umengShare",
                "{\"title\":\"t\",\"content\":\"c\",\"url\":\"http://a/1\",\"imageUrl\":\"\",\"platform\":\"QQ\"}"));
    }

    @Test
    public void aliLoginAndAlipayAnswerUnpaid() {
        assertFail(answer("aliLogin", "{\"authInfo\":\"a\"}"));
        assertFail(answer("alipay", "{\"orderInfo\":\"o\"}"));
    }

    /** The page's call and the app's answer to it, which may come from another thread. */
    private String answer(String handler, String data) {
        // Snapshot of the last message before the call, so that an older reply already present
        // cannot end the wait below.
        JSONObject before = PageBridge.lastMessage(webView);
        PageBridge.call(webView, handler, data);
        PageBridge.waitFor(() -> {
            JSONObject last = PageBridge.lastMessage(webView);
            // Only a message that has responseId and differs from the snapshot ends the wait; the
            // null check covers a WebView that has not sent anything yet.
            return last != null && last.containsKey("responseId") && !last.equals(before);
        });
        return PageBridge.lastMessage(webView).getString("responseData");
    }

    private static void assertFail(String answer) {
        // The answer is itself JSON; a missing status reads as null and fails the equality.
        assertEquals("fail", JSON.parseObject(answer).getString("status"));
    }

    private static void assertKeys(SHARE_MEDIA media, String appId, String appKey) {
        // For WEIXIN and SINA the second value checked is the secret from setUp, read through the
        // same appkey field.
        assertEquals(appId, PlatformConfig.getPlatform(media).appId);
        assertEquals(appKey, PlatformConfig.getPlatform(media).appkey);
    }
}
