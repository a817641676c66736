/*
 * Value passed from ActionsCreator through Dispatcher to the stores. The activity chooses which
 * registered stores receive it, and the type string chooses each store's branch. data is null or a
 * map. The activity, web view and status listener are copied into the store's fields before it
 * acts.
 */
package cn.calsaza.business.actions;

import android.app.Activity;

import cn.calsaza.function.listener.StatusListener;
import cn.calsaza.uiplatform.webview.BridgeWebView;

/**
 * 交给Store处理的动作：类型、数据，以及发出动作的页面、网页和状态回调
 */
public class AppAction {
    private final String type;
    private final Object data;
    private final Activity activity;
    private final BridgeWebView webView;
    private final StatusListener statusListener;

    public AppAction(String type, Object data, Activity activity, BridgeWebView webView, StatusListener statusListener) {
        this.type = type;
        this.data = data;
        this.activity = activity;
        this.webView = webView;
        this.statusListener = statusListener;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public Activity getActivity() {
        return activity;
    }

    public BridgeWebView getWebView() {
        return webView;
    }

    public StatusListener getStatusListener() {
        return statusListener;
    }
}
