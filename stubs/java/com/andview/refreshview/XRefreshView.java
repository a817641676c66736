// Stands in for XRefreshView (com.andview.refreshview, not served by the registry): a vertical pull-to-refresh
// container. A pull down while OnTopRefreshTime says top and pull refresh is enabled opens the header and calls
// onRefresh(true); stopRefresh() closes it. A pull up while OnBottomLoadMoreTime says bottom moves the content only.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.andview.refreshview.callback.IHeaderCallBack;
import com.andview.refreshview.listener.OnBottomLoadMoreTime;
import com.andview.refreshview.listener.OnTopRefreshTime;

public class XRefreshView extends LinearLayout {
    private static final float DRAG_RATE = 0.5f;

    private final int mTouchSlop;
    private View mHeaderView;
    private IHeaderCallBack mHeader;
    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable = true;
    private boolean mMoveHeadWhenDisablePullRefresh = true;
    private boolean mMoveFootWhenDisablePullLoadMore = true;
    private boolean mMoveForHorizontal = false;
    private OnTopRefreshTime mTopRefreshTime;
    private OnBottomLoadMoreTime mBottomLoadMoreTime;
    private XRefreshViewListener mListener;
    private float mDownX;
    private float mDownY;
    /** 1 下拉，-1 上拉，0 未跟随 */
    private int mPull;
    private boolean mRefreshing;

    public interface XRefreshViewListener {
        void onRefresh(boolean isPullDown);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh(boolean isPullDown) {
        }
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCustomHeaderView(View headerView) {
        if (!(headerView instanceof IHeaderCallBack)) {
            throw new RuntimeException("headerView must implement IHeaderCallBack");
        }
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = headerView;
        mHeader = (IHeaderCallBack) headerView;
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mHeader.hide();
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
    }

    public void setMoveHeadWhenDisablePullRefresh(boolean move) {
        mMoveHeadWhenDisablePullRefresh = move;
    }

    public void setMoveFootWhenDisablePullLoadMore(boolean move) {
        mMoveFootWhenDisablePullLoadMore = move;
    }

    /** true时横向为主的滑动留给内容 */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        mMoveForHorizontal = moveForHorizontal;
    }

    public void setOnTopRefreshTime(OnTopRefreshTime topRefreshTime) {
        mTopRefreshTime = topRefreshTime;
    }

    public void setOnBottomLoadMoreTime(OnBottomLoadMoreTime bottomLoadMoreTime) {
        mBottomLoadMoreTime = bottomLoadMoreTime;
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        mListener = listener;
    }

    /** 刷新结束，收起头部 */
    public void stopRefresh() {
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        mHeader.onStateFinish(true);
        mHeader.setRefreshTime(System.currentTimeMillis());
        moveHeader(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return follow(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        follow(ev);
        return true;
    }

    private boolean follow(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mPull = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                boolean vertical = !mMoveForHorizontal || Math.abs(dy) > Math.abs(ev.getX() - mDownX);
                if (mPull == 0 && !mRefreshing && vertical && Math.abs(dy) > mTouchSlop) {
                    if (dy > 0 && (mPullRefreshEnable || mMoveHeadWhenDisablePullRefresh)
                            && mHeader != null && mTopRefreshTime != null && mTopRefreshTime.isTop()) {
                        mPull = 1;
                        mHeader.show();
                    } else if (dy < 0 && (mPullLoadEnable || mMoveFootWhenDisablePullLoadMore)
                            && mBottomLoadMoreTime != null && mBottomLoadMoreTime.isBottom()) {
                        mPull = -1;
                    }
                }
                if (mPull == 1) {
                    int offset = (int) (Math.max(0, dy) * DRAG_RATE);
                    moveHeader(offset);
                    if (offset >= mHeader.getHeaderHeight() && mPullRefreshEnable) {
                        mHeader.onStateReady();
                    } else {
                        mHeader.onStateNormal();
                    }
                } else if (mPull == -1) {
                    getChildAt(getChildCount() - 1).setTranslationY(Math.min(0, dy) * DRAG_RATE);
                }
                return mPull != 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int pull = mPull;
                mPull = 0;
                if (pull == -1) {
                    getChildAt(getChildCount() - 1).setTranslationY(0);
                } else if (pull == 1 && mPullRefreshEnable && dy * DRAG_RATE >= mHeader.getHeaderHeight()) {
                    mRefreshing = true;
                    moveHeader(mHeader.getHeaderHeight());
                    mHeader.onStateRefreshing();
                    if (mListener != null) {
                        mListener.onRefresh(true);
                    }
                } else if (pull == 1) {
                    moveHeader(0);
                }
                return pull != 0;
            default:
                return mPull != 0;
        }
    }

    private void moveHeader(int offset) {
        LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
        int deltaY = offset - params.height;
        params.height = offset;
        mHeaderView.setLayoutParams(params);
        mHeader.onHeaderMove((double) offset / mHeader.getHeaderHeight(), offset, deltaY);
        if (offset == 0) {
            mHeader.hide();
        }
    }
}
