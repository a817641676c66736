/*
 * Removes the user alias from the push client obtained through the context stored under the
 * activity key in params, the reverse of PushBindReceiver's setAlias.
 */
package cn.calsaza.function.receiver;

import android.content.Context;

import cn.calsaza.function.listener.ResultListener;

import com.push.PushClient;

import java.util.Map;

/**
 * 解除推送和用户的绑定
 */
public class PushUnBindReceiver implements Receiver {
    @Override
    public void action(Map<String, Object> params, ResultListener<Object> callback) {
        PushClient.get((Context) params.get("cn.calsaza.business.Constant.activity")).deleteAlias();
    }
}
