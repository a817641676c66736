/*
 * Item decoration that reserves space after each item and, when a Paint is set, draws a line
 * centred in that space. getItemOffsets and onDraw both ask hasDivider, so the gap and the line
 * always fall on the same items. The last adapter item is skipped unless showLast is true.
 */
package cn.calsaza.nativeui.post.location;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：HORIZONTAL 在每项下方画横线，VERTICAL 在每项右侧画竖线
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final Paint mPaint;
    private final int mSize;
    private final boolean mVertical;
    private final boolean mShowLast;

    /**
     * A VERTICAL list orientation sets mVertical to true, which reserves space and draws the line
     * at each item's right; any other value puts the line below each item. The last item gets no
     * divider.
     */
    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, @ColorInt int color) {
        this(linePaint(dividerHeight, color), dividerHeight, orientation == LinearLayoutManager.VERTICAL, false);
    }

    /** paint 为空时只留间距不画线 */
    protected RecyclerViewDivider(Paint paint, int size, boolean vertical, boolean showLast) {
        mPaint = paint;
        mSize = size;
        mVertical = vertical;
        mShowLast = showLast;
    }

    protected static Paint linePaint(int width, int color) {
        Paint paint = new Paint();
        paint.setStrokeWidth(width);
        paint.setColor(color);
        return paint;
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        // Positions run from 0 to itemCount-1. With 5 items, position 4 fails this check and gets
        // no divider unless mShowLast is set.
        return mShowLast || parent.getChildAdapterPosition(child) < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            return;
        }
        if (mVertical) {
            outRect.set(0, 0, mSize, 0);
        } else {
            outRect.set(0, 0, 0, mSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mPaint == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            // The line is stroked mSize wide, so centring it half a size past the child's edge
            // fills the reserved gap exactly. With size 2 and a bottom of 100, y is 101 and the
            // stroke covers 100 to 102.
            float half = mSize / 2f;
            if (mVertical) {
                float x = child.getRight() + half;
                c.drawLine(x, child.getTop(), x, child.getBottom(), mPaint);
            } else {
                float y = child.getBottom() + half;
                c.drawLine(child.getLeft(), y, child.getRight(), y, mPaint);
            }
        }
    }
}
