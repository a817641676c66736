/*
 * Featured-estates section: a two-column grid of recommended buildings above a tabbed, swipeable
 * pager with three pages (new homes, resold, rentals), each page view built by its own presenter.
 * The constructor builds views and adapters, but the presenters exist only after
 * initEstateRecommendPagerView(activity). That call must come before refreshText, refreshNewHouse,
 * refreshResold or refreshRent, which use the presenters directly. Data and text reach the views
 * only through the refresh methods. Clicks from the grid, the presenters and the "next" text all
 * go to the single OnClickEstateListener, which is read at click time.
 */
package cn.calsaza.uikit.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ResourceUtils;
import cn.calsaza.nativeui.common.widget.HorizontalDividerItemDecoration;
import cn.calsaza.nativeui.common.widget.VerticalDividerItemDecoration;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.model.EstateRecommendBuildingInfo;
import cn.calsaza.uikit.model.EstateRentInfo;
import cn.calsaza.uikit.model.EstateResoldInfo;
import cn.calsaza.uikit.ui.home.EstateRentPresenter;
import cn.calsaza.uikit.ui.home.EstateResoldPresenter;
import cn.calsaza.uikit.ui.home.adapter.EstatePagerAdapter;
import cn.calsaza.uikit.ui.house.NewHousePresenter;
import cn.calsaza.uikit.ui.house.adapter.SpecialEstateAdapter;
import cn.calsaza.uikit.ui.widget.tab.HNTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：特色楼盘
 */
public class SpecialEstateLayout extends LinearLayout {
    private Context mContext;
    private TextView mSpecialEstateTextTV;
    private RecyclerView mSpecialEstateRecycler;
    private SpecialEstateAdapter mSpecialEstateAdapter;
    private TextView mNoDataTV;

    TextView mViewMoreTV;
    private TextView mNextTV;
    /**
     * Pager whose height is re-measured from the selected page's view through measureCurrentView,
     * both on page change and after the pages are built.
     */
    AutoFitHeightViewPager mEstatePager;
    private EstatePagerAdapter mEstatePagerAdapter;
    private HNTabLayout mEstateTabLayout;
    /**
     * Pages in fixed order: index 0 new homes, 1 resold, 2 rentals. Pager positions and the title
     * indexes in refreshText depend on this order.
     */
    List<PageView> mEstatePageList = new ArrayList<>();

    private NewHousePresenter mNewHousePresenter;
    private EstateResoldPresenter mResoldPresenter;
    private EstateRentPresenter mRentPresenter;
    /**
     * Shared by every click path in this class; while it is null, clicks are ignored.
     */
    OnClickEstateListener mListener;
    String mNewHouseMoreUrl;
    String mResoldMoreUrl;
    String mRentMoreUrl;

    public interface OnClickEstateListener{
        void onClickLink(String url);
        void onCallPhone(String tel);
    }

    public SpecialEstateLayout(Context context) {
        this(context,null);
    }

    public SpecialEstateLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SpecialEstateLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public void initView(){
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_special_estate,this);
        mSpecialEstateTextTV = rootView.findViewById(R.id.tv_text_special_estate);
        mSpecialEstateRecycler = rootView.findViewById(R.id.recycler_special_estate);
        mSpecialEstateRecycler.setNestedScrollingEnabled(false);
        // Two columns, so recommended buildings are laid out in pairs.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        mSpecialEstateRecycler.setLayoutManager(gridLayoutManager);

        // Both dividers use transparent paint with a 10dp stroke, so they appear as even gaps
        // between columns and rows, not as visible lines.
        Paint verticalPaint = new Paint();
        verticalPaint.setColor(ResourceUtils.getColor(mContext, R.color.transparent));
        verticalPaint.setStrokeWidth(DensityUtil.dip2px(mContext, 10));
        VerticalDividerItemDecoration verticalDivider = new VerticalDividerItemDecoration.Builder(mContext)
                .paint(verticalPaint)
                .showLastDivider(true)
                .build();
        Paint horizontalPaint = new Paint();
        horizontalPaint.setColor(ResourceUtils.getColor(mContext, R.color.transparent));
        horizontalPaint.setStrokeWidth(DensityUtil.dip2px(mContext, 10));
        HorizontalDividerItemDecoration horizontalDivider = new HorizontalDividerItemDecoration.Builder(mContext)
                .paint(horizontalPaint)
                .build();

        mSpecialEstateRecycler.addItemDecoration(verticalDivider);
        mSpecialEstateRecycler.addItemDecoration(horizontalDivider);
        mSpecialEstateAdapter = new SpecialEstateAdapter(mContext);
        mSpecialEstateRecycler.setAdapter(mSpecialEstateAdapter);

        mNoDataTV = rootView.findViewById(R.id.tv_no_data);
        mViewMoreTV = rootView.findViewById(R.id.tv_view_more);
        mNextTV = rootView.findViewById(R.id.tv_next);
        mEstatePager = rootView.findViewById(R.id.pager_estate);
        mEstatePagerAdapter = new EstatePagerAdapter();
        mEstatePager.setAdapter(mEstatePagerAdapter);
        mEstatePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Re-measuring on each selection lets the pager take the height of the page now
                // shown. position indexes mEstatePageList, so the list must hold a page for every
                // pager position.
                mEstatePager.measureCurrentView(position,mEstatePageList.get(position).getView());
                // The "next" text is visible only on the first page (new homes) and hidden on
                // resold and rentals.
                mNextTV.setVisibility(position == 0 ? VISIBLE : GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mEstateTabLayout = rootView.findViewById(R.id.tabLayout_estate);
        mEstateTabLayout.setSelectedTabIndicatorHeight(DensityUtil.dip2px(mContext,4));
        mEstateTabLayout.setSelectedTabIndicatorWidth(DensityUtil.dip2px(mContext,18));
        mEstateTabLayout.setSelectedTabIndicatorRoundRadius(DensityUtil.dip2px(mContext,2));
        // Tabs follow the pager, so selecting a tab changes the page and swiping changes the
        // selected tab.
        mEstateTabLayout.setupWithViewPager(mEstatePager);
    }

    /**
     * A null config changes nothing. Otherwise it pushes labels to this view, the grid adapter and
     * all three presenters, so initEstateRecommendPagerView must already have run. It then renames
     * the pages and hands the list back to the pager adapter.
     */
    public void refreshText(TextSiteConfigResp textSiteConfig){
        if(textSiteConfig == null) return;
        mSpecialEstateTextTV.setText(textSiteConfig.getTextSpecialEstate());
        mNoDataTV.setText(textSiteConfig.getTextNoData());
        mNextTV.setText(textSiteConfig.getTextMore());
        mViewMoreTV.setText(textSiteConfig.getTextViewMore());
        mSpecialEstateAdapter.refreshText(textSiteConfig.getTextAveragePriceUnitEN(),
                textSiteConfig.getTextPricePending(), textSiteConfig.getTextForSale(),
                textSiteConfig.getTextOnSale(), textSiteConfig.getTextOutOfSale(),
                textSiteConfig.getTextEndSale());

        mNewHousePresenter.refreshText(textSiteConfig);
        mResoldPresenter.refreshText(textSiteConfig.getTextNoData(),
                textSiteConfig.getTextFullView(), textSiteConfig.getTextEstateSize(),
                textSiteConfig.getTextEstateTotalPrice(), textSiteConfig.getTextEstateAvgPrice());
        mRentPresenter.refreshText(textSiteConfig.getTextNoData(),
                textSiteConfig.getTextEstateSize(), textSiteConfig.getTextMonthRental());

        // Each title is set only if its page exists. The indexes match the order in resetPageView:
        // 0 new homes, 1 resold, 2 rentals.
        if(mEstatePageList.size() >= 1){
            mEstatePageList.get(0).setTitle(textSiteConfig.getTextNewHouse());
        }
        if(mEstatePageList.size() >= 2){
            mEstatePageList.get(1).setTitle(textSiteConfig.getTextResoldHouse());
        }
        if(mEstatePageList.size() >= 3){
            mEstatePageList.get(2).setTitle(textSiteConfig.getTextRentHouse());
        }
        mEstatePagerAdapter.refresh(mEstatePageList);
    }

    /**
     * The "next" click target is replaced only for a non-empty link, so an empty link keeps any
     * earlier listener. The three section URLs are stored as given, including null or empty
     * values.
     */
    public void refreshMore(String link, String newHouseMoreUrl, String resoldMoreUrl, String rentMoreUrl){
        if(!TextUtils.isEmpty(link)){
            mNextTV.setOnClickListener(v -> {
                if(mListener != null){
                    mListener.onClickLink(link);
                }
            });
        }
        mNewHouseMoreUrl = newHouseMoreUrl;
        mResoldMoreUrl = resoldMoreUrl;
        mRentMoreUrl = rentMoreUrl;
    }

    /**
     * Same visibility rule as the other lists: non-empty data shows the grid and hides the no-data
     * text, and re-binds item clicks to mListener. Null or empty data hides the grid but keeps the
     * adapter's old rows.
     */
    public void refreshSpecialEstate(List<EstateRecommendBuildingInfo> list){
        if(list != null && !list.isEmpty()){
            mSpecialEstateRecycler.setVisibility(VISIBLE);
            mNoDataTV.setVisibility(GONE);
            mSpecialEstateAdapter.refresh(list);
            mSpecialEstateAdapter.setOnClickItemListener(link -> {
                if (mListener != null) {
                    mListener.onClickLink(link);
                }
            });
        } else {
            mSpecialEstateRecycler.setVisibility(GONE);
            mNoDataTV.setVisibility(VISIBLE);
        }
    }

    /**
     * Null and empty lists both reach the presenter as null, so it sees a single "no data" form.
     * The same holds for refreshResold and refreshRent.
     */
    public void refreshNewHouse(List<EstateRecommendBuildingInfo> list){
        if(list != null && !list.isEmpty()){
            mNewHousePresenter.refreshNewHouse(list);
        } else {
            mNewHousePresenter.refreshNewHouse(null);
        }
    }

    public void refreshResold(List<EstateResoldInfo> list){
        if(list != null && !list.isEmpty()){
            mResoldPresenter.refreshResold(list);
        } else {
            mResoldPresenter.refreshResold(null);
        }
    }

    public void refreshRent(List<EstateRentInfo> list){
        if(list != null && !list.isEmpty()){
            mRentPresenter.refreshRent(list);
        } else {
            mRentPresenter.refreshRent(null);
        }
    }

    /**
     * Creates the three presenters from the activity and routes their link and phone clicks to
     * mListener, then builds the pages. Calling it again replaces the presenters and rebuilds the
     * page list from their new views.
     */
    public void initEstateRecommendPagerView(Activity activity){
        mNewHousePresenter = new NewHousePresenter(activity);
        mNewHousePresenter.setOnClickNewHouseListener(new NewHousePresenter.OnClickNewHouseListener() {
            @Override
            public void onClickNewHouse(String link) {
                if (mListener != null) {
                    mListener.onClickLink(link);
                }
            }

            @Override
            public void onCallPhone(String phone) {
                if(mListener != null){
                    mListener.onCallPhone(phone);
                }
            }
        });
        mResoldPresenter = new EstateResoldPresenter(activity, 2);
        mResoldPresenter.setOnClickResoldListener(link -> {
            if(mListener != null){
                mListener.onClickLink(link);
            }
        });
        mRentPresenter = new EstateRentPresenter(activity, 21);
        mRentPresenter.setOnClickRentListener(link -> {
            if(mListener != null){
                mListener.onClickLink(link);
            }
        });
        resetPageView();
    }

    private void resetPageView(){
        // Clearing first keeps repeated calls from adding a second set of three pages.
        mEstatePageList.clear();
        // The resource array must hold at least three titles; fewer would make the indexing below
        // throw.
        String[] titleList = mContext.getResources().getStringArray(R.array.house_home_estate_tab_list);
        View newHouseView = mNewHousePresenter.getView();
        mEstatePageList.add(new PageView(titleList[0],newHouseView));

        View resoldView = mResoldPresenter.getView();
        mEstatePageList.add(new PageView(titleList[1],resoldView));

        View rentView = mRentPresenter.getView();
        mEstatePageList.add(new PageView(titleList[2],rentView));
        mEstatePagerAdapter.refresh(mEstatePageList);
        // The page-change listener only reacts to later selections, so the first page's height is
        // measured here once the adapter has the pages.
        mEstatePager.measureCurrentView(0,mEstatePageList.get(0).getView());
    }

    public void setOnClickEstateListener(OnClickEstateListener listener){
        mListener = listener;
    }
}
