/*
 * Single enum instance used as process-wide mutable state; PushOnReceiver and PushBindReceiver
 * overwrite pushToken on each call.
 */
package cn.calsaza.business.model;

/**
 * App运行时信息
 */
public enum AppInfoModel {
    INSTANCE;

    /** 推送注册ID */
    public String pushToken = "";
    /** 推送状态 "on"/"off"，推送服务默认开启 */
    public String pushStatus = "on";
    public boolean isLoadFinish;
    /** 第三方登录参数，取得站点配置后才有 */
    public LoginInfoModel loginInfo;
}
