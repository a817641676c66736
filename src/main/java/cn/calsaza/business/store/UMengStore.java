/*
 * Handles the Umeng setup and share action types. type_init_umeng copies the six platform keys
 * from the action's map into PlatformConfig. type_umeng_share registers the umengShare handler,
 * which parses the page's JSON into a ShareAction and answers the page through SocialResult.
 */
package cn.calsaza.business.store;

import cn.calsaza.business.actions.AppAction;
import cn.calsaza.business.store.base.Store;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMengStore extends Store<AppAction> {

    @Override
    public void onAction(AppAction action) {
        super.onAction(action);
        // Unchecked cast. data is the map from init_umeng, a singleton listener map or null, and
        // only the init branch reads it.
        Map<String, Object> data = (Map<String, Object>) action.getData();
        switch (action.getType()) {
            case "type_init_umeng":
                //设置各平台的登录分享密钥
                if (data != null) {
                    initUMeng(data);
                }
                break;
            case "type_umeng_share":
                //分享
                umengShare();
                break;
        }
    }

    /**
     * 设置QQ、微信、微博的密钥
     */
    private void initUMeng(Map<String, Object> data) {
        // Each value is cast to String; a key the creator never set arrives as null.
        PlatformConfig.setQQZone((String) data.get("qqAppId"), (String) data.get("qqAppKey"));
        PlatformConfig.setWeixin((String) data.get("wechatAppId"), (String) data.get("wechatSecret"));
        PlatformConfig.setSinaWeibo((String) data.get("weiboAkey"), (String) data.get("weiboSkey"));
    }

    /**
     * 分享网页给的内容到指定平台（QQ、WEIXIN、SINA），结果回给网页
     */
    private void umengShare() {
        webView.registerHandler("umengShare", (data, function) -> {
            if (data == null) {
                return;
            }

            JSONObject jsonObject = JSON.parseObject(data);
            // platform must be an exact SHARE_MEDIA constant name such as QQ, WEIXIN or SINA; a
            // missing or unknown name makes valueOf throw before sharing starts.
            new ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.valueOf(jsonObject.getString("platform")))
                    .withTitle(jsonObject.getString("title"))
                    .withText(jsonObject.getString("content"))
                    .withTargetUrl(jsonObject.getString("url"))
                    .withImage(jsonObject.getString("imageUrl"))
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA media) {
                            // Success carries no data, so the page gets only the success status.
                            function.onCallBack(SocialResult.success(null));
                        }

                        @Override
                        public void onError(SHARE_MEDIA media, Throwable t) {
                            function.onCallBack(SocialResult.fail(t.getMessage()));
                        }
                    })
                    .share();
        });
    }
}
