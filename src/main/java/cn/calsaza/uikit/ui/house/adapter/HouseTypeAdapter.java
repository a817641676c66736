/*
 * Lists house search types as plain TextViews built in code. Each row reports its name and search
 * URL when tapped. refresh keeps the caller's list and redraws, so what is shown follows that
 * list.
 */
package cn.calsaza.uikit.ui.house.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.FuncResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 房屋搜索类型列表，点击报出类型名和它的搜索链接
 */
public class HouseTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<FuncResp> mTypeList = new ArrayList<>();
    private OnClickItemListener mListener;

    public interface OnClickItemListener {
        void onClickItem(String name, String searchUrl);
    }

    public HouseTypeAdapter(Context context) {
        mContext = context;
    }

    public void refresh(List<FuncResp> typeList) {
        // Keeps the passed list itself, not a copy.
        mTypeList = typeList;
        notifyDataSetChanged();
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView typeTV = new TextView(mContext);
        // Converts 12 dp to pixels and uses it as padding on all sides, which spaces the rows and
        // enlarges each tap area.
        int padding = DensityUtil.dip2px(mContext, 12);
        typeTV.setPadding(padding, padding, padding, padding);
        // Rows fill the RecyclerView's width and wrap their text height. RecyclerView.LayoutParams
        // are needed here because the view is created in code and not inflated against the parent.
        typeTV.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(typeTV) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FuncResp type = mTypeList.get(position);
        ((TextView) holder.itemView).setText(type.getName());
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // Both values are read from the item captured at bind time.
                mListener.onClickItem(type.getName(), type.getSearchUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTypeList.size();
    }
}
