/*
 * Passes two framework callbacks, scroll offset changes and window focus changes, to optional
 * listeners after the NestedScrollView superclass has handled them. Each kind has a single
 * listener slot, so setting another listener replaces the old one, and setting null stops
 * forwarding.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 报告滚动位置和窗口焦点变化的NestedScrollView
 */
public class HomeNestedScrollView extends NestedScrollView {
    private OnPageScrollChangedListener mScrollListener;
    private OnWindowFocusChangeListener mFocusListener;

    public interface OnPageScrollChangedListener {
        void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    public interface OnWindowFocusChangeListener {
        void onWindowFocusChanged(boolean hasFocus);
    }

    public HomeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageScrollChangedListener(OnPageScrollChangedListener listener) {
        mScrollListener = listener;
    }

    public void setOnWindowFocusChangeListener(OnWindowFocusChangeListener listener) {
        mFocusListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, so nested-scroll bookkeeping is finished before the listener
        // sees the offsets. l and t are the new scrollX and scrollY, and oldl and oldt are the
        // previous ones.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener != null) {
            mScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (mFocusListener != null) {
            mFocusListener.onWindowFocusChanged(hasWindowFocus);
        }
    }
}
