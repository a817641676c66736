/*
 * Base adapter for lists whose items share one layout. Subclasses fill each item view in bind and
 * return that item's link, which is reported to OnClickItemListener when the item is tapped.
 * refresh copies the items into a list the adapter owns. setText helps subclasses find a TextView,
 * fill it and get it back for further changes.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 同一条目布局的列表，点击条目报出它的链接
 */
public abstract class LinkAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    private int mLayoutId;
    private List<T> mList = new ArrayList<>();
    private OnClickItemListener mListener;

    public interface OnClickItemListener {
        void onClickItem(String link);
    }

    protected LinkAdapter(Context context, @LayoutRes int layoutId) {
        // Stores the application context, so inflation and resource lookups do not hold a
        // reference to the context that was passed in.
        mContext = context.getApplicationContext();
        mLayoutId = layoutId;
    }

    /** 填好条目，返回它的链接 */
    protected abstract String bind(View view, T item);

    public void refresh(List<T> list) {
        // Clears and then copies, so later changes to the caller's list do not reach the adapter
        // until the next refresh.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The link is captured at bind time. A tap reports the link of the item bound to this
        // view, and rebinding a recycled view replaces the listener.
        String link = bind(holder.itemView, mList.get(position));
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickItem(link);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    protected static TextView setText(View view, @IdRes int id, CharSequence text) {
        // The id has to exist in the item layout. Otherwise findViewById returns null and the
        // setText call fails.
        TextView textView = view.findViewById(id);
        textView.setText(text);
        return textView;
    }
}
