// Stands in for SwipeBackLayout (me.imid.swipebacklayout.lib, not served by the registry): follows a drag that starts at
// a tracked edge, tells its listeners and finishes the activity when dragged past the threshold.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    private static final float SCROLL_THRESHOLD = 0.3f;
    private static final int EDGE_SIZE_DP = 20;

    private final List<SwipeListener> mListeners = new ArrayList<>();
    private final int mEdgeSize;
    private final int mTouchSlop;
    private Activity mActivity;
    private View mContentView;
    private int mTrackingEdges;
    private boolean mEdgeTouched;
    private boolean mDragging;
    private boolean mOverThreshold;
    private float mDownX;

    public interface SwipeListener {
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();
    }

    public SwipeBackLayout(Context context) {
        super(context);
        mEdgeSize = (int) (EDGE_SIZE_DP * context.getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Only EDGE_LEFT is acted on in this stub, while the library also tracks the right and bottom
     * edges.
     */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        mTrackingEdges = edgeFlags;
    }

    public void addSwipeListener(SwipeListener listener) {
        mListeners.add(listener);
    }

    /** 把窗口的内容移进本布局 */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mContentView = decor.getChildAt(0);
        decor.removeView(mContentView);
        addView(mContentView);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return follow(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return follow(ev) || mEdgeTouched;
    }

    private boolean follow(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mEdgeTouched = (mTrackingEdges & EDGE_LEFT) != 0 && mDownX <= mEdgeSize;
                mDragging = false;
                mOverThreshold = false;
                if (mEdgeTouched) {
                    for (SwipeListener listener : mListeners) {
                        listener.onEdgeTouch(EDGE_LEFT);
                    }
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.max(0, ev.getX() - mDownX);
                if (mEdgeTouched && !mDragging && dx > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    scrollTo(dx);
                }
                return mDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean dragged = mDragging;
                mDragging = false;
                mEdgeTouched = false;
                if (!dragged) {
                    return false;
                }
                for (SwipeListener listener : mListeners) {
                    listener.onScrollStateChange(STATE_IDLE, mOverThreshold ? 1 : 0);
                }
                // This stub finishes the activity or puts the content back at once, while the
                // library first animates the content off screen or back and reports STATE_SETTLING
                // before STATE_IDLE.
                if (mOverThreshold) {
                    mActivity.finish();
                    mActivity.overridePendingTransition(0, 0);
                } else {
                    mContentView.setTranslationX(0);
                }
                return true;
            default:
                return mDragging;
        }
    }

    private void scrollTo(float dx) {
        mContentView.setTranslationX(dx);
        float percent = getWidth() == 0 ? 0 : dx / getWidth();
        for (SwipeListener listener : mListeners) {
            listener.onScrollStateChange(STATE_DRAGGING, percent);
        }
        if (!mOverThreshold && percent >= SCROLL_THRESHOLD) {
            mOverThreshold = true;
            for (SwipeListener listener : mListeners) {
                listener.onScrollOverThreshold();
            }
        }
    }
}
