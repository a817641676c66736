/*
 * Replaces the TabLayout's selected-tab indicator with a drawable that paints a rounded bar with
 * an optional fixed width. The setters write the width and radius straight into the one indicator
 * instance and invalidate, so the next draw uses them. The bar is centred in whatever bounds the
 * drawable receives.
 */
package cn.calsaza.uikit.ui.widget.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * 指示条可设宽度和圆角的TabLayout，指示条在选中标签下居中
 */
public class HNTabLayout extends TabLayout {
    private final Indicator mIndicator = new Indicator();

    public HNTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSelectedTabIndicator(mIndicator);
    }

    public void setSelectedTabIndicatorWidth(int width) {
        mIndicator.mWidth = width;
        invalidate();
    }

    public void setSelectedTabIndicatorRoundRadius(int radius) {
        mIndicator.mRadius = radius;
        invalidate();
    }

    private static class Indicator extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int mWidth;
        private int mRadius;

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            // Example: bounds 120 wide and centred at 200, with mWidth 40, draw from 180 to 220.
            // An mWidth of 0 or less fills the bounds, and an mWidth of 300 is clamped to 120.
            int width = mWidth > 0 ? Math.min(mWidth, bounds.width()) : bounds.width();
            float left = bounds.centerX() - width / 2f;
            canvas.drawRoundRect(new RectF(left, bounds.top, left + width, bounds.bottom), mRadius, mRadius, mPaint);
        }

        @Override
        public void setTintList(ColorStateList tint) {
            if (tint != null) {
                // Only the tint's default colour is used, so state-dependent colours are ignored.
                // A null tint leaves the paint colour unchanged.
                mPaint.setColor(tint.getDefaultColor());
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
