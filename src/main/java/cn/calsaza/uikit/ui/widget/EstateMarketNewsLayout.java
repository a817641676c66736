/*
 * Fills a HouseSectionLayout section with housing market news rows, each showing an image, the
 * title, the type with the publish date, and a read count. Rows carry no action text. The
 * constructor sets Chinese default texts.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.calsaza.uikit.model.EstateMarketNews;

import java.util.List;

/**
 * 描述：房产市场资讯
 */
public class EstateMarketNewsLayout extends HouseSectionLayout {
    private String mReadNumModel;

    public EstateMarketNewsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshText("楼市资讯", "更多", "%s阅读", "暂无数据", "查看更多");
    }

    /** 刷新多语言变量，readNumModel 为阅读数模板 */
    public void refreshText(String title, String more, String readNumModel, String noData, String viewMore) {
        refreshSectionText(title, more, noData, viewMore);
        mReadNumModel = readNumModel;
    }

    public void refreshEstateMarketNews(List<EstateMarketNews> list) {
        if (!showList(list)) {
            return;
        }
        for (EstateMarketNews news : list) {
            // The read-count template takes one argument; for example "%s阅读" with 120 gives
            // "120阅读". A null template becomes the text "null".
            addItem(news.getNewsShowUrl(), news.getTitle(), news.getType() + "  " + news.getPublishDate(),
                    String.format(String.valueOf(mReadNumModel), news.getViewNum()), null, news.getLink());
        }
    }

    public void setOnClickEstateNewsListener(OnClickLinkListener listener) {
        setOnClickLinkListener(listener);
    }
}
