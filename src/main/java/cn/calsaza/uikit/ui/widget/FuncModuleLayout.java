/*
 * Splits a function list into pages of 10 and shows each page as a HomeFuncPresenter view inside a
 * height-fitting ViewPager. A tap inside a page reports its page and position, which are mapped
 * back to the full list to report the name, code and URL. After a refresh the pager shows page 0
 * and sizes itself to that page.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.uikit.ui.home.HomeFuncPresenter;
import cn.calsaza.uikit.ui.home.adapter.EstatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能模块，每页10个（5列2行），每页由 HomeFuncPresenter 展示
 */
public class FuncModuleLayout extends FrameLayout {
    private static final int PAGE_SIZE = 10;
    private final AutoFitHeightViewPager mFuncPager;
    private final EstatePagerAdapter mFuncAdapter = new EstatePagerAdapter();
    private OnClickModuleListener mListener;

    public interface OnClickModuleListener {
        void onClickModule(String name, String code, String url);
    }

    public FuncModuleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFuncPager = new AutoFitHeightViewPager(context);
        mFuncPager.setAdapter(mFuncAdapter);
        addView(mFuncPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void refreshFuncInfosWithFresh(List<FuncResp> funcList) {
        setVisibility(VISIBLE);
        List<PageView> pages = new ArrayList<>();
        // For example, 23 items give pages 0 to 2 holding 10, 10 and 3 items. Math.min keeps the
        // last sublist within the list.
        for (int page = 0; page * PAGE_SIZE < funcList.size(); page++) {
            List<FuncResp> pageList = funcList.subList(page * PAGE_SIZE, Math.min(funcList.size(), (page + 1) * PAGE_SIZE));
            HomeFuncPresenter presenter = new HomeFuncPresenter(getContext(), 1, page, pageList);
            presenter.setOnClickFuncViewListener((view, currentPage, position) -> {
                // page * 10 + position recovers the index in the full list; for example page 1,
                // position 2 is item 12.
                FuncResp func = funcList.get(currentPage * PAGE_SIZE + position);
                if (mListener != null) {
                    mListener.onClickModule(func.getName(), func.getCode(), func.getUrl());
                }
            });
            pages.add(new PageView(null, presenter.getView()));
        }
        mFuncAdapter.refresh(pages);
        mFuncPager.setCurrentItem(0);
        // Measuring page 0 needs at least one page, so funcList must not be empty here.
        mFuncPager.measureCurrentView(0, pages.get(0).getView());
    }

    public void setOnClickModuleListener(OnClickModuleListener listener) {
        mListener = listener;
    }
}
