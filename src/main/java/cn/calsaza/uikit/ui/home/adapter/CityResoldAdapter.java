/*
 * Binds CityResold entries into rows with an image, title, optional price and publish date, and
 * passes a tapped row's URL to OnClickItemListener. onBindViewHolder chooses one of three outcomes
 * for the price cell: hidden, the negotiable text, or a formatted price whose first two characters
 * are drawn smaller. refresh swaps the data and refreshText swaps the two text templates; each
 * ends in a full redraw.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calsaza.function.util.GlideUtils;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.model.CityResold;

import java.util.ArrayList;
import java.util.List;

public class CityResoldAdapter extends RecyclerView.Adapter<CityResoldAdapter.CityResoldItemViewHolder> {
    private final String TAG = CityResoldAdapter.class.getSimpleName();
    private Context mContext;
    private String mPriceNegotiateModel;
    private List<CityResold> mCityResoldList = new ArrayList<>();
    private OnClickItemListener mListener;
    private String mItemPriceModel;

    public CityResoldAdapter(Context context) {
        mContext = context.getApplicationContext();
        mPriceNegotiateModel = mContext.getString(R.string.price_negotiable);
        mItemPriceModel = mContext.getString(R.string.resold_item_price);
    }

    @NonNull
    @Override
    public CityResoldItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_city_resold, parent, false);
        return new CityResoldItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CityResoldItemViewHolder holder, int position) {
        final CityResold cityResold = mCityResoldList.get(position);
        // A null entry skips binding entirely, so the reused holder keeps its previous content.
        if (cityResold == null) {
            return;
        }
        GlideUtils.load(mContext,
                cityResold.getResoldItemShowUrl(),
                R.drawable.shape_holder_home_rect,
                holder.mResoldShowIV);
        holder.mTitleTV.setText(cityResold.getTitle());

        // Visibility is set on both branches because holders are reused: a price hidden for a
        // type-1 entry must be shown again when the holder is rebound to a priced entry.
        if (cityResold.getPriceType() == 1) {// 面议
            holder.mPriceTV.setVisibility(View.GONE);
        } else {// 价格
            holder.mPriceTV.setVisibility(View.VISIBLE);
            // A price of zero or below shows the negotiable text in place of a number.
            if (cityResold.getPrice() <= 0) {// 价格为0(暂时只考虑大于等于0的情况)
                holder.mPriceTV.setText(mPriceNegotiateModel);
            } else {
                final SpannableString priceSS = new SpannableString(String.format(mItemPriceModel == null ? "" : mItemPriceModel, cityResold.getPrice()));
                // The span covers characters 0 to 2, so it is applied only when the text is longer
                // than two characters. For example, a six-character price string gets its first
                // two characters at 0.6875 of the text size and the other four at full size.
                if (priceSS.length() > 2) {
                    priceSS.setSpan(new RelativeSizeSpan(0.6875f), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                holder.mPriceTV.setText(priceSS);
            }
        }
        holder.mPublishDateTV.setText(cityResold.getPublishDate());
        // The click lambda captures this row's entry, so each rebind points the row at the new
        // entry's URL.
        holder.mView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickItem(cityResold.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCityResoldList.size();
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        mListener = listener;
    }

    public void refreshText(String priceNegotiate, String itemPrice) {
        mPriceNegotiateModel = priceNegotiate;
        mItemPriceModel = itemPrice;
        notifyDataSetChanged();
    }

    /**
     * The argument must be non-null, because addAll dereferences it; clearing first makes this a
     * replacement, not an append.
     */
    public void refresh(List<CityResold> cityResoldList) {
        mCityResoldList.clear();
        mCityResoldList.addAll(cityResoldList);
        notifyDataSetChanged();
    }

    class CityResoldItemViewHolder extends RecyclerView.ViewHolder {
        private View mView;
        private ImageView mResoldShowIV;
        private TextView mTitleTV;
        private TextView mPriceTV;
        private TextView mPublishDateTV;

        public CityResoldItemViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView;
            mResoldShowIV = mView.findViewById(R.id.iv_resold_show);
            mTitleTV = mView.findViewById(R.id.tv_title);
            mPriceTV = mView.findViewById(R.id.tv_price);
            mPublishDateTV = mView.findViewById(R.id.tv_publish_date);
        }
    }

    public interface OnClickItemListener {
        void onClickItem(String url);
    }
}
