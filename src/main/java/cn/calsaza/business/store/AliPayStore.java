package cn.calsaza.business.store;

import cn.calsaza.business.actions.AppAction;
import cn.calsaza.business.store.base.Store;
import cn.calsaza.uiplatform.webview.CallBackFunction;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;

import java.util.Map;
import java.util.function.Supplier;

public class AliPayStore extends Store<AppAction> {

    @Override
    public void onAction(AppAction action) {
        super.onAction(action);
        switch (action.getType()) {
            case "type_ali_login":
                //支付宝登录
                aliLogin();
                break;
            case "type_alipay":
                //支付宝支付
                alipay();
                break;
        }
    }

    /**
     * 支付宝登录，网页给签好的authInfo
     */
    private void aliLogin() {
        webView.registerHandler("aliLogin", (data, function) -> {
            if (data == null) {
                return;
            }

            String authInfo = JSON.parseObject(data).getString("authInfo");
            run(() -> new AuthTask(activity).authV2(authInfo), function);
        });
    }

    /**
     * 支付宝支付，网页给签好的orderInfo
     */
    private void alipay() {
        webView.registerHandler("alipay", (data, function) -> {
            if (data == null) {
                return;
            }

            String orderInfo = JSON.parseObject(data).getString("orderInfo");
            run(() -> new PayTask(activity).payV2(orderInfo), function);
        });
    }

    /**
     * 支付宝的调用会阻塞，放在子线程执行，结果（resultStatus 9000为成功）回到主线程交给网页
     */
    private void run(Supplier<Map<String, String>> task, CallBackFunction function) {
        new Thread(() -> {
            Map<String, String> result = task.get();
            activity.runOnUiThread(() -> function.onCallBack("9000".equals(result.get("resultStatus"))
                    ? SocialResult.success(result) : SocialResult.fail(result.get("memo"))));
        }).start();
    }
}
