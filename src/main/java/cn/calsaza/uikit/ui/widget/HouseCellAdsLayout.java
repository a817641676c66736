/*
 * Builds five rows inside an inflated layout: area, price and room categories as text cells, a row
 * of banner images and a quick menu. Each refresh clears its row, then shows either one no-data
 * cell or one equal-width cell per entry. Every click goes through one listener. The menu list is
 * kept so that later labels from refreshText can be applied to it.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.GlideUtils;
import cn.calsaza.nativeui.server.resp.HouseMenuResp;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.model.HouseCategory;

import java.util.List;

/**
 * 描述：区域、价格、户型、广告位和快捷菜单；菜单链接为 tel: 时拨打电话
 */
public class HouseCellAdsLayout extends LinearLayout {
    private static final String TEL = "tel:";
    private Context mContext;
    private LinearLayout mAreaLayout;
    private LinearLayout mPriceLayout;
    private LinearLayout mRoomLayout;
    private LinearLayout mAdsLayout;
    private LinearLayout mMenuLayout;
    private TextView[] mMoreTVs;
    /** 快捷菜单前五项的文字：找小区、楼市资讯、房贷计算、房产地图、客服电话 */
    private String[] mMenuTexts = {};
    /**
     * The last menu list received, kept so refreshText can rebuild the menu with new labels. It
     * stays null until refreshMenu is first called.
     */
    private List<HouseMenuResp> mMenuList;
    private OnClickHouseCellAdsListener mListener;

    public interface OnClickHouseCellAdsListener {
        void onClickLink(String url);

        void onCallPhone(String phone);
    }

    public HouseCellAdsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_house_cell_ads, this);
        mAreaLayout = findViewById(R.id.layout_area);
        mPriceLayout = findViewById(R.id.layout_price);
        mRoomLayout = findViewById(R.id.layout_room);
        mAdsLayout = findViewById(R.id.layout_cell_ads);
        mMenuLayout = findViewById(R.id.layout_menu);
        // The index order is area, price, room, which matches the link order in refreshMore.
        mMoreTVs = new TextView[]{findViewById(R.id.tv_area_more), findViewById(R.id.tv_price_more), findViewById(R.id.tv_room_more)};
    }

    /** 刷新多语言变量 */
    public void refreshText(String findCommunity, String estateNews, String mortgageCalculation, String houseMap, String customerPhone) {
        mMenuTexts = new String[]{findCommunity, estateNews, mortgageCalculation, houseMap, customerPhone};
        // With no stored list there is nothing to relabel; the new texts take effect on the next
        // refreshMenu.
        if (mMenuList != null) {
            refreshMenu(mMenuList);
        }
    }

    /** 区域、价格、户型三行的更多链接，有链接时才显示 */
    public void refreshMore(String areaMoreUrl, String priceMoreUrl, String roomMoreUrl) {
        String[] links = {areaMoreUrl, priceMoreUrl, roomMoreUrl};
        for (int i = 0; i < links.length; i++) {
            String link = links[i];
            mMoreTVs[i].setVisibility(TextUtils.isEmpty(link) ? GONE : VISIBLE);
            // The lambda captures this row's own link, so each more label reports its own URL. The
            // click listener is set even when the label is hidden.
            mMoreTVs[i].setOnClickListener(v -> clickLink(link));
        }
    }

    public void refreshHouseArea(List<HouseCategory> list) {
        refreshCategory(mAreaLayout, list);
    }

    public void refreshHousePrice(List<HouseCategory> list) {
        refreshCategory(mPriceLayout, list);
    }

    public void refreshHouseRoomType(List<HouseCategory> list) {
        refreshCategory(mRoomLayout, list);
    }

    private void refreshCategory(LinearLayout row, List<HouseCategory> list) {
        if (startRow(row, list)) {
            for (HouseCategory category : list) {
                // Each category becomes a text cell labelled with getArea, whichever of the three
                // rows it goes into.
                addCell(row, text(category.getArea()), v -> clickLink(category.getLink()));
            }
        }
    }

    public void refreshCellAds(List<Banner> list) {
        if (!startRow(mAdsLayout, list)) {
            return;
        }
        for (Banner banner : list) {
            ImageView adIV = new ImageView(mContext);
            adIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The placeholder drawable shows until the banner image loads.
            GlideUtils.load(mContext, banner.getBannerUrl(), R.drawable.shape_holder_home_rect, adIV);
            addCell(mAdsLayout, adIV, v -> clickLink(banner.getLink()));
        }
    }

    public void refreshMenu(List<HouseMenuResp> list) {
        // The list is stored before the empty check, so an empty list is also remembered and a
        // later refreshText redraws the no-data cell.
        mMenuList = list;
        if (!startRow(mMenuLayout, list)) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            String link = list.get(i).getLink();
            // Labels come from mMenuTexts by position and fall back to the server name past its
            // end. With five texts set, a sixth item shows its own name; before refreshText runs,
            // every item does.
            String name = i < mMenuTexts.length ? mMenuTexts[i] : list.get(i).getName();
            addCell(mMenuLayout, text(name), v -> {
                if (mListener == null) {
                    return;
                }
                // A link such as tel:123 goes to onCallPhone with 123. A null link, or any other
                // link, goes to onClickLink.
                if (link != null && link.startsWith(TEL)) {
                    mListener.onCallPhone(link.substring(TEL.length()));
                } else {
                    mListener.onClickLink(link);
                }
            });
        }
    }

    /** 清空一行，列表为空时放无数据文字；返回是否有数据 */
    private boolean startRow(LinearLayout row, List<?> list) {
        row.removeAllViews();
        boolean hasData = list != null && !list.isEmpty();
        if (!hasData) {
            addCell(row, text(mContext.getString(R.string.house_no_data)), null);
        }
        return hasData;
    }

    private TextView text(String text) {
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private void addCell(LinearLayout row, View cell, OnClickListener listener) {
        // 4 dp of padding is converted to pixels, e.g. 8 px at density 2. Width 0 with weight 1
        // splits the row evenly, so three cells each get a third.
        int padding = DensityUtil.dip2px(mContext, 4);
        cell.setPadding(padding, padding, padding, padding);
        cell.setOnClickListener(listener);
        row.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    private void clickLink(String link) {
        // Clicks made while no listener is set are dropped.
        if (mListener != null) {
            mListener.onClickLink(link);
        }
    }

    public void setOnClickHouseCellAdsListener(OnClickHouseCellAdsListener listener) {
        mListener = listener;
    }
}
