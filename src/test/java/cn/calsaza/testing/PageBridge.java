package cn.calsaza.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import cn.calsaza.uiplatform.webview.BridgeWebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.function.BooleanSupplier;

/**
 * Plays the page's side of the bridge under Robolectric, where no script runs: a message goes in
 * through the same native entry the page script uses, and the app's answer is read back from the
 * script it evaluates on the page.
 */
public final class PageBridge {
    private static int callbackId;

    private PageBridge() {
    }

    /** Calls a handler as the page would; returns its answer, or null when it did not answer. */
    public static String call(BridgeWebView webView, String handlerName, String data) {
        String id = "cb_test_" + (++callbackId);
        JSONObject message = new JSONObject();
        message.put("handlerName", handlerName);
        message.put("data", data);
        message.put("callbackId", id);
        entry(webView).send(message.toJSONString());
        idle();
        JSONObject sent = lastMessage(webView);
        return sent != null && id.equals(sent.getString("responseId")) ? sent.getString("responseData") : null;
    }

    /** The last message the app sent to the page, or null. */
    public static JSONObject lastMessage(BridgeWebView webView) {
        String script = shadowOf(systemView(webView)).getLastEvaluatedJavascript();
        String prefix = "HNBridge._handleMessageFromNative(";
        if (script == null || !script.startsWith(prefix)) {
            return null;
        }
        String quoted = script.substring(prefix.length(), script.length() - 2);
        return JSON.parseObject(JSON.parseObject(quoted, String.class));
    }

    /** Answers the app's last call to the page with the given data, as the page script would. */
    public static void answer(BridgeWebView webView, String responseData) {
        JSONObject response = new JSONObject();
        response.put("responseId", lastMessage(webView).getString("callbackId"));
        response.put("responseData", responseData);
        entry(webView).send(response.toJSONString());
        idle();
    }

    public static android.webkit.WebView systemView(BridgeWebView webView) {
        return (android.webkit.WebView) webView.getView();
    }

    private static BridgeWebView.JsBridgeInterface entry(BridgeWebView webView) {
        return (BridgeWebView.JsBridgeInterface) shadowOf(systemView(webView))
                .getJavascriptInterface(BridgeWebView.NATIVE_INTERFACE);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (work from other threads, such as HTTP). */
    public static void waitFor(BooleanSupplier condition) {
        long end = SystemClock.uptimeMillis() + 10000;
        idle();
        while (!condition.getAsBoolean()) {
            if (SystemClock.uptimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
    }
}
