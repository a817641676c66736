/*
 * Turns page calls into AppAction objects sent through Dispatcher to the stores registered for
 * this creator's activity, and each store's onAction runs synchronously before send returns. Every
 * action carries the activity, web view and status listener given to the constructor. The with*
 * setters fill umengKeys and return this for chaining, and init_umeng then ships that map. Every
 * other method sends a fixed type with either no data or a one-entry listener map.
 */
package cn.calsaza.business.actions.base;

import android.app.Activity;
import android.os.Bundle;

import cn.calsaza.business.actions.AppAction;
import cn.calsaza.business.model.ImageDataModel;
import cn.calsaza.function.listener.ResultListener;
import cn.calsaza.function.listener.StatusListener;
import cn.calsaza.uiplatform.webview.BridgeWebView;
import cn.calsaza.uiplatform.webview.CallBackFunction;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 把页面的调用变成动作，交给该页面注册的Store
 */
public class ActionsCreator {
    private final Activity activity;
    private final BridgeWebView webView;
    private final StatusListener statusListener;
    /**
     * Keys match what UMengStore.initUMeng reads; repeating a with* call overwrites the earlier
     * value.
     */
    private final Map<String, Object> umengKeys = new HashMap<>();

    public ActionsCreator(Activity activity, BridgeWebView webView, StatusListener statusListener) {
        this.activity = activity;
        this.webView = webView;
        this.statusListener = statusListener;
    }

    /**
     * Stores the value and returns this, so calls chain, e.g.
     * withQQAppId(id).withQQAppKey(key).init_umeng().
     */
    public ActionsCreator withQQAppId(String qqAppId) {
        umengKeys.put("qqAppId", qqAppId);
        return this;
    }

    public ActionsCreator withQQAppKey(String qqAppKey) {
        umengKeys.put("qqAppKey", qqAppKey);
        return this;
    }

    public ActionsCreator withWechatAppId(String wechatAppId) {
        umengKeys.put("wechatAppId", wechatAppId);
        return this;
    }

    public ActionsCreator withWechatSecret(String wechatSecret) {
        umengKeys.put("wechatSecret", wechatSecret);
        return this;
    }

    public ActionsCreator withWeiboAkey(String weiboAkey) {
        umengKeys.put("weiboAkey", weiboAkey);
        return this;
    }

    public ActionsCreator withWeiboSkey(String weiboSkey) {
        umengKeys.put("weiboSkey", weiboSkey);
        return this;
    }

    /** 获取站点全局配置，结果以AppEvent发出 */
    public void init_appConfig() {
        send("type_app_config");
    }

    /** 把第三方平台参数交给分享服务 */
    public void init_umeng() {
        // The live map, not a copy, goes into the action. Since dispatch is synchronous,
        // UMengStore sees only keys set before this call, and an unset key reaches PlatformConfig
        // as null.
        send("type_init_umeng", umengKeys);
    }

    public void register_getAppInfo() {
        send("type_get_app_info");
    }

    public void register_updateBadgeValue() {
        send("type_update_app_badge_value");
    }

    public void register_getPushStatus() {
        send("type_get_push_status");
    }

    public void register_setPushStatus() {
        send("type_set_push_status");
    }

    public void register_getCacheSize() {
        send("type_get_cache_size");
    }

    public void register_clearCache() {
        send("type_clear_cache");
    }

    public void register_appLogout() {
        send("type_app_logout");
    }

    public void register_appLoginFinish() {
        send("type_app_login_finish");
    }

    /**
     * UMengStore answers this type by registering the umengShare handler on the web view.
     */
    public void register_umengShare() {
        send("type_umeng_share");
    }

    /**
     * QQStore registers the qqLogin handler for this type; the WeChat and Weibo login types below
     * work the same way through their own stores.
     */
    public void register_qqLogin() {
        send("type_qq_login");
    }

    public void register_wechatLogin() {
        send("type_wechat_login");
    }

    public void register_weiboLogin() {
        send("type_weibo_login");
    }

    /**
     * AliPayStore registers aliLogin, which reads authInfo from the page's JSON; type_alipay below
     * reads orderInfo instead.
     */
    public void register_aliLogin() {
        send("type_ali_login");
    }

    public void register_alipay() {
        send("type_alipay");
    }

    /**
     * WeChatStore registers wechatPay, which turns the page's JSON into a WeChat PayReq.
     */
    public void register_wechatPay() {
        send("type_wechat_pay");
    }

    /**
     * The listener is the only entry, under key listener. Collections.singletonMap is immutable,
     * so stores can read it but not add to it.
     */
    public void register_qr_scan(ResultListener<CallBackFunction> listener) {
        send("type_show_qrcode_scan", Collections.singletonMap("listener", listener));
    }

    public void register_setDragRefresh(ResultListener<String> listener) {
        send("type_set_drag_refresh", Collections.singletonMap("listener", listener));
    }

    public void register_getGeocoder() {
        send("type_get_geocoder");
    }

    public void register_pageReload() {
        send("type_page_reload");
    }

    public void register_createLive(ResultListener<Bundle> listener) {
        send("type_create_live", Collections.singletonMap("listener", listener));
    }

    public void register_invokePrivateChat() {
        send("type_invoke_private_chat");
    }

    public void register_postTieBa() {
        send("type_post_tieba");
    }

    public void register_checkAppUpdate() {
        send("type_check_app_update");
    }

    public void register_skipAppMap() {
        send("type_skip_app_map");
    }

    public void register_back() {
        send("type_go_back");
    }

    public void register_invokeRecord() {
        send("type_invoke_record");
    }

    public void register_invokeVideo(ResultListener<Boolean> listener) {
        send("type_invoke_video", Collections.singletonMap("listener", listener));
    }

    public void register_invokePostDateDynamic(ResultListener<Boolean> listener) {
        send("type_invoke_post_date_dynamic", Collections.singletonMap("listener", listener));
    }

    public void register_hideAppMenu() {
        send("type_hide_app_menu");
    }

    public void register_invokeCity() {
        send("type_invoke_city");
    }

    public void register_invokeHomepage() {
        send("type_invoke_homepage");
    }

    public void register_pageClose() {
        send("type_page_close");
    }

    public void register_pageRefresh() {
        send("type_page_refresh");
    }

    public void register_changeLanguage() {
        send("type_change_language");
    }

    /**
     * The listener gets an ImageDataModel pairing the image string with the callback used to
     * answer the page.
     */
    public void register_saveImage(ResultListener<ImageDataModel> listener) {
        send("type_save_image", Collections.singletonMap("listener", listener));
    }

    /**
     * do_ methods send a type with no data. Apart from each store copying the action's context,
     * nothing happens unless a store has a matching case.
     */
    public void do_toggleAppMenu() {
        send("type_toggle_app_menu");
    }

    public void do_hideNavigationBar() {
        send("type_hide_navigationbar");
    }

    public void do_showNavigationBar() {
        send("type_show_navigationbar");
    }

    public void do_pageBack() {
        send("type_page_back");
    }

    /**
     * Payload-free form; stores then get null from getData().
     */
    private void send(String type) {
        send(type, null);
    }

    /**
     * Builds the action from this creator's fixed context and dispatches it at once; with no
     * stores registered for the activity, Dispatcher drops it without notice.
     */
    private void send(String type, Map<String, ?> data) {
        Dispatcher.dispatch(new AppAction(type, data, activity, webView, statusListener));
    }
}
