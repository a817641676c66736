/*
 * Builds the JSON strings that the login, share and payment handlers return to the page. It also
 * runs getPlatformInfo for the three login stores, so each SDK outcome ends in a success or fail
 * reply.
 */
package cn.calsaza.business.store;

import android.app.Activity;

import cn.calsaza.uiplatform.webview.CallBackFunction;

import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 第三方登录、分享与支付回给网页的结果：成功 {"status":"success","data":...}，失败 {"status":"fail","msg":"..."}
 */
final class SocialResult {

    static String success(Object data) {
        JSONObject object = new JSONObject();
        object.put("status", "success");
        // fastjson leaves null values out by default, so success(null) from UMengStore serialises
        // as just {"status":"success"}.
        object.put("data", data);
        return object.toJSONString();
    }

    static String fail(String msg) {
        JSONObject object = new JSONObject();
        object.put("status", "fail");
        object.put("msg", msg);
        return object.toJSONString();
    }

    /**
     * 用第三方平台登录，结果回给网页
     */
    static void login(Activity activity, SHARE_MEDIA platform, CallBackFunction function) {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                function.onCallBack(success(data));
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
                // A throwable with a null message gives a reply holding only status fail.
                function.onCallBack(fail(t.getMessage()));
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
                function.onCallBack(fail("取消登录"));
            }
        });
    }
}
