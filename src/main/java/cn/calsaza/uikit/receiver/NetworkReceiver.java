/*
 * Watches connectivity and posts a disconnect event whenever a check finds no connected active
 * network; a connected state posts nothing. start is the only entry point and may be called
 * repeatedly.
 */
package cn.calsaza.uikit.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import cn.calsaza.nativeui.common.event.EventOnDisconnectNetwork;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络状态：没有网络连接时发出EventOnDisconnectNetwork
 */
public class NetworkReceiver extends BroadcastReceiver {

    /**
     * The application context the receiver is registered on. start compares against it so repeated
     * calls do not register a second receiver.
     */
    private static Context sRegisteredContext;

    /** 检查一次网络（排在主线程消息之后，调用方先建好界面），并在网络变化时再检查 */
    public static void start(Context context) {
        Context app = context.getApplicationContext();
        if (sRegisteredContext != app) {
            sRegisteredContext = app;
            app.registerReceiver(new NetworkReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        // Posted to the main looper rather than run inline, so the first check happens after the
        // caller's current work.
        new Handler(Looper.getMainLooper()).post(() -> check(app));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        check(context);
    }

    private static void check(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like no active network, so it also posts the
        // event.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            EventBus.getDefault().post(new EventOnDisconnectNetwork());
        }
    }
}
