/*
 * Stores the site cookie string as the HNCookie row in the default Realm. Reads return the first
 * row. Updates replace all rows with one new object in a single transaction, and clearing deletes
 * every row.
 */
package cn.calsaza.function.util;

import android.content.Context;

import cn.calsaza.nativeui.realm.HNCookie;

import io.realm.Realm;

/**
 * 登录后的站点cookie（Realm）
 */
public final class CookieHelper {

    private CookieHelper() {
    }

    public static HNCookie getHNCookie() {
        Realm realm = Realm.getDefaultInstance();
        HNCookie cookie = realm.where(HNCookie.class).findFirst();
        realm.close();
        return cookie;
    }

    /** 保存站点cookie，替换之前的 */
    public static void updateHNCookie(String cookie, String cookieKey) {
        HNCookie hnCookie = new HNCookie();
        hnCookie.setCookie(cookie);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // Deleting before copying, inside the same transaction, leaves exactly one cookie row.
            r.delete(HNCookie.class);
            r.copyToRealm(hnCookie);
        });
        realm.close();
    }

    public static void clearUserCookie(Context context) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.delete(HNCookie.class));
        realm.close();
    }
}
