/*
 * Handles the Alipay login and pay action types by registering one web-view handler for each. Both
 * go through register, which differ only in handler name, JSON key and the SDK task run.
 */
package cn.calsaza.business.store;

import cn.calsaza.business.actions.AppAction;
import cn.calsaza.business.store.base.Store;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;

import java.util.Map;
import java.util.function.Function;

public class AliPayStore extends Store<AppAction> {

    @Override
    public void onAction(AppAction action) {
        super.onAction(action);
        switch (action.getType()) {
            case "type_ali_login":
                //支付宝登录，网页给签好的authInfo
                register("aliLogin", "authInfo", authInfo -> new AuthTask(activity).authV2(authInfo));
                break;
            case "type_alipay":
                //支付宝支付，网页给签好的orderInfo
                register("alipay", "orderInfo", orderInfo -> new PayTask(activity).payV2(orderInfo));
                break;
        }
    }

    /**
     * 支付宝的调用会阻塞，放在子线程执行，结果（resultStatus 9000为成功）回到主线程交给网页
     */
    private void register(String handlerName, String key, Function<String, Map<String, String>> task) {
        webView.registerHandler(handlerName, (data, function) -> {
            // A null payload returns without calling function, so the page gets no reply.
            if (data == null) {
                return;
            }

            // fastjson's getString gives null for a missing key, and that null is passed to the
            // task unchanged.
            String info = JSON.parseObject(data).getString(key);
            new Thread(() -> {
                Map<String, String> result = task.apply(info);
                // Example: resultStatus 9000 yields status success with the whole result map as
                // data; any other status yields fail with the memo text.
                activity.runOnUiThread(() -> function.onCallBack("9000".equals(result.get("resultStatus"))
                        ? SocialResult.success(result) : SocialResult.fail(result.get("memo"))));
            }).start();
        });
    }
}
