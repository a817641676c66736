/*
 * Binds CityActivity entries into rows showing an avatar, an image with rounded top corners, start
 * time, title, a formatted sign-up count, and either a price or a free label. A tapped row's link
 * is reported to OnClickItemListener. refresh replaces the rows. refreshText swaps the two text
 * templates and redraws every row, so the templates can change without reloading data.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.GlideUtils;
import cn.calsaza.function.util.ResourceUtils;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.model.CityActivity;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CityActivityAdapter extends RecyclerView.Adapter<CityActivityAdapter.CityActivityHolder> {
    private final String TAG = CityActivityAdapter.class.getSimpleName();
    private Context mContext;
    private List<CityActivity> mCityActivityList = new ArrayList<>();
    private OnClickItemListener mListener;
    private String mSignNumModel;
    private String mForFreeModel;

    public CityActivityAdapter(@NonNull Context context) {
        // Keeping the application context stops the adapter from holding on to a passed-in
        // activity; both templates are read once here and afterwards changed only through
        // refreshText.
        mContext = context.getApplicationContext();
        mSignNumModel = context.getString(R.string.activity_sign_num);
        mForFreeModel = context.getString(R.string.for_free);
    }

    @NonNull
    @Override
    public CityActivityHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_city_activity, parent, false);
        return new CityActivityHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CityActivityHolder holder, int position) {
        final CityActivity cityActivity = mCityActivityList.get(position);
        // A null entry returns early and leaves the recycled holder showing whatever row it last
        // bound.
        if (cityActivity == null) {
            return;
        }

        GlideUtils.loadCircle(mContext, 32, 32, cityActivity.getUserAvatarUrl(), holder.mUserAvatarIV);

        // The radii below follow Fresco's top-left, top-right, bottom-right, bottom-left order, so
        // only the two top corners get 8dp, converted to pixels; a new hierarchy is built and set
        // on every bind.
        RoundingParams roundingParams = new RoundingParams();

        // 设置圆角
        roundingParams.setCornersRadii(DensityUtil.dip2px(mContext, 8), DensityUtil.dip2px(mContext, 8), 0, 0);
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(mContext.getResources())
                .setRoundingParams(roundingParams).build();
        holder.mActivityIV.setHierarchy(hierarchy);

        holder.mActivityStartTimeTV.setText(cityActivity.getActivityDate());
        // A null image URL becomes an empty string first because Uri.parse throws on null.
        holder.mActivityIV.setImageURI(Uri.parse(cityActivity.getActivityImgUrl() == null ? "" : cityActivity.getActivityImgUrl()));
        holder.mTitleTV.setText(cityActivity.getTitle());
        // A null template is replaced by an empty string, which String.format returns unchanged,
        // ignoring the count.
        holder.mSignNumTV.setText(String.format(mSignNumModel == null ? "" : mSignNumModel, cityActivity.getSignNum()));
        // Only a feetype of exactly 1 shows a price, filled into the resold_item_price string;
        // every other value, including 0 or negatives, shows the free label.
        if (cityActivity.getFeetype() != 1) {
            holder.mPriceTV.setText(mForFreeModel);
        } else {
            holder.mPriceTV.setText(ResourceUtils.getString(mContext, R.string.resold_item_price, cityActivity.getPrice()));
        }
        // The lambda captures this row's entry, so rebinding the holder replaces it with a
        // listener for the new entry's link.
        holder.mView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickItem(cityActivity.getLink());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCityActivityList.size();
    }

    /**
     * The argument must be non-null, since addAll dereferences it; entries are copied into the
     * adapter's own list before a full redraw.
     */
    public void refresh(List<CityActivity> cityActivityList) {
        mCityActivityList.clear();
        mCityActivityList.addAll(cityActivityList);
        notifyDataSetChanged();
    }

    public void refreshText(String signModel, String forFreeModel) {
        mSignNumModel = signModel;
        mForFreeModel = forFreeModel;
        notifyDataSetChanged();
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        mListener = listener;
    }

    class CityActivityHolder extends RecyclerView.ViewHolder {
        private View mView;
        private SimpleDraweeView mActivityIV;
        private TextView mActivityStartTimeTV;
        private ImageView mUserAvatarIV;
        private TextView mTitleTV;
        private TextView mSignNumTV;
        private TextView mPriceTV;

        public CityActivityHolder(View itemView) {
            super(itemView);
            this.mView = itemView;
            mActivityIV = mView.findViewById(R.id.iv_activity);
            mActivityStartTimeTV = mView.findViewById(R.id.tv_start_time);
            mUserAvatarIV = mView.findViewById(R.id.iv_user_avatar);
            mTitleTV = mView.findViewById(R.id.tv_title);
            mSignNumTV = mView.findViewById(R.id.tv_sign_num);
            mPriceTV = mView.findViewById(R.id.tv_price);
        }
    }

    public interface OnClickItemListener {
        void onClickItem(String url);
    }
}
