/*
 * Realm object that holds one saved site cookie string, read and written through its getter and
 * setter.
 */
package cn.calsaza.nativeui.realm;

import io.realm.RealmObject;

/**
 * 登录后保存的站点cookie
 */
public class HNCookie extends RealmObject {
    private String cookie;

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }
}
