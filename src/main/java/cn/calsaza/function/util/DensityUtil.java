/*
 * Converts dp to pixels, rounded to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5 → 5.
 */
package cn.calsaza.function.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
