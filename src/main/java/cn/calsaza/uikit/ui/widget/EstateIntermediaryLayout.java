/*
 * Fills a HouseSectionLayout section with real estate agency stores, one row per store with the
 * logo, title, rent, sell and team counts, address and an enter-store action. Titles of stores
 * marked top are bold. Texts start as Chinese defaults and can be replaced through refreshText.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.calsaza.uikit.R;
import cn.calsaza.uikit.model.EstateIntermediary;

import java.util.List;

/**
 * 描述：房产中介门店，置顶的门店名称加粗
 */
public class EstateIntermediaryLayout extends HouseSectionLayout {
    private String mEnterStoreText;
    private String mRentText;
    private String mSellText;
    private String mTeamText;

    public EstateIntermediaryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets default section and row texts, so a list shown before any refreshText call still
        // has labels.
        refreshText("中介门店", "更多", "暂无数据", "进店", "租", "售", "团队", "查看更多");
    }

    /** 刷新多语言变量 */
    public void refreshText(String title, String more, String noData, String enterStore, String rent, String sell, String team, String viewMore) {
        refreshSectionText(title, more, noData, viewMore);
        mEnterStoreText = enterStore;
        mRentText = rent;
        mSellText = sell;
        mTeamText = team;
    }

    public void refreshEstateIntermediary(List<EstateIntermediary> list) {
        if (!showList(list)) {
            return;
        }
        for (EstateIntermediary store : list) {
            // With the default texts the third line reads like "租 3  售 5  团队 2", labels and counts
            // in that order. The returned row must contain tv_title.
            TextView titleTV = addItem(store.getLogo(), store.getTitle(), mRentText + " " + store.getRentNum() + "  " + mSellText + " "
                    + store.getSellNum() + "  " + mTeamText + " " + store.getTeamNum(), store.getDetailAddress(), mEnterStoreText, store.getLink())
                    .findViewById(R.id.tv_title);
            // Setting NORMAL as well as BOLD keeps the title weight right for each store, whatever
            // the layout's default is.
            titleTV.setTypeface(null, store.isTop() ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    public void setOnClickEstateIntrmediaryListener(OnClickLinkListener listener) {
        setOnClickLinkListener(listener);
    }
}
