/*
 * Resumes push, then sets the user id as the alias, refreshing AppInfoModel.pushToken either way.
 */
package cn.calsaza.function.receiver;

import android.content.Context;

import cn.calsaza.business.model.AppInfoModel;
import cn.calsaza.function.listener.ResultListener;

import com.push.PushClient;

import java.util.Map;

/**
 * 打开推送并绑定到用户ID；回调是否成功
 */
public class PushBindReceiver implements Receiver {
    @Override
    public void action(Map<String, Object> params, ResultListener<Object> callback) {
        PushClient client = PushClient.get((Context) params.get("cn.calsaza.business.Constant.activity"));
        // && short-circuits: if resume returns false, setAlias is never called and bound is false.
        boolean bound = client.resume() && client.setAlias((String) params.get("cn.calsaza.business.Constant.userId"));
        // Refreshed even when binding failed, so it always holds the client's current registration
        // id.
        AppInfoModel.INSTANCE.pushToken = client.getRegistrationId();
        if (callback != null) {
            callback.onResult(bound);
        }
    }
}
