/*
 * Fills a HouseSectionLayout with recommended new buildings. Each row has an image, a title, a
 * location line, the price with feature tags, and a phone action. Row taps forward the row link
 * through the layout's link listener, and the action view reports the building's phone number.
 * Texts are read while rows are built and existing rows are not rebuilt, so refreshText has to run
 * before refreshNewHouse for the new texts to appear.
 */
package cn.calsaza.uikit.ui.house;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.base.BasePresenter;
import cn.calsaza.uikit.model.EstateRecommendBuildingInfo;
import cn.calsaza.uikit.ui.widget.HouseSectionLayout;

import java.util.List;

/**
 * 热销新楼盘列表，每条可拨打楼盘电话
 */
public class NewHousePresenter extends BasePresenter {
    private HouseSectionLayout mView;
    private OnClickNewHouseListener mListener;
    /**
     * Default texts used until refreshText supplies localized ones.
     */
    private String mPhoneText = "电话";
    private String mAvgPriceModel = "%s元/㎡";
    private String mPricePendingText = "价格待定";
    private String mVideoText = "视频";
    private String mFullViewText = "全景";
    private String mSandTableText = "沙盘";

    public interface OnClickNewHouseListener {
        void onClickNewHouse(String link);

        void onCallPhone(String phone);
    }

    public NewHousePresenter(Activity activity) {
        mView = new HouseSectionLayout(activity);
        mView.setOnClickLinkListener(link -> {
            if (mListener != null) {
                mListener.onClickNewHouse(link);
            }
        });
    }

    public void setOnClickNewHouseListener(OnClickNewHouseListener listener) {
        mListener = listener;
    }

    /** 刷新多语言变量 */
    public void refreshText(TextSiteConfigResp textConfig) {
        mView.refreshSectionText(null, null, textConfig.getTextNoData(), null);
        mPhoneText = textConfig.getTextPhone();
        mAvgPriceModel = textConfig.getTextAveragePriceUnitEN();
        mPricePendingText = textConfig.getTextPricePending();
        mVideoText = textConfig.getTextVideo();
        mFullViewText = textConfig.getTextFullView();
        mSandTableText = textConfig.getTextSandTable();
    }

    public void refreshNewHouse(List<EstateRecommendBuildingInfo> list) {
        if (!mView.showList(list)) {
            return;
        }
        for (EstateRecommendBuildingInfo info : list) {
            // A missing or "0" unit price shows the pending text. Otherwise the price fills the
            // average price template; for example "%s元/㎡" with "12000" gives "12000元/㎡".
            // String.valueOf turns a null template into the text "null" instead of failing.
            String price = TextUtils.isEmpty(info.getUnitPrice()) || "0".equals(info.getUnitPrice())
                    ? mPricePendingText : String.format(String.valueOf(mAvgPriceModel), info.getUnitPrice());
            // Each true flag appends two spaces and its label. With video and sand table set and
            // the default texts, the tags read "  视频  沙盘" after the price.
            String tags = (info.isVideo() ? "  " + mVideoText : "") + (info.isFullView() ? "  " + mFullViewText : "")
                    + (info.isSandTable() ? "  " + mSandTableText : "");
            View item = mView.addItem(info.getRecommendShowUrl(), info.getTitle(),
                    info.getArea() + "  " + info.getAddress() + "  " + info.getDistance(), price + tags, mPhoneText, info.getUrl());
            // The row that addItem returns must contain tv_action. Its click passes the phone
            // number of the building captured for that row.
            item.findViewById(R.id.tv_action).setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onCallPhone(info.getPhone());
                }
            });
        }
    }

    @Override
    public View getView() {
        return mView;
    }
}
