/*
 * Fills a HouseSectionLayout section with second-hand housing agents, one row per agent with the
 * avatar, name, job title, rent, sell and deal counts, and a delegate action. refreshText sets the
 * section texts and a combined subtitle, and the constructor calls it with Chinese defaults.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.calsaza.uikit.model.EstateManager;

import java.util.List;

/**
 * 描述：二手经纪人
 */
public class EstateManagerLayout extends HouseSectionLayout {
    private String mRentText;
    private String mSellText;
    private String mDealText;
    private String mDelegateText;

    public EstateManagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshText("买卖租赁", "找经纪人", "省时又方便", "租", "售", "成交", "直接委托", "查看全部经纪人", "暂无数据");
    }

    /** 刷新多语言变量 */
    public void refreshText(String buySellRentRental, String findManager, String saveTimeAndConvenient, String rent, String sell,
                            String deal, String delegateDirectly, String viewAllManager, String noData) {
        // findManager fills the title slot, and the view-all text is passed as both the second and
        // the fourth argument.
        refreshSectionText(findManager, viewAllManager, noData, viewAllManager);
        // Joins two texts with a space; with the defaults this gives "买卖租赁 省时又方便". mSubTitleTV and
        // showText come from HouseSectionLayout.
        showText(mSubTitleTV, buySellRentRental + " " + saveTimeAndConvenient);
        mRentText = rent;
        mSellText = sell;
        mDealText = deal;
        mDelegateText = delegateDirectly;
    }

    public void refreshManager(List<EstateManager> list) {
        if (!showList(list)) {
            return;
        }
        for (EstateManager manager : list) {
            // The fourth line lists the counts as a label, a space and the number, with two spaces
            // between entries.
            addItem(manager.getAvatarUrl(), manager.getName(), manager.getJobTitle(), mRentText + " " + manager.getRentNum()
                    + "  " + mSellText + " " + manager.getSellNum() + "  " + mDealText + " " + manager.getDealNum(), mDelegateText, manager.getLink());
        }
    }

    public void setOnClickManagerListener(OnClickLinkListener listener) {
        setOnClickLinkListener(listener);
    }
}
