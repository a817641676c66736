/*
 * Thin resource readers: colors through ContextCompat, which works across API levels, and strings
 * with their format arguments filled in by Context.getString.
 */
package cn.calsaza.function.util;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

/**
 * 读取资源
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static int getColor(Context context, @ColorRes int id) {
        return ContextCompat.getColor(context, id);
    }

    public static String getString(Context context, @StringRes int id, Object... args) {
        // args fill the string's format specifiers, e.g. "%1$s km" with "3" gives "3 km".
        return context.getString(id, args);
    }
}
