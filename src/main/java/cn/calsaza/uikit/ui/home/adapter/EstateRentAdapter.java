package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calsaza.function.util.GlideUtils;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.model.EstateRentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 租房列表
 */
public class EstateRentAdapter extends RecyclerView.Adapter<EstateRentAdapter.RentHolder> {
    private Context mContext;
    private int mMaxCount;
    private List<EstateRentInfo> mRentList = new ArrayList<>();
    private OnClickItemListener mListener;
    private String mSizeModel;
    private String mRentalModel;

    /**
     * maxCount 为最多显示的条数
     */
    public EstateRentAdapter(Context context, int maxCount) {
        mContext = context.getApplicationContext();
        mMaxCount = maxCount;
        mSizeModel = mContext.getString(R.string.home_rent_size);
        mRentalModel = mContext.getString(R.string.home_month_rental);
    }

    @NonNull
    @Override
    public RentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RentHolder(LayoutInflater.from(mContext).inflate(R.layout.recycler_item_estate_rent, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RentHolder holder, int position) {
        final EstateRentInfo info = mRentList.get(position);
        GlideUtils.load(mContext, info.getEstateShowUrl(), R.drawable.shape_holder_home_rect, holder.mShowIV);
        holder.mTitleTV.setText(info.getTitle());
        holder.mTopTV.setVisibility(info.isTop() ? View.VISIBLE : View.GONE);
        holder.mRoomTV.setText(info.getRentType() + " | " + info.getRoom() + " | "
                + String.format(mSizeModel == null ? "" : mSizeModel, info.getArea()));
        holder.mCommunityTV.setText(info.getCommunity() + "  " + info.getDistance());
        holder.mPriceTV.setText(String.format(mRentalModel == null ? "" : mRentalModel, info.getUnitPrice()));
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickItem(info.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return Math.min(mRentList.size(), mMaxCount);
    }

    /** 刷新多语言变量：面积、月租模板 */
    public void refreshText(String sizeModel, String rentalModel) {
        mSizeModel = sizeModel;
        mRentalModel = rentalModel;
        notifyDataSetChanged();
    }

    public void refresh(List<EstateRentInfo> rentList) {
        mRentList.clear();
        mRentList.addAll(rentList);
        notifyDataSetChanged();
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        mListener = listener;
    }

    class RentHolder extends RecyclerView.ViewHolder {
        private ImageView mShowIV;
        private TextView mTitleTV;
        private TextView mTopTV;
        private TextView mRoomTV;
        private TextView mCommunityTV;
        private TextView mPriceTV;

        RentHolder(View itemView) {
            super(itemView);
            mShowIV = itemView.findViewById(R.id.iv_rent_show);
            mTitleTV = itemView.findViewById(R.id.tv_title);
            mTopTV = itemView.findViewById(R.id.tv_top);
            mRoomTV = itemView.findViewById(R.id.tv_room);
            mCommunityTV = itemView.findViewById(R.id.tv_community);
            mPriceTV = itemView.findViewById(R.id.tv_price);
        }
    }

    public interface OnClickItemListener {
        void onClickItem(String link);
    }
}
