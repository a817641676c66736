/*
 * Resumes the push client from the params' context and stores its registration id in
 * AppInfoModel.pushToken. It then reports the resume result to a non-null callback.
 */
package cn.calsaza.function.receiver;

import android.content.Context;

import cn.calsaza.business.model.AppInfoModel;
import cn.calsaza.function.listener.ResultListener;

import com.push.PushClient;

import java.util.Map;

/**
 * 打开推送，并把推送注册ID交给AppInfoModel；回调是否成功
 */
public class PushOnReceiver implements Receiver {
    @Override
    public void action(Map<String, Object> params, ResultListener<Object> callback) {
        PushClient client = PushClient.get((Context) params.get("cn.calsaza.business.Constant.activity"));
        boolean on = client.resume();
        // Saved whatever the resume result.
        AppInfoModel.INSTANCE.pushToken = client.getRegistrationId();
        if (callback != null) {
            callback.onResult(on);
        }
    }
}
