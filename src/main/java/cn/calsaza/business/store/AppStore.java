/*
 * Routes each incoming AppAction to a method that wires the embedded web page to a native feature.
 * Most of these methods register a named bridge handler on webView, and that handler runs only
 * when the page later calls that name. A few methods instead call a handler on the page, and the
 * app-config case sends a network request at once. Results reach the page through the bridge's
 * CallBackFunction, reach other code through ResultListener objects taken from the action's data
 * map, or are broadcast as EventBus events. The handlers share activity, control, statusListener
 * and the process-wide AppInfoModel.INSTANCE push fields, so the matching action must be
 * dispatched before the page calls the handler.
 */
package cn.calsaza.business.store;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.calsaza.business.actions.AppAction;
import cn.calsaza.business.event.AppEvent;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.model.AppInfoModel;
import cn.calsaza.business.model.HNUserInfoModel;
import cn.calsaza.business.model.ImageDataModel;
import cn.calsaza.business.request.AppConfigRequest;
import cn.calsaza.business.request.base.RequestCallBack;
import cn.calsaza.business.store.base.Store;
import cn.calsaza.function.command.BadgeCommand;
import cn.calsaza.function.command.LogoutCommand;
import cn.calsaza.function.command.PushBindCommand;
import cn.calsaza.function.command.PushOffCommand;
import cn.calsaza.function.command.PushOnCommand;
import cn.calsaza.function.command.PushUnBindCommand;
import cn.calsaza.function.listener.ResultListener;
import cn.calsaza.function.receiver.BadgeReceiver;
import cn.calsaza.function.receiver.LogoutReceiver;
import cn.calsaza.function.receiver.PushBindReceiver;
import cn.calsaza.function.receiver.PushOffReceiver;
import cn.calsaza.function.receiver.PushOnReceiver;
import cn.calsaza.function.receiver.PushUnBindReceiver;
import cn.calsaza.function.util.AccountUtils;
import cn.calsaza.function.util.AppUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.CookieHelper;
import cn.calsaza.function.util.CookieUtils;
import cn.calsaza.function.util.LocationUtils;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.MultiLanguageUtils;
import cn.calsaza.nativeui.chat.ChatActivity;
import cn.calsaza.nativeui.city.CitySelectActivity;
import cn.calsaza.nativeui.common.callback.HNCallback;
import cn.calsaza.nativeui.common.error.HNError;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.common.event.EventOnHideAppMenu;
import cn.calsaza.nativeui.common.event.EventOnLoadHome;
import cn.calsaza.nativeui.common.event.EventOnPageRefresh;
import cn.calsaza.nativeui.helper.HNMsgKit;
import cn.calsaza.nativeui.live.model.LiveInfo;
import cn.calsaza.nativeui.map.BaiduMapActivity;
import cn.calsaza.nativeui.map.GaoDeMapActivity;
import cn.calsaza.nativeui.map.GoogleMapActivity;
import cn.calsaza.nativeui.post.PostActivity;
import cn.calsaza.nativeui.post.widget.RecordDialogFragment;
import cn.calsaza.nativeui.realm.HNUserInfo;
import cn.calsaza.nativeui.scan.CaptureActivity;
import cn.calsaza.nativeui.server.client.HNClientFactory;
import cn.calsaza.nativeui.update.UpdateChecker;
import cn.calsaza.uiplatform.webview.CallBackFunction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Declares no state besides TAG; webView, activity, control and statusListener are not declared
 * here and so are inherited through Store, and every handler reads them when it runs, not when it
 * is registered.
 */
public class AppStore extends Store<AppAction> {
    /**
     * Prefix for this class's Logger lines, which read like "AppStore, data=...".
     */
    final String TAG = AppStore.class.getSimpleName();

    @Override
    public void onAction(AppAction action) {
        // The base handling runs before the switch, and a type string with no matching case falls
        // through and does nothing.
        super.onAction(action);
        // Unchecked cast that may yield null; only the cases that need a ResultListener check it,
        // and they read the listener under the key "listener", so a map without that key hands the
        // method a null listener.
        Map<String,Object> data = (Map<String,Object>) action.getData();
        switch (action.getType()) {
            case "type_app_config":
                //获取站点全局配置信息
                getAppConfigRequest();
                break;
            case "type_show_navigationbar":
                //显示顶部导航栏
                showNavigationBar();
                break;
            case "type_hide_navigationbar":
                //隐藏顶部导航栏
                hideNavigationBar();
                break;
            case "type_toggle_app_menu":
                //切换App菜单点击弹出隐藏状态
                toggleAppMenu();
                break;
            case "type_get_app_info":
                //App内置向网页传递设备信息，同时网页判断是否在App内打开
                getAppInfo();
                break;
            case "type_app_logout":
                //退出登录
                logout();
                break;
            case "type_app_login_finish":
                //登录成功
                loginFinish();
                break;
            case "type_update_app_badge_value":
                //更新App角标数字
                updateBadge();
                break;
            case "type_get_push_status":
                //App内推送状态获取
                getPushStatus();
                break;
            case "type_set_push_status":
                //App内推送状态设置
                setPushStatus();
                break;
            case "type_get_cache_size":
                //App内置缓存大小获取
                getCacheSize();
                break;
            case "type_clear_cache":
                //App内置清理缓存
                clearCache();
                break;
            case "type_show_qrcode_scan":
                //二维码扫描功能唤起
                if (data != null) {
                    showQRCodeScan((ResultListener<CallBackFunction>) data.get("listener"));
                }
                break;
            case "type_set_drag_refresh":
                //设置页面往下拉刷新功能
                if (data != null) {
                    setDragRefresh((ResultListener<String>) data.get("listener"));
                }
                break;
            case "type_get_geocoder":
                //通过地图获取当前所在地址的信息
                getGeocoder();
                break;
            case "type_page_reload":
                //网页重新刷新
                pageReload();
                break;
            case "type_create_live":
                //直播间创建
                if (data != null) {
                    showCreateLive((ResultListener<Bundle>) data.get("listener"));
                }
                break;
            case "type_invoke_private_chat":
                //跳转私聊
                invokePrivateChat();
                break;
            case "type_post_tieba":
                //跳转发布贴吧页面
                postTieBa();
                break;
            case "type_check_app_update":
                //App内部的更新版本检查
                checkAppUpdate();
                break;
            case "type_skip_app_map":
                //App内部地图显示跳转
                skipAppMap();
                break;
            case "type_go_back":
                //App内部返回事件
                goBack();
                break;
            case "type_invoke_record":
                //App内部语音录制对话框显示
                invokeRecord();
                break;
            case "type_invoke_video":
                //调起小视频录制页面
                if (data != null) {
                    invokeVideo((ResultListener<Boolean>) data.get("listener"));
                }
                break;
            case "type_invoke_post_date_dynamic":
                //调起动态发布页面
                if (data != null) {
                    invokePostDateDynamic((ResultListener<Boolean>) data.get("listener"));
                }
                break;
            case "type_hide_app_menu":
                //底部菜单关闭
                hideAppMenu();
                break;
            case "type_invoke_city":
                //打开城市选择页面
                invokeCity();
                break;
            case "type_invoke_homepage":
                //打开首页
                invokeHomepage();
                break;
            case "type_page_close":
                //关闭当前页面
                pageClose();
                break;
            case "type_page_back":
                //返回上一页
                pageBack();
                break;
            case "type_page_refresh":
                //刷新当前页面
                pageRefresh();
                break;
            case "type_change_language":
                //改变语言
                changeLanguage();
                break;
            case "type_save_image":
                //保存当前图片在手机端
                if (data != null) {
                    saveImage((ResultListener<ImageDataModel>) data.get("listener"));
                }
                break;
        }
    }

    /**
     * 保存图片
     */
    private void saveImage(ResultListener<ImageDataModel> listener) {
        // A missing "value" key becomes an empty string. The model also carries the page's
        // callback, and "success" is sent to the page as soon as the listener returns, whatever
        // the listener does with the image.
        webView.registerHandler("saveImage", (data, function) -> {
            JSONObject jsonObject = JSON.parseObject(data);
            String value = jsonObject.getString("value") == null ? "" : jsonObject.getString("value");
            ImageDataModel dataModel = new ImageDataModel(value);
            dataModel.setFunction(function);
            if (listener != null) {
                listener.onResult(dataModel);
            }

            if (function != null) {
                function.onCallBack("success");
            }
        });
    }

    /**
     * 改变语言
     */
    private void changeLanguage() {
        webView.registerHandler("changeLanguage", (data, function) -> {
            Logger.i(TAG + ", data=" + data);
            // A call with no payload is dropped with no reply; otherwise a missing "region" is
            // sent to the server as an empty string.
            if (data == null) {
                return;
            }
            JSONObject jsonObject = JSON.parseObject(data);
            String region = jsonObject.getString("region") == null ? "" : jsonObject.getString("region");
            // The fetched text is stored first and a forced reload follows, so the reloaded page
            // reads the new language data. A failed fetch is ignored and the page gets no reply
            // either way.
            new HNClientFactory().getMultiLanguageText(region, new HNCallback<String, HNError>() {
                @Override
                public void onSuccess(String data) {
                    MultiLanguageUtils.updateMultiLanguageJson(webView.getContext(), data);
                    EventBus.getDefault().post(new EventOnForcePageReload());
                }

                @Override
                public void onFail(HNError error) {

                }
            });
        });
    }

    /**
     * 刷新当前页面
     */
    private void pageRefresh() {
        // Only posts the refresh event; the page's callback is never answered.
        webView.registerHandler("pageRefresh", (data, function) -> EventBus.getDefault().post(new EventOnPageRefresh()));
    }

    /**
     * 返回上一页
     */
    private void pageBack() {
        // Reverses the bridge direction: native asks the page to run its own "pageBack" handler
        // with an empty payload and ignores the reply. The navigation bar and menu toggle methods
        // follow the same pattern.
        webView.callHandler("pageBack", "", data -> {
        });
    }

    /**
     * 关闭当前网页
     */
    private void pageClose() {
        webView.registerHandler("pageClose", (data, function) -> {
            // Without an attached activity the call does nothing, and no reply is sent in either
            // case.
            if (activity != null) {
                activity.finish();
            }
        });
    }

    /**
     * 进入城市选择页面
     */
    private void invokeCity() {
        // Opens the city picker with the flag false; page data is not read.
        webView.registerHandler("goToCity", (data, function) -> CitySelectActivity.open(activity, false));
    }

    /**
     * 进入首页
     */
    private void invokeHomepage() {
        // Asks the shell to load its home page by posting EventOnLoadHome with an empty string.
        webView.registerHandler("goToIndex", (data, function) -> EventBus.getDefault().post(new EventOnLoadHome("")));
    }

    /**
     * 隐藏App导航栏
     */
    private void hideNavigationBar() {
        webView.callHandler("hideNavigationBar", "", data -> {
        });
    }

    /**
     * 显示App导航栏
     */
    private void showNavigationBar() {
        webView.callHandler("showNavigationBar", "", data -> {
        });
    }

    /**
     * 拉起Post动态页面
     */
    private void invokePostDateDynamic(ResultListener<Boolean> listener) {
        // The page's payload is ignored; the listener only receives true, and what opens is
        // decided by the listener's owner.
        webView.registerHandler("invokePostDateDynamic", (data, function) -> {
            if (listener != null) {
                listener.onResult(true);
            }
        });
    }

    /**
     * 拉起上传视频页面
     */
    private void invokeVideo(ResultListener<Boolean> listener) {
        // Same shape as the dynamic-post handler: payload ignored, listener told true, no reply to
        // the page.
        webView.registerHandler("invokeVideo", (data, function) -> {
            if (listener != null) {
                listener.onResult(true);
            }
        });
    }

    /**
     * 开启个人动态音频录制
     */
    private void invokeRecord() {
        webView.registerHandler("invokeRecord", (data, function) -> {
            if (activity != null) {
                // Shows the recorder through the platform FragmentManager under the tag
                // "dynamicRecord"; with no activity nothing appears.
                RecordDialogFragment.newInstance(true).show(activity.getFragmentManager(), "dynamicRecord");
            }
        });
    }

    /**
     * app核心方法，点击返回按钮
     */
    private void goBack() {
        webView.registerHandler("goBack", (data, function) -> {
            if (activity != null) {
                // Delegates to the activity's own back handling, so the page's "goBack" behaves
                // exactly like the hardware back key.
                activity.onBackPressed();
            }
        });
    }

    /**
     * App内部地图显示跳转
     */
    private void skipAppMap() {
        webView.registerHandler("skipAppMap", (data, function) -> {
            if (activity == null) {
                return;
            }

            // With no saved config the map type defaults to "baidu". A config whose type is
            // "google" opens GoogleMapActivity, and any type other than the three names opens
            // nothing. The page's raw data string is passed unchanged to the chosen map screen.
            AppConfigModel configModel = AccountUtils.getAppConfigs(activity);
            String mapType = configModel == null ? "baidu" : configModel.getCurrentMapType();
            if ("baidu".equals(mapType)) {
                BaiduMapActivity.open(activity, data);
            } else if ("google".equals(mapType)) {
                GoogleMapActivity.open(activity, data);
            } else if ("amap".equals(mapType)) {
                GaoDeMapActivity.open(activity,data);
            }
        });
    }

    /**
     * 更新版本检查
     */
    private void checkAppUpdate() {
        webView.registerHandler("checkAppUpdate", (data, function) -> {
            if (activity != null) {
                // A fresh checker is built on every call, so repeated calls start separate checks.
                UpdateChecker updateChecker = new UpdateChecker(activity);
                updateChecker.checkForUpdates();
            }
        });
    }

    /**
     * 跳转发布贴吧页面
     */
    private void postTieBa() {
        // Opens the post screen without reading the page's payload.
        webView.registerHandler("postTieba", (data, function) -> PostActivity.open(activity));
    }

    /**
     * 隐藏App底部菜单
     */
    private void hideAppMenu() {
        // Only broadcasts EventOnHideAppMenu; the menu itself is hidden by whoever subscribes.
        webView.registerHandler("hideAppMenu", (data, function) -> EventBus.getDefault().post(new EventOnHideAppMenu()));
    }

    /**
     * 切换App底部菜单弹起收缩状态
     */
    private void toggleAppMenu() {
        webView.callHandler("toggleAppMenu", "", s -> {
        });
    }

    /**
     * 跳转到聊天页面
     */
    private void invokePrivateChat() {
        webView.registerHandler("invokePrivateChat", (data, function) -> {
            if (data == null) {
                return;
            }

            // Null data or unparseable JSON ends the call silently. Missing "from" or "to" keys
            // become null user ids, and both users get an empty name and a null avatar, so the
            // chat screen has only ids to work with.
            JSONObject jsonObject = JSON.parseObject(data);
            if (jsonObject == null) {
                return;
            }

            String from = jsonObject.getString("from");
            String to = jsonObject.getString("to");
            UserInfo fromUserInfo =new UserInfo(from,"",null);
            UserInfo toUserInfo =new UserInfo(to,"",null);
            ChatActivity.open(activity,fromUserInfo,toUserInfo);
        });
    }

    /**
     * 创建直播间
     */
    private void showCreateLive(ResultListener<Bundle> listener) {
        webView.registerHandler("createLive", (data, function) -> {
            if (data == null) {
                return;
            }

            // Page field names map to LiveInfo as follows: "pushurl" to push URL, "litpic" to
            // cover image, "wayname" equal to 1 to portrait, "flowname" to resolution. For
            // example, a wayname of 2 gives a landscape stream.
            JSONObject jsonObject = JSON.parseObject(data);
            String title = jsonObject.getString("title");
            String pushUrl = jsonObject.getString("pushurl");
            String pullUrl = jsonObject.getString("pullUrl");
            String webUrl = jsonObject.getString("webUrl");
            String coverUrl = jsonObject.getString("litpic");
            boolean isPortrait = jsonObject.getInteger("wayname") == 1;
            int resolution = jsonObject.getInteger("flowname");
            int id = jsonObject.getInteger("id");
            // "livetime" and "liveLimitTime" arrive as strings and are parsed here, so "3600"
            // becomes 3600L and "1.5" becomes 1.5.
            long time = Long.parseLong(jsonObject.getString("livetime"));
            double limitTime = Double.parseDouble(jsonObject.getString("liveLimitTime"));
            String streamName = jsonObject.getString("streamname");

            Bundle bundle = new Bundle();
            LiveInfo info = new LiveInfo();
            info.setLiveTitle(title);
            info.setLivePushUrl(pushUrl);
            info.setLivePullUrl(pullUrl);
            info.setLiveWebUrl(webUrl);
            info.setLiveCoverUrl(coverUrl);
            info.setLivePortrait(isPortrait);
            info.setLiveResolution(resolution);
            info.setLiveId(id);
            info.setLastLiveTime(time);
            info.setLiveLimitTime(limitTime);
            info.setLiveStreamName(streamName);
            // The listener receives the LiveInfo packed under "EXTRA_LIVE_INFO" and decides what
            // to launch; the page gets no reply.
            bundle.putParcelable("EXTRA_LIVE_INFO", info);

            if (listener != null) {
                listener.onResult(bundle);
            }
        });
    }

    /**
     * 刷新当前网页
     */
    private void pageReload() {
        // The reload event is posted 500 ms later through a Handler bound to the Looper of the
        // thread that runs the bridge handler.
        webView.registerHandler("pageReload", (data, function) -> new Handler().postDelayed(() -> EventBus.getDefault().post(new EventOnForcePageReload()), 500));
    }

    /**
     * 获取我的位置信息
     */
    private void getGeocoder() {
        webView.registerHandler("getGeocoder", (data, function) -> {
            if (activity == null) {
                return;
            }

            // The reply has the shape
            // {"point":{"lng":..,"lat":..},"address","name","province","city","district"}, and
            // every value comes from LocationUtils for the current activity.
            JSONObject obj = new JSONObject();
            JSONObject point = new JSONObject();
            point.put("lng", LocationUtils.getCurrentLongitude(activity));
            point.put("lat", LocationUtils.getCurrentLatitude(activity));
            obj.put("point", point);
            obj.put("address", LocationUtils.getCurrentAddress(activity));
            obj.put("name", LocationUtils.getCurrentLocationName(activity));
            obj.put("province", LocationUtils.getCurrentProvince(activity));
            obj.put("city", LocationUtils.getCurrentCity(activity));
            obj.put("district", LocationUtils.getCurrentDistrict(activity));
            function.onCallBack(obj.toJSONString());
        });
    }

    /**
     * 请求App全局配置信息
     */
    private void getAppConfigRequest() {
        // Before the config request, PushOnCommand runs with only the activity in its map and no
        // result callback, so AppInfoModel.INSTANCE.pushStatus is not changed by this step.
        Map<String, Object> map = new HashMap<>();
        map.put("cn.calsaza.business.Constant.activity",activity);
        control.doCommand(new PushOnCommand(new PushOnReceiver()), map, null);
        // A null body or a failure posts nothing. A successful body is saved through AccountUtils
        // before the AppEvent is posted, so subscribers and later skipAppMap calls see the same
        // config. isFreshData marks the event as coming from the network.
        new AppConfigRequest().request(null, new RequestCallBack() {
            @Override
            public void onSuccess(String jsonString) {
                if (jsonString == null) {
                    return;
                }

                AppConfigModel appConfigModel = JSONObject.parseObject(jsonString, AppConfigModel.class);
                AppEvent event = new AppEvent();
                event.appConfig = appConfigModel;
                event.isFreshData = true;
                AccountUtils.updateAppConfigs(activity, event.appConfig);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFail(String errCode, String errMsg) {

            }
        });
    }

    /**
     * 获取App信息
     */
    private void getAppInfo() {
        webView.registerHandler("getAppInfo", (data, function) -> {
            // version and serial fall back to empty strings when no activity is attached. The
            // title joins Build.BRAND and Build.PRODUCT with one space, and pushToken is whatever
            // AppInfoModel currently holds.
            JSONObject object = new JSONObject();
            object.put("device", "android");
            object.put("version", activity == null ? "" : CommonUtil.getVersionName(activity));
            object.put("pushToken", AppInfoModel.INSTANCE.pushToken);
            object.put("title", Build.BRAND + " " + Build.PRODUCT);
            object.put("serial", activity == null ? "" : AppUtils.getSpDeviceUniqueValue(activity));
            function.onCallBack(object.toJSONString());
        });
    }

    /**
     * app退出登录
     */
    private void logout() {
        webView.registerHandler("appLogout", (data, function) -> {
            // Without a statusListener the whole logout is skipped, including clearing local user
            // data, and the page gets no reply.
            if (statusListener == null) {
                return;
            }

            statusListener.start();

            // The page hears "success" or "fail" only from this onSuccess; the onFail path updates
            // statusListener but leaves the page's callback unanswered.
            AuthListener authListener = new AuthListener() {
                @Override
                public void onSuccess(boolean status) {
                    if (statusListener != null) {
                        statusListener.success();
                    }

                    function.onCallBack(status ? "success" : "fail");
                }

                @Override
                public void onFail(String errCode, String errMsg) {
                    if (statusListener != null) {
                        statusListener.fail();
                    }
                }
            };

            // One map serves both the logout and the push-unbind commands. The user id is read
            // here, before the local user record is cleared a few steps below, and becomes "" when
            // no user is stored.
            Map<String, Object> map = new HashMap<>();
            map.put("cn.calsaza.business.Constant.activity",activity);
            map.put("cn.calsaza.business.Constant.umAuthListener",authListener);
            HNUserInfo userInfo = AccountUtils.getHNUserInfo();
            map.put("cn.calsaza.business.Constant.userId", userInfo != null ? userInfo.getUserId() : "");
            control.doCommand(new LogoutCommand(new LogoutReceiver()), map, null);
            control.doCommand(new PushUnBindCommand(new PushUnBindReceiver()), map, null);
            // Chat logout and clearing the stored user happen whether or not an activity is
            // attached; only cookie removal and finishing the activity depend on it.
            HNMsgKit.logout();
            AccountUtils.clearHNUserInfo();
            if(activity != null){
                CookieHelper.clearUserCookie(activity.getApplicationContext());
                CookieUtils.removeCookie(activity.getApplicationContext());
                activity.finish();
            }
        });
    }

    /**
     * 登录成功，保存用户信息并绑定推送，连接聊天服务
     */
    private void loginFinish() {
        webView.registerHandler("appLoginFinish", (data, function) -> {
            Logger.i(TAG + ", 登录成功 data=" + data);
            // A null payload is dropped. If parsing yields no model, every user field is stored as
            // an empty string.
            if (data == null) {
                return;
            }

            HNUserInfoModel userInfoModel = JSON.parseObject(data, HNUserInfoModel.class);
            HNUserInfo userInfo = new HNUserInfo();
            userInfo.setUserId(userInfoModel == null ? "" : userInfoModel.getUserId());
            userInfo.setNickName(userInfoModel == null ? "" : userInfoModel.getNickName());
            userInfo.setUserName(userInfoModel == null ? "" : userInfoModel.getUserName());
            userInfo.setAvatarUrl(userInfoModel == null ? "" : userInfoModel.getAvatarUrl());
            AccountUtils.updateHNUserInfo(userInfo);
            // The stored session cookie is refreshed from CookieUtils' current cookie, with an
            // empty second argument.
            CookieHelper.updateHNCookie(CookieUtils.getCookie(), "");

            Map<String, Object> map = new HashMap<>();
            map.put("cn.calsaza.business.Constant.activity",activity);
            map.put("cn.calsaza.business.Constant.userId", userInfoModel == null ? "" : userInfoModel.getUserId());
            // Only a response of true marks push as "on"; false or null leaves the previous status
            // in place.
            control.doCommand(new PushBindCommand(new PushBindReceiver()), map, responseData -> {
                if (responseData == null) {
                    return;
                }
                if ((boolean) responseData) {
                    AppInfoModel.INSTANCE.pushStatus = "on";
                }
            });

            String datingUserId = userInfoModel == null ? "" : userInfoModel.getDatingUserId();
            // The chat token is requested only for a non-empty, all-digit dating id: "123" becomes
            // 123, while "" or "12a" skips chat entirely. isDigitsOnly does not check range, so
            // "3000000000" still reaches parseInt, which rejects it with NumberFormatException.
            if (!TextUtils.isEmpty(datingUserId) && TextUtils.isDigitsOnly(datingUserId)) {
                int datingId = Integer.parseInt(datingUserId);
                new HNClientFactory().requestRCToken(datingId, "dating", new HNCallback<String, HNError>() {
                    @Override
                    public void onSuccess(String token) {
                        Logger.i(TAG + ", requestRCToken success");
                        // The token is saved before the connection attempt, so it stays stored
                        // even if connecting fails. All connection outcomes are only logged.
                        AccountUtils.updateRCToken(token);
                        HNMsgKit.connect(token, new RongIMClient.ConnectCallback() {
                            @Override
                            public void onTokenIncorrect() {
                                Logger.i(TAG + ", Rong  connect onTokenIncorrect");
                            }

                            @Override
                            public void onSuccess(String userId) {
                                Logger.i(TAG + ", Rong connect onSuccess, userId=" + userId);
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                Logger.i(TAG + ", Rong connect onError = " + errorCode);
                            }
                        });
                    }

                    @Override
                    public void onFail(HNError error) {
                        Logger.i(TAG + ", requestRCToken failed, errCode:" + error.code() + "  errMsg:" + error.msg());
                    }
                });
            }
        });
    }

    /**
     * 获取App的推送状态
     */
    private void getPushStatus() {
        webView.registerHandler("getAppPushStatus", (data, function) -> {
            // Replies with the cached status last written by the bind, push-on or push-off paths;
            // nothing is queried here.
            if (function != null) {
                function.onCallBack(AppInfoModel.INSTANCE.pushStatus);
            }
        });
    }

    /**
     * 设置App推送状态
     */
    private void setPushStatus() {
        webView.registerHandler("setAppPushStatus", (data, function) -> {
            if (data == null) {
                return;
            }

            JSONObject jsonObject = JSON.parseObject(data);
            if (jsonObject == null) {
                return;
            }

            String status = jsonObject.getString("pushStatus");
            Map<String, Object> map = new HashMap<>();
            map.put("cn.calsaza.business.Constant.activity",activity);
            HNUserInfo userInfo = AccountUtils.getHNUserInfo();
            map.put("cn.calsaza.business.Constant.userId", userInfo == null ? "" : userInfo.getUserId());

            // Only the exact string "on" runs PushOnCommand; "off" or any other string takes the
            // off branch.
            if(status.equals("on")){
                control.doCommand(new PushOnCommand(new PushOnReceiver()), map, responseData -> {
                    // A null response means the page never gets a reply. A false response keeps
                    // the earlier status but still replies with it.
                    if (responseData == null) {
                        return;
                    }
                    if ((boolean) responseData) {
                        AppInfoModel.INSTANCE.pushStatus = "on";
                    }

                    if (function != null) {
                        function.onCallBack(AppInfoModel.INSTANCE.pushStatus);
                    }
                });
            }else{
                control.doCommand(new PushOffCommand(new PushOffReceiver()), map, responseData -> {
                    // Unlike the on branch, the status becomes "off" whatever the command reports.
                    AppInfoModel.INSTANCE.pushStatus = "off";
                    if (function != null) {
                        function.onCallBack(AppInfoModel.INSTANCE.pushStatus);
                    }
                });
            }
        });
    }

    /**
     * 设置更新App角标数字
     */
    private void updateBadge() {
        webView.registerHandler("updateAPPBadgeValue", (data, function) -> {
            if (data == null) {
                return;
            }

            JSONObject jsonObject = JSON.parseObject(data);
            if (jsonObject == null) {
                return;
            }

            // The badge text is passed to BadgeCommand unparsed, and "success" is sent right after
            // the command is issued, regardless of its outcome.
            String number = jsonObject.getString("badge");
            Map<String, Object> map = new HashMap<>();
            map.put("cn.calsaza.business.Constant.activity",activity);
            map.put("cn.calsaza.business.Constant.badgeCount", number);
            control.doCommand(new BadgeCommand(new BadgeReceiver()), map, null);
            if (function != null) {
                function.onCallBack("success");
            }
        });

    }

    /**
     * 获取缓存大小
     */
    private void getCacheSize() {
        webView.registerHandler("updateCacheSize", (data, function) -> {
            if (activity == null) {
                return;
            }

            // The size comes back as the string CommonUtil formats, and it is sent unchanged;
            // without an activity the page gets no reply.
            String cacheSize = CommonUtil.getTotalCacheSize(activity.getApplicationContext());
            if (function != null) {
                function.onCallBack(cacheSize);
            }
        });
    }

    /**
     * 清理缓存
     */
    private void clearCache() {
        webView.registerHandler("cleanCache", (data, function) -> {
            if (activity == null) {
                return;
            }
            // After clearing, the page always receives the same fixed message text, not the amount
            // that was freed.
            CommonUtil.clearCache(activity);
            if (function != null) {
                function.onCallBack("缓存清理成功");
            }
        });
    }

    /**
     * 扫码
     */
    private void showQRCodeScan(ResultListener<CallBackFunction> listener) {
        webView.registerHandler("QRCodeScan", (data, function) -> {
            if (activity == null) {
                return;
            }
            // The page's callback is given to the listener before CaptureActivity starts with
            // request code 997, so the listener's owner already holds the callback when the scan
            // result comes back.
            listener.onResult(function);
            Intent intent = new Intent(activity, CaptureActivity.class);
            activity.startActivityForResult(intent, 997);
        });
    }

    /**
     * 设置拖动刷新
     */
    private void setDragRefresh(ResultListener<String> listener) {
        webView.registerHandler("setDragRefresh", (data, function) -> {
            if (data == null) {
                return;
            }
            JSONObject jsonObject = JSON.parseObject(data);
            if (jsonObject == null) {
                return;
            }

            // The "value" string, or null when the key is missing, goes to the listener unchanged,
            // and the listener's owner decides what it means for drag refresh.
            String refresh = jsonObject.getString("value");
            if (listener != null) {
                listener.onResult(refresh);
            }
        });
    }

}
