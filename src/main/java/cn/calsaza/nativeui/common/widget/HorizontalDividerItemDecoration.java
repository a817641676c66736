/*
 * Builds a RecyclerViewDivider that draws its line with a chosen Paint, either one supplied by the
 * caller or a dashed stroke. The divider's thickness follows the paint's stroke width, with a
 * minimum of 1 px.
 */
package cn.calsaza.nativeui.common.widget;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import cn.calsaza.nativeui.post.location.RecyclerViewDivider;

/**
 * 每项下方的横向分割线（最后一项不画）
 */
public class HorizontalDividerItemDecoration extends RecyclerViewDivider {

    private HorizontalDividerItemDecoration(Paint paint) {
        // Thickness is the stroke width truncated to an int, with a minimum of 1: width 0 or 0.5
        // gives 1, and 2.7 gives 2.
        super(paint, Math.max(1, (int) paint.getStrokeWidth()), false, false);
    }

    public static class Builder {
        /**
         * A new Paint has stroke width 0, so build() without paint or dash gives a 1 px divider.
         */
        private Paint mPaint = new Paint();

        public Builder(Context context) {
        }

        public Builder paint(Paint paint) {
            mPaint = paint;
            return this;
        }

        /** 虚线：线宽、颜色、实虚间隔 */
        public Builder dash(int width, int color, float[] intervals) {
            // dash replaces any earlier paint; STROKE style is set because a path effect applies
            // to stroked lines, e.g. intervals {4, 2} draw 4 px on and 2 px off.
            mPaint = linePaint(width, color);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setPathEffect(new DashPathEffect(intervals, 0));
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(mPaint);
        }
    }
}
