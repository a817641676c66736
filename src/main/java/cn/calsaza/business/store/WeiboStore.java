/*
 * Reacts only to type_weibo_login by registering the weiboLogin handler. Each page call runs a
 * login on SHARE_MEDIA.SINA through SocialResult.login, and the page receives its success or fail
 * JSON.
 */
package cn.calsaza.business.store;

import cn.calsaza.business.actions.AppAction;
import cn.calsaza.business.store.base.Store;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class WeiboStore extends Store<AppAction> {

    @Override
    public void onAction(AppAction action) {
        super.onAction(action);
        switch (action.getType()) {
            case "type_weibo_login":
                //微博登录
                weiboLogin();
                break;
        }
    }

    /**
     * 微博登录，结果回给网页
     */
    private void weiboLogin() {
        webView.registerHandler("weiboLogin", (data, function) -> SocialResult.login(activity, SHARE_MEDIA.SINA, function));
    }
}
