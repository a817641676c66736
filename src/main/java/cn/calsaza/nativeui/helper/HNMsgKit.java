/*
 * Wraps RongIMClient: connect hands the token and callback to the static connect, and logout ends
 * the client's session.
 */
package cn.calsaza.nativeui.helper;

import io.rong.imlib.RongIMClient;

/**
 * 聊天服务的连接和退出
 */
public final class HNMsgKit {

    private HNMsgKit() {
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void logout() {
        RongIMClient.getInstance().logout();
    }
}
