/*
 * Builds one page of a scrolling house news strip: a vertical LinearLayout holding a single-line
 * TextView for each non-null entry of the two given. getView creates new views on every call, and
 * each row reports its own CityTopInfo to the listener when tapped.
 */
package cn.calsaza.uikit.ui.house;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.base.BasePresenter;
import cn.calsaza.uikit.model.CityTopInfo;

/**
 * 楼市快讯滚动的一页：两条标题（第二条可为空），可点进去
 */
public class HouseNewsTopPresenter extends BasePresenter {
    private Activity mActivity;
    private CityTopInfo[] mInfos;
    private OnClickHouseNewsTopListener mListener;

    public interface OnClickHouseNewsTopListener {
        void onClickHouseNewsTop(CityTopInfo info);
    }

    public HouseNewsTopPresenter(Activity activity, CityTopInfo info1, CityTopInfo info2) {
        mActivity = activity;
        // Either entry may be null; getView skips null entries, so a page can show two rows, one
        // row or none.
        mInfos = new CityTopInfo[]{info1, info2};
    }

    public void setOnClickHouseNewsTopListener(OnClickHouseNewsTopListener listener) {
        mListener = listener;
    }

    @Override
    public View getView() {
        LinearLayout view = new LinearLayout(mActivity);
        view.setOrientation(LinearLayout.VERTICAL);
        // Converts 4 dp to pixels for the current density and applies it on all four sides of each
        // row.
        int padding = DensityUtil.dip2px(mActivity, 4);
        for (CityTopInfo info : mInfos) {
            if (info == null) {
                continue;
            }
            TextView newsTV = new TextView(mActivity);
            newsTV.setSingleLine();
            newsTV.setPadding(padding, padding, padding, padding);
            // A non-empty type is wrapped in the city_top_type string resource and placed before
            // the title. An empty or null type adds nothing.
            String type = TextUtils.isEmpty(info.getType()) ? "" : mActivity.getString(R.string.city_top_type, info.getType());
            // The combined text is parsed as HTML, so markup in the type text or the title is
            // rendered rather than shown as written.
            newsTV.setText(Html.fromHtml(type + info.getTitle()));
            newsTV.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onClickHouseNewsTop(info);
                }
            });
            view.addView(newsTV);
        }
        return view;
    }
}
