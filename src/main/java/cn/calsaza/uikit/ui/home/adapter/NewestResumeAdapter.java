package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.calsaza.uikit.R;
import cn.calsaza.uikit.model.NewestResume;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新简历列表
 */
public class NewestResumeAdapter extends RecyclerView.Adapter<NewestResumeAdapter.ResumeHolder> {
    private Context mContext;
    private List<NewestResume> mResumeList = new ArrayList<>();
    private OnClickItemListener mListener;
    private String mPositionModel;
    private String mLocationModel;
    private String mAgeModel;

    public NewestResumeAdapter(Context context) {
        mContext = context.getApplicationContext();
        mPositionModel = mContext.getString(R.string.home_expect_position);
        mLocationModel = mContext.getString(R.string.home_expect_location);
        mAgeModel = mContext.getString(R.string.home_age);
    }

    @NonNull
    @Override
    public ResumeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ResumeHolder(LayoutInflater.from(mContext).inflate(R.layout.recycler_item_newest_resume, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ResumeHolder holder, int position) {
        final NewestResume resume = mResumeList.get(position);
        holder.mNameTV.setText(resume.getName());
        holder.mAgeTV.setText(String.format(mAgeModel == null ? "" : mAgeModel, resume.getAge()));
        holder.mPositionTV.setText(String.format(mPositionModel == null ? "" : mPositionModel, resume.getExpectPosition()));
        holder.mLocationTV.setText(String.format(mLocationModel == null ? "" : mLocationModel, resume.getExpectLocation()));
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickItem(resume.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mResumeList.size();
    }

    /** 刷新多语言变量：期望职位、期望地点、年龄模板 */
    public void refreshText(String positionModel, String locationModel, String ageModel) {
        mPositionModel = positionModel;
        mLocationModel = locationModel;
        mAgeModel = ageModel;
        notifyDataSetChanged();
    }

    public void refresh(List<NewestResume> resumeList) {
        mResumeList.clear();
        mResumeList.addAll(resumeList);
        notifyDataSetChanged();
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        mListener = listener;
    }

    class ResumeHolder extends RecyclerView.ViewHolder {
        private TextView mNameTV;
        private TextView mAgeTV;
        private TextView mPositionTV;
        private TextView mLocationTV;

        ResumeHolder(View itemView) {
            super(itemView);
            mNameTV = itemView.findViewById(R.id.tv_name);
            mAgeTV = itemView.findViewById(R.id.tv_age);
            mPositionTV = itemView.findViewById(R.id.tv_expect_position);
            mLocationTV = itemView.findViewById(R.id.tv_expect_location);
        }
    }

    public interface OnClickItemListener {
        void onClickItem(String url);
    }
}
