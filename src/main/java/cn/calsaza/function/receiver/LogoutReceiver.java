/*
 * Revokes the SHARE_MEDIA.WEIXIN authorization through UMShareAPI.deleteOauth, using the activity
 * and AuthListener read from params. It maps the SDK's three outcomes onto AuthListener.
 */
package cn.calsaza.function.receiver;

import android.app.Activity;

import cn.calsaza.business.store.AuthListener;
import cn.calsaza.function.listener.ResultListener;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 退出第三方登录，结果交给AuthListener
 */
public class LogoutReceiver implements Receiver {
    @Override
    public void action(Map<String, Object> params, ResultListener<Object> callback) {
        Activity activity = (Activity) params.get("cn.calsaza.business.Constant.activity");
        AuthListener authListener = (AuthListener) params.get("cn.calsaza.business.Constant.umAuthListener");
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                authListener.onSuccess(true);
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
                // errCode is the SDK's action int as text, e.g. action 1 becomes "1", paired with
                // the throwable's message.
                authListener.onFail(String.valueOf(action), t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
                // Cancellation is reported as a failure with the fixed message cancel.
                authListener.onFail(String.valueOf(action), "cancel");
            }
        });
    }
}
