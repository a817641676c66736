/*
 * Keeps one language JSON string in the private "multi_language" preferences; updates overwrite it
 * and reads return it unparsed.
 */
package cn.calsaza.function.util;

import android.content.Context;

/**
 * 后台返回的多语言JSON（SharedPreferences）
 */
public final class MultiLanguageUtils {
    private static final String SP_NAME = "multi_language";
    private static final String KEY_JSON = "json";

    private MultiLanguageUtils() {
    }

    /** 没有保存过时为null，页面使用布局自带的文字 */
    public static String getMultiLanguageJson(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY_JSON, null);
    }

    public static void updateMultiLanguageJson(Context context, String json) {
        // apply writes to disk asynchronously, but a read right afterwards already sees the new
        // value; passing null removes the key.
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(KEY_JSON, json).apply();
    }
}
