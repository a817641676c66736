/*
 * Caches the current site city as three independent strings in the private "site_city"
 * preferences: name, id and domain. A key that was never set reads as "". Each update writes one
 * key on its own, so changing the city takes all three setters, and a read between those calls can
 * see a mix of old and new values.
 */
package cn.calsaza.function.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 缓存当前站点城市（名称、id、域名），没有时为空字符串
 */
public final class SiteCityUtils {
    private static final String PREFS = "site_city";
    private static final String KEY_NAME = "city_name";
    private static final String KEY_ID = "city_id";
    private static final String KEY_DOMAIN = "city_domain";

    private SiteCityUtils() {
    }

    public static String getAppCityName(Context context) {
        return prefs(context).getString(KEY_NAME, "");
    }

    public static String getAppCityId(Context context) {
        return prefs(context).getString(KEY_ID, "");
    }

    public static String getAppCityDomain(Context context) {
        return prefs(context).getString(KEY_DOMAIN, "");
    }

    public static void updateAppCityName(Context context, String name) {
        prefs(context).edit().putString(KEY_NAME, name).apply();
    }

    public static void updateAppCityId(Context context, String id) {
        prefs(context).edit().putString(KEY_ID, id).apply();
    }

    public static void updateAppCityDomain(Context context, String domain) {
        prefs(context).edit().putString(KEY_DOMAIN, domain).apply();
    }

    private static SharedPreferences prefs(Context context) {
        // Every getter and setter opens the file through the application context here.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
