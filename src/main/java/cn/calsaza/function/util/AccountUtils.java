/*
 * Persists two pieces of account state. The site configuration is kept as Gson JSON in the private
 * "account" SharedPreferences. The logged-in user is kept as the HNUserInfo row in the default
 * Realm. Saving a configuration also copies its login info into the shared AppInfoModel.INSTANCE,
 * or clears it when the model is null. updateRCToken reads the stored user, changes its chat token
 * and writes the whole user back through updateHNUserInfo, so it depends on the read and replace
 * helpers below.
 */
package cn.calsaza.function.util;

import android.content.Context;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.model.AppInfoModel;
import cn.calsaza.nativeui.realm.HNUserInfo;

import com.google.gson.Gson;

import io.realm.Realm;

/**
 * 站点配置（SharedPreferences）和已登录用户（Realm）
 */
public final class AccountUtils {
    private static final String SP_NAME = "account";
    private static final String KEY_APP_CONFIG = "app_config";

    private AccountUtils() {
    }

    /** 站点配置，没有保存过时为null */
    public static AppConfigModel getAppConfigs(Context context) {
        String json = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY_APP_CONFIG, null);
        // Gson returns null for a null JSON string, which gives the null result when nothing has
        // been saved.
        return new Gson().fromJson(json, AppConfigModel.class);
    }

    /** 保存站点配置，登录参数交给AppInfoModel */
    public static void updateAppConfigs(Context context, AppConfigModel model) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_APP_CONFIG, new Gson().toJson(model)).apply();
        // A null model clears the shared login info rather than leaving the previous value in
        // place.
        AppInfoModel.INSTANCE.loginInfo = model == null ? null : model.getLoginInfo();
    }

    public static HNUserInfo getHNUserInfo() {
        Realm realm = Realm.getDefaultInstance();
        HNUserInfo userInfo = realm.where(HNUserInfo.class).findFirst();
        realm.close();
        return userInfo;
    }

    public static void updateHNUserInfo(HNUserInfo userInfo) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // Deleting before copying, inside one transaction, leaves the table holding just the
            // given user; both steps commit together or not at all.
            r.delete(HNUserInfo.class);
            r.copyToRealm(userInfo);
        });
        realm.close();
    }

    public static void clearHNUserInfo() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.delete(HNUserInfo.class));
        realm.close();
    }

    /** 保存已登录用户的聊天token */
    public static void updateRCToken(String token) {
        HNUserInfo userInfo = getHNUserInfo();
        // With no stored user the token is dropped and nothing is written.
        if (userInfo == null) {
            return;
        }
        userInfo.setChatToken(token);
        updateHNUserInfo(userInfo);
    }
}
