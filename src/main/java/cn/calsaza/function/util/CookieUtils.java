/*
 * Moves the site cookie between the saved HNCookie row and the web view's CookieManager, keyed by
 * a site URL built from the API's scheme and host. syncCookie replays each saved cookie pair into
 * the manager. removeCookie wipes every cookie the manager holds, not only those for this site.
 */
package cn.calsaza.function.util;

import android.content.Context;
import android.text.TextUtils;

import cn.calsaza.business.API;
import cn.calsaza.nativeui.realm.HNCookie;

import com.tencent.smtt.sdk.CookieManager;

/**
 * 网页内核的站点cookie
 */
public final class CookieUtils {

    private CookieUtils() {
    }

    private static String siteUrl() {
        // Joins the two API parts with nothing placed between them.
        return API.getInstance().getHttp() + API.getInstance().getIP();
    }

    public static String getCookie() {
        return CookieManager.getInstance().getCookie(siteUrl());
    }

    public static void removeCookie(Context context) {
        CookieManager.getInstance().removeAllCookie();
        CookieManager.getInstance().flush();
    }

    /** 把保存的站点cookie写回网页内核 */
    public static void syncCookie(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        HNCookie hnCookie = CookieHelper.getHNCookie();
        if (hnCookie != null && !TextUtils.isEmpty(hnCookie.getCookie())) {
            // Splits the saved string on ';' and trims each piece, so "a=1; b=2" is set as "a=1"
            // and then "b=2".
            for (String cookie : hnCookie.getCookie().split(";")) {
                cookieManager.setCookie(siteUrl(), cookie.trim());
            }
        }
        // flush persists the manager's in-memory cookies to storage.
        cookieManager.flush();
    }
}
