/*
 * Hosts one web page inside a bridged web view that is loaded from a launch URL, with a title bar,
 * a pull-to-refresh wrapper, a progress bar and a network-error image. onCreate builds the views
 * and loads the URL. Each onResume rebuilds the ActionsCreator, which registers the page's native
 * handlers against the web view. Page requests that need a runtime permission first store their
 * argument in a field, then go through the generated permissions dispatcher, and the granted
 * method reads that field back. Flags shared by the web clients, the gesture listener and the
 * EventBus subscribers decide whether a tapped link opens a new LoadActivity, stays in place or is
 * blocked. Results from launched screens come back through onActivityResult.
 */
package cn.calsaza.uikit.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.calsaza.business.API;
import cn.calsaza.business.actions.base.ActionsCreator;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.store.AliPayStore;
import cn.calsaza.business.store.AppStore;
import cn.calsaza.business.store.QQStore;
import cn.calsaza.business.store.UMengStore;
import cn.calsaza.business.store.WeChatStore;
import cn.calsaza.business.store.WeiboStore;
import cn.calsaza.function.helper.PermissionHelper;
import cn.calsaza.function.listener.StatusListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.CookieUtils;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.MultiLanguageUtils;
import cn.calsaza.function.util.ResourceUtils;
import cn.calsaza.nativeui.album.ChooseAlbumActivity;
import cn.calsaza.nativeui.album.SaveImageActivity;
import cn.calsaza.nativeui.common.callback.HNCallback;
import cn.calsaza.nativeui.common.error.HNError;
import cn.calsaza.nativeui.common.event.EventOnDisconnectNetwork;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.common.event.EventOnHideAppMenu;
import cn.calsaza.nativeui.common.event.EventOnLoadHome;
import cn.calsaza.nativeui.common.event.EventOnNormalLoad;
import cn.calsaza.nativeui.common.event.EventOnPageRefresh;
import cn.calsaza.nativeui.common.event.EventOnPostSuccess;
import cn.calsaza.nativeui.common.event.EventOnSelectCity;
import cn.calsaza.nativeui.dynamic.ShortVideoRecordActivity;
import cn.calsaza.nativeui.live.ui.LiveActivity;
import cn.calsaza.nativeui.server.client.HNClientFactory;
import cn.calsaza.nativeui.server.resp.MultiLanguageTextResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.receiver.NetworkReceiver;
import cn.calsaza.uikit.ui.home.HomeActivity;
import cn.calsaza.uiplatform.headview.CustomHeadView;
import cn.calsaza.uiplatform.webview.BridgeWebChromeClient;
import cn.calsaza.uiplatform.webview.BridgeWebView;
import cn.calsaza.uiplatform.webview.BridgeWebViewClient;
import cn.calsaza.uiplatform.webview.CallBackFunction;

import com.alibaba.fastjson.JSON;
import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareAPI;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 内页普通展示界面
 */

@RuntimePermissions
public class LoadActivity extends BaseActivity{

    /**
     * Request code for every LoadActivity opened by open() or openFromFragment(); onActivityResult
     * uses it to tell the page that a child page was closed.
     */
    public static final int CODE_PAGE_BACK = 990;

    private final String TAG = LoadActivity.class.getSimpleName();

    private BridgeWebView bwvContent = null;

    /**
     * File-chooser callback held while the album screen is open; the 995 branch of
     * onActivityResult resolves it once and then clears it, so the page does not wait forever.
     */
    private ValueCallback<Uri[]> mUploadMessage = null;

    /**
     * Most recent page callback, set by the register_qr_scan and register_saveImage handlers;
     * onActivityResult reports results or "fail" through it.
     */
    private CallBackFunction mFunction = null;
    /**
     * Null until the first onResume, so the menu toggle, the refresh listener and onActivityResult
     * all check it before use.
     */
    private ActionsCreator actionsCreator = null;

    private GestureDetector mGestureDetector;
    /**
     * True when the page was started through openAd; it changes how load completion is detected
     * and how back is handled.
     */
    private boolean mIsClickAdv = false;

    /**
     * Set while the network-error image replaces the web view; it stops repeated disconnect toasts
     * and stops onPageFinished from changing the title.
     */
    private boolean mIsShowErrorPage = false;

    /**
     * Set on a touch-down in the web view and cleared by scroll, fling, long press, page finish,
     * pause or a back-swipe edge touch, so only a plain tap counts as opening a new page.
     */
    private boolean mIsLoadNewPage = false;

    /**
     * True while a progress-tracked load is running; the web view's touch listener then swallows
     * every touch.
     */
    private boolean mIsInterceptTouch = false;

    /**
     * Lets onProgressChanged drive the progress bar; it is cleared at 100% and set again by
     * pull-to-refresh or by the error-image retry.
     */
    private boolean mIsShowProgress = true;

    /**
     * Returned by shouldOverrideUrlLoading, so once it is true the web view stops following links
     * itself; it is set when a link is sent to a new page or home, and the error retry clears it.
     */
    private boolean mIsLimitLoad = false;

    /**
     * True between onResume and onPause; the refresh and hide-menu events act only on the page
     * that is in the foreground.
     */
    private boolean mIsPageActivated = true;

    /**
     * Launch URL from the intent; the error-image retry reloads it.
     */
    private String mLoadUrl = "";

    /**
     * Full-screen view supplied by the chrome client, or null; only one can be shown at a time.
     */
    private View customView = null;

    private static final String EXTRA_URL = "extra url";

    private static final String EXTRA_IS_LOAD_ADV = "extra is load url";

    /**
     * Live setup data kept until the camera and audio permissions are granted.
     */
    private Bundle mLiveData;

    /**
     * Number parsed from the last tel: or sms: link, read by the call or SMS method after the
     * permission is granted.
     */
    private String mPhone = "";

    /**
     * Image payload kept until the write-storage permission is granted.
     */
    private String mImageData;

    private TextView mTitleTV;

    private FrameLayout mWebviewLayout;

    private CheckBox mMoreCheck;

    private ProgressBar mLoadPB;

    private ImageView mNetworkErrorIV;

    private XRefreshView mRefreshLayout;

    /**
     * Texts for the permission dialogs, first set from string resources in onCreate and then
     * replaced by refreshText when a multi-language config exists.
     */
    private String mCameraPermissionHintModel;
    private String mLivePermissionHintModel;
    private String mSendMsgPermissionHintModel;
    private String mCallPhonePermissionHintModel;
    private String mWriteStoragePermissionHintModel;

    /**
     * Assigned in onCreate and refreshText but not read anywhere in this class.
     */
    private String mToastSaveToAlbumModel;

    /**
     * Chooses the recording mode for requesCameraPermission; the two page handlers that ask for
     * the camera set it just before the request.
     */
    private boolean mIsDating = true;

    /**
     * Paired with customView; onHideCustomView calls it to let the web view know that full screen
     * has ended.
     */
    private IX5WebChromeClient.CustomViewCallback viewCallback;

    /**
     * 请求拨打电话权限
     */
    @NeedsPermission({Manifest.permission.CALL_PHONE})
    void requestCallPhonePermission() {
        // Runs only after CALL_PHONE is granted; the number comes from mPhone, which
        // shouldOverrideUrlLoading sets just before the request.
        CommonUtil.callTelPhone(LoadActivity.this, mPhone);
    }

    @OnPermissionDenied({Manifest.permission.CALL_PHONE})
    void showCallPhonePermissionDenied(){
        // Denied and never-ask-again both show the same hint dialog, for this permission and for
        // each one below.
        PermissionHelper.showPermissionDialog(this, mCallPhonePermissionHintModel);
    }

    @OnNeverAskAgain({Manifest.permission.CALL_PHONE})
    void showCallPhonePermissionNeverAskAgain(){
        PermissionHelper.showPermissionDialog(this, mCallPhonePermissionHintModel);
    }

    /**
     * 请求发送消息权限
     */
    @NeedsPermission({Manifest.permission.SEND_SMS})
    void requestSendMsgPermission() {
        CommonUtil.sendMsg(LoadActivity.this, mPhone);
    }

    @OnPermissionDenied({Manifest.permission.SEND_SMS})
    void showSendMsgPermissionDenied(){
        PermissionHelper.showPermissionDialog(this, mSendMsgPermissionHintModel);
    }

    @OnNeverAskAgain({Manifest.permission.SEND_SMS})
    void showSendMsgPermissionNeverAskAgain(){
        PermissionHelper.showPermissionDialog(this, mSendMsgPermissionHintModel);
    }

    /**
     * 请求录制视频权限
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void requesLivePermission() {
        // mLiveData is set by the createLive handler in initWebView before the request is made.
        LiveActivity.open(LoadActivity.this, mLiveData);
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void showLivePermissionDenied(){
        PermissionHelper.showPermissionDialog(this, mLivePermissionHintModel);
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void showLivePermissionNeverAskAgain(){
        PermissionHelper.showPermissionDialog(this, mLivePermissionHintModel);
    }

    /**
     * 请求写入权限
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void requesWriteStoragePermission() {
        // mImageData is set by the saveImage handler in initWebView before the request is made.
        SaveImageActivity.open(LoadActivity.this, mImageData);
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showWriteStoragePermissionDenied(){
        PermissionHelper.showPermissionDialog(this, mWriteStoragePermissionHintModel);
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showWriteStoragePermissionNeverAskAgain(){
        PermissionHelper.showPermissionDialog(this, mWriteStoragePermissionHintModel);
    }

    /**
     * 请求相机权限
     */
    @NeedsPermission({Manifest.permission.CAMERA})
    void requesCameraPermission() {

        // true means the page asked through register_invokePostDateDynamic, and false means
        // register_invokeVideo.
        if (mIsDating) {
            ShortVideoRecordActivity.open(LoadActivity.this, true, true);
        } else {
            ShortVideoRecordActivity.openWithAuthVideo(LoadActivity.this);
        }

    }

    @OnPermissionDenied({Manifest.permission.CAMERA})
    void showCameraPermissionDenied(){
        PermissionHelper.showPermissionDialog(this, mCameraPermissionHintModel);
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA})
    void showCameraPermissionNeverAskAgain(){
        PermissionHelper.showPermissionDialog(this, mCameraPermissionHintModel);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the generated dispatcher, which calls the granted, denied or
        // never-ask-again method that matches the request.
        LoadActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Opens a normal inner page for a result, so that closing it triggers do_pageBack here; a null
     * activity does nothing.
     */
    public static void open(Activity activity, String url) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, LoadActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_IS_LOAD_ADV, false);
        activity.startActivityForResult(intent, CODE_PAGE_BACK);
    }

    /**
     * Same as open(), but the result goes to the fragment's onActivityResult instead of an
     * activity's.
     */
    public static void openFromFragment(Fragment fragment, String url) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), LoadActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_IS_LOAD_ADV, false);
        fragment.startActivityForResult(intent, CODE_PAGE_BACK);
    }

    /**
     * Ad mode starts without a request code, so no page-back result returns to the caller.
     */
    public static void openAd(Activity activity, String url) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, LoadActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_IS_LOAD_ADV, true);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registered first so that network and page events reach this page; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        NetworkReceiver.start(this);
        // Resource texts are loaded before refreshText so that they remain as fallbacks when no
        // multi-language config is found.
        mSendMsgPermissionHintModel = getString(R.string.permission_hint_send_msg);
        mCallPhonePermissionHintModel = getString(R.string.permission_hint_call);
        mLivePermissionHintModel = getString(R.string.permission_hint_record_and_camera);
        mCameraPermissionHintModel = getString(R.string.permission_hint_camera);
        mWriteStoragePermissionHintModel = getString(R.string.permission_hint_write_storage);
        mToastSaveToAlbumModel = getString(R.string.toast_save_to_album);

        setContentView(R.layout.activity_load);
        registerStores();
        initView();
        // refreshText has to follow initView and precede initData, because initData loads into
        // bwvContent, which only exists after initView.
        refreshText();
        initData();

    }

    @Override
    protected void onResume(){
        super.onResume();
        mIsPageActivated = true;
        // Runs on every resume, so a new ActionsCreator and a new set of page handlers replace the
        // previous ones each time the page comes back to the front.
        initWebView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the tap flag so that a load started after leaving the page is not taken as a user
        // tap.
        mIsLoadNewPage = false;
        mIsPageActivated = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // After the view is torn down and set to null, the event handlers' null checks skip any
        // later reload.
        if (bwvContent == null) {
            return;
        }
        // Loading is stopped before cache and history are cleared and the view is destroyed, so no
        // callback runs on a view that is already gone.
        bwvContent.stopLoading();
        bwvContent.clearCache(true);
        bwvContent.clearHistory();
        bwvContent.removeAllViews();
        bwvContent.destroy();
        bwvContent = null;
    }

    @Override
    public void registerStores() {
        // Each store is registered under a fixed string key through BaseActivity.registerStore.
        registerStore("store_app_config", new AppStore());
        registerStore("store_qq", new QQStore());
        registerStore("store_wechat", new WeChatStore());
        registerStore("store_weibo", new WeiboStore());
        registerStore("store_umeng", new UMengStore());
        registerStore("store_alipay", new AliPayStore());
    }

    @Override
    protected void initData() {
        super.initData();

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // Ad mode defaults to false when the extra is absent.
        mIsClickAdv = intent.getBooleanExtra(EXTRA_IS_LOAD_ADV, false);

        mLoadUrl = intent.getStringExtra(EXTRA_URL);

        // When the extra is null or empty, the page loads the address built from API's protocol
        // and host instead.
        if (TextUtils.isEmpty(mLoadUrl)) {
            bwvContent.loadUrl(API.getInstance().getHttp() + API.getInstance().getIP());
        } else {
            bwvContent.loadUrl(mLoadUrl);
        }

    }

    /**
     * 刷新多语言变量
     */
    public void refreshText(){

        String multiLanguageConfig = MultiLanguageUtils.getMultiLanguageJson(getApplicationContext());
        MultiLanguageTextResp multiLanguageText = new Gson().fromJson(multiLanguageConfig, MultiLanguageTextResp.class);
        // A missing or unparseable config (null result) leaves the resource texts set in onCreate
        // in place.
        TextSiteConfigResp config = multiLanguageText == null ? null : multiLanguageText.getSiteConfig();

        if(config == null){
            return;
        }

        mCameraPermissionHintModel = config.getTextCameraPermission();//相机权限
        mLivePermissionHintModel = config.getTextRecordAndCameraPermission();//录视频权限
        mSendMsgPermissionHintModel = config.getTextSendMsgPermission();//发消息权限
        mCallPhonePermissionHintModel = config.getTextCallPhonePermission();//打电话权限
        mWriteStoragePermissionHintModel = config.getTextWriteStoragePermission();//写入权限
        mToastSaveToAlbumModel = config.getTextHasSaveImageToAlbum();//已保存图片到相册

    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    protected void initView() {
        // Back-swipe is allowed from the left edge only; touching that edge clears the tap flag so
        // the swipe does not open a page.
        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        getSwipeBackLayout().addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {

            }

            @Override
            public void onEdgeTouch(int edgeFlag) {
                mIsLoadNewPage = false;
            }

            @Override
            public void onScrollOverThreshold() {

            }
        });

        LinearLayout layoutRoot = getView(R.id.layout_root);
        // Top padding equal to the status-bar height keeps the content below the status bar.
        layoutRoot.setPadding(0, super.getStatusBarHeight(), 0, 0);
        final LoadActivity activity = this;
        ImageView ivBack = getView(R.id.iv_back);
        ivBack.setOnClickListener(view -> onBackPressed());

        mTitleTV = getView(R.id.tv_title);

        mWebviewLayout = getView(R.id.layout_webview);

        mMoreCheck = getView(R.id.check_more);
        // Any change of the check state, on or off, toggles the page's app menu through the
        // bridge.
        mMoreCheck.setOnCheckedChangeListener((compoundButton, b) -> {
            if (actionsCreator == null) {
                return;
            }
            actionsCreator.do_toggleAppMenu();
        });

        mLoadPB = getView(R.id.progress_load);
        mNetworkErrorIV = getView(R.id.iv_network_error);
        // Retry: restarts the network receiver, clears the error and block flags, shows progress
        // again and reloads the launch URL.
        mNetworkErrorIV.setOnClickListener(view -> {
            NetworkReceiver.start(activity);
            mIsShowErrorPage = false;
            mIsShowProgress = true;
            mIsLimitLoad = false;

            if(bwvContent != null){
                bwvContent.setVisibility(View.VISIBLE);
                bwvContent.loadUrl(mLoadUrl);
            }

        });
        mRefreshLayout = getView(R.id.refreshLayout);
        mRefreshLayout.setCustomHeaderView(new CustomHeadView(this));
        mRefreshLayout.setPullRefreshEnable(true);
        mRefreshLayout.setPullLoadEnable(false);
        mRefreshLayout.setMoveFootWhenDisablePullLoadMore(false);
        // Horizontal moves are let through to the content, and footer load-more never fires
        // because the callback always returns false.
        mRefreshLayout.setMoveForHorizontal(true);
        mRefreshLayout.setOnBottomLoadMoreTime(() -> false);
        enableRefresh();
        mRefreshLayout.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Before the first onResume there are no handlers, so a pull does nothing.
                if (actionsCreator == null) {
                    return;
                }
                // A pull-down reloads the page and restarts the network receiver; any other
                // refresh only shows the navigation bar.
                if (isPullDown) {
                    actionsCreator.do_hideNavigationBar();
                    mIsShowProgress = true;
                    if (bwvContent != null) {
                        bwvContent.reload();
                    }
                    NetworkReceiver.start(activity);
                    mIsShowErrorPage = false;
                } else {
                    actionsCreator.do_showNavigationBar();
                }
            }
        });

        bwvContent = getView(R.id.bwv_content);

        mGestureDetector = new GestureDetector(activity, new MainGestureDetectorListener());
        // While a load is in progress every touch is consumed; otherwise the gesture detector only
        // updates mIsLoadNewPage, and because its handlers return false the web view still
        // receives the event.
        bwvContent.setOnTouchListener((view, motionEvent) -> {
            if (mIsInterceptTouch) {
                return true;
            }
            return mGestureDetector.onTouchEvent(motionEvent);
        });

        bwvContent.setWebViewClient(new BridgeWebViewClient(bwvContent) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The decoded URL is used only in the log line below, and a decode failure keeps
                // the raw URL.
                try {
                    url = URLDecoder.decode(url, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // The load has finished, so the next navigation counts as a new tap only after
                // another touch-down.
                mIsLoadNewPage = false;

                if (!mIsShowErrorPage) {
                    mNetworkErrorIV.setVisibility(View.GONE);
                    String title = view.getTitle();
                    Logger.i(TAG + ", onPageFinished:" + url + "  title="+ title);
                    // Titles that are empty or contain "http" give a blank title, so a raw address
                    // is not shown as the page name.
                    if(title != null && !TextUtils.isEmpty(title) && !title.contains("http")){
                        mTitleTV.setText(title);
                    }else{
                        mTitleTV.setText("");
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // tel: and sms: links never load in the web view: "tel:123" splits into
                // ["tel","123"] and mPhone becomes "123", while "tel:" splits into ["tel"] and is
                // dropped without a permission request.
                if (url.startsWith("tel:")){
                    String[] phones = url.split(":");
                    if (phones.length <2||phones[1]==null||TextUtils.isEmpty(phones[1])){
                        return true;
                    }
                    mPhone = phones[1];
                    LoadActivityPermissionsDispatcher.requestCallPhonePermissionWithPermissionCheck(activity);

                    return true;
                }else if(url.startsWith("sms:")){
                    String[] phones = url.split(":");
                    if (phones.length <2||phones[1]==null||TextUtils.isEmpty(phones[1])){
                        return true;
                    }
                    mPhone = phones[1];
                    LoadActivityPermissionsDispatcher.requestSendMsgPermissionWithPermissionCheck(activity);

                    return true;
                }

                // During a tap-driven navigation the current load is stopped and the bridge client
                // still sees the URL.
                if (mIsLoadNewPage) {
                    bwvContent.stopLoading();
                }
                super.shouldOverrideUrlLoading(view, url);
                // Returning true blocks the navigation inside this web view; that happens once
                // mIsLimitLoad is set.
                return mIsLimitLoad;
            }

        });

        bwvContent.setWebChromeClient(new BridgeWebChromeClient() {

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {//设置全屏
                super.onShowCustomView(view, callback);
                // When a full-screen view is already shown, the new one is declined at once
                // through its own callback.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                //添加视图layout会充满全屏
                mWebviewLayout.addView(view);
                customView = view;
                viewCallback = callback;
            }

            @Override
            public void onHideCustomView() {//取消全屏
                super.onHideCustomView();
                // Hiding is ignored when no custom view is shown, so viewCallback is used only
                // while it is set.
                if (customView == null)
                    return;
                mWebviewLayout.removeView(customView);
                viewCallback.onCustomViewHidden();
                customView = null;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true takes over the chooser, so the page waits until mUploadMessage is
                // resolved.
                openFileChooser(valueCallback);
                return true;
            }

            void openFileChooser(ValueCallback<Uri[]> valueCallback) {
                mUploadMessage = valueCallback;
                ChooseAlbumActivity.open(LoadActivity.this);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Once the bar has hidden at 100%, later progress events are ignored until a
                // refresh or retry turns it back on.
                if (!mIsShowProgress) {
                    return;
                }
                mLoadPB.setVisibility(View.VISIBLE);
                mLoadPB.setProgress(newProgress);

                mIsInterceptTouch = true;

                // In ad mode completion counts only after the view has an original URL, so an
                // early 100 without one keeps the bar and the touch block in place.
                if (mIsClickAdv) {
                    if (view.getOriginalUrl() != null) {
                        if (newProgress == 100) {
                            mIsShowProgress = false;
                            mIsInterceptTouch = false;
                            mLoadPB.setVisibility(View.GONE);
                            mRefreshLayout.stopRefresh();
                            return;
                        }
                    }
                } else {
                    // A normal page at 100 hides the bar, releases touches, stops the pull refresh
                    // and marks the shared app info as finished loading.
                    if (newProgress == 100) {
                        mIsShowProgress = false;
                        mLoadPB.setVisibility(View.GONE);
                        mIsInterceptTouch = false;

                        mRefreshLayout.stopRefresh();
                        appInfo.isLoadFinish = true;
                        return;
                    }
                }
                // The base client is called only for progress below completion, because the 100%
                // branches return first.
                super.onProgressChanged(view, newProgress);
            }
        });

        // cookie同步
        CookieUtils.syncCookie(getApplicationContext());
    }

    private void initWebView() {

        StatusListener listener = new StatusListener() {
            @Override
            public void start() {

            }

            @Override
            public void end() {

            }
        };

        // Each login credential is read from the matching JSON string in appInfo.loginInfo; when
        // loginInfo is null every credential is an empty string.
        actionsCreator = new ActionsCreator(this, bwvContent, listener)
                .withQQAppId(appInfo.loginInfo == null ? "" : JSON.parseObject(appInfo.loginInfo.getQQ()).getString("appid"))
                .withQQAppKey(appInfo.loginInfo == null ? "" : JSON.parseObject(appInfo.loginInfo.getQQ()).getString("appkey"))
                .withWechatAppId(appInfo.loginInfo == null ? "" : JSON.parseObject(appInfo.loginInfo.getWechat()).getString("appid"))
                .withWechatSecret(appInfo.loginInfo == null ? "" : JSON.parseObject(appInfo.loginInfo.getWechat()).getString("appsecret"))
                .withWeiboAkey(appInfo.loginInfo == null ? "" : JSON.parseObject(appInfo.loginInfo.getSina()).getString("akey"))
                .withWeiboSkey(appInfo.loginInfo == null ? "" : JSON.parseObject(appInfo.loginInfo.getSina()).getString("skey"));

        actionsCreator.init_umeng();
        actionsCreator.register_getAppInfo();
        /**
         * 刷新APP图标上的未读信息
         */
        actionsCreator.register_updateBadgeValue();

        actionsCreator.register_getPushStatus();
        actionsCreator.register_setPushStatus();

        actionsCreator.register_getCacheSize();
        actionsCreator.register_clearCache();

        /*
         * app退出登录
         */
        actionsCreator.register_appLogout();
        /**
         * APP登录完成
         */
        actionsCreator.register_appLoginFinish();

        /**
         * 友盟分享
         */
        actionsCreator.register_umengShare();

        actionsCreator.register_qqLogin();
        actionsCreator.register_wechatLogin();
        actionsCreator.register_weiboLogin();
        actionsCreator.register_aliLogin();

        actionsCreator.register_alipay();
        actionsCreator.register_wechatPay();

        // The page's callback is only stored here; a result for it arrives later in
        // onActivityResult.
        actionsCreator.register_qr_scan(call -> mFunction = call);

        // "on" enables pull-to-refresh and any other status disables it.
        actionsCreator.register_setDragRefresh(status -> {
            if (status.equals("on")) {
                enableRefresh();
            } else {
                disableRefresh();
            }
        });
        actionsCreator.register_getGeocoder();
        actionsCreator.register_pageReload();

        /**
         * 发布直播
         */
        actionsCreator.register_createLive(model -> {
            // The data is stored before the request, because the granted method reads it only
            // after the user answers.
            mLiveData = model;
            LoadActivityPermissionsDispatcher.requesLivePermissionWithPermissionCheck(LoadActivity.this);
        });

        /**
         * 私聊
         */
        actionsCreator.register_invokePrivateChat();

        /**
         * 平台版发帖
         */
        actionsCreator.register_postTieBa();

        actionsCreator.register_checkAppUpdate();

        /**
         * 唤起Map
         */
        actionsCreator.register_skipAppMap();

        actionsCreator.register_back();

        actionsCreator.register_invokeRecord();

        /**
         * 录制视频
         */
        actionsCreator.register_invokeVideo(model -> {
            // false makes requesCameraPermission open the auth-video recorder.
            mIsDating = false;
            LoadActivityPermissionsDispatcher.requesCameraPermissionWithPermissionCheck(LoadActivity.this);
        });

        /**
         * 录制视频
         */
        actionsCreator.register_invokePostDateDynamic(model -> {
            // true makes requesCameraPermission open the recorder with both flags set to true.
            mIsDating = true;
            LoadActivityPermissionsDispatcher.requesCameraPermissionWithPermissionCheck(LoadActivity.this);
        });

        actionsCreator.register_hideAppMenu();

        actionsCreator.register_invokeCity();
        actionsCreator.register_invokeHomepage();

        actionsCreator.register_pageClose();
        actionsCreator.register_pageRefresh();

        actionsCreator.register_changeLanguage();

        // The image and the callback are stored before the permission request; a null model is
        // ignored.
        actionsCreator.register_saveImage(model -> {
            if (model == null) {return;}
            mImageData = model.getImageData();
            mFunction = model.getFunction();
            LoadActivityPermissionsDispatcher.requesWriteStoragePermissionWithPermissionCheck(LoadActivity.this);
        });
    }

    private void enableRefresh() {
        mRefreshLayout.setPullRefreshEnable(true);
        mRefreshLayout.setMoveHeadWhenDisablePullRefresh(true);
        // A pull starts a refresh only when the web content is scrolled to the very top, scrollY
        // 0.
        mRefreshLayout.setOnTopRefreshTime(() -> bwvContent != null && bwvContent
                .getWebScrollY() == 0);
    }

    private void disableRefresh() {
        mRefreshLayout.setPullRefreshEnable(false);
        mRefreshLayout.setMoveHeadWhenDisablePullRefresh(false);
        // Refresh is blocked both by the flag and by a top check that always returns false.
        mRefreshLayout.setOnTopRefreshTime(() -> false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 分享结果回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // The share library sees every result first, then the request code picks the branch; codes
        // that are not listed are ignored.
        switch (requestCode) {
            case CODE_PAGE_BACK:
                // A child LoadActivity closed through onBackPressed always returns an empty
                // intent, so data is non-null and the page is told about the back navigation.
                if (data == null) {
                    return;
                }

                if (actionsCreator != null) {
                    actionsCreator.do_pageBack();
                }

                break;

            // This branch only reports "fail" to the stored callback, whatever the result code.
            case 110:
                if(mFunction != null){
                    mFunction.onCallBack("fail");
                }
                break;
            case 997:
                // A missing intent, missing extras or an empty "result" string ends the branch
                // before the callback is called.
                if (data == null) {
                    return;
                }
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                String result = data.getStringExtra("result");

                if (TextUtils.isEmpty(result)) {
                    return;
                }

                // A result containing "http" also opens it as a new inner page, and the callback
                // still receives the text afterwards.
                if (result.contains("http")) {
                    open(LoadActivity.this, result);
                }

                if (mFunction != null) {
                    mFunction.onCallBack(result);
                }
                break;
            case 995:
                // Nothing is pending when no chooser is open.
                if (null == mUploadMessage) {
                    return;
                }

                // A cancelled or failed pick answers with null and clears the callback so the page
                // can open the chooser again.
                if (Activity.RESULT_OK != resultCode) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                    return;
                }

                // Only the single URI from getData is passed on; with no data the page receives
                // null.
                if (data != null) {
                    mUploadMessage.onReceiveValue(new Uri[]{ data.getData() });
                } else {
                    mUploadMessage.onReceiveValue(null);
                }
                mUploadMessage = null;
                break;
        }
    }


    @Override
    public void onBackPressed() {

        // Ad pages use the default back handling; other pages return RESULT_OK with an empty
        // intent so the opener's CODE_PAGE_BACK branch runs.
        if (mIsClickAdv) {
            super.onBackPressed();
            return;
        }

        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostSuccess(EventOnPostSuccess event) {
        String url = event.getUrl();
        // Nothing loads after onDestroy has cleared the web view or when the event has no URL.
        if (bwvContent == null) {return;}
        if (url == null) {return;}
        bwvContent.loadUrl(url);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNormalLod(EventOnNormalLoad event) {
        String url = event.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // "a?currentPageOpen=1" splits into ["a","currentPageOpen=1"] and loads "a" in this same
        // view; "a?x=1&currentPageOpen=1" has first key "x" and does nothing.
        if (url.contains("currentPageOpen")) {
            String[] params = url.split("\\?");
            if (params.length < 2) {
                // With no "?", the URL is treated like any other link: it opens in a new page only
                // after a tap, and further in-view loading is blocked.
                if (mIsLoadNewPage) {
                    mIsLimitLoad = true;
                    open(LoadActivity.this, url);
                }
            } else {
                // Only the first query key is checked.
                String key = params[1].split("=")[0];
                if (key.equals("currentPageOpen")) {
                    if(bwvContent != null && params[0] != null){
                        bwvContent.loadUrl(params[0]);
                    }
                }
            }
        } else {
            if (mIsLoadNewPage) {
                mIsLimitLoad = true;
                open(LoadActivity.this, url);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        // Cookies are synced before the reload, so the page reloads with the current cookie state.
        CookieUtils.syncCookie(getApplicationContext());
        if(bwvContent != null){
            bwvContent.reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageRefresh(EventOnPageRefresh event) {
        // Pages in the background ignore refresh requests.
        if (mIsPageActivated) {
            if(bwvContent != null){
                bwvContent.reload();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideAppMenu(EventOnHideAppMenu hideAppMenu) {
        // Hides the menu toggle only on the foreground page; the button also becomes disabled and
        // unclickable so it cannot be toggled.
        if (mIsPageActivated) {
            if (null != mMoreCheck) {
                mMoreCheck.setEnabled(false);
                mMoreCheck.setClickable(false);
                mMoreCheck.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(EventOnSelectCity event) {
        // City changes made from a post are ignored; others reload the page when a city is
        // present.
        if (event.isFromPost()) {
            return;
        }
        if (event.getSiteCity() != null) {
            if(bwvContent != null){
                bwvContent.reload();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadHome(EventOnLoadHome event) {
        final String url = event.getUrl();
        // Link loading in this view is blocked before the home check, even when home is already on
        // top.
        mIsLimitLoad = true;
        // Nothing opens when HomeActivity is already the top screen.
        if (CommonUtil.isActivityTop(getApplicationContext(), HomeActivity.class)) {
            return;
        }
        HNClientFactory client = new HNClientFactory();
        client.getAppConfigInfo(new HNCallback<AppConfigModel, HNError>() {
            @Override
            public void onFail(HNError error) {
                // When fetching the config fails, home still opens, with an empty skin.
                HomeActivity.open(LoadActivity.this, url, "");
            }

            @Override
            public void onSuccess(AppConfigModel model) {
                // A successful but null config opens nothing.
                if (model != null)
                    HomeActivity.open(LoadActivity.this, url, model.getHomeSkin());
            }
        });
    }

    /**
     * 手机网络断开
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDisconnectNetwork(EventOnDisconnectNetwork event) {
        // Only the first disconnect while no error is showing gives a toast and swaps the web view
        // for the error image; the retry click resets this.
        if (mIsShowErrorPage) {return;}

        Toast.makeText(getApplicationContext(), ResourceUtils.getString(getApplicationContext(), R.string.network_error), Toast.LENGTH_SHORT).show();

        mIsShowErrorPage = true;

        if(bwvContent != null){ bwvContent.setVisibility(View.GONE); }

        if(mNetworkErrorIV != null){ mNetworkErrorIV.setVisibility(View.VISIBLE); }

    }

    /**
     * Turns raw touches on the web view into the mIsLoadNewPage flag; every handler here returns
     * false, so no gesture is consumed.
     */
    class MainGestureDetectorListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            // A touch-down marks that the next navigation may come from a tap.
            mIsLoadNewPage = true;
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            // Scroll, long press and fling all clear the flag, so only a plain tap can open a link
            // in a new page.
            mIsLoadNewPage = false;
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
            mIsLoadNewPage = false;
        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            mIsLoadNewPage = false;
            return false;
        }
    }

}
