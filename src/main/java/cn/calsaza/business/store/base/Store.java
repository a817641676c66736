/*
 * Base for the stores: subclasses call super.onAction first, so activity, webView and
 * statusListener hold the current action's context before their own switch runs. The fields keep
 * the last action's values between calls.
 */
package cn.calsaza.business.store.base;

import android.app.Activity;

import cn.calsaza.business.actions.AppAction;
import cn.calsaza.function.command.CommandControl;
import cn.calsaza.function.listener.StatusListener;
import cn.calsaza.uiplatform.webview.BridgeWebView;

/**
 * 处理动作的仓库：从动作中取得页面、网页和状态回调，子类按动作类型处理
 */
public abstract class Store<T extends AppAction> {
    protected Activity activity;
    protected BridgeWebView webView;
    protected StatusListener statusListener;
    protected final CommandControl control = new CommandControl();

    public void onAction(T action) {
        activity = action.getActivity();
        webView = action.getWebView();
        statusListener = action.getStatusListener();
    }
}
