/*
 * Shows a list of FuncResp entries as a grid of round icons with names and reports taps to an
 * OnClickFuncListener. refresh swaps in the caller's list and redraws everything. Each bind loads
 * a 40 dp circular icon, sets the name and wires the item's click, so the listener has to be set
 * before a tap for it to be reported.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.GlideUtils;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.uikit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能图标网格，图标为圆形
 */
public class FuncAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<FuncResp> mFuncList = new ArrayList<>();
    private OnClickFuncListener mListener;

    public interface OnClickFuncListener {
        void onClickFunc(View funcView, int position);
    }

    public FuncAdapter(Context context, int type) {
        mContext = context;
    }

    /**
     * Keeps the passed list itself rather than a copy, so later edits the caller makes to that
     * list show up in getItemCount and binding after the next redraw.
     */
    public void refresh(List<FuncResp> funcList) {
        mFuncList = funcList;
        notifyDataSetChanged();
    }

    public void setOnClickFuncListener(OnClickFuncListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recycler_item_func, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FuncResp func = mFuncList.get(position);
        ImageView iconIV = holder.itemView.findViewById(R.id.iv_func_icon);
        // Converts 40 dp to pixels for the current screen density. The same value is used for
        // width and height, so the circular image is sized before it loads.
        int size = DensityUtil.dip2px(mContext, 40);
        GlideUtils.loadCircle(mContext, size, size, func.getIconUrl(), iconIV);
        ((TextView) holder.itemView.findViewById(R.id.tv_func_name)).setText(func.getName());
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // The position is read at click time rather than captured at bind time, so the
                // index stays correct if items shift after binding. RecyclerView can report -1 for
                // a holder that is being removed.
                mListener.onClickFunc(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFuncList.size();
    }
}
