/*
 * Fills the shared section layout with activity rows. refreshText stores the section labels
 * together with a sign-up count template and button text. refreshHouseActivity turns each activity
 * into one item whose click reports the activity link through the section's link listener. The
 * constructor seeds default labels, so the section has text before any language refresh.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.calsaza.uikit.model.HouseActivity;

import java.util.List;

/**
 * 描述：房产活动
 */
public class HouseActivityLayout extends HouseSectionLayout {
    private String mSignNumModel;
    private String mSignText;

    public HouseActivityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshText("看房活动", "更多", "暂无数据", "%s人已报名", "报名");
    }

    /** 刷新多语言变量，signNumModel 为报名人数模板 */
    public void refreshText(String houseActivity, String more, String noData, String signNumModel, String sign) {
        // The same more text is passed both as the header link label and as the bottom view-more
        // label.
        refreshSectionText(houseActivity, more, noData, more);
        mSignNumModel = signNumModel;
        mSignText = sign;
    }

    public void refreshHouseActivity(List<HouseActivity> list) {
        if (!showList(list)) {
            return;
        }
        for (HouseActivity activity : list) {
            // The date line is the begin and end dates joined by a tilde. The template's %s
            // receives getSignNum.
            addItem(activity.getActivityImgUrl(), activity.getTitle(), activity.getBeginDate() + " ~ " + activity.getEndDate(),
                    String.format(String.valueOf(mSignNumModel), activity.getSignNum()), mSignText, activity.getLink());
        }
    }

    public void setOnClickActivityListener(OnClickLinkListener listener) {
        setOnClickLinkListener(listener);
    }
}
