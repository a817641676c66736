/*
 * Shows banners in a ViewPager that moves forward one page every 3 seconds and wraps from the last
 * page back to the first. refreshBannerWithFresh builds a HomeBannerPresenter view for each
 * banner, returns to the first page and restarts the timer, and banner taps go to
 * OnClickBannerListener. All timing runs on a Handler tied to the main looper, and
 * getBannerHandler exposes that Handler to callers.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.ui.home.HomeBannerPresenter;
import cn.calsaza.uikit.ui.home.adapter.EstatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的横幅广告，每页由 HomeBannerPresenter 展示
 */
public class AutoBannerLayout extends FrameLayout {
    /**
     * Delay between slides, in milliseconds.
     */
    private static final long SLIDE_INTERVAL = 3000;
    private final ViewPager mBannerPager;
    private final EstatePagerAdapter mBannerAdapter = new EstatePagerAdapter();
    private final Handler mBannerHandler = new Handler(Looper.getMainLooper());
    private OnClickBannerListener mListener;

    private final Runnable mSlideRunnable = new Runnable() {
        @Override
        public void run() {
            // With 3 pages the index goes 0, 1, 2, 0. The runnable then posts itself again, so
            // sliding continues until the handler's callbacks are removed.
            mBannerPager.setCurrentItem((mBannerPager.getCurrentItem() + 1) % mBannerAdapter.getCount());
            mBannerHandler.postDelayed(this, SLIDE_INTERVAL);
        }
    };

    public interface OnClickBannerListener {
        void onClickBanner(String url);
    }

    public AutoBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBannerPager = new ViewPager(context);
        mBannerPager.setAdapter(mBannerAdapter);
        addView(mBannerPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Handler getBannerHandler() {
        return mBannerHandler;
    }

    /** 多于一页时开始轮播 */
    public void autoSlideShow() {
        // Removing every pending callback first stops repeated calls from stacking several slide
        // loops.
        mBannerHandler.removeCallbacksAndMessages(null);
        // With zero or one page, no slide is scheduled.
        if (mBannerAdapter.getCount() > 1) {
            mBannerHandler.postDelayed(mSlideRunnable, SLIDE_INTERVAL);
        }
    }

    public void refreshBannerWithFresh(List<Banner> bannerList) {
        setVisibility(VISIBLE);
        List<PageView> pages = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            // Each presenter receives its banner together with the banner's index i.
            HomeBannerPresenter presenter = new HomeBannerPresenter(getContext(), bannerList.get(i), i);
            presenter.setOnClickAdvListener(url -> {
                if (mListener != null) {
                    mListener.onClickBanner(url);
                }
            });
            pages.add(new PageView(null, presenter.getView()));
        }
        mBannerAdapter.refresh(pages);
        mBannerPager.setCurrentItem(0);
        autoSlideShow();
    }

    public void setOnClickBannerListener(OnClickBannerListener listener) {
        mListener = listener;
    }
}
