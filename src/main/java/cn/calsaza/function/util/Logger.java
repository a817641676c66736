/*
 * Writes info-level messages to the Android log under the fixed tag "HNLog".
 */
package cn.calsaza.function.util;

import android.util.Log;

/**
 * 日志输出
 */
public final class Logger {
    private static final String TAG = "HNLog";

    private Logger() {
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
