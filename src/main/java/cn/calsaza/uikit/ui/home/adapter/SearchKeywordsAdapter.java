/*
 * Shows search categories as single TextView items and highlights the one whose index equals
 * mSelectedPosition. That index starts at 0, so the first category is selected by default. A tap
 * reports the position and keyword to the listener but does not change mSelectedPosition itself;
 * the highlight moves only through selectKeyword.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.calsaza.uikit.R;
import cn.calsaza.uikit.model.SearchKeywords;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索分类：横向排列，选中的分类高亮（默认第一个）
 */
public class SearchKeywordsAdapter extends RecyclerView.Adapter<SearchKeywordsAdapter.KeywordViewHolder> {
    private Context mContext;
    private List<SearchKeywords> mKeywordsList = new ArrayList<>();
    /**
     * Index of the highlighted category, 0 by default. It is not checked against the list size, so
     * a value out of range leaves no row selected.
     */
    private int mSelectedPosition;
    private OnClickKeywordListener mListener;

    public SearchKeywordsAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public KeywordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of the item layout must be a TextView, because it is cast directly.
        return new KeywordViewHolder((TextView) LayoutInflater.from(mContext).inflate(R.layout.recycler_item_search_keywords, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull KeywordViewHolder holder, int position) {
        SearchKeywords keywords = mKeywordsList.get(position);
        holder.mKeywordTV.setText(keywords.getKeyword());
        holder.mKeywordTV.setSelected(position == mSelectedPosition);
        // The position and keyword are captured at bind time. They stay current because every
        // refresh and every selection change redraws all rows.
        holder.mKeywordTV.setOnClickListener(v -> mListener.onClickKeyword(position, keywords));
    }

    @Override
    public int getItemCount() {
        return mKeywordsList.size();
    }

    public void setOnClickKeywordListener(OnClickKeywordListener listener) {
        mListener = listener;
    }

    /** 选中分类 */
    public void selectKeyword(int position) {
        mSelectedPosition = position;
        // Redraws every row so that both the previous and the new selection update.
        notifyDataSetChanged();
    }

    public void refresh(List<SearchKeywords> keywordsList) {
        mKeywordsList.clear();
        // Copies into the adapter's own list. mSelectedPosition is kept unchanged across
        // refreshes.
        mKeywordsList.addAll(keywordsList);
        notifyDataSetChanged();
    }

    class KeywordViewHolder extends RecyclerView.ViewHolder {
        private TextView mKeywordTV;

        KeywordViewHolder(TextView itemView) {
            super(itemView);
            mKeywordTV = itemView;
        }
    }

    public interface OnClickKeywordListener {
        void onClickKeyword(int position, SearchKeywords keyword);
    }
}
