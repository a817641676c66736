/*
 * A ViewPager whose height comes from one chosen page view. measureCurrentView stores that view
 * and requests a layout. onMeasure then measures the view at the pager's width with no height
 * limit and fixes the pager's height to the result. Until a view is given, it measures like a
 * plain ViewPager.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 高度随当前页内容变化的ViewPager
 */
public class AutoFitHeightViewPager extends ViewPager {
    private View mCurrentView;

    public AutoFitHeightViewPager(Context context) {
        this(context, null);
    }

    public AutoFitHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 按该页的视图重新测量高度 */
    public void measureCurrentView(int position, View view) {
        mCurrentView = view;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mCurrentView != null) {
            // An UNSPECIFIED height lets the page report the full height of its content.
            mCurrentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // EXACTLY fixes the pager to that height; for example, a page measuring 320 px makes
            // the pager 320 px tall.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mCurrentView.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
