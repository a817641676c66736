package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.calsaza.uikit.R;
import cn.calsaza.uikit.model.ShortJobInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 短工招聘 / 短工求职列表
 */
public class ShortJobInfoAdapter extends RecyclerView.Adapter<ShortJobInfoAdapter.ShortJobHolder> {
    private Context mContext;
    private List<ShortJobInfo> mShortJobList = new ArrayList<>();
    private OnClickItemListener mListener;

    public ShortJobInfoAdapter(Context context) {
        mContext = context.getApplicationContext();
    }

    @NonNull
    @Override
    public ShortJobHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShortJobHolder(LayoutInflater.from(mContext).inflate(R.layout.recycler_item_short_job, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShortJobHolder holder, int position) {
        final ShortJobInfo info = mShortJobList.get(position);
        holder.mTitleTV.setText(info.getTitle());
        holder.mSalaryTV.setText(info.getSalary());
        holder.mAreaTV.setText(info.getArea());
        holder.mPublishDateTV.setText(info.getPublishDate());
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickItem(info.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mShortJobList.size();
    }

    public void refresh(List<ShortJobInfo> shortJobList) {
        mShortJobList.clear();
        mShortJobList.addAll(shortJobList);
        notifyDataSetChanged();
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        mListener = listener;
    }

    class ShortJobHolder extends RecyclerView.ViewHolder {
        private TextView mTitleTV;
        private TextView mSalaryTV;
        private TextView mAreaTV;
        private TextView mPublishDateTV;

        ShortJobHolder(View itemView) {
            super(itemView);
            mTitleTV = itemView.findViewById(R.id.tv_title);
            mSalaryTV = itemView.findViewById(R.id.tv_salary);
            mAreaTV = itemView.findViewById(R.id.tv_area);
            mPublishDateTV = itemView.findViewById(R.id.tv_publish_date);
        }
    }

    public interface OnClickItemListener {
        void onClickItem(String url);
    }
}
