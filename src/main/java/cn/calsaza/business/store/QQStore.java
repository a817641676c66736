/*
 * Reacts only to type_qq_login by registering the qqLogin handler. Each page call then runs a QQ
 * login through SocialResult.login, whose listener answers the page.
 */
package cn.calsaza.business.store;

import cn.calsaza.business.actions.AppAction;
import cn.calsaza.business.store.base.Store;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QQStore extends Store<AppAction> {

    @Override
    public void onAction(AppAction action) {
        super.onAction(action);
        switch (action.getType()) {
            case "type_qq_login":
                //QQ登录
                qqLogin();
                break;
        }
    }

    /**
     * QQ登录，结果回给网页
     */
    private void qqLogin() {
        webView.registerHandler("qqLogin", (data, function) -> SocialResult.login(activity, SHARE_MEDIA.QQ, function));
    }
}
