/*
 * Binds rent listings into recycler_item_estate_rent rows through LinkAdapter, each row's bind
 * returning its url. Area and monthly rent are formatted with templates loaded from string
 * resources at construction, which refreshText can replace. Visible rows are capped at maxCount.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.view.View;

import cn.calsaza.function.util.GlideUtils;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.model.EstateRentInfo;

/**
 * 租房列表，最多显示 maxCount 条
 */
public class EstateRentAdapter extends LinkAdapter<EstateRentInfo> {
    private int mMaxCount;
    private String mSizeModel;
    private String mRentalModel;

    public EstateRentAdapter(Context context, int maxCount) {
        super(context, R.layout.recycler_item_estate_rent);
        mMaxCount = maxCount;
        mSizeModel = mContext.getString(R.string.home_rent_size);
        mRentalModel = mContext.getString(R.string.home_month_rental);
    }

    @Override
    protected String bind(View view, EstateRentInfo info) {
        GlideUtils.load(mContext, info.getEstateShowUrl(), R.drawable.shape_holder_home_rect, view.findViewById(R.id.iv_rent_show));
        setText(view, R.id.tv_title, info.getTitle());
        view.findViewById(R.id.tv_top).setVisibility(info.isTop() ? View.VISIBLE : View.GONE);
        // A null template is swapped for "", so the formatted area becomes empty text instead of
        // format failing; the three parts are joined as "A | B | C".
        setText(view, R.id.tv_room, info.getRentType() + " | " + info.getRoom() + " | "
                + String.format(mSizeModel == null ? "" : mSizeModel, info.getArea()));
        setText(view, R.id.tv_community, info.getCommunity() + "  " + info.getDistance());
        setText(view, R.id.tv_price, String.format(mRentalModel == null ? "" : mRentalModel, info.getUnitPrice()));
        return info.getUrl();
    }

    @Override
    public int getItemCount() {
        // With 10 items and a cap of 4 the count is 4; with 2 items it is 2.
        return Math.min(super.getItemCount(), mMaxCount);
    }

    /** 刷新多语言变量：面积、月租模板 */
    public void refreshText(String sizeModel, String rentalModel) {
        mSizeModel = sizeModel;
        mRentalModel = rentalModel;
        // Notifying makes the visible rows bind again with the new templates.
        notifyDataSetChanged();
    }
}
