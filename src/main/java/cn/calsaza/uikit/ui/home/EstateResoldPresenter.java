/*
 * Builds a section of discounted resale homes inside a HouseSectionLayout and fills it from a list
 * of EstateResoldInfo. refreshText stores the empty-list text and the format templates, and the
 * templates are read only when refreshResold next adds rows. refreshResold adds at most the
 * configured number of rows and builds each row's title, detail and price lines from those
 * templates. Link clicks inside the layout are passed to the listener given to
 * setOnClickResoldListener.
 */
package cn.calsaza.uikit.ui.home;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import cn.calsaza.uikit.R;
import cn.calsaza.uikit.base.BasePresenter;
import cn.calsaza.uikit.model.EstateResoldInfo;
import cn.calsaza.uikit.ui.widget.HouseSectionLayout;

import java.util.List;

/**
 * 特价二手房列表，最多显示 maxCount 条；置顶的标题加粗，有视频的标题前加 ▶
 */
public class EstateResoldPresenter extends BasePresenter {
    private HouseSectionLayout mView;
    /**
     * Upper bound on rows added per refresh: with 3 here, a list of 5 shows the first 3, and a
     * list of 2 shows both.
     */
    private int mMaxCount;
    private String mFullViewText = "全景";
    /**
     * Each template takes one argument through String.format, so "%s㎡" with area 89 gives "89㎡".
     */
    private String mSizeModel = "%s㎡";
    private String mTotalPriceModel = "%s万";
    private String mAvgPriceModel = "%s元/㎡";

    public interface OnClickResoldListener {
        void onClickResold(String link);
    }

    public EstateResoldPresenter(Activity activity, int maxCount) {
        mView = new HouseSectionLayout(activity);
        mMaxCount = maxCount;
    }

    public void setOnClickResoldListener(OnClickResoldListener listener) {
        mView.setOnClickLinkListener(listener::onClickResold);
    }

    /** 刷新多语言变量，后三个为面积、总价、均价模板 */
    public void refreshText(String noData, String fullView, String sizeModel, String totalPriceModel, String avgPriceModel) {
        mView.refreshSectionText(null, null, noData, null);
        mFullViewText = fullView;
        mSizeModel = sizeModel;
        mTotalPriceModel = totalPriceModel;
        mAvgPriceModel = avgPriceModel;
    }

    public void refreshResold(List<EstateResoldInfo> list) {
        // showList receives the list before any row is added, and when it returns false nothing
        // below runs, so the list is only indexed after it returns true.
        if (!mView.showList(list)) {
            return;
        }
        // subList keeps the first min(maxCount, size) entries, so a list shorter than the cap is
        // shown in full.
        for (EstateResoldInfo info : list.subList(0, Math.min(mMaxCount, list.size()))) {
            // Video listings get a "▶ " title prefix; the detail line joins room, formatted area
            // and community with two spaces, and the price line joins total and average price the
            // same way.
            View item = mView.addItem(info.getResoldShowUrl(), (info.isVideo() ? "▶ " : "") + info.getTitle(),
                    info.getRoom() + "  " + String.format(String.valueOf(mSizeModel), info.getArea()) + "  " + info.getCommunity(),
                    String.format(String.valueOf(mTotalPriceModel), info.getTotalPrice()) + "  "
                            + String.format(String.valueOf(mAvgPriceModel), info.getAveragePrice()),
                    info.isFullView() ? mFullViewText : null, info.getUrl());
            ((TextView) item.findViewById(R.id.tv_title)).setTypeface(null, info.isTop() ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    @Override
    public View getView() {
        return mView;
    }
}
