package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.calsaza.uikit.R;
import cn.calsaza.uikit.model.JobEnterpriseRecruit;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业招聘列表
 */
public class JobEnterpriseRecruitAdapter extends RecyclerView.Adapter<JobEnterpriseRecruitAdapter.RecruitHolder> {
    private Context mContext;
    private List<JobEnterpriseRecruit> mRecruitList = new ArrayList<>();
    private OnClickItemListener mListener;
    private String mPositionNumModel;
    private String mHurryText;

    public JobEnterpriseRecruitAdapter(Context context) {
        mContext = context.getApplicationContext();
        mPositionNumModel = mContext.getString(R.string.home_position_num);
        mHurryText = mContext.getString(R.string.home_hurry);
    }

    @NonNull
    @Override
    public RecruitHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecruitHolder(LayoutInflater.from(mContext).inflate(R.layout.recycler_item_job_enterprise, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecruitHolder holder, int position) {
        final JobEnterpriseRecruit recruit = mRecruitList.get(position);
        holder.mNameTV.setText(recruit.getEnterpriseName());
        holder.mPositionsTV.setText(recruit.getPositions());
        holder.mPositionNumTV.setText(String.format(mPositionNumModel == null ? "" : mPositionNumModel, recruit.getPositionNum()));
        holder.mHurryTV.setText(mHurryText);
        holder.mHurryTV.setVisibility(recruit.getHurry() == 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickItem(recruit.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRecruitList.size();
    }

    /** 刷新多语言变量：职位数模板、急聘 */
    public void refreshText(String positionNumModel, String hurryText) {
        mPositionNumModel = positionNumModel;
        mHurryText = hurryText;
        notifyDataSetChanged();
    }

    public void refresh(List<JobEnterpriseRecruit> recruitList) {
        mRecruitList.clear();
        mRecruitList.addAll(recruitList);
        notifyDataSetChanged();
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        mListener = listener;
    }

    class RecruitHolder extends RecyclerView.ViewHolder {
        private TextView mNameTV;
        private TextView mPositionsTV;
        private TextView mPositionNumTV;
        private TextView mHurryTV;

        RecruitHolder(View itemView) {
            super(itemView);
            mNameTV = itemView.findViewById(R.id.tv_name);
            mPositionsTV = itemView.findViewById(R.id.tv_positions);
            mPositionNumTV = itemView.findViewById(R.id.tv_position_num);
            mHurryTV = itemView.findViewById(R.id.tv_hurry);
        }
    }

    public interface OnClickItemListener {
        void onClickItem(String url);
    }
}
