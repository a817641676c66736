/*
 * Fetches the app config through the AppService interface created from createRetrofit() and
 * reports to a RequestCallBack. Success receives the response as JSON text, with
 * JsonElement::toString as the conversion passed to enqueue. Failure turns the HNError code into a
 * string and passes it with the error message.
 */
package cn.calsaza.business.request;

import cn.calsaza.business.request.base.RequestCallBack;
import cn.calsaza.nativeui.common.callback.HNCallback;
import cn.calsaza.nativeui.common.error.HNError;
import cn.calsaza.nativeui.server.BaseServerClient;
import cn.calsaza.nativeui.server.service.AppService;

import com.google.gson.JsonElement;

import java.util.Map;

/**
 * 请求App全局配置，以JSON文本返回
 */
public class AppConfigRequest extends BaseServerClient {

    public void request(Map<String, Object> params, final RequestCallBack callBack) {
        enqueue(createRetrofit().create(AppService.class).getAppConfig(), new HNCallback<String, HNError>() {
            @Override
            public void onSuccess(String json) {
                callBack.onSuccess(json);
            }

            @Override
            public void onFail(HNError error) {
                callBack.onFail(String.valueOf(error.code()), error.msg());
            }
        }, JsonElement::toString);
    }
}
