/*
 * The Builder collects an optional Paint, a spacing and a last-item flag, then chooses the divider
 * size. With a paint, the size is the paint's stroke width, at least 1 px. Without a paint, the
 * size is the plain space value.
 */
package cn.calsaza.nativeui.common.widget;

import android.content.Context;
import android.graphics.Paint;

import cn.calsaza.nativeui.post.location.RecyclerViewDivider;

/**
 * 每项右侧的竖向分割线；只给 space 时只留间距
 */
public class VerticalDividerItemDecoration extends RecyclerViewDivider {

    private VerticalDividerItemDecoration(Paint paint, int size, boolean showLast) {
        super(paint, size, true, showLast);
    }

    public static class Builder {
        private Paint mPaint;
        /**
         * Defaults to 0, so build() with neither a paint nor a space gives a zero-size divider.
         */
        private int mSpace;
        private boolean mShowLast;

        public Builder(Context context) {
        }

        public Builder space(int space) {
            mSpace = space;
            return this;
        }

        public Builder paint(Paint paint) {
            mPaint = paint;
            return this;
        }

        public Builder showLastDivider(boolean showLast) {
            mShowLast = showLast;
            return this;
        }

        public VerticalDividerItemDecoration build() {
            // The paint wins over the space: space 8 with a 3 px paint gives 3, while space 8 and
            // no paint gives 8 with a null paint.
            int size = mPaint == null ? mSpace : Math.max(1, (int) mPaint.getStrokeWidth());
            return new VerticalDividerItemDecoration(mPaint, size, mShowLast);
        }
    }
}
