// Stands in for XRefreshView (com.andview.refreshview, not served by the registry): a vertical pull-to-refresh
// container. A pull down while OnTopRefreshTime says top and pull refresh is enabled opens the header and calls
// onRefresh(true); stopRefresh() closes it. Pull-up loading is not rebuilt: our callers turn it off.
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
    private boolean mMoveHeadWhenDisablePullRefresh = true;
    private boolean mMoveForHorizontal = false;
    private OnTopRefreshTime mTopRefreshTime;
    private SimpleXRefreshListener mListener;
    private float mDownX;
    private float mDownY;
    private boolean mPulling;
    private boolean mRefreshing;

    public static class SimpleXRefreshListener {
        public void onRefresh(boolean isPullDown) {
        }
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCustomHeaderView(View headerView) {
        mHeaderView = headerView;
        mHeader = (IHeaderCallBack) headerView;
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mHeader.hide();
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    /** 上拉加载：调用方都关闭，替身不做 */
    public void setPullLoadEnable(boolean enable) {
    }

    public void setMoveHeadWhenDisablePullRefresh(boolean move) {
        mMoveHeadWhenDisablePullRefresh = move;
    }

    /**
     * Ignored in this stub, unlike XRefreshView, which uses this flag for moving the footer while
     * pull-up loading is off.
     */
    public void setMoveFootWhenDisablePullLoadMore(boolean move) {
    }

    /** true时横向为主的滑动留给内容 */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        mMoveForHorizontal = moveForHorizontal;
    }

    public void setOnTopRefreshTime(OnTopRefreshTime topRefreshTime) {
        mTopRefreshTime = topRefreshTime;
    }

    /**
     * The callback is dropped in this stub; XRefreshView asks it whether the content is at the
     * bottom before pull-up loading starts.
     */
    public void setOnBottomLoadMoreTime(OnBottomLoadMoreTime bottomLoadMoreTime) {
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        mListener = listener;
    }

    /** 刷新结束，收起头部 */
    public void stopRefresh() {
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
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
                mPulling = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                boolean vertical = !mMoveForHorizontal || Math.abs(dy) > Math.abs(ev.getX() - mDownX);
                if (!mPulling && !mRefreshing && vertical && dy > mTouchSlop
                        && (mPullRefreshEnable || mMoveHeadWhenDisablePullRefresh) && mTopRefreshTime.isTop()) {
                    mPulling = true;
                    mHeader.show();
                }
                if (mPulling) {
                    int offset = (int) (Math.max(0, dy) * DRAG_RATE);
                    moveHeader(offset);
                    if (offset >= mHeader.getHeaderHeight() && mPullRefreshEnable) {
                        mHeader.onStateReady();
                    } else {
                        mHeader.onStateNormal();
                    }
                }
                return mPulling;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean pulled = mPulling;
                mPulling = false;
                if (pulled && mPullRefreshEnable && dy * DRAG_RATE >= mHeader.getHeaderHeight()) {
                    mRefreshing = true;
                    moveHeader(mHeader.getHeaderHeight());
                    mHeader.onStateRefreshing();
                    mListener.onRefresh(true);
                } else if (pulled) {
                    moveHeader(0);
                }
                return pulled;
            default:
                return mPulling;
        }
    }

    private void moveHeader(int offset) {
        LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
        params.height = offset;
        mHeaderView.setLayoutParams(params);
        if (offset == 0) {
            mHeader.hide();
        }
    }
}
