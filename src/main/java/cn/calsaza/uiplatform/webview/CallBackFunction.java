/*
 * Used in both directions: for answers to page requests and for page replies to App-side calls.
 */
package cn.calsaza.uiplatform.webview;

/**
 * 桥接回调：把一段数据送回调用方（网页或App）
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
