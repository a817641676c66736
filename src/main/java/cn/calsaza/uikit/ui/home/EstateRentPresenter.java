/*
 * Builds the rental section of the home page: a section layout holding a vertical RecyclerView
 * whose adapter is capped at maxCount items. Callers set the click listener and texts, then feed
 * lists through refreshRent. getView returns the section for the page to insert.
 */
package cn.calsaza.uikit.ui.home;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.calsaza.uikit.base.BasePresenter;
import cn.calsaza.uikit.model.EstateRentInfo;
import cn.calsaza.uikit.ui.home.adapter.EstateRentAdapter;
import cn.calsaza.uikit.ui.widget.FullyLinearLayoutManager;
import cn.calsaza.uikit.ui.widget.HouseSectionLayout;

import java.util.List;

/**
 * 优秀租房列表，最多显示 maxCount 条
 */
public class EstateRentPresenter extends BasePresenter {
    private HouseSectionLayout mView;
    private RecyclerView mRentRecycler;
    private EstateRentAdapter mRentAdapter;

    public interface OnClickRentListener {
        void onClickRent(String link);
    }

    public EstateRentPresenter(Activity activity, int maxCount) {
        mView = new HouseSectionLayout(activity);
        mRentRecycler = new RecyclerView(activity);
        // With nested scrolling off, the list does not scroll by itself inside the page's
        // scrolling container.
        mRentRecycler.setNestedScrollingEnabled(false);
        mRentRecycler.setLayoutManager(new FullyLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mRentAdapter = new EstateRentAdapter(activity, maxCount);
        mRentRecycler.setAdapter(mRentAdapter);
    }

    public void setOnClickRentListener(OnClickRentListener listener) {
        // Adapts the public listener to the adapter's callback, so a click delivers only the
        // item's link.
        mRentAdapter.setOnClickItemListener(listener::onClickRent);
    }

    /** 刷新多语言变量，后两个为面积、月租模板 */
    public void refreshText(String noData, String sizeModel, String monthRentalModel) {
        // Passes null for the section's other three texts and supplies only noData.
        mView.refreshSectionText(null, null, noData, null);
        mRentAdapter.refreshText(sizeModel, monthRentalModel);
    }

    public void refreshRent(List<EstateRentInfo> list) {
        // The recycler is added and filled only when showList accepts the list; otherwise neither
        // step happens.
        if (mView.showList(list)) {
            mView.addItemView(mRentRecycler);
            mRentAdapter.refresh(list);
        }
    }

    @Override
    public View getView() {
        return mView;
    }
}
