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

/** J32: the page's sign-in, share and pay calls reach the social stores and get the stand-ins' answers. */
@RunWith(RobolectricTestRunner.class)
public class SocialStoresTest {
    private BridgeWebView webView;

    @Before
    public void setUp() {
        JSONObject loginInfo = new JSONObject();
        loginInfo.put("qq", "{\"appid\":\"qq-id\",\"appkey\":\"qq-key\"}");
        loginInfo.put("wechat", "{\"appid\":\"wx-id\",\"appsecret\":\"wx-secret\"}");
        loginInfo.put("sina", "{\"akey\":\"wb-key\",\"skey\":\"wb-secret\"}");
        JSONObject config = new JSONObject();
        config.put("loginInfo", loginInfo);
        AccountUtils.updateAppConfigs(RuntimeEnvironment.getApplication(), config.toJavaObject(AppConfigModel.class));
        webView = Robolectric.buildActivity(LoadActivity.class).setup().get().findViewById(R.id.bwv_content);
    }

    @Test
    public void qqLoginSignsNobodyIn() {
        assertFail("no QQ client on this device", answer("qqLogin", "{}"));
    }

    @Test
    public void wechatLoginAndPayFail() {
        assertFail("no WEIXIN client on this device", answer("wechatLogin", "{}"));
        assertFail("微信支付未能发起", answer("wechatPay", "{\"appid\":\"wx-id\",\"prepayid\":\"wx1\",\"sign\":\"s\"}"));
    }

    @Test
    public void weiboLoginSignsNobodyIn() {
        assertFail("no SINA client on this device", answer("weiboLogin", "{}"));
    }

    @Test
    public void initUmengHandsOverKeysAndShareSharesNothing() {
        assertKeys(SHARE_MEDIA.QQ, "qq-id", "qq-key");
        assertKeys(SHARE_MEDIA.WEIXIN, "wx-id", "wx-secret");
        assertKeys(SHARE_MEDIA.SINA, "wb-key", "wb-secret");
        assertFail("no QQ client on this device", answer("umengShare",
                "{\"title\":\"t\",\"content\":\"c\",\"url\":\"http://a/1\",\"imageUrl\":\"\",\"platform\":\"QQ\"}"));
    }

    @Test
    public void aliLoginAndAlipayAnswerUnpaid() {
        assertFail("no payment service on this device", answer("aliLogin", "{\"authInfo\":\"a\"}"));
        assertFail("no payment service on this device", answer("alipay", "{\"orderInfo\":\"o\"}"));
    }

    /** The page's call and the app's answer to it, which may come from another thread. */
    private String answer(String handler, String data) {
        JSONObject before = PageBridge.lastMessage(webView);
        PageBridge.call(webView, handler, data);
        PageBridge.waitFor(() -> {
            JSONObject last = PageBridge.lastMessage(webView);
            return last != null && last.containsKey("responseId") && !last.equals(before);
        });
        return PageBridge.lastMessage(webView).getString("responseData");
    }

    private static void assertFail(String msg, String answer) {
        JSONObject json = JSON.parseObject(answer);
        assertEquals("fail", json.getString("status"));
        assertEquals(msg, json.getString("msg"));
    }

    private static void assertKeys(SHARE_MEDIA media, String appId, String appKey) {
        assertEquals(appId, PlatformConfig.getPlatform(media).appId);
        assertEquals(appKey, PlatformConfig.getPlatform(media).appkey);
    }
}
