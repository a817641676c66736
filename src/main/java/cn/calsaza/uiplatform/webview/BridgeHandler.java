/*
 * Implementations receive the page's data string and may answer through function.
 */
package cn.calsaza.uiplatform.webview;

/**
 * 网页调用App时执行的处理器，处理完通过function应答网页
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
