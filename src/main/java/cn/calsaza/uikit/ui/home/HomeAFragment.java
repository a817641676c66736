/*
 * Shows a native home screen for the current city. On creation it reads the cached city id or
 * opens city selection. onCreateView builds the banner, function grid, top news, four job tabs,
 * activity and resale lists, and the rent and featured-estate sections, then applies localized
 * text and sends one request per section. Every result goes through callback(), which drops
 * results once the view is gone and turns failures into null, so each section handler must accept
 * null. A city picked elsewhere arrives as an EventBus event, is saved, and reloads every section
 * when the views exist.
 */
package cn.calsaza.uikit.ui.home;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.calsaza.function.helper.PermissionHelper;
import cn.calsaza.function.listener.ResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.MultiLanguageUtils;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.nativeui.city.CitySelectActivity;
import cn.calsaza.nativeui.common.callback.HNCallback;
import cn.calsaza.nativeui.common.error.HNError;
import cn.calsaza.nativeui.common.event.EventOnSelectCity;
import cn.calsaza.nativeui.server.client.HNClientFactory;
import cn.calsaza.nativeui.server.client.HNHomeAClientFactory;
import cn.calsaza.nativeui.server.client.HNHouseHomeClientFactory;
import cn.calsaza.nativeui.server.resp.EstateRecommendResp;
import cn.calsaza.nativeui.server.resp.EstateRentResp;
import cn.calsaza.nativeui.server.resp.EstateResoldResp;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.HouseHomeBannerResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.MultiLanguageTextResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.TopNewsResp;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.model.CityActivity;
import cn.calsaza.uikit.model.CityResold;
import cn.calsaza.uikit.model.CityTopInfo;
import cn.calsaza.uikit.model.EstateRecommendBuildingInfo;
import cn.calsaza.uikit.model.EstateRentInfo;
import cn.calsaza.uikit.model.EstateResoldInfo;
import cn.calsaza.uikit.model.JobEnterpriseRecruit;
import cn.calsaza.uikit.model.NewestResume;
import cn.calsaza.uikit.model.ShortJobInfo;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uikit.ui.SearchActivity;
import cn.calsaza.uikit.ui.home.adapter.CityActivityAdapter;
import cn.calsaza.uikit.ui.home.adapter.CityResoldAdapter;
import cn.calsaza.uikit.ui.home.adapter.EstatePagerAdapter;
import cn.calsaza.uikit.ui.widget.AutoBannerLayout;
import cn.calsaza.uikit.ui.widget.AutoFitHeightViewPager;
import cn.calsaza.uikit.ui.widget.FuncModuleLayout;
import cn.calsaza.uikit.ui.widget.HomeModuleLayout;
import cn.calsaza.uikit.ui.widget.PageView;
import cn.calsaza.uikit.ui.widget.RentHouseLayout;
import cn.calsaza.uikit.ui.widget.SpecialEstateLayout;
import cn.calsaza.uikit.ui.widget.TopNewsLayout;
import cn.calsaza.uikit.ui.widget.tab.HNTabLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 首页皮肤1：城市、搜索、轮播、功能区、头条、招聘求职、租房、同城活动、同城二手、特色楼盘
 */
@RuntimePermissions
public class HomeAFragment extends Fragment {

    /**
     * Taken in onCreate and used for preferences, adapters and layout managers until the fragment
     * goes away.
     */
    private Context mContext;
    /**
     * Stays 0 until a cached or selected city id is known; refreshData sends whatever is here, so
     * a first launch with no cached city requests with 0.
     */
    private int mCurrentCityId = 0;
    /**
     * Package-private so HomeBFragment can set it; it keeps the number between asking for the
     * permission and the granted callback.
     */
    String mCallPhone = "";

    private TextView mSiteCityTV;
    private TextView mSearchTV;
    private TextView mJobTextTV;
    private TextView mActivityTextTV;
    private TextView mResoldTextTV;
    private AutoBannerLayout mBannerLayout;
    private FuncModuleLayout mFuncModuleLayout;
    private TopNewsLayout mTopNewsLayout;
    private RentHouseLayout mRentHouseLayout;
    private SpecialEstateLayout mSpecialEstateLayout;

    private EnterpriseRecruitPresenter mEnterpriseRecruitPresenter;
    private ShortJobRecruitPresenter mShortJobRecruitPresenter;
    private ShortJobApplyPresenter mShortJobApplyPresenter;
    private NewestResumePresenter mNewestResumePresenter;
    /**
     * Fixed order: index 0 to 3 are enterprise recruit, short-job recruit, short-job apply and
     * newest resume, and refreshText retitles the pages by these indexes.
     */
    private List<PageView> mJobPageList = new ArrayList<>();
    private EstatePagerAdapter mJobPagerAdapter;
    private CityActivityAdapter mActivityAdapter;
    private CityResoldAdapter mResoldAdapter;

    private HNClientFactory clientFactory = new HNClientFactory();
    private HNHomeAClientFactory aClientFactory = new HNHomeAClientFactory();
    private HNHouseHomeClientFactory houseHomeClientFactory = new HNHouseHomeClientFactory();

    /**
     * Runs only when the generated dispatcher finds CALL_PHONE granted; the activity check skips
     * the call if the fragment has been detached by then.
     */
    @NeedsPermission(Manifest.permission.CALL_PHONE)
    void requestCallPhonePermission() {
        if (getActivity() != null) {
            CommonUtil.callTelPhone(getActivity(), mCallPhone);
        }
    }

    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    void showCallPhonePermissionDenied() {
        if (getActivity() != null) {
            PermissionHelper.showPermissionDialog(getActivity(), getString(R.string.permission_hint_call));
        }
    }

    /** 不再询问时同样提示 */
    @OnNeverAskAgain(Manifest.permission.CALL_PHONE)
    void showCallPhonePermissionNeverAskAgain() {
        showCallPhonePermissionDenied();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher generated from this class's annotations, which then
        // runs the granted, denied or never-ask method above.
        HomeAFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /** 拨打电话，先申请权限 */
    void callPhone(String phone) {
        mCallPhone = phone;
        // The dispatcher calls requestCallPhonePermission at once if the permission is already
        // held, and otherwise asks the system first.
        HomeAFragmentPermissionsDispatcher.requestCallPhonePermissionWithPermissionCheck(this);
    }

    /** 皮肤的布局 */
    int getLayoutId() {
        // HomeBFragment overrides this to reuse all the wiring with another layout, so any layout
        // returned must contain every id that initView looks up.
        return R.layout.fragment_home_a;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so city events can arrive before a view
        // exists; onSelectCity handles that by checking mSiteCityTV.
        EventBus.getDefault().register(this);
        mContext = getContext();
        // 没有缓存的城市时先选城市
        String cityId = SiteCityUtils.getAppCityId(mContext);
        // An empty stored id opens city selection and leaves the id at 0; a non-empty one must be
        // numeric, or parseInt throws NumberFormatException.
        if (TextUtils.isEmpty(cityId)) {
            CitySelectActivity.open(getActivity(), false);
        } else {
            mCurrentCityId = Integer.parseInt(cityId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing every pending message on the banner handler stops auto-sliding, and the top
        // news roll is stopped too; onResume restarts both.
        mBannerLayout.getBannerHandler().removeCallbacksAndMessages(null);
        mTopNewsLayout.stopRoll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // These layouts are found in onCreateView, which the fragment lifecycle runs before
        // onResume, so they are set here.
        mBannerLayout.autoSlideShow();
        mTopNewsLayout.startRoll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: the views and presenters must exist before refreshText sets their text,
        // and before refreshData's callbacks write into them.
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        refreshText();
        refreshData();
        return view;
    }

    private void initView(View view) {
        mSiteCityTV = view.findViewById(R.id.tv_site_city);
        mSiteCityTV.setText(SiteCityUtils.getAppCityName(mContext));
        mSiteCityTV.setOnClickListener(v -> CitySelectActivity.open(getActivity(), false));
        mSearchTV = view.findViewById(R.id.tv_search);
        mSearchTV.setOnClickListener(v -> SearchActivity.open(getActivity()));

        mBannerLayout = view.findViewById(R.id.layout_banner);
        // Every click path below ends in openDetailPage, which ignores a null or empty url.
        mBannerLayout.setOnClickBannerListener(this::openDetailPage);
        mFuncModuleLayout = view.findViewById(R.id.layout_func);
        mFuncModuleLayout.setOnClickModuleListener((name, code, url) -> openDetailPage(url));
        mTopNewsLayout = view.findViewById(R.id.layout_top_news);
        mTopNewsLayout.setOnClickCityTopListener(this::openDetailPage);
        mRentHouseLayout = view.findViewById(R.id.layout_rent_house);
        mRentHouseLayout.setOnClickRentHouseListener(this::openDetailPage);
        mSpecialEstateLayout = view.findViewById(R.id.layout_special_estate);
        // The pager view is set up before the click listener is attached.
        mSpecialEstateLayout.initEstateRecommendPagerView(getActivity());
        mSpecialEstateLayout.setOnClickEstateListener(new SpecialEstateLayout.OnClickEstateListener() {
            @Override
            public void onClickLink(String url) {
                openDetailPage(url);
            }

            @Override
            public void onCallPhone(String tel) {
                callPhone(tel);
            }
        });

        // 招聘求职：四个列表分页显示
        mJobTextTV = view.findViewById(R.id.tv_text_job);
        mEnterpriseRecruitPresenter = new EnterpriseRecruitPresenter(getActivity());
        mEnterpriseRecruitPresenter.setOnClickEnterpriseRecruitListener(this::openDetailPage);
        mShortJobRecruitPresenter = new ShortJobRecruitPresenter(getActivity());
        mShortJobRecruitPresenter.setOnClickShortRecruitListener(this::openDetailPage);
        mShortJobApplyPresenter = new ShortJobApplyPresenter(getActivity());
        mShortJobApplyPresenter.setOnClickShortApplyListener(this::openDetailPage);
        mNewestResumePresenter = new NewestResumePresenter(getActivity());
        mNewestResumePresenter.setOnClickNewestResumeListener(this::openDetailPage);
        // The array needs at least four entries; fewer make the tab lines below throw
        // ArrayIndexOutOfBoundsException.
        String[] tabs = getResources().getStringArray(R.array.home_job_tab_list);
        mJobPageList.add(new PageView(tabs[0], mEnterpriseRecruitPresenter.getEnterpriseRecruitView(null)));
        mJobPageList.add(new PageView(tabs[1], mShortJobRecruitPresenter.getShortJobRecruitView(null)));
        mJobPageList.add(new PageView(tabs[2], mShortJobApplyPresenter.getShortJobApplyView(null)));
        mJobPageList.add(new PageView(tabs[3], mNewestResumePresenter.getResumeView(null)));
        AutoFitHeightViewPager jobPager = view.findViewById(R.id.pager_job);
        mJobPagerAdapter = new EstatePagerAdapter();
        jobPager.setAdapter(mJobPagerAdapter);
        mJobPagerAdapter.refresh(mJobPageList);
        // The pager fits its height to the shown page, so it is measured again for each newly
        // selected page.
        jobPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                jobPager.measureCurrentView(position, mJobPageList.get(position).getView());
            }
        });
        // The first page is measured directly, since no page-selected callback comes for the page
        // shown at start.
        jobPager.measureCurrentView(0, mJobPageList.get(0).getView());
        ((HNTabLayout) view.findViewById(R.id.tabLayout_job)).setupWithViewPager(jobPager);

        mActivityTextTV = view.findViewById(R.id.tv_text_city_activity);
        RecyclerView activityRecycler = view.findViewById(R.id.recycler_city_activity);
        // Nested scrolling is turned off so the list scrolls with the outer page instead of on its
        // own.
        activityRecycler.setNestedScrollingEnabled(false);
        activityRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mActivityAdapter = new CityActivityAdapter(mContext);
        mActivityAdapter.setOnClickItemListener(this::openDetailPage);
        activityRecycler.setAdapter(mActivityAdapter);

        mResoldTextTV = view.findViewById(R.id.tv_text_city_resold);
        RecyclerView resoldRecycler = view.findViewById(R.id.recycler_city_resold);
        resoldRecycler.setNestedScrollingEnabled(false);
        // Resale items are laid out as a two-column grid.
        resoldRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        mResoldAdapter = new CityResoldAdapter(mContext);
        mResoldAdapter.setOnClickItemListener(this::openDetailPage);
        resoldRecycler.setAdapter(mResoldAdapter);
    }

    /** 刷新多语言变量 */
    private void refreshText() {
        // The stored multi-language JSON is parsed with Gson; if parsing yields nothing or has no
        // site config, the method returns and every view keeps its layout text.
        String textJson = MultiLanguageUtils.getMultiLanguageJson(mContext.getApplicationContext());
        MultiLanguageTextResp languageTextResp = new Gson().fromJson(textJson, MultiLanguageTextResp.class);
        TextSiteConfigResp textConfig = languageTextResp == null ? null : languageTextResp.getSiteConfig();
        if (textConfig == null) {
            return;
        }
        mSearchTV.setText(textConfig.getTextSearchHint());
        mTopNewsLayout.refreshText(textConfig.getTextNoData());
        mRentHouseLayout.refreshText(textConfig.getTextRentHouseRes(), textConfig.getTextRentHouseResAds(),
                textConfig.getTextViewMoreHouseRes(), textConfig.getTextNoData(),
                textConfig.getTextRentSize(), textConfig.getTextMonthRental());
        mSpecialEstateLayout.refreshText(textConfig);
        mJobTextTV.setText(textConfig.getTextJobApplyRecruit());
        mEnterpriseRecruitPresenter.refreshText(textConfig.getTextNoData(), textConfig.getTextReruitPositionNum(), textConfig.getTextHurry());
        mShortJobRecruitPresenter.refreshText(textConfig.getTextNoData());
        mShortJobApplyPresenter.refreshText(textConfig.getTextNoData());
        mNewestResumePresenter.refreshText(textConfig.getTextNoData(), textConfig.getTextExpectPosition(),
                textConfig.getTextExcpectLocation(), textConfig.getTextAge());
        // Titles are set by the fixed page order, then the same list is passed to the adapter
        // again so it notifies its observers.
        mJobPageList.get(0).setTitle(textConfig.getTabEnterpriseRecruit());
        mJobPageList.get(1).setTitle(textConfig.getTabShortRecruit());
        mJobPageList.get(2).setTitle(textConfig.getTabShortApply());
        mJobPageList.get(3).setTitle(textConfig.getTabNewestResume());
        mJobPagerAdapter.refresh(mJobPageList);
        mActivityTextTV.setText(textConfig.getTextCityAtivity());
        mActivityAdapter.refreshText(textConfig.getTextSignNum(), textConfig.getTextForFree());
        mResoldTextTV.setText(textConfig.getTextCityResold());
        mResoldAdapter.refreshText(textConfig.getTextPriceNegotiate(), textConfig.getTextItemPrice());
    }

    /** 请求当前城市的全部模块数据 */
    private void refreshData() {
        // The id is read once, so every request in this pass uses the same city even if the field
        // changes while they run.
        int cityId = mCurrentCityId;
        // The module list decides which of the top news and rent sections stay visible.
        houseHomeClientFactory.getMoreModuleList(callback(this::refreshModuleVisibility));
        houseHomeClientFactory.getTopBanner(cityId, callback((List<HouseHomeBannerResp> respList) -> {
            // A null result (failure) or an empty one hides the banner; otherwise each response
            // becomes a Banner of picture and link.
            if (respList == null || respList.isEmpty()) {
                mBannerLayout.setVisibility(View.GONE);
                return;
            }
            List<Banner> bannerList = new ArrayList<>();
            for (HouseHomeBannerResp resp : respList) {
                bannerList.add(new Banner(resp.getPicUrl(), resp.getLink()));
            }
            mBannerLayout.refreshBannerWithFresh(bannerList);
        }));
        // The function list also supplies the sections' "more" links: rent gets the "zu" url, and
        // the estate section gets "loupan" twice, then "sale" and "zu"; a missing code gives "".
        clientFactory.getAllFuncInfoList(callback((List<FuncResp> funcList) -> {
            if (funcList == null || funcList.isEmpty()) {
                mFuncModuleLayout.setVisibility(View.GONE);
                return;
            }
            mFuncModuleLayout.refreshFuncInfosWithFresh(funcList);
            mRentHouseLayout.refreshMore(getFuncUrl(funcList, "zu"));
            mSpecialEstateLayout.refreshMore(getFuncUrl(funcList, "loupan"), getFuncUrl(funcList, "loupan"),
                    getFuncUrl(funcList, "sale"), getFuncUrl(funcList, "zu"));
        }));
        houseHomeClientFactory.getHouseTopNewsList(cityId, callback((List<TopNewsResp> respList) -> {
            // A failed request passes null to the flipper, while an empty response passes an empty
            // list.
            List<CityTopInfo> topInfos = null;
            if (respList != null) {
                topInfos = new ArrayList<>();
                for (TopNewsResp resp : respList) {
                    topInfos.add(new CityTopInfo(resp.getTitle(), resp.getType(), resp.getTopShowUrl(), resp.getUrl()));
                }
            }
            mTopNewsLayout.refreshCityTopFlipper(getActivity(), topInfos);
        }));

        // The same generic request serves each job and city module, keyed by a module code and
        // parsed into the given model class.
        aClientFactory.getHomeModuleList("job_enterprise", cityId, JobEnterpriseRecruit.class,
                callback(mEnterpriseRecruitPresenter::refreshEnterpriseRecruit));
        aClientFactory.getHomeModuleList("job_short_recruit", cityId, ShortJobInfo.class,
                callback(mShortJobRecruitPresenter::refreshShortJobRecruit));
        aClientFactory.getHomeModuleList("job_short_apply", cityId, ShortJobInfo.class,
                callback(mShortJobApplyPresenter::refreshShortJobApply));
        aClientFactory.getHomeModuleList("job_resume", cityId, NewestResume.class,
                callback(mNewestResumePresenter::refreshResume));
        aClientFactory.getHomeModuleList("city_activity", cityId, CityActivity.class,
                callback((List<CityActivity> list) -> mActivityAdapter.refresh(list == null ? new ArrayList<>() : list)));
        aClientFactory.getHomeModuleList("city_resold", cityId, CityResold.class,
                callback((List<CityResold> list) -> mResoldAdapter.refresh(list == null ? new ArrayList<>() : list)));

        // 租房和特色楼盘
        aClientFactory.getEstateRentList(cityId, callback((List<EstateRentResp> respList) -> {
            // One rent response feeds both the rent section and the featured-estate section; null
            // on failure reaches both.
            List<EstateRentInfo> infos = null;
            if (respList != null) {
                infos = new ArrayList<>();
                for (EstateRentResp resp : respList) {
                    infos.add(new EstateRentInfo(resp.getTitle(), resp.getEstateShowUrl(), resp.getUnitPrice(), resp.getArea(),
                            resp.getRentType(), resp.getRoom(), resp.getDistance(), resp.getCommunity(), resp.isTop(), resp.getUrl()));
                }
            }
            mRentHouseLayout.refreshRentHouse(infos);
            mSpecialEstateLayout.refreshRent(infos);
        }));
        aClientFactory.getEstateRecommendList(cityId,
                callback((List<EstateRecommendResp> respList) -> mSpecialEstateLayout.refreshSpecialEstate(toBuildingInfos(respList))));
        houseHomeClientFactory.getNewHouseList(cityId,
                callback((List<EstateRecommendResp> respList) -> mSpecialEstateLayout.refreshNewHouse(toBuildingInfos(respList))));
        aClientFactory.getEstateResoldList(cityId, callback((List<EstateResoldResp> respList) -> {
            List<EstateResoldInfo> infos = null;
            if (respList != null) {
                infos = new ArrayList<>();
                for (EstateResoldResp resp : respList) {
                    // The full-view and video flags arrive as numbers; any non-zero value counts
                    // as true.
                    infos.add(new EstateResoldInfo(resp.getTitle(), resp.getResoldShowUrl(), resp.getArea(), resp.getRoom(),
                            resp.getTotalPrice(), resp.getAveragePrice(), resp.getCommunity(), resp.getFullView() != 0,
                            resp.getVideo() != 0, resp.isTop(), resp.getUrl()));
                }
            }
            mSpecialEstateLayout.refreshResold(infos);
        }));
    }

    /**
     * 只显示后台模块列表中有的模块，其它的隐藏
     */
    private void refreshModuleVisibility(List<MoreModuleResp> moduleList) {
        // On failure the current visibility is kept; otherwise only the top news and rent layouts
        // are checked, each shown only if its module code is in the list.
        if (moduleList == null) return;
        List<String> codes = new ArrayList<>();
        for (MoreModuleResp module : moduleList) {
            codes.add(module.getCode());
        }
        for (HomeModuleLayout layout : new HomeModuleLayout[]{mTopNewsLayout, mRentHouseLayout}) {
            layout.setVisibility(codes.contains(layout.moduleCode()) ? View.VISIBLE : View.GONE);
        }
    }

    private List<EstateRecommendBuildingInfo> toBuildingInfos(List<EstateRecommendResp> respList) {
        // Null stays null, so a failed request reaches the section as null rather than as an empty
        // list.
        if (respList == null) return null;
        List<EstateRecommendBuildingInfo> infos = new ArrayList<>();
        for (EstateRecommendResp resp : respList) {
            infos.add(new EstateRecommendBuildingInfo(resp.getTitle(), resp.getRecommendShowUrl(), resp.getArea(),
                    resp.getUnitPrice(), resp.getSaleState(), resp.getVideo() != 0, resp.getFullView() != 0,
                    resp.getSandTable() != 0, resp.getAddress(), resp.getDistance(), resp.getPhone(), resp.getUrl()));
        }
        return infos;
    }

    /**
     * Returns the url of the first entry whose code matches; if no entry matches, for example no
     * "zu" function, it returns "".
     */
    private String getFuncUrl(List<FuncResp> funcList, String code) {
        for (FuncResp funcResp : funcList) {
            if (code.equals(funcResp.getCode())) {
                return funcResp.getUrl();
            }
        }
        return "";
    }

    /**
     * 结果交给 listener，失败时为 null；界面已销毁时丢弃
     */
    private <T> HNCallback<T, HNError> callback(ResultListener<T> listener) {
        return new HNCallback<T, HNError>() {
            @Override
            public void onSuccess(T data) {
                if (getView() != null) listener.onResult(data);
            }

            @Override
            public void onFail(HNError error) {
                if (getView() != null) listener.onResult(null);
            }
        };
    }

    private void openDetailPage(String url) {
        // A null or empty url opens nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LoadActivity.openFromFragment(this, url);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(EventOnSelectCity event) {
        SiteCityResp cityResp = event.getSiteCity();
        // Ignored when the event came from a post, carries no city, or names the current city,
        // compared as text, so current 12 and "12" match.
        if (event.isFromPost() || cityResp == null || String.valueOf(mCurrentCityId).equals(cityResp.getCityId())) {
            return;
        }
        // The name, id and domain are saved before the id is parsed.
        SiteCityUtils.updateAppCityName(mContext, cityResp.getChineseName());
        SiteCityUtils.updateAppCityId(mContext, cityResp.getCityId());
        SiteCityUtils.updateAppCityDomain(mContext, cityResp.getDomain());
        mCurrentCityId = Integer.parseInt(cityResp.getCityId());
        // Before onCreateView has run there are no views to update; onCreateView later loads data
        // with the new id.
        if (mSiteCityTV != null) {
            mSiteCityTV.setText(cityResp.getChineseName());
            refreshData();
        }
    }
}
