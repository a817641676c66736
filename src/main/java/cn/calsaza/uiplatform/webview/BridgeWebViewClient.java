/*
 * Holds its bridge view so that onPageFinished can inject the bridge script after every finished
 * load, following the default handling. Each intercepted URL is posted on the default EventBus as
 * EventOnNormalLoad, and then the superclass's result decides whether the load is overridden.
 */
package cn.calsaza.uiplatform.webview;

import cn.calsaza.nativeui.common.event.EventOnNormalLoad;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;

/**
 * 桥的网页客户端：页面加载完成时注入网页端脚本；桥消息走JavaScript接口，不经过URL，
 * 所以这里拦截到的都是普通链接，发出EventOnNormalLoad交给页面决定如何打开。
 */
public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        EventBus.getDefault().post(new EventOnNormalLoad(url));
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.injectScript();
    }
}
