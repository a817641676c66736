/*
 * Gives a device identifier that stays fixed for this install: a random UUID, generated on the
 * first request and kept in the private "device" preferences.
 */
package cn.calsaza.function.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备相关
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** 本次安装固定不变的设备标识，首次取用时生成 */
    public static String getSpDeviceUniqueValue(Context context) {
        SharedPreferences sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String value = sp.getString("unique_value", null);
        // Only the first call writes; later calls return the stored value until the app's data is
        // cleared.
        if (value == null) {
            value = UUID.randomUUID().toString();
            sp.edit().putString("unique_value", value).apply();
        }
        return value;
    }
}
