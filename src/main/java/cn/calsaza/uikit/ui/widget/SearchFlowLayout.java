/*
 * Flow layout for search keyword tags. Tags are inflated from a layout resource and appended in
 * list order. onMeasure measures every child and runs placeTags without placing anything to get
 * the height. onLayout runs the same pass to place the children, so both agree on line breaks. A
 * tag click passes its keyword object to the listener.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.model.SearchKeywords;

import java.util.List;

/**
 * 搜索标签：依次排放，一行排满后换行
 */
public class SearchFlowLayout extends ViewGroup {
    private int mSpace;
    private OnClickSearchTagListener mListener;

    public SearchFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This 8 dp gap is used both between tags on a line and between lines.
        mSpace = DensityUtil.dip2px(context, 8);
    }

    public void setOnClickSearchTagListener(OnClickSearchTagListener listener) {
        mListener = listener;
    }

    /**
     * 添加标签；isRefresh 为 true 时先清除已有标签（历史搜索每次整体刷新，热门搜索只添加一次）
     */
    public void addTagViewList(List<SearchKeywords> keywordsList, boolean isRefresh) {
        if (isRefresh) {
            removeAllViews();
        }
        for (SearchKeywords keywords : keywordsList) {
            TextView tagTV = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_search_tag, this, false);
            tagTV.setText(keywords.getKeyword());
            tagTV.setOnClickListener(v -> mListener.onClickSearchTag(keywords));
            addView(tagTV);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width is taken as the parent gives it. The height is the packed content height,
        // limited by the height spec.
        setMeasuredDimension(width, resolveSize(placeTags(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        placeTags(r - l, true);
    }

    /** 排放标签，放不下时换行；返回所需高度 */
    private int placeTags(int width, boolean layout) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A tag wraps only when it is not first on its line, so a tag wider than the row still
            // gets a line of its own. Example: width 300, no padding, gap 8 and three 100 px tags.
            // The first two sit at x 0 and 108; the third would end at 316, so it moves to x 0 on
            // the next line.
            if (x > getPaddingLeft() && x + w > width - getPaddingRight()) {
                x = getPaddingLeft();
                y += lineHeight + mSpace;
                lineHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + w, y + h);
            }
            x += w + mSpace;
            lineHeight = Math.max(lineHeight, h);
        }
        return y + lineHeight + getPaddingBottom();
    }

    public interface OnClickSearchTagListener {
        void onClickSearchTag(SearchKeywords keywords);
    }
}
