/*
 * Keeps two maps on the view: page-callable handlers by name, and pending App-to-page callbacks by
 * generated id. Messages from callHandler and all handler answers leave through sendToPage as
 * evaluated script. Page messages enter through the JavaScript interface, move to the main thread,
 * and are split by handleMessage into replies and requests. A page request finds a handler only if
 * it was registered before the message is handled.
 */
package cn.calsaza.uiplatform.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.smtt.sdk.WebView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 网页与App之间的桥（X5内核）。
 * <p>
 * 通道只有一个：页面加载完成时注入网页端脚本 assets/HNBridge.js；网页通过JavaScript接口
 * {@code HNBridgeNative.send(json)} 把消息交给App，App通过执行
 * {@code HNBridge._handleMessageFromNative(json)} 把消息交给网页。
 * <ul>
 * <li>网页调用App：{handlerName, data, callbackId} → 对应的处理器执行 → App应答 {responseId, responseData}</li>
 * <li>App调用网页：callHandler 发送 {handlerName, data, callbackId}，网页的应答 {responseId, responseData}
 * 交给该次调用的CallBackFunction</li>
 * </ul>
 */
public class BridgeWebView extends WebView {
    public static final String NATIVE_INTERFACE = "HNBridgeNative";
    private static final String SCRIPT_ASSET = "HNBridge.js";

    /**
     * Keyed by handler name; registering the same name again replaces the earlier handler.
     */
    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    /**
     * Pending App-to-page calls by callback id. An entry is removed when the page's reply arrives.
     */
    private final Map<String, CallBackFunction> mCallbacks = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Pre-incremented, so ids run java_cb_1, java_cb_2 and so on within one view.
     */
    private long mUniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsBridgeInterface(), NATIVE_INTERFACE);
        // Installing the bridge client is what ties script injection to page loads.
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        mHandlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName, String data, CallBackFunction callback) {
        JSONObject message = new JSONObject();
        message.put("handlerName", handlerName);
        message.put("data", data);
        String callbackId = "java_cb_" + (++mUniqueId);
        mCallbacks.put(callbackId, callback);
        message.put("callbackId", callbackId);
        sendToPage(message);
    }

    /**
     * 注入网页端脚本，页面加载完成时由BridgeWebViewClient调用
     */
    void injectScript() {
        try (InputStream in = getContext().getAssets().open(SCRIPT_ASSET)) {
            byte[] buffer = new byte[in.available()];
            int length = in.read(buffer);
            // The bytes are decoded as UTF-8. A negative read count becomes 0, which gives an
            // empty script.
            evaluateJavascript(new String(buffer, 0, Math.max(length, 0), StandardCharsets.UTF_8), null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void sendToPage(JSONObject message) {
        // Serialising twice turns the message JSON into a quoted, escaped JavaScript string
        // literal. The page therefore receives text it must parse, and quotes inside the data
        // cannot break the call.
        evaluateJavascript("HNBridge._handleMessageFromNative(" + JSON.toJSONString(message.toJSONString()) + ");", null);
    }

    private void handleMessage(String json) {
        JSONObject message = JSON.parseObject(json);
        String responseId = message.getString("responseId");
        // A responseId marks a reply to callHandler. Removing the entry means a second reply with
        // the same id is ignored.
        if (responseId != null) {
            CallBackFunction callback = mCallbacks.remove(responseId);
            if (callback != null) {
                callback.onCallBack(message.getString("responseData"));
            }
            return;
        }
        String callbackId = message.getString("callbackId");
        // The answer echoes the page's callbackId as responseId so the page can match it. The
        // handler may also call it after handler() has returned.
        CallBackFunction answer = data -> {
            JSONObject response = new JSONObject();
            response.put("responseId", callbackId);
            response.put("responseData", data);
            sendToPage(response);
        };
        BridgeHandler handler = mHandlers.get(message.getString("handlerName"));
        // If no handler matches the name, no reply is sent.
        if (handler != null) {
            handler.handler(message.getString("data"), answer);
        }
    }

    /**
     * 网页端脚本调用的入口，在JavaBridge线程被调用，转到主线程处理
     */
    public class JsBridgeInterface {
        @JavascriptInterface
        public void send(String message) {
            // Posting to the main looper moves all incoming message handling onto the UI thread,
            // so handlers run there.
            mMainHandler.post(() -> handleMessage(message));
        }
    }
}
