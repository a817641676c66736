package cn.calsaza.uikit.ui.house.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calsaza.function.helper.MultiLanguageHelper;
import cn.calsaza.function.util.GlideUtils;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.model.EstateRecommendBuildingInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 特色楼盘网格：图片、名称、均价（无价格时显示待定）、销售状态
 */
public class SpecialEstateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<EstateRecommendBuildingInfo> mEstateList = new ArrayList<>();
    private OnClickItemListener mListener;
    private String mAvgPriceModel = "%s元/㎡";
    private String mPricePendingText = "价格待定";
    private static final List<String> SALE_STATES = Arrays.asList("1", "2", "3", "4");
    /** 销售状态 1待售 2在售 3售罄 4尾盘 的文字 */
    private String[] mSaleStateTexts = {"待售", "在售", "售罄", "尾盘"};

    public interface OnClickItemListener {
        void onClickItem(String link);
    }

    public SpecialEstateAdapter(Context context) {
        mContext = context;
    }

    /** 刷新多语言变量 */
    public void refreshText(String avgPriceModel, String pricePending, String forSale, String onSale, String outOfSale, String endSale) {
        mAvgPriceModel = MultiLanguageHelper.getFormatText(avgPriceModel);
        mPricePendingText = pricePending;
        mSaleStateTexts = new String[]{forSale, onSale, outOfSale, endSale};
        notifyDataSetChanged();
    }

    public void refresh(List<EstateRecommendBuildingInfo> estateList) {
        mEstateList = estateList;
        notifyDataSetChanged();
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_special_estate, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EstateRecommendBuildingInfo info = mEstateList.get(position);
        View view = holder.itemView;
        GlideUtils.load(mContext, info.getRecommendShowUrl(), R.drawable.shape_holder_home_rect, (ImageView) view.findViewById(R.id.iv_image));
        ((TextView) view.findViewById(R.id.tv_title)).setText(info.getTitle());
        String price = info.getUnitPrice();
        ((TextView) view.findViewById(R.id.tv_desc)).setText(TextUtils.isEmpty(price) || "0".equals(price)
                ? mPricePendingText : String.format(String.valueOf(mAvgPriceModel), price));
        TextView stateTV = view.findViewById(R.id.tv_info);
        int state = SALE_STATES.indexOf(info.getSaleState());
        stateTV.setVisibility(state < 0 ? View.GONE : View.VISIBLE);
        stateTV.setText(state < 0 ? "" : mSaleStateTexts[state]);
        view.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickItem(info.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mEstateList.size();
    }
}
