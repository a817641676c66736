/*
 * Keeps the backend host read from the api_ip string resource; init must run before getInstance,
 * which returns null until then, and each later init replaces the instance.
 */
package cn.calsaza.business;

import android.content.Context;

import cn.calsaza.uikit.R;

/**
 * 后台地址：协议与 host:port（资源 api_ip）
 */
public class API {
    private static API sInstance;
    private final String mIP;

    private API(String ip) {
        mIP = ip;
    }

    /** 应用启动时读取后台地址 */
    public static void init(Context context) {
        sInstance = new API(context.getString(R.string.api_ip));
    }

    public static API getInstance() {
        return sInstance;
    }

    public String getHttp() {
        return "http://";
    }

    public String getIP() {
        return mIP;
    }
}
