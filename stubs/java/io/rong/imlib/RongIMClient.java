// Stand-in for the chat service client SDK (io.rong.imlib.RongIMClient): the chat server can't be
// had here. It keeps the connection of this device: a token is needed to connect, logout ends it.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private String connectedToken;

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Connects with the token the app's server issued; answers on the main thread. With no chat
     * server to look the token up, the connection's user id is the token itself.
     */
    public static void connect(String token, ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(token)) {
                callback.onTokenIncorrect();
                return;
            }
            INSTANCE.connectedToken = token;
            callback.onSuccess(token);
        });
    }

    public void logout() {
        connectedToken = null;
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    /** No server here, so a connection never fails with an error code. */
    public enum ErrorCode {
    }
}
