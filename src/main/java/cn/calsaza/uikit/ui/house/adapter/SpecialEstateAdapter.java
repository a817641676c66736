/*
 * Binds recommended estates into a grid through LinkAdapter, showing an image, the title, the
 * average price or a pending text, and a sale-state label. The price and sale-state texts start as
 * Chinese defaults; refreshText replaces them and redraws every item.
 */
package cn.calsaza.uikit.ui.house.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.calsaza.function.util.GlideUtils;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.model.EstateRecommendBuildingInfo;
import cn.calsaza.uikit.ui.home.adapter.LinkAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 特色楼盘网格：图片、名称、均价（无价格时显示待定）、销售状态
 */
public class SpecialEstateAdapter extends LinkAdapter<EstateRecommendBuildingInfo> {
    private String mAvgPriceModel = "%s元/㎡";
    private String mPricePendingText = "价格待定";
    /**
     * The sale-state codes. A code's index here selects its label in mSaleStateTexts, so both must
     * keep the same order and length.
     */
    private static final List<String> SALE_STATES = Arrays.asList("1", "2", "3", "4");
    /** 销售状态 1待售 2在售 3售罄 4尾盘 的文字 */
    private String[] mSaleStateTexts = {"待售", "在售", "售罄", "尾盘"};

    public SpecialEstateAdapter(Context context) {
        super(context, R.layout.item_special_estate);
    }

    /** 刷新多语言变量 */
    public void refreshText(String avgPriceModel, String pricePending, String forSale, String onSale, String outOfSale, String endSale) {
        mAvgPriceModel = avgPriceModel;
        mPricePendingText = pricePending;
        mSaleStateTexts = new String[]{forSale, onSale, outOfSale, endSale};
        notifyDataSetChanged();
    }

    @Override
    protected String bind(View view, EstateRecommendBuildingInfo info) {
        GlideUtils.load(mContext, info.getRecommendShowUrl(), R.drawable.shape_holder_home_rect, view.findViewById(R.id.iv_image));
        setText(view, R.id.tv_title, info.getTitle());
        String price = info.getUnitPrice();
        setText(view, R.id.tv_desc, TextUtils.isEmpty(price) || "0".equals(price)
                ? mPricePendingText : String.format(String.valueOf(mAvgPriceModel), price));
        // For example, state "2" sits at index 1 and shows the second label. Any code outside "1"
        // to "4", including null, gives -1 and hides the label.
        int state = SALE_STATES.indexOf(info.getSaleState());
        setText(view, R.id.tv_info, state < 0 ? "" : mSaleStateTexts[state]).setVisibility(state < 0 ? View.GONE : View.VISIBLE);
        return info.getUrl();
    }
}
