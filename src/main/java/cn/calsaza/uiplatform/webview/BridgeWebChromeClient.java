package cn.calsaza.uiplatform.webview;

import com.tencent.smtt.sdk.WebChromeClient;

/**
 * 桥网页的浏览器客户端，页面按需覆写全屏视频、进度和文件选择
 */
public class BridgeWebChromeClient extends WebChromeClient {
}
