/*
 * Builds a housing home screen: a city label, a banner, a module grid, a keyword search with a
 * type dropdown, and seven content sections that are filled lazily. onCreate restores the cached
 * city from SiteCityUtils, or opens the city picker, and registers for EventBus. onCreateView
 * wires the views, applies localized text, and requests the banner and the module list at once. A
 * focus-polling runnable then starts checkAndRefreshModuleData, which requests each section's data
 * the first time that section is on screen and records this in mViewLoadMap. Scrolling re-runs the
 * check, and choosing a new city resets every flag so the sections reload for that city. Phone
 * links go through the CALL_PHONE runtime-permission flow before dialing.
 */
package cn.calsaza.uikit.ui.house;

import android.Manifest;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.calsaza.function.helper.PermissionHelper;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.MultiLanguageUtils;
import cn.calsaza.function.util.ResourceUtils;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.nativeui.city.CitySelectActivity;
import cn.calsaza.nativeui.common.callback.HNCallback;
import cn.calsaza.nativeui.common.error.HNError;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.common.event.EventOnSelectCity;
import cn.calsaza.nativeui.common.handler.HNWeakHandler;
import cn.calsaza.nativeui.common.widget.HorizontalDividerItemDecoration;
import cn.calsaza.nativeui.server.client.HNClientFactory;
import cn.calsaza.nativeui.server.client.HNHomeAClientFactory;
import cn.calsaza.nativeui.server.client.HNHouseHomeClientFactory;
import cn.calsaza.nativeui.server.resp.EstateIntermediaryResp;
import cn.calsaza.nativeui.server.resp.EstateManagerResp;
import cn.calsaza.nativeui.server.resp.EstateNewsResp;
import cn.calsaza.nativeui.server.resp.EstateRecommendResp;
import cn.calsaza.nativeui.server.resp.EstateRentResp;
import cn.calsaza.nativeui.server.resp.EstateResoldResp;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.HouseActivityResp;
import cn.calsaza.nativeui.server.resp.HouseCategoryResp;
import cn.calsaza.nativeui.server.resp.HouseHomeBannerResp;
import cn.calsaza.nativeui.server.resp.HouseMenuResp;
import cn.calsaza.nativeui.server.resp.MultiLanguageTextResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.TopNewsResp;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.model.CityTopInfo;
import cn.calsaza.uikit.model.EstateIntermediary;
import cn.calsaza.uikit.model.EstateManager;
import cn.calsaza.uikit.model.EstateMarketNews;
import cn.calsaza.uikit.model.EstateRecommendBuildingInfo;
import cn.calsaza.uikit.model.EstateRentInfo;
import cn.calsaza.uikit.model.EstateResoldInfo;
import cn.calsaza.uikit.model.HouseActivity;
import cn.calsaza.uikit.model.HouseCategory;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uikit.ui.house.adapter.HouseTypeAdapter;
import cn.calsaza.uikit.ui.widget.AutoBannerLayout;
import cn.calsaza.uikit.ui.widget.EstateIntermediaryLayout;
import cn.calsaza.uikit.ui.widget.EstateManagerLayout;
import cn.calsaza.uikit.ui.widget.EstateMarketNewsLayout;
import cn.calsaza.uikit.ui.widget.FullyLinearLayoutManager;
import cn.calsaza.uikit.ui.widget.FuncModuleLayout;
import cn.calsaza.uikit.ui.widget.HomeNestedScrollView;
import cn.calsaza.uikit.ui.widget.HouseActivityLayout;
import cn.calsaza.uikit.ui.widget.HouseCellAdsLayout;
import cn.calsaza.uikit.ui.widget.SpecialEstateLayout;
import cn.calsaza.uikit.ui.widget.TopNewsLayout;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * The annotation ties this class to HouseHomeFragmentPermissionsDispatcher. The onCallPhone
 * listeners call that dispatcher, and it routes a CALL_PHONE request to whichever of the three
 * annotated methods below matches the outcome.
 */
@RuntimePermissions
public class HouseHomeFragment extends Fragment {

    /**
     * Argument key for the isHome flag. newInstance writes it and onCreate reads it once into
     * mIsHome.
     */
    private static final String EXTRA_IS_HOME = "cn.calsaza.uikit.ui.house.HouseHomeFragment.isHome";

    /**
     * Used only as a prefix in the log line written when domain verification fails.
     */
    private final String TAG = HouseHomeFragment.class.getSimpleName();

    private Context mContext;
    /**
     * Maps each lazily loaded section view to whether its data has already been requested for the
     * current city. initView puts all seven sections with false, checkAndRefreshModuleData flips
     * an entry to true as it fires that section's request, and onSelectCity sets every entry back
     * to false. checkAndRefreshModuleData unboxes these values directly, so a section has to be
     * put here before it is checked there.
     */
    private Map<View, Boolean> mViewLoadMap = new HashMap<>();

    private TextView mSiteCityTV;
    private AutoBannerLayout mBannerLayout;
    private FuncModuleLayout mFuncModuleLayout;

    private TopNewsLayout mEstateTopNewsLayout;
    private HouseCellAdsLayout mHouseCellAdsLayout;
    private HouseActivityLayout mHouseActivityLayout;
    private EstateManagerLayout mEstateManagerLayout;
    private SpecialEstateLayout mSpecialEstateLayout;
    private EstateIntermediaryLayout mEstateIntermediaryLayout;
    private EstateMarketNewsLayout mEstateMarketNewsLayout;

    private FloatingActionButton mTopFAB;
    private CheckBox mHouseTypeCheck;
    private EditText mHouseSearchET;
    private TextView mSearchTV;

    private HomeNestedScrollView mNestedScrollView;

    private FrameLayout mHouseTypeLayout;
    private HouseTypeAdapter mHouseTypeAdapter;

    /**
     * Set by updateCurrentSiteCity, which onCreate always calls, so it is non-null from onCreate
     * on. It holds the city id as a string, plus the domain and the display name.
     */
    private SiteCity mCurrentSiteCity;
    /**
     * -1 means no city has been applied yet, and checkAndRefreshModuleData returns early while it
     * holds. onCreate always replaces it, with 0 when no city is cached, so sections then load for
     * city id 0 until a real city is chosen.
     */
    private int mCurrentCityId = -1;
    /**
     * Number from the most recent phone click in the ads or special-estate section. It must be
     * assigned before the permission check starts, because requestCallPhonePermission reads it
     * only after the grant.
     */
    private String mCallPhone = "";
    /**
     * Prefix for the keyword search. It is set from the first matching module in
     * refreshHouseTypeList, and replaced whenever a type is picked in the dropdown.
     */
    private String mBaseSearchUrl;  // 房屋找什么里面的搜索链接

    /**
     * Hint text shown in the permission dialog when CALL_PHONE is denied. It is loaded once in
     * onCreate.
     */
    private String mCallPhonePermissionHintModel;

    /**
     * One builder is reused by every search click; the click handler empties it before appending.
     */
    private StringBuilder mSearchUrlBuilder = new StringBuilder();

    // 使用WeakHandler防止内存泄漏
    private HouseHomeWeakHandler handler = null;

    /**
     * Serves the recommended, resold and rent lists of the special-estate section.
     */
    private HNHomeAClientFactory aClientFactory = new HNHomeAClientFactory();
    /**
     * Used only for verifyCityDomain.
     */
    private HNClientFactory clientFactory = new HNClientFactory();
    /**
     * Serves the banner, the module list and every other section request.
     */
    private HNHouseHomeClientFactory houseHomeClientFactory = new HNHouseHomeClientFactory();

    /**
     * Keeps the city picker from being opened twice automatically. onCreate and verifyCityDomain
     * set it before opening the picker, and onSelectCity clears it when a selection arrives. A
     * click on the city label opens the picker without touching it.
     */
    private boolean mIsOpenSelectCity = false;      // 是否打开城市选择

    /**
     * Mirrors the scroll view's window focus, through the listener set in initView. mFocusCheck
     * keeps re-posting itself until this turns true.
     */
    private boolean mIsHasFocus = false;

    /**
     * The focus-polling loop posted by initData, and again by onResume.
     */
    private Runnable mFocusCheck;

    /**
     * Read from the arguments in onCreate. When true, initView pushes the city label down by the
     * status bar height.
     */
    private boolean mIsHome = false;

    /**
     * Runs once CALL_PHONE is granted, reached through
     * requestCallPhonePermissionWithPermissionCheck. It dials the number stored in mCallPhone, and
     * is skipped when the fragment has no activity.
     */
    @NeedsPermission(value = {Manifest.permission.CALL_PHONE})
    void requestCallPhonePermission() {
        if (getActivity() != null) {
            CommonUtil.callTelPhone(getActivity(), mCallPhone);
        }
    }

    /**
     * Runs on a plain denial and shows the permission dialog with the hint loaded in onCreate.
     */
    @OnPermissionDenied(value = {Manifest.permission.CALL_PHONE})
    void callPermissionDenied() {
        if (getActivity() != null) {
            PermissionHelper.showPermissionDialog(getActivity(), mCallPhonePermissionHintModel);
        }
    }

    /**
     * Runs when the user has chosen never to be asked again. It shows the same dialog as a plain
     * denial.
     */
    @OnNeverAskAgain(value = {Manifest.permission.CALL_PHONE})
    void callPermissionNeverAskAgain() {
        if (getActivity() != null) {
            PermissionHelper.showPermissionDialog(getActivity(), mCallPhonePermissionHintModel);
        }
    }

    /**
     * Passes the system's answer to the dispatcher, which picks the granted, denied or
     * never-ask-again method. Without this forwarding, a grant would never lead to a dial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        HouseHomeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Keeps the flag in the arguments bundle rather than in a field, so it is still there when the
     * framework recreates the fragment from its arguments.
     */
    public static HouseHomeFragment newInstance(boolean isHome) {
        HouseHomeFragment fragment = new HouseHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_IS_HOME, isHome);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read here, ahead of any click, so both denial callbacks already have the hint text.
        mCallPhonePermissionHintModel = getString(R.string.permission_hint_call);

        // Paired with the unregister in onDestroy. Between the two, onSelectCity and onPageReload
        // are delivered on the main thread.
        EventBus.getDefault().register(this);
        mContext = getContext();
        // Posts on the main looper, so mFocusCheck runs on the UI thread and can touch views.
        // initData creates a new one if this field has been cleared.
        handler = new HouseHomeWeakHandler(Looper.getMainLooper(), this);
        Bundle bundle = getArguments();
        // A missing arguments bundle is treated as isHome false.
        mIsHome = bundle != null && bundle.getBoolean(EXTRA_IS_HOME);

        // 从sp获取缓存的城市信息
        if (!TextUtils.isEmpty(SiteCityUtils.getAppCityName(mContext))) {
            // A cached city exists. An empty cached id falls back to "0", because
            // updateCurrentSiteCity runs the id through Integer.parseInt, which throws on an empty
            // string.
            updateCurrentSiteCity(TextUtils.isEmpty(SiteCityUtils.getAppCityId(mContext)) ? "0" : SiteCityUtils.getAppCityId(mContext),
                    SiteCityUtils.getAppCityDomain(mContext), SiteCityUtils.getAppCityName(mContext));
        } else {
            // No cached city: a placeholder with id 0 and an empty domain and name is applied, so
            // mCurrentCityId becomes 0 rather than -1. The picker then opens once, guarded by
            // mIsOpenSelectCity.
            updateCurrentSiteCity("0", "", "");
            if (!mIsOpenSelectCity) {
                mIsOpenSelectCity = true;
                if (getActivity() != null) {
                    CitySelectActivity.open(getActivity(), false);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the focus-polling loop posted in initData; onResume posts it again.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Also stops the banner's auto-slide messages and the rolling headline while the page is
        // not visible.
        pauseRoll();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (handler != null) {
            // The runnable is removed before it is posted again. Otherwise, if it were still
            // queued, as on the first resume right after initData, two polling loops would run at
            // once.
            handler.removeCallbacks(mFocusCheck);
            handler.post(mFocusCheck);
        }
        // Restarts the banner slide and headline roll that pauseRoll stopped.
        resumeRoll();
    }

    /**
     * Clears every pending message on the banner's handler, not only the slide step, and stops the
     * headline flipper. Either view may still be null if this runs before initView.
     */
    public void pauseRoll() {
        if (mBannerLayout != null) {
            mBannerLayout.getBannerHandler().removeCallbacksAndMessages(null);
        }
        if (mEstateTopNewsLayout != null) {
            mEstateTopNewsLayout.stopRoll();
        }
    }

    /**
     * Counterpart of pauseRoll. It restarts the banner's auto slide and the headline roll when
     * those views exist.
     */
    public void resumeRoll() {
        if (mBannerLayout != null) {
            mBannerLayout.autoSlideShow();
        }
        if (mEstateTopNewsLayout != null) {
            mEstateTopNewsLayout.startRoll();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, so city and reload events stop arriving once the fragment is
        // gone.
        EventBus.getDefault().unregister(this);
        if (mBannerLayout != null) {
            mBannerLayout.getBannerHandler().removeCallbacksAndMessages(null);
        }
        if (handler != null) {
            // The queue is emptied before the field is cleared, so a pending mFocusCheck, which
            // calls handler.postDelayed, never runs against a null handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order below matters. initView assigns every view field, refreshText writes into
        // those views, and initData starts requests whose callbacks update them, so neither of the
        // later two can run first.
        View view = inflater.inflate(R.layout.fragment_house_home, container, false);
        initView(view);
        refreshText();
        initData();
        return view;
    }

    /**
     * Parses the app's multi-language JSON into MultiLanguageTextResp, takes its site config, and
     * pushes each localized label into the search box and into every section's refreshText. It
     * returns without changes when the fragment is detached or when there is no site config.
     * onPageReload calls it again so a language change reaches an already built page.
     */
    private void refreshText() {
        if (getActivity() == null) {
            return;
        }
        String textJson = MultiLanguageUtils.getMultiLanguageJson(getActivity().getApplicationContext());
        MultiLanguageTextResp languageTextResp = new Gson().fromJson(textJson, MultiLanguageTextResp.class);
        TextSiteConfigResp textConfig = languageTextResp == null ? null : languageTextResp.getSiteConfig();
        if (textConfig == null) {
            return;
        }
        mHouseSearchET.setHint(textConfig.getTextSearchHint());
        mSearchTV.setText(textConfig.getTextSearch());
        mHouseCellAdsLayout.refreshText(textConfig.getTextFindCommunity(), textConfig.getTextEstateNews(),
                textConfig.getTextMortgageCalculation(), textConfig.getTextHouseMap(), textConfig.getTextCustomerPhone());
        mEstateManagerLayout.refreshText(textConfig.getTextBuySellRentRental(), textConfig.getTextFindManager(), textConfig.getTextSaveTimeAndConvenient(),
                textConfig.getTextRent(), textConfig.getTextSell(), textConfig.getTextDeal(), textConfig.getTextDelegateDirectly(),
                textConfig.getTextViewAllManager(), textConfig.getTextNoData());
        mHouseActivityLayout.refreshText(textConfig.getTextHouseActivity(), textConfig.getTextMore(), textConfig.getTextNoData(),
                textConfig.getTextSignNum(), textConfig.getTextSign());
        mSpecialEstateLayout.refreshText(textConfig);
        mEstateIntermediaryLayout.refreshText(textConfig.getTextIntermediaryStore(), textConfig.getTextMore(), textConfig.getTextNoData(),
                textConfig.getTextEnterStore(), textConfig.getTextRent(), textConfig.getTextSell(), textConfig.getTextTeam(), textConfig.getTextViewMore());
        mEstateMarketNewsLayout.refreshText(textConfig.getTextEstateMarketNews(), textConfig.getTextMore(), textConfig.getTextReadNum(),
                textConfig.getTextNoData(), textConfig.getTextViewMore());
    }

    private void initView(View view) {
        // The nested scroll view drives both lazy loading and the back-to-top button.
        mNestedScrollView = view.findViewById(R.id.nested_scrollview);
        mNestedScrollView.setOnPageScrollChangedListener(
                (scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    if (getActivity() == null) return;
                    // This threshold is half the screen width. On a 1080 px wide screen, the
                    // back-to-top button shows once scrollY passes 540 px.
                    // Without a WindowManager, it falls back to 300 dp.
                    int fabShowThreshold;
                    WindowManager manager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                    if (manager == null) {
                        fabShowThreshold = DensityUtil.dip2px(mContext, 300);
                    } else {
                        DisplayMetrics metrics = new DisplayMetrics();
                        manager.getDefaultDisplay().getMetrics(metrics);
                        fabShowThreshold = metrics.widthPixels / 2;
                    }
                    if (scrollY > fabShowThreshold) {
                        mTopFAB.setVisibility(View.VISIBLE);
                    } else {
                        mTopFAB.setVisibility(View.GONE);
                    }
                    // Each scroll event re-checks the sections, so one that just came into view
                    // has its data requested.
                    checkAndRefreshModuleData();
                }
        );
        // Focus reported by the scroll view's window feeds mIsHasFocus, which ends the polling in
        // mFocusCheck.
        mNestedScrollView.setOnWindowFocusChangeListener(hasFocus -> mIsHasFocus = hasFocus);

        // City Info
        String cityName = mCurrentSiteCity == null ? "" : mCurrentSiteCity.getChineseName();
        // onCreate has already set mCurrentSiteCity, so the cached name can be shown before any
        // request finishes; an empty name leaves the layout's default text.
        mSiteCityTV = view.findViewById(R.id.tv_site_city);
        if (!TextUtils.isEmpty(cityName)) {
            mSiteCityTV.setText(cityName);
        }
        // A manual open of the picker. Unlike the automatic opens, it does not set
        // mIsOpenSelectCity.
        mSiteCityTV.setOnClickListener(v -> CitySelectActivity.open(getActivity(), false));

        // Used as the home page, the label sits under the status bar, so its top margin grows by
        // the status bar height. In this mode the host activity has to be a BaseActivity, because
        // of the cast.
        if (mIsHome) {
            BaseActivity activity = (BaseActivity) getActivity();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mSiteCityTV.getLayoutParams();
            layoutParams.topMargin = layoutParams.topMargin + (activity == null ? 0 : activity.getStatusBarHeight());
            mSiteCityTV.setLayoutParams(layoutParams);
        }

        // Banner
        mBannerLayout = view.findViewById(R.id.layout_banner);
        // Banner taps go through openDetailPage, which ignores empty links.
        mBannerLayout.setOnClickBannerListener(url -> openDetailPage(url));

        // 查找房屋模块
        mHouseTypeCheck = view.findViewById(R.id.check_house_type);
        // The checkbox shows or hides the type dropdown. mHouseTypeLayout is only assigned further
        // down, but the listener first runs on a user tap, after initView has finished.
        mHouseTypeCheck.setOnCheckedChangeListener(
                (compoundButton, isChecked) ->
                        mHouseTypeLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE)
        );
        mHouseSearchET = view.findViewById(R.id.et_search);
        mSearchTV = view.findViewById(R.id.tv_search);
        // An empty keyword only shows a toast. Otherwise the keyword is appended to the base URL
        // of the selected type; for example, a base ending in "kw=" and the keyword "a b" give
        // "kw=a%20b".
        mSearchTV.setOnClickListener(
                v -> {
                    String keyWord = mHouseSearchET.getText().toString();
                    if (TextUtils.isEmpty(keyWord)) {
                        Toast.makeText(mContext, "请输入搜索关键词", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The builder is shared between clicks, so it is emptied first. The keyword is
                    // appended to mBaseSearchUrl URL-encoded.
                    mSearchUrlBuilder.delete(0, mSearchUrlBuilder.length());
                    mSearchUrlBuilder.append(mBaseSearchUrl).append(Uri.encode(keyWord));
                    openDetailPage(mSearchUrlBuilder.toString());
                }
        );

        // 功能模块
        mFuncModuleLayout = view.findViewById(R.id.layout_func);
        // Module taps use only the URL; the name and code arguments are ignored.
        mFuncModuleLayout.setOnClickModuleListener((name, code, url) ->
                openDetailPage(url)
        );

        // 房产市场资讯滚动头条
        mEstateTopNewsLayout = view.findViewById(R.id.layout_house_news_top);
        // Registered as not yet loaded; its data is requested by checkAndRefreshModuleData.
        mViewLoadMap.put(mEstateTopNewsLayout, false);
        mEstateTopNewsLayout.setOnClickCityTopListener(url ->
                openDetailPage(url)
        );

        // 找小区 新房 二手 租房 广告页
        mHouseCellAdsLayout = view.findViewById(R.id.layout_house_cell_ads);
        mViewLoadMap.put(mHouseCellAdsLayout, false);
        // Link clicks open a detail page. Phone clicks store the number first and then start the
        // permission check.
        mHouseCellAdsLayout.setOnClickHouseCellAdsListener(new HouseCellAdsLayout.OnClickHouseCellAdsListener() {
            @Override
            public void onClickLink(String url) {
                openDetailPage(url);
            }

            @Override
            public void onCallPhone(String phone) {
                mCallPhone = phone;
                // The dispatcher asks for CALL_PHONE if it is missing, or calls
                // requestCallPhonePermission straight away if it has already been granted.
                HouseHomeFragmentPermissionsDispatcher.requestCallPhonePermissionWithPermissionCheck(HouseHomeFragment.this);
            }
        });

        // 经纪人区域
        mEstateManagerLayout = view.findViewById(R.id.layout_estate_manager);
        mViewLoadMap.put(mEstateManagerLayout, false);
        mEstateManagerLayout.setOnClickManagerListener(url ->
                openDetailPage(url)
        );

        // 房产活动区域
        mHouseActivityLayout = view.findViewById(R.id.layout_house_activity);
        mViewLoadMap.put(mHouseActivityLayout, false);
        mHouseActivityLayout.setOnClickActivityListener(url ->
                openDetailPage(url)
        );

        // 特色楼盘区域
        mSpecialEstateLayout = view.findViewById(R.id.layout_special_estate);
        // Registered unloaded, like the other sections. Its four lists are requested together in
        // refreshSpecialEstate.
        mViewLoadMap.put(mSpecialEstateLayout, false);
        mSpecialEstateLayout.initEstateRecommendPagerView(getActivity());
        mSpecialEstateLayout.setOnClickEstateListener(new SpecialEstateLayout.OnClickEstateListener() {
            @Override
            public void onClickLink(String url) {
                openDetailPage(url);
            }

            @Override
            public void onCallPhone(String phone) {
                mCallPhone = phone;
                // Same phone flow as the ads section; the most recent click decides which number
                // is dialed.
                HouseHomeFragmentPermissionsDispatcher.requestCallPhonePermissionWithPermissionCheck(HouseHomeFragment.this);
            }
        });

        // 房产中介城
        mEstateIntermediaryLayout = view.findViewById(R.id.layout_estate_intermediary);
        // Lazily loaded store list. Its "more" link comes from the module whose code is "store".
        mViewLoadMap.put(mEstateIntermediaryLayout, false);
        mEstateIntermediaryLayout.setOnClickEstateIntrmediaryListener(url ->
                openDetailPage(url)
        );

        // 房产市场动态
        mEstateMarketNewsLayout = view.findViewById(R.id.layout_estate_market_news);
        // Lazily loaded news section. Its "more" link comes from the module whose code is "news".
        mViewLoadMap.put(mEstateMarketNewsLayout, false);
        mEstateMarketNewsLayout.setOnClickEstateNewsListener(url ->
                openDetailPage(url)
        );

        // FAB
        mTopFAB = view.findViewById(R.id.fab_top);
        // Jumps back to the top. The scroll listener then hides the button, because scrollY drops
        // below the threshold.
        mTopFAB.setOnClickListener(
                v -> mNestedScrollView.scrollTo(0, 0)
        );


        // List of search types inside the dropdown. Its items come from refreshHouseTypeList.
        RecyclerView houseTypeRecycler = view.findViewById(R.id.recycler_house_type);
        houseTypeRecycler.setNestedScrollingEnabled(true);
        houseTypeRecycler.setLayoutManager(new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Line
        Paint paint = new Paint();
        // Dividers are half a dp thick, anti-aliased, in the light grey color resource.
        paint.setStrokeWidth(DensityUtil.dip2px(mContext, 0.5f));
        paint.setAntiAlias(true);
        paint.setColor(ResourceUtils.getColor(mContext, R.color.color_e5e5e5));
        houseTypeRecycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .paint(paint)
                .build());
        // Adapter
        mHouseTypeAdapter = new HouseTypeAdapter(mContext);
        // The adapter starts empty and is filled once the module list arrives.
        houseTypeRecycler.setAdapter(mHouseTypeAdapter);
        // Picking a type renames the checkbox, closes the dropdown, and sets the URL prefix used
        // by the next search.
        mHouseTypeAdapter.setOnClickItemListener(
                (name, searchUrl) -> {
                    mHouseTypeCheck.setText(name);
                    mHouseTypeLayout.setVisibility(View.GONE);
                    mBaseSearchUrl = searchUrl;
                }
        );

        // A touch on the dropdown area closes it. Returning false leaves the event unconsumed, so
        // the layout's normal touch handling still runs.
        mHouseTypeLayout = view.findViewById(R.id.layout_house_type);
        mHouseTypeLayout.setOnTouchListener(
                (v, event) -> {
                    if (mHouseTypeLayout.getVisibility() == View.VISIBLE) {
                        mHouseTypeLayout.setVisibility(View.GONE);
                    }
                    return false;
                }
        );
    }

    /**
     * The banner and the module grid load at once, whatever is visible; every other section waits
     * for mFocusCheck. The banner's city id comes from mCurrentSiteCity, whose id onCreate always
     * sets to a parseable value.
     */
    private void initData() {

        refreshFuncModule();
        refreshBanner(mCurrentSiteCity == null ? 0 : Integer.parseInt(mCurrentSiteCity.getCityId()));

        // Covers the case where onDestroy has already cleared the handler, since the runnable
        // below needs a live one.
        if (handler == null) {
            handler = new HouseHomeWeakHandler(Looper.getMainLooper(), this);
        }
        // The first lazy-load check waits until the scroll view's window has focus. Until then,
        // this runnable re-posts itself every 100 ms. onPause clears the handler's queue, which
        // ends the loop, onResume posts it again, and onDestroy drops the handler.
        mFocusCheck = new Runnable() {
            @Override
            public void run() {
                if (mIsHasFocus) {
                    checkAndRefreshModuleData();
                } else {
                    handler.postDelayed(this, 100);
                }
            }
        };
        // First run of the polling loop; later runs come from onResume and from the runnable
        // re-posting itself.
        handler.post(mFocusCheck);
    }

    /**
     * Every click handler funnels through here, so a null or empty link, such as the "" returned
     * by getSatisfiedFuncUrl when no module matches, is a silent no-op.
     */
    private void openDetailPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LoadActivity.openFromFragment(this, url);
    }

    /**
     * Keeps mCurrentCityId in step with the string id in mCurrentSiteCity. For example, "12" gives
     * mCurrentCityId 12. cityId must be a decimal integer string, because Integer.parseInt throws
     * on anything else, including "".
     */
    private void updateCurrentSiteCity(String cityId, String domain, String chineseName) {
        if (mCurrentSiteCity == null) {mCurrentSiteCity = new SiteCity();}
        mCurrentCityId = Integer.parseInt(cityId);
        mCurrentSiteCity.setCityId(cityId);
        mCurrentSiteCity.setDomain(domain);
        mCurrentSiteCity.setChineseName(chineseName);
    }

    /**
     * Needs initView to have run, because it uses mNestedScrollView and unboxes the mViewLoadMap
     * flags. A section is requested when its flag is false and getLocalVisibleRect reports some
     * part of it on screen; the flag is then set at once, so later scrolls do not request it
     * again. For example, after a city change, the two sections on screen are requested right away
     * and the rest follow as they are scrolled to.
     */
    public void checkAndRefreshModuleData() {
        Rect rect = new Rect();
        mNestedScrollView.getHitRect(rect);
        if (mCurrentCityId == -1) return;
        // 滚动头条
        if (!mViewLoadMap.get(mEstateTopNewsLayout) && mEstateTopNewsLayout.getLocalVisibleRect(rect)) {
            refreshEstateTopNews();
            mViewLoadMap.put(mEstateTopNewsLayout, true);
        }

        // 小区广告页
        if (!mViewLoadMap.get(mHouseCellAdsLayout) && mHouseCellAdsLayout.getLocalVisibleRect(rect)) {
            refreshHouseCellAds();
            mViewLoadMap.put(mHouseCellAdsLayout, true);
        }

        // 二手经纪人
        if (!mViewLoadMap.get(mEstateManagerLayout) && mEstateManagerLayout.getLocalVisibleRect(rect)) {
            refreshHouseManager();
            mViewLoadMap.put(mEstateManagerLayout, true);
        }

        // 房产活动
        if (!mViewLoadMap.get(mHouseActivityLayout) && mHouseActivityLayout.getLocalVisibleRect(rect)) {
            refreshHouseActivity();
            mViewLoadMap.put(mHouseActivityLayout, true);
        }

        // 特色楼盘
        if (!mViewLoadMap.get(mSpecialEstateLayout) && mSpecialEstateLayout.getLocalVisibleRect(rect)) {
            refreshSpecialEstate();
            mViewLoadMap.put(mSpecialEstateLayout, true);
        }

        // 房产经纪店
        if (!mViewLoadMap.get(mEstateIntermediaryLayout) && mEstateIntermediaryLayout.getLocalVisibleRect(rect)) {
            refreshEstateIntermediary();
            mViewLoadMap.put(mEstateIntermediaryLayout, true);
        }

        // 房产市场快讯
        if (!mViewLoadMap.get(mEstateMarketNewsLayout) && mEstateMarketNewsLayout.getLocalVisibleRect(rect)) {
            refreshEstateMarketNews();
            mViewLoadMap.put(mEstateMarketNewsLayout, true);
        }

    }

    /**
     * Each response becomes a Banner made of its picture URL and link. A null or empty list hides
     * the banner, and a failure leaves it unchanged.
     */
    private void refreshBanner(int cityId) {
        houseHomeClientFactory.getTopBanner(cityId, new HNCallback<List<HouseHomeBannerResp>, HNError>() {
            @Override
            public void onSuccess(List<HouseHomeBannerResp> bannerRespList) {
                if (bannerRespList == null || bannerRespList.isEmpty()) {
                    mBannerLayout.setVisibility(View.GONE);
                    return;
                }
                List<Banner> bannerList = new ArrayList<>();
                for (HouseHomeBannerResp bannerResp : bannerRespList) {
                    bannerList.add(new Banner(bannerResp.getPicUrl(), bannerResp.getLink()));
                }
                mBannerLayout.refreshBannerWithFresh(bannerList);
            }

            @Override
            public void onFail(HNError hnError) {
            }
        });
    }

    // 请求房产功能区数据
    private void refreshFuncModule() {
        // One response feeds three consumers: the module grid, every section's "more" link, and
        // the search-type dropdown. When the list is empty or the request fails, none of these
        // three is updated.
        houseHomeClientFactory.getHouseModuleList(new HNCallback<List<FuncResp>, HNError>() {
            @Override
            public void onSuccess(List<FuncResp> funcResps) {
                if (funcResps == null || funcResps.isEmpty()) {
                    mFuncModuleLayout.setVisibility(View.GONE);
                    return;
                }
                mFuncModuleLayout.refreshFuncInfosWithFresh(funcResps);
                refreshModuleMore(funcResps);
                refreshHouseTypeList(funcResps);
            }

            @Override
            public void onFail(HNError hnError) {
            }
        });
    }

    /**
     * Each section's "more" link is the URL of the first module with the given code, or "" if no
     * module matches. Null checks keep this from touching sections that do not exist yet.
     */
    private void refreshModuleMore(List<FuncResp> funcResps) {
        // 小区广告
        if (mHouseCellAdsLayout != null) {
            mHouseCellAdsLayout.refreshMore(
                    getSatisfiedFuncUrl(funcResps, "sale"),
                    getSatisfiedFuncUrl(funcResps, "sale"),
                    getSatisfiedFuncUrl(funcResps, "sale")
            );
        }
        // 二手经纪人
        if (mEstateManagerLayout != null) {
            mEstateManagerLayout.refreshMore(getSatisfiedFuncUrl(funcResps, "broker"));
        }

        // 房产活动
        if (mHouseActivityLayout != null) {
            mHouseActivityLayout.refreshMore(getSatisfiedFuncUrl(funcResps, "kan"));
        }

        // 特色楼盘
        if (mSpecialEstateLayout != null) {
            mSpecialEstateLayout.refreshMore(
                    getSatisfiedFuncUrl(funcResps, "loupan"),
                    getSatisfiedFuncUrl(funcResps, "loupan"),
                    getSatisfiedFuncUrl(funcResps, "sale"),
                    getSatisfiedFuncUrl(funcResps, "zu")
            );
        }

        // 房产经纪店
        if (mEstateIntermediaryLayout != null) {
            mEstateIntermediaryLayout.refreshMore(getSatisfiedFuncUrl(funcResps, "store"));
        }

        // 房产资讯
        if (mEstateMarketNewsLayout != null) {
            mEstateMarketNewsLayout.refreshMore(getSatisfiedFuncUrl(funcResps, "news"));
        }
    }

    /**
     * Collects, in response order, the modules whose code is one of the eight search codes, and
     * shows them in the dropdown adapter. The first collected module becomes the default label and
     * the search prefix. For example, modules coded news, sale, zu give [sale, zu], with sale's
     * name on the checkbox and sale's search URL as mBaseSearchUrl.
     */
    private void refreshHouseTypeList(List<FuncResp> funcResps) {
        List<FuncResp> houseTypeList = new ArrayList<>();
        for (FuncResp funcResp : funcResps) {
            if ("loupan".equals(funcResp.getCode())) {
                houseTypeList.add(funcResp);
            }
            if ("sale".equals(funcResp.getCode())) {
                houseTypeList.add(funcResp);
            }
            if ("zu".equals(funcResp.getCode())) {
                houseTypeList.add(funcResp);
            }
            if ("sp".equals(funcResp.getCode())) {
                houseTypeList.add(funcResp);
            }
            if ("xzl".equals(funcResp.getCode())) {
                houseTypeList.add(funcResp);
            }
            if ("broker".equals(funcResp.getCode())) {
                houseTypeList.add(funcResp);
            }
            if ("store".equals(funcResp.getCode())) {
                houseTypeList.add(funcResp);

            }
            if ("cf".equals(funcResp.getCode())) {
                houseTypeList.add(funcResp);
            }

            mHouseTypeAdapter.refresh(houseTypeList);
            if (!houseTypeList.isEmpty()) {
                mHouseTypeCheck.setText(houseTypeList.get(0).getName());
                mBaseSearchUrl = houseTypeList.get(0).getSearchUrl();
            }
        }
    }

    /**
     * Linear scan where the first match wins. For example, with two modules coded "sale", the
     * earlier one's URL is returned, and with none, "". code must be non-null, because equals is
     * called on it.
     */
    public String getSatisfiedFuncUrl(List<FuncResp> funcResps, String code) {
        for (FuncResp funcResp : funcResps) {
            if (code.equals(funcResp.getCode())) {
                return funcResp.getUrl();
            }
        }
        return "";
    }

    // 请求房产市场资讯滚动头条
    private void refreshEstateTopNews() {
        // Each item becomes a CityTopInfo made of its title, type, display URL and link. A failure
        // passes null to the flipper. Both paths return early if the fragment is detached or the
        // view is gone.
        houseHomeClientFactory.getHouseTopNewsList(mCurrentCityId, new HNCallback<List<TopNewsResp>, HNError>() {
            @Override
            public void onSuccess(List<TopNewsResp> respList) {
                if (getActivity() == null || mEstateTopNewsLayout == null) return;
                List<CityTopInfo> topInfos = new ArrayList<>();
                for (TopNewsResp resp : respList) {
                    topInfos.add(new CityTopInfo(resp.getTitle(), resp.getType(), resp.getTopShowUrl(), resp.getUrl()));
                }
                mEstateTopNewsLayout.refreshCityTopFlipper(getActivity(), topInfos);
            }

            @Override
            public void onFail(HNError hnError) {
                if (getActivity() == null || mEstateTopNewsLayout == null) return;
                mEstateTopNewsLayout.refreshCityTopFlipper(getActivity(), null);
            }
        });
    }

    // 请求房产广告页数据
    private void refreshHouseCellAds() {
        // 区域
        houseHomeClientFactory.getAreaList(mCurrentCityId, new HNCallback<List<HouseCategoryResp>, HNError>() {
            @Override
            public void onSuccess(List<HouseCategoryResp> houseAreaResps) {
                if (mHouseCellAdsLayout == null) return;
                List<HouseCategory> categories = new ArrayList<>();
                for (HouseCategoryResp resp : houseAreaResps) {
                    categories.add(new HouseCategory(resp.getArea(), resp.getLink()));
                }
                mHouseCellAdsLayout.refreshHouseArea(categories);
            }

            @Override
            public void onFail(HNError hnError) {
                if (mHouseCellAdsLayout == null) return;
                mHouseCellAdsLayout.refreshHouseArea(null);
            }
        });

        // 价格
        houseHomeClientFactory.getPriceRangeList(mCurrentCityId, new HNCallback<List<HouseCategoryResp>, HNError>() {
            @Override
            public void onSuccess(List<HouseCategoryResp> respList) {
                if (mHouseCellAdsLayout == null) return;
                // Price ranges reuse HouseCategoryResp, so their label also comes from getArea.
                List<HouseCategory> categories = new ArrayList<>();
                for (HouseCategoryResp resp : respList) {
                    categories.add(new HouseCategory(resp.getArea(), resp.getLink()));
                }
                mHouseCellAdsLayout.refreshHousePrice(categories);
            }

            @Override
            public void onFail(HNError hnError) {
                if (mHouseCellAdsLayout == null) return;
                mHouseCellAdsLayout.refreshHousePrice(null);
            }
        });

        // 户型
        houseHomeClientFactory.getHouseRoomList(mCurrentCityId, new HNCallback<List<HouseCategoryResp>, HNError>() {
            @Override
            public void onSuccess(List<HouseCategoryResp> respList) {
                if (mHouseCellAdsLayout == null) return;
                // Room types are mapped the same way as areas and prices: getArea supplies the
                // label and getLink the target.
                List<HouseCategory> categories = new ArrayList<>();
                for (HouseCategoryResp resp : respList) {
                    categories.add(new HouseCategory(resp.getArea(), resp.getLink()));
                }
                mHouseCellAdsLayout.refreshHouseRoomType(categories);
            }

            @Override
            public void onFail(HNError hnError) {
                if (mHouseCellAdsLayout == null) return;
                mHouseCellAdsLayout.refreshHouseRoomType(null);
            }
        });

        // 4个广告位
        houseHomeClientFactory.getFourAdsList(mCurrentCityId, new HNCallback<List<HouseHomeBannerResp>, HNError>() {
            @Override
            public void onSuccess(List<HouseHomeBannerResp> respList) {
                if (mHouseCellAdsLayout == null) return;
                // The ad slots reuse the banner mapping, a picture URL plus a link.
                List<Banner> bannerList = new ArrayList<>();
                for (HouseHomeBannerResp bannerResp : respList) {
                    bannerList.add(new Banner(bannerResp.getPicUrl(), bannerResp.getLink()));
                }
                mHouseCellAdsLayout.refreshCellAds(bannerList);
            }

            @Override
            public void onFail(HNError hnError) {
                if (mHouseCellAdsLayout == null) return;
                mHouseCellAdsLayout.refreshCellAds(null);
            }
        });

        // 快捷菜单
        houseHomeClientFactory.getHouseMenuList(new HNCallback<List<HouseMenuResp>, HNError>() {
            @Override
            public void onSuccess(List<HouseMenuResp> respList) {
                if (mHouseCellAdsLayout == null) return;
                mHouseCellAdsLayout.refreshMenu(respList);
            }

            @Override
            public void onFail(HNError hnError) {
                if (mHouseCellAdsLayout == null) return;
                mHouseCellAdsLayout.refreshMenu(null);
            }
        });
    }

    // 请求经纪人数据
    private void refreshHouseManager() {
        // Each manager response is copied field by field into an EstateManager. A failure passes
        // null so the layout receives the empty case.
        houseHomeClientFactory.getManagerList(mCurrentCityId, new HNCallback<List<EstateManagerResp>, HNError>() {
            @Override
            public void onSuccess(List<EstateManagerResp> managerResps) {
                if (mEstateManagerLayout == null) return;
                List<EstateManager> managers = new ArrayList<>();
                for (EstateManagerResp resp : managerResps) {
                    managers.add(new EstateManager(resp.getAvatarUrl(), resp.getName(), resp.getRentNum(),
                            resp.getSellNum(), resp.getDealNum(), resp.getJobTitle(), resp.getLink()));
                }
                mEstateManagerLayout.refreshManager(managers);
            }

            @Override
            public void onFail(HNError hnError) {
                if (mEstateManagerLayout == null) return;
                mEstateManagerLayout.refreshManager(null);
            }
        });
    }

    // 请求房产活动
    private void refreshHouseActivity() {
        // Activity responses become HouseActivity items made of the image, title, sign-up count,
        // begin and end dates, and link.
        houseHomeClientFactory.getHouseActivityList(mCurrentCityId, new HNCallback<List<HouseActivityResp>, HNError>() {
            @Override
            public void onSuccess(List<HouseActivityResp> houseActivityResps) {
                if (mHouseActivityLayout == null) return;
                List<HouseActivity> activities = new ArrayList<>();
                for (HouseActivityResp resp : houseActivityResps) {
                    activities.add(new HouseActivity(resp.getActivityImgUrl(), resp.getTitle(), resp.getSignNum(),
                            resp.getBeginDate(), resp.getEndDate(), resp.getLink()));
                }
                mHouseActivityLayout.refreshHouseActivity(activities);
            }

            @Override
            public void onFail(HNError hnError) {
                if (mHouseActivityLayout == null) return;
                mHouseActivityLayout.refreshHouseActivity(null);
            }
        });
    }

    // 请求特色楼盘
    private void refreshSpecialEstate() {
        // 精选新房
        aClientFactory.getEstateRecommendList(mCurrentCityId, new HNCallback<List<EstateRecommendResp>, HNError>() {
            @Override
            public void onSuccess(List<EstateRecommendResp> respList) {
                if (mSpecialEstateLayout == null) return;
                List<EstateRecommendBuildingInfo> infos = new ArrayList<>();
                for (EstateRecommendResp resp : respList) {
                    infos.add(
                            new EstateRecommendBuildingInfo(resp.getTitle(), resp.getRecommendShowUrl(),
                                    resp.getArea(), resp.getUnitPrice(), resp.getSaleState(),
                                    resp.getVideo() != 0,
                                    resp.getFullView() != 0,
                                    resp.getSandTable() != 0,
                                    resp.getAddress(), resp.getDistance(), resp.getPhone(), resp.getUrl())
                    );
                }
                mSpecialEstateLayout.refreshSpecialEstate(infos);
            }

            @Override
            public void onFail(HNError hnError) {
                if (mSpecialEstateLayout == null) return;
                mSpecialEstateLayout.refreshSpecialEstate(null);
            }
        });

        // 热销新楼盘
        houseHomeClientFactory.getNewHouseList(mCurrentCityId, new HNCallback<List<EstateRecommendResp>, HNError>() {
            @Override
            public void onSuccess(List<EstateRecommendResp> respList) {
                if (mSpecialEstateLayout == null) return;
                List<EstateRecommendBuildingInfo> infos = new ArrayList<>();
                for (EstateRecommendResp resp : respList) {
                    infos.add(
                            new EstateRecommendBuildingInfo(resp.getTitle(), resp.getRecommendShowUrl(),
                                    resp.getArea(), resp.getUnitPrice(), resp.getSaleState(),
                                    resp.getVideo() != 0,
                                    resp.getFullView() != 0,
                                    resp.getSandTable() != 0,
                                    resp.getAddress(), resp.getDistance(), resp.getPhone(), resp.getUrl())
                    );
                }
                mSpecialEstateLayout.refreshNewHouse(infos);
            }

            @Override
            public void onFail(HNError hnError) {
                if (mSpecialEstateLayout == null) return;
                mSpecialEstateLayout.refreshNewHouse(null);
            }
        });

        // 特价二手房
        aClientFactory.getEstateResoldList(mCurrentCityId, new HNCallback<List<EstateResoldResp>, HNError>() {
            @Override
            public void onSuccess(List<EstateResoldResp> respList) {
                if (mSpecialEstateLayout == null) return;
                List<EstateResoldInfo> infos = new ArrayList<>();
                for (EstateResoldResp resp : respList) {
                    infos.add(
                            new EstateResoldInfo(resp.getTitle(), resp.getResoldShowUrl(),
                                    resp.getArea(), resp.getRoom(),
                                    resp.getTotalPrice(), resp.getAveragePrice(),
                                    resp.getCommunity(), resp.getFullView() != 0,
                                    resp.getVideo() != 0,
                                    resp.isTop(),
                                    resp.getUrl())
                    );
                }
                mSpecialEstateLayout.refreshResold(infos);
            }

            @Override
            public void onFail(HNError hnError) {
                if (mSpecialEstateLayout == null) return;
                mSpecialEstateLayout.refreshResold(null);
            }
        });

        // 优秀租房
        aClientFactory.getEstateRentList(mCurrentCityId, new HNCallback<List<EstateRentResp>, HNError>() {
            @Override
            public void onSuccess(List<EstateRentResp> respList) {
                if (mSpecialEstateLayout == null) return;
                List<EstateRentInfo> infos = new ArrayList<>();
                for (EstateRentResp resp : respList) {
                    infos.add(
                            new EstateRentInfo(resp.getTitle(), resp.getEstateShowUrl(),
                                    resp.getUnitPrice(), resp.getArea(),
                                    resp.getRentType(), resp.getRoom(), resp.getDistance(),
                                    resp.getCommunity(), resp.isTop(), resp.getUrl())
                    );
                }
                mSpecialEstateLayout.refreshRent(infos);
            }

            @Override
            public void onFail(HNError hnError) {
                if (mSpecialEstateLayout == null) return;
                mSpecialEstateLayout.refreshRent(null);
            }
        });
    }

    // 请求房产经纪店
    private void refreshEstateIntermediary() {
        // Store responses become EstateIntermediary items made of the logo, title, top flag, rent,
        // sell and team counts, address, and link.
        houseHomeClientFactory.getEstateIntermediaryList(mCurrentCityId, new HNCallback<List<EstateIntermediaryResp>, HNError>() {
            @Override
            public void onSuccess(List<EstateIntermediaryResp> respList) {
                List<EstateIntermediary> infos = new ArrayList<>();
                for (EstateIntermediaryResp resp : respList) {
                    infos.add(
                            new EstateIntermediary(resp.getLogo(), resp.getTitle(), resp.isTop(),
                                    resp.getRentNum(), resp.getSellNum(), resp.getTeamNum(),
                                    resp.getDetailAddress(), resp.getLink())
                    );
                }
                mEstateIntermediaryLayout.refreshEstateIntermediary(infos);
            }

            @Override
            public void onFail(HNError hnError) {
                if (mEstateIntermediaryLayout == null) return;
                mEstateIntermediaryLayout.refreshEstateIntermediary(null);
            }
        });
    }

    // 请求房产资讯
    private void refreshEstateMarketNews() {
        // News responses become EstateMarketNews items made of the title, type, view count,
        // publish date, display URL and link.
        houseHomeClientFactory.getEstateNewsList(mCurrentCityId, new HNCallback<List<EstateNewsResp>, HNError>() {
            @Override
            public void onSuccess(List<EstateNewsResp> respList) {
                List<EstateMarketNews> newsList = new ArrayList<>();
                for (EstateNewsResp resp : respList) {
                    newsList.add(new EstateMarketNews(resp.getTitle(), resp.getType(), resp.getViewNum(),
                            resp.getPublishDate(), resp.getNewsShowUrl(), resp.getLink()));
                }
                mEstateMarketNewsLayout.refreshEstateMarketNews(newsList);
            }

            @Override
            public void onFail(HNError hnError) {
                if (mEstateMarketNewsLayout == null) return;
                mEstateMarketNewsLayout.refreshEstateMarketNews(null);
            }
        });
    }

    // 验证当前城市的域名是否有效
    public void verifyCityDomain() {
        // Does nothing when the current city has no domain, as with the placeholder city applied
        // in onCreate.
        String domain = mCurrentSiteCity == null ? "" : mCurrentSiteCity.getDomain();
        if (TextUtils.isEmpty(domain)) {
            return;
        }
        clientFactory.verifyCityDomain(domain, new HNCallback<JsonObject, HNError>() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                JsonElement stateElement = jsonObject.get("state");
                // Any state other than 100 resets both the fragment and the SiteCityUtils cache to
                // an empty city with id 0, blanks the label, and opens the picker once if it is
                // not already open. mCurrentCityId becomes 0, not -1, so lazy loading still runs.
                if (stateElement.getAsInt() == 100) {
                    // 正常
                    return;
                } else {
                    updateCurrentSiteCity("0", "", "");
                    SiteCityUtils.updateAppCityName(mContext, "");
                    SiteCityUtils.updateAppCityId(mContext, "");
                    SiteCityUtils.updateAppCityDomain(mContext, "");
                    if (mSiteCityTV != null) {
                        mSiteCityTV.setText("");
                    }
                    if (!mIsOpenSelectCity) {
                        mIsOpenSelectCity = true;
                        if (getActivity() != null) {
                            CitySelectActivity.open(getActivity(), false);
                        }
                    }
                }
            }

            @Override
            public void onFail(HNError hnError) {
                // A failed check only logs the error code and message; the current city stays as
                // it is.
                Logger.i(TAG + ", verify current city domain failed, errCode:" + hnError.code() +
                        "  errMsg:" + hnError.msg());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(EventOnSelectCity event) {
        // Events whose isFromPost is true are ignored here. Any other event first clears the
        // picker guard, so a later automatic open is possible again.
        if (event.isFromPost()) return;
        mIsOpenSelectCity = false;

        SiteCityResp cityResp = event.getSiteCity();
        // A null city, or the same id as the current one, changes nothing. For example, picking
        // city "12" again while on "12" keeps every loaded section as it is.
        if (cityResp == null || mCurrentSiteCity == null || mCurrentSiteCity.getCityId().equals(cityResp.getCityId())) {
            return;
        }

        // The fragment state and the SiteCityUtils cache are both updated, so the next onCreate
        // restores this city.
        updateCurrentSiteCity(cityResp.getCityId(), cityResp.getDomain(), cityResp.getChineseName());

        SiteCityUtils.updateAppCityName(mContext, cityResp.getChineseName());
        SiteCityUtils.updateAppCityId(mContext, cityResp.getCityId());
        SiteCityUtils.updateAppCityDomain(mContext, cityResp.getDomain());

        if (mSiteCityTV != null) {
            mSiteCityTV.setText(cityResp.getChineseName());
        }
        // data
        refreshBanner(Integer.parseInt(cityResp.getCityId()));
        // Every section flag is reset and the check runs again. Sections currently on screen
        // reload for the new city at once, and the others reload when scrolled into view.
        for (Map.Entry<View, Boolean> viewBooleanEntry : mViewLoadMap.entrySet()) {
            viewBooleanEntry.setValue(false);
        }
        checkAndRefreshModuleData();
    }

    /**
     * Re-applies the localized labels only; no data is requested.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload reload) {
        refreshText();
    }

    /**
     * Messages are ignored. The fragment uses this handler only to post, delay and clear the
     * mFocusCheck runnable on the main looper.
     */
    static class HouseHomeWeakHandler extends HNWeakHandler<HouseHomeFragment> {

        public HouseHomeWeakHandler(Looper looper, HouseHomeFragment fragment) {
            super(looper, fragment);
        }

        @Override
        protected void handleMessage(HouseHomeFragment fragment, Message msg) {

        }
    }
}
