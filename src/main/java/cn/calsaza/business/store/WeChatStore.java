/*
 * Handles WeChat login and pay actions. Login reuses SocialResult.login with WEIXIN. Pay copies
 * seven fields from the page's JSON into a PayReq, sends it through the WeChat open SDK, and
 * replies to the page here only when sendReq returns false.
 */
package cn.calsaza.business.store;

import cn.calsaza.business.actions.AppAction;
import cn.calsaza.business.store.base.Store;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class WeChatStore extends Store<AppAction> {

    @Override
    public void onAction(AppAction action) {
        super.onAction(action);
        switch (action.getType()) {
            case "type_wechat_login":
                //微信登录
                wechatLogin();
                break;
            case "type_wechat_pay":
                //微信支付
                wechatPay();
                break;
        }
    }

    /**
     * 微信登录，结果回给网页
     */
    private void wechatLogin() {
        webView.registerHandler("wechatLogin", (data, function) -> SocialResult.login(activity, SHARE_MEDIA.WEIXIN, function));
    }

    /**
     * 微信支付：把网页给的预支付订单交给微信客户端，交不出去时告诉网页
     */
    private void wechatPay() {
        webView.registerHandler("wechatPay", (data, function) -> {
            if (data == null) {
                return;
            }

            JSONObject jsonObject = JSON.parseObject(data);
            PayReq req = new PayReq();
            // Keys are the lowercase names in the page's JSON, e.g. package goes to packageValue;
            // a missing key leaves that field null.
            req.appId = jsonObject.getString("appid");
            req.partnerId = jsonObject.getString("partnerid");
            req.prepayId = jsonObject.getString("prepayid");
            req.packageValue = jsonObject.getString("package");
            req.nonceStr = jsonObject.getString("noncestr");
            req.timeStamp = jsonObject.getString("timestamp");
            req.sign = jsonObject.getString("sign");
            // The API object is created with the appid taken from the page's own data; when
            // sendReq returns true, this handler sends the page no reply.
            if (!WXAPIFactory.createWXAPI(activity, req.appId).sendReq(req)) {
                function.onCallBack(SocialResult.fail("微信支付未能发起"));
            }
        });
    }
}
