/*
 * Hosts one web page in a bridge-enabled WebView inside a pull-to-refresh layout and connects the
 * page to native features. newInstance stores the URL in the arguments, onCreate reads it and
 * registers for EventBus events, onCreateView builds the views and starts loading, and each
 * onResume rebuilds the JavaScript bridge handlers through ActionsCreator. Touch gestures, page
 * loads and bus events share a set of boolean flags. These flags decide whether a navigation stays
 * in this WebView or opens a new LoadActivity, and whether the progress bar and error image show.
 * Calls, texts, live streaming and video recording pass through PermissionsDispatcher-generated
 * checks before the matching annotated method runs.
 */
package cn.calsaza.uikit.ui.home;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.calsaza.business.actions.base.ActionsCreator;
import cn.calsaza.business.model.AppInfoModel;
import cn.calsaza.function.helper.PermissionHelper;
import cn.calsaza.function.listener.StatusListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.CookieUtils;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.MultiLanguageUtils;
import cn.calsaza.nativeui.common.event.EventOnDisconnectNetwork;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.common.event.EventOnNormalLoad;
import cn.calsaza.nativeui.common.event.EventOnPageRefresh;
import cn.calsaza.nativeui.common.event.EventOnSelectCity;
import cn.calsaza.nativeui.dynamic.ShortVideoRecordActivity;
import cn.calsaza.nativeui.live.ui.LiveActivity;
import cn.calsaza.nativeui.server.resp.MultiLanguageTextResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.common.event.EventOnTouchSwipeEdge;
import cn.calsaza.uikit.receiver.NetworkReceiver;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uiplatform.headview.CustomHeadView;
import cn.calsaza.uiplatform.webview.BridgeWebChromeClient;
import cn.calsaza.uiplatform.webview.BridgeWebView;
import cn.calsaza.uiplatform.webview.BridgeWebViewClient;
import cn.calsaza.uiplatform.webview.CallBackFunction;

import com.alibaba.fastjson.JSON;
import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.listener.OnBottomLoadMoreTime;
import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * The annotation makes PermissionsDispatcher generate PageLoadFragmentPermissionsDispatcher. The
 * annotated methods below are package-private so that generated class can call them, and they are
 * reached through its WithPermissionCheck methods.
 */
@RuntimePermissions
public class PageLoadFragment extends Fragment {

    /**
     * Permission hint texts. onCreate fills them from string resources, then refreshText
     * overwrites them with site config text when that config is present.
     */
    private String mSendMsgPermissionHintModel;
    private String mCallPhonePermissionHintModel;
    private String mLivePermissionHintModel;
    private String mCameraPermissionHintModel;
    private final String TAG = PageLoadFragment.class.getSimpleName();
    private static final String EXTRA_URL = "PageLoadFragment extra mLoadUrl";
    /**
     * URL for the first load and for the error-image retry, read from the arguments in onCreate.
     */
    private String mLoadUrl = "";
    private ActionsCreator actionsCreator = null;
    /**
     * Shared instance: it supplies the login keys to initWebView and receives isLoadFinish when a
     * page reaches 100 percent.
     */
    private AppInfoModel appInfo = AppInfoModel.INSTANCE;
    private ValueCallback<Uri[]> mUploadMessage = null;
    /**
     * Callback handed over by the qr_scan bridge handler; onActivityResult passes a scan result
     * for request code 997 to it.
     */
    private CallBackFunction mFunction = null;
    /**
     * Set on a touch down and cleared by a scroll, fling, long press, page finish, edge swipe or
     * pause. Only while it is true does onNormalLod open a new LoadActivity and
     * shouldOverrideUrlLoading stop the current load.
     */
    private boolean mIsLoadNewPage = false;
    /**
     * Gates the progress bar. onProgressChanged draws only while it is true and clears it at 100,
     * so it must be set again (retry, pull refresh, city change) before the next load shows
     * progress.
     */
    private boolean mIsShowProgress = true;
    /**
     * Full-screen view from the chrome client, non-null while shown; viewCallback holds its
     * matching callback.
     */
    private View customView = null;
    private GestureDetector mGestureDetector;
    private BridgeWebView bwvContent;
    private IX5WebChromeClient.CustomViewCallback viewCallback;
    private ProgressBar mLoadPB;
    private FrameLayout mWebviewLayout;
    private XRefreshView mRefreshLayout;
    /**
     * Returned by shouldOverrideUrlLoading. Once a URL has been handed to a new LoadActivity it
     * becomes true, and this WebView then declines in-page navigation until the error-image retry
     * sets it back to false.
     */
    private boolean mIsLimitLoad = false;
    private ImageView mNetworkErrorIV;
    /**
     * True while the network error image replaces the WebView; it suppresses repeated disconnect
     * toasts and keeps onPageFinished from hiding the image.
     */
    private boolean mIsShowErrorPage = false;
    /**
     * True between onResume and onPause; onPageRefresh reloads only while it holds.
     */
    private boolean mIsPageActivated = true;
    /**
     * Set after a page back done on data returned from LoadActivity; together with
     * mIsPageActivated it lets onPageRefresh reload.
     */
    private boolean mIsCalledPageBack = false;
    /**
     * Number taken from a tel: or sms: URL. It is stored before the permission check so the
     * granted method can read it.
     */
    private String mPhone = "";
    /**
     * Picks the recording screen in requesCameraPermission: true for the dynamic-post flow, false
     * for the auth-video flow.
     */
    private boolean mIsDating = true;

    /**
     * Runs once CALL_PHONE is granted and passes mPhone to CommonUtil.callTelPhone; it returns
     * quietly if the fragment is detached.
     */
    @NeedsPermission({Manifest.permission.CALL_PHONE})
    void requestCallPhonePermission() {
        if(getActivity() == null){
            return;
        }
        CommonUtil.callTelPhone(getActivity(),mPhone);
    }

    /**
     * Denied and never-ask-again outcomes both show the same dialog with the call hint text.
     */
    @OnPermissionDenied({Manifest.permission.CALL_PHONE})
    void showCallPhonePermissionDenied() {
        if(getActivity() == null){
            return;
        }
        PermissionHelper.showPermissionDialog(getActivity(),mCallPhonePermissionHintModel);
    }


    @OnNeverAskAgain({Manifest.permission.CALL_PHONE})
    void showCallPhonePermissionNeverAskAgain() {
        if(getActivity() == null){
            return;
        }
        PermissionHelper.showPermissionDialog(getActivity(),mCallPhonePermissionHintModel);
    }


    /**
     * Runs once SEND_SMS is granted and passes mPhone to CommonUtil.sendMsg.
     */
    @NeedsPermission({Manifest.permission.SEND_SMS})
    void requestSendMsgPermission() {
        if(getActivity() == null){
            return;
        }
        CommonUtil.sendMsg(getActivity(),mPhone);
    }

    @OnPermissionDenied({Manifest.permission.SEND_SMS})
    void showSendMsgPermissionDenied() {
        if(getActivity() == null){
            return;
        }
        PermissionHelper.showPermissionDialog(getActivity(),mSendMsgPermissionHintModel);
    }


    @OnNeverAskAgain({Manifest.permission.SEND_SMS})
    void showSendMsgPermissionNeverAskAgain() {
        if(getActivity() == null){
            return;
        }
        PermissionHelper.showPermissionDialog(getActivity(),mSendMsgPermissionHintModel);
    }


    /**
     * Extras from the createLive bridge handler, stored before the permission check and passed to
     * LiveActivity once CAMERA and RECORD_AUDIO are both granted.
     */
    private Bundle mLiveData;

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void requesLivePermission() {
        if(getActivity() == null){
            return;
        }
        LiveActivity.open(getActivity(),mLiveData);
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void showLivePermissionDenied() {
        if(getActivity() == null){
            return;
        }
        PermissionHelper.showPermissionDialog(getActivity(),mLivePermissionHintModel);
    }



    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void showLivePermissionNeverAskAgain() {
        if(getActivity() == null){
            return;
        }
        PermissionHelper.showPermissionDialog(getActivity(),mLivePermissionHintModel);
    }

    /**
     * Opens ShortVideoRecordActivity in the mode chosen by mIsDating. The invokeVideo and
     * invokePostDateDynamic handlers set that flag just before requesting CAMERA.
     */
    @NeedsPermission({Manifest.permission.CAMERA})
    void requesCameraPermission() {
        if(getActivity() == null){
            return;
        }
        if(mIsDating){
            ShortVideoRecordActivity.open(getActivity(), true, true);
        }else {
            ShortVideoRecordActivity.openWithAuthVideo(getActivity());
        }
    }

    @OnPermissionDenied({Manifest.permission.CAMERA})
    void showCameraPermissionDenied() {
        if(getActivity() == null){
            return;
        }
        PermissionHelper.showPermissionDialog(getActivity(),mCameraPermissionHintModel);
    }



    @OnNeverAskAgain({Manifest.permission.CAMERA})
    void showCameraPermissionNeverAskAgain() {
        if(getActivity() == null){
            return;
        }
        PermissionHelper.showPermissionDialog(getActivity(),mCameraPermissionHintModel);
    }

    /**
     * Hands the result to the generated dispatcher, which then calls the matching NeedsPermission,
     * OnPermissionDenied or OnNeverAskAgain method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PageLoadFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Keeps the URL in the arguments bundle, which Android restores when it recreates the
     * fragment, so onCreate can read it back.
     */
    public static Fragment newInstance(String url) {
        PageLoadFragment fragment = new PageLoadFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the Subscribe methods receive events
        // for the whole fragment lifetime, including while paused.
        EventBus.getDefault().register(this);
        mSendMsgPermissionHintModel = getString(R.string.permission_hint_send_msg);
        mCallPhonePermissionHintModel = getString(R.string.permission_hint_call);
        mLivePermissionHintModel = getString(R.string.permission_hint_record_and_camera);
        mCameraPermissionHintModel = getString(R.string.permission_hint_camera);
        NetworkReceiver.start(getContext());
        Bundle arguments = getArguments();
        if (null != arguments) {
            // Missing arguments leave mLoadUrl as the empty string.
            mLoadUrl = arguments.getString(EXTRA_URL, "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Nothing to release if no view was ever created.
        if (null == bwvContent) {
            return;
        }
        // Stops loading and clears cache, history and child views before destroy. Nulling the
        // field afterwards makes the refresh listener's null check skip the WebView.
        bwvContent.stopLoading();
        bwvContent.clearCache(true);
        bwvContent.clearHistory();
        bwvContent.removeAllViews();
        bwvContent.destroy();
        bwvContent = null;
    }


    @Override
    public void onResume() {
        super.onResume();
        mIsPageActivated = true;
        // Rebuilds ActionsCreator and re-registers every bridge handler on each resume. This
        // relies on bwvContent, which onCreateView has already set at this point in the lifecycle.
        initWebView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the user-touch flag so a navigation event that arrives after leaving the page
        // cannot open a new LoadActivity.
        mIsLoadNewPage = false;
        mIsPageActivated = false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page_load, container, false);
        // initView already starts loading mLoadUrl; refreshText then replaces the hint texts that
        // onCreate set from resources.
        initView(view);
        refreshText();
        return view;
    }

    /**
     * Parses the stored multi-language JSON with Gson. If the result is null or has no site
     * config, the resource hint texts stay in place.
     */
    public void refreshText(){
        if (getActivity() == null) {
            return;
        }
        String multiLanguageJson = MultiLanguageUtils.getMultiLanguageJson(getActivity());
        MultiLanguageTextResp multiLanguageText = new Gson().fromJson(multiLanguageJson, MultiLanguageTextResp.class);
        TextSiteConfigResp siteConfig  = multiLanguageText == null ? null :multiLanguageText.getSiteConfig();
        if(null == siteConfig){
            return;
        }
        mCameraPermissionHintModel = siteConfig.getTextCameraPermission();
        mLivePermissionHintModel = siteConfig.getTextRecordAndCameraPermission();
        mSendMsgPermissionHintModel = siteConfig.getTextSendMsgPermission();
        mCallPhonePermissionHintModel = siteConfig.getTextCallPhonePermission();
    }

    private void initView(View view) {

        mWebviewLayout = view.findViewById(R.id.layout_webview);
        mNetworkErrorIV = view.findViewById(R.id.iv_network_error);

        // Retry tap: restarts the network receiver, clears the error and limit flags, turns
        // progress back on, shows the WebView and reloads mLoadUrl rather than the page last
        // shown.
        mNetworkErrorIV.setOnClickListener(v -> {
            NetworkReceiver.start(getActivity());
            mIsShowErrorPage = false;
            mIsShowProgress = true;
            mIsLimitLoad = false;
            bwvContent.setVisibility(View.VISIBLE);
            bwvContent.loadUrl(mLoadUrl);
        });
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setCustomHeaderView(new CustomHeadView(getActivity()));
        // Pull-up loading is off and isBottom always returns false, so the footer never triggers;
        // only pull-down refresh is used.
        mRefreshLayout.setPullLoadEnable(false);
        mRefreshLayout.setMoveFootWhenDisablePullLoadMore(false);
        mRefreshLayout.setOnBottomLoadMoreTime(new OnBottomLoadMoreTime() {
            @Override
            public boolean isBottom() {
                return false;
            }
        });
        enableRefresh();
        // A pull-down reload from this listener is ended by stopRefresh when progress reaches 100.
        mRefreshLayout.setXRefreshViewListener(new XRefreshViewListener());
        mLoadPB = view.findViewById(R.id.progress_load);
        bwvContent = view.findViewById(R.id.webView);
        bwvContent.setWebViewClient(new BridgeWebViewClient(bwvContent) {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Closes the user-initiated window after each load and hides the error image
                // unless a disconnect is currently shown.
                mIsLoadNewPage = false;
                if(!mIsShowErrorPage){
                    mNetworkErrorIV.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Matches a URL with the "tel:" scheme and takes the text after the first colon,
                // e.g. "tel:12345" gives "12345". The URL is consumed even when no number is
                // found, so the WebView never navigates to it.
                if (url.startsWith("tel:")){
                    String []  strings = url.split(":");
                    if(strings.length >= 2 && strings[1] !=null && !TextUtils.isEmpty(strings[1])){
                        mPhone = strings[1];
                        PageLoadFragmentPermissionsDispatcher.requestCallPhonePermissionWithPermissionCheck(PageLoadFragment.this);
                    }
                    return true;
                }

                // Handled the same way as tel:. For example, sms:555 stores 555 and requests
                // SEND_SMS, and the URL is consumed either way.
                if(url.startsWith("sms:")){
                    String []  strings = url.split(":");
                    if(strings.length >= 2 && strings[1] !=null && !TextUtils.isEmpty(strings[1])){
                        mPhone = strings[1];
                        PageLoadFragmentPermissionsDispatcher.requestSendMsgPermissionWithPermissionCheck(PageLoadFragment.this);
                    }
                    return true;
                }

                // When the navigation follows a user touch, the current load is stopped; the same
                // flag lets onNormalLod open the URL in a new LoadActivity.
                if(mIsLoadNewPage){
                    bwvContent.stopLoading();
                }
                // The bridge client's result is ignored: returning mIsLimitLoad alone decides
                // whether the WebView follows the URL.
                super.shouldOverrideUrlLoading(webView, url);
                return mIsLimitLoad;
            }
        });


        bwvContent.setWebChromeClient(new BridgeWebChromeClient() {

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // Only one full-screen view at a time. A second request is dismissed at once
                // through its own callback.
                super.onShowCustomView(view, customViewCallback);
                Logger.i(TAG + ", onShowCustomView2");
                if (customView != null) {
                    customViewCallback.onCustomViewHidden();
                    return;
                }
                // The view is added over the WebView inside mWebviewLayout and kept with its
                // callback for onHideCustomView.
                mWebviewLayout.addView(view);
                customView = view;
                viewCallback = customViewCallback;

            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                Logger.i(TAG + ", onHideCustomView");
                // A hide with nothing shown is ignored. Otherwise the view is removed, the field
                // cleared and the kept callback told the view is hidden.
                if (customView == null) {
                    return;
                }
                mWebviewLayout.removeView(customView);
                customView = null;
                viewCallback.onCustomViewHidden();
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (!mIsShowProgress) {
                    return;
                }
                mLoadPB.setVisibility(View.VISIBLE);
                mLoadPB.setProgress(newProgress);
                // At 100 the shared load-finished flag is set, progress is switched off until
                // reset, any pull-refresh animation ends and the bar is hidden. The superclass
                // only sees values below 100.
                if (newProgress == 100) {
                    appInfo.isLoadFinish = true;
                    mIsShowProgress = false;
                    mRefreshLayout.stopRefresh();
                    mLoadPB.setVisibility(View.GONE);
                } else {
                    super.onProgressChanged(view, newProgress);
                }
            }
        });
        // Observes touches on the WebView to drive mIsLoadNewPage. The callbacks return false, so
        // the touch is not claimed and the WebView still handles it.
        mGestureDetector = new GestureDetector(getActivity(), new HomeGestureDetectorListener());

        bwvContent.setOnTouchListener((view1, motionEvent) -> mGestureDetector.onTouchEvent(motionEvent));
        // First load of the argument URL, followed by a cookie sync when the fragment is attached.
        bwvContent.loadUrl(mLoadUrl);
        if(getActivity() != null){
            CookieUtils.syncCookie(getActivity().getApplicationContext());
        }
    }

    /**
     * A pull down reloads the page with progress on and clears the error state; any other refresh
     * shows the navigation bar. Nothing happens until initWebView has created actionsCreator.
     */
    private class XRefreshViewListener extends XRefreshView.SimpleXRefreshListener {

        @Override
        public void onRefresh(boolean isPullDown) {
            if (actionsCreator == null) {
                return;
            }
            if (isPullDown) {
                actionsCreator.do_hideNavigationBar();
                mIsShowProgress = true;
                if (bwvContent != null) {
                    bwvContent.reload();
                }
                NetworkReceiver.start(getContext());
                mIsShowErrorPage = false;
            } else {
                actionsCreator.do_showNavigationBar();
            }
        }
    }

    // A touch down marks the next navigation as user-initiated; scrolls and flings clear it.
    private class HomeGestureDetectorListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent motionEvent) {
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

    /**
     * Pull-down refresh starts only when the web content is at the top (getWebScrollY returns 0);
     * any scroll offset blocks it.
     */
    private void enableRefresh() {
        mRefreshLayout.setPullRefreshEnable(true);
        mRefreshLayout.setMoveHeadWhenDisablePullRefresh(true);
        mRefreshLayout.setOnTopRefreshTime(() -> {
            return bwvContent != null && (bwvContent.getWebScrollY() == 0);
        });
    }

    /**
     * The top check always returns false, so a pull-down never starts while refresh is disabled.
     */
    private void disableRefresh() {
        mRefreshLayout.setPullRefreshEnable(false);
        mRefreshLayout.setMoveHeadWhenDisablePullRefresh(false);
        mRefreshLayout.setOnTopRefreshTime(() -> false);
    }


    private void initWebView() {
        if (getActivity() == null) {
            return;
        }

        // No-op status listener passed to ActionsCreator.
        StatusListener listener = new StatusListener() {
            @Override
            public void start() {
            }

            @Override
            public void end() {
            }
        };
        // Login keys come from JSON strings in appInfo.loginInfo, parsed again for each key.
        // Without loginInfo every key is an empty string.
        actionsCreator = new ActionsCreator(getActivity(), bwvContent, listener)
                .withQQAppId((appInfo.loginInfo != null) ? JSON.parseObject(appInfo.loginInfo.getQQ()).getString("appid") : "")
                .withQQAppKey((appInfo.loginInfo != null) ? JSON.parseObject(appInfo.loginInfo.getQQ()).getString("appkey") : "")
                .withWechatAppId((appInfo.loginInfo != null) ? JSON.parseObject(appInfo.loginInfo.getWechat()).getString("appid") : "")
                .withWechatSecret((appInfo.loginInfo != null) ? JSON.parseObject(appInfo.loginInfo.getWechat()).getString("appsecret") : "")
                .withWeiboAkey((appInfo.loginInfo != null) ? JSON.parseObject(appInfo.loginInfo.getSina()).getString("akey") : "")
                .withWeiboSkey((appInfo.loginInfo != null) ? JSON.parseObject(appInfo.loginInfo.getSina()).getString("skey") : "")

        ;
        // Initialises sharing and registers the bridge handlers the page can call. Handlers
        // without a lambda are handled inside ActionsCreator.
        actionsCreator.init_umeng();
        actionsCreator.register_getAppInfo();
        actionsCreator.register_updateBadgeValue();
        actionsCreator.register_getPushStatus();
        actionsCreator.register_setPushStatus();
        actionsCreator.register_getCacheSize();
        actionsCreator.register_clearCache();
        actionsCreator.register_appLogout();
        actionsCreator.register_appLoginFinish();
        actionsCreator.register_umengShare();
        actionsCreator.register_qqLogin();
        actionsCreator.register_wechatLogin();
        actionsCreator.register_weiboLogin();
        actionsCreator.register_aliLogin();
        actionsCreator.register_alipay();
        actionsCreator.register_wechatPay();
        // The scan callback is kept so onActivityResult can return the scanned text for request
        // code 997.
        actionsCreator.register_qr_scan(callBackFunction -> {
            mFunction = callBackFunction;
        });
        // Lets the page toggle pull-to-refresh: "on" enables it, and any other value disables it.
        actionsCreator.register_setDragRefresh(status -> {
            if (status.equals("on")) {
                enableRefresh();
            } else {
                disableRefresh();
            }
        });
        actionsCreator.register_getGeocoder();
        actionsCreator.register_pageReload();
        // Live extras are stored before the permission check because the granted method reads them
        // from the field.
        actionsCreator.register_createLive(extras -> {
            mLiveData = extras;
            PageLoadFragmentPermissionsDispatcher.requesLivePermissionWithPermissionCheck(PageLoadFragment.this);
        });
        actionsCreator.register_invokePrivateChat();
        actionsCreator.register_postTieBa();
        actionsCreator.register_checkAppUpdate();
        actionsCreator.register_skipAppMap();
        actionsCreator.register_back();
        actionsCreator.register_invokeRecord();
        // Both video handlers set mIsDating first, because requesCameraPermission reads it only
        // after CAMERA is granted, which may follow a dialog.
        actionsCreator.register_invokeVideo(value -> {
            mIsDating = false;
            PageLoadFragmentPermissionsDispatcher.requesCameraPermissionWithPermissionCheck(PageLoadFragment.this);
        });
        actionsCreator.register_invokePostDateDynamic(value -> {
            mIsDating = true;
            PageLoadFragmentPermissionsDispatcher.requesCameraPermissionWithPermissionCheck(PageLoadFragment.this);
        });

        actionsCreator.register_invokeCity();
        actionsCreator.register_invokeHomepage();
        actionsCreator.register_pageRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every result goes to the sharing SDK first, so share and third-party login flows receive
        // theirs.
        if (getActivity() != null) {
            UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        }

        // For request code CODE_PAGE_BACK without data, nothing happens. With data, it goes back a
        // page and sets mIsCalledPageBack, which lets onPageRefresh reload.
        if (requestCode == LoadActivity.CODE_PAGE_BACK) {
            if (data == null) {
                return;
            }
            Logger.i(TAG + ",onBack  title=" + bwvContent.getTitle().toString());
            if (null != actionsCreator) {
                actionsCreator.do_pageBack();
                mIsCalledPageBack = true;
            }
        }
        // For request code 997, a scanned text goes to the kept scan callback; an http text also
        // opens in a new LoadActivity. An empty result is ignored.
        if (requestCode == 997) {
            String result = data == null ? null : data.getStringExtra("result");
            if (TextUtils.isEmpty(result)) {
                return;
            }
            if (result.contains("http")) {
                LoadActivity.openFromFragment(this, result);
            }
            if (mFunction != null) {
                mFunction.onCallBack(result);
            }
        }
        // The superclass is reached only when neither branch returned early.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTouchSwipeEdge(EventOnTouchSwipeEdge edge) {
        // An edge swipe closes the user-initiated window, so the swipe does not count as a touch
        // that opens a new page.
        mIsLoadNewPage = false;
    }

    /**
     * Decides where a navigation goes. A URL whose first query key is currentPageOpen loads in
     * this WebView without its query; for example, page?currentPageOpen=1 loads page. A
     * currentPageOpen URL with no query, or any other URL, opens a new LoadActivity only after a
     * user touch, and then sets mIsLimitLoad. A query whose first key is something else is
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNormalLod(EventOnNormalLoad load) {
        String url = load.getUrl();
        if(TextUtils.isEmpty(url)){
            return;
        }
        if (url.contains("currentPageOpen")) {
            String[] strings = url.split("\\?");
            if (strings.length < 2) {
                if (mIsLoadNewPage) {
                    mIsLimitLoad = true;
                    LoadActivity.openFromFragment(this, url);
                }
            } else {
                if (strings[1].split("=")[0].equals("currentPageOpen")) {
                    if (bwvContent != null && strings[0] != null) {
                        bwvContent.loadUrl(strings[0]);
                    }
                }
            }
        } else if (mIsLoadNewPage) {
            mIsLimitLoad = true;
            LoadActivity.openFromFragment(this, url);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload reload) {
        // Cookies are synced before the reload so the reloaded page sends the current cookies;
        // nothing happens when the fragment is detached.
        if (getActivity() != null) {
            CookieUtils.syncCookie(getActivity().getApplicationContext());
            if (bwvContent != null) {
                bwvContent.reload();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageRefresh(EventOnPageRefresh refresh) {
        // Reloads only while resumed, and only after onActivityResult has gone back a page.
        if (mIsPageActivated && mIsCalledPageBack) {
            if (bwvContent != null) {
                bwvContent.reload();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(EventOnSelectCity event) {
        // City changes that come from a post are ignored; other changes reload the page with the
        // progress bar shown.
        if (event.isFromPost()) {
            return;
        }
        if (event.getSiteCity() == null || bwvContent == null) {
            return;
        }
        mIsShowProgress = true;
        bwvContent.reload();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDisconnectNetwork(EventOnDisconnectNetwork network) {
        // Shown once per disconnect: the error flag suppresses repeats until a retry or pull
        // refresh clears it.
        if (mIsShowErrorPage) {
            return;
        }
        // The toast shows first; then, if the WebView still exists, the WebView is hidden and the
        // error image takes its place.
        Toast.makeText(getActivity().getApplicationContext(), "网络已断开", Toast.LENGTH_SHORT).show();
        if (bwvContent != null) {
            bwvContent.setVisibility(View.GONE);
            mIsShowErrorPage = true;
            mNetworkErrorIV.setVisibility(View.VISIBLE);
        }
    }

}
