/*
 * Keeps one lazily opened default Realm in a static field shared by all callers. close releases it
 * and clears the field, so the next getRealm opens a new instance.
 */
package cn.calsaza.nativeui.realm;

import io.realm.Realm;

/**
 * 页面共用的 Realm 实例
 */
public class RealmUtils {
    private static Realm sRealm;

    /** 取得当前实例，没有时打开默认库 */
    public static Realm getRealm() {
        if (sRealm == null) {
            sRealm = Realm.getDefaultInstance();
        }
        return sRealm;
    }

    /** 关闭当前实例 */
    public static void close() {
        if (sRealm != null) {
            sRealm.close();
            sRealm = null;
        }
    }
}
