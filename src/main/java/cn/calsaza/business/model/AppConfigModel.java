/*
 * Mutable bean for the site config with plain getters and setters and no validation. Every field
 * stays null until set, and loginInfo holds the per-platform JSON strings described in
 * LoginInfoModel.
 */
package cn.calsaza.business.model;

/**
 * 站点全局配置：首页皮肤、地图类型、第三方登录参数
 */
public class AppConfigModel {
    private String homeSkin;
    private String currentMapType;
    private LoginInfoModel loginInfo;

    public String getHomeSkin() {
        return homeSkin;
    }

    public void setHomeSkin(String homeSkin) {
        this.homeSkin = homeSkin;
    }

    public String getCurrentMapType() {
        return currentMapType;
    }

    public void setCurrentMapType(String currentMapType) {
        this.currentMapType = currentMapType;
    }

    public LoginInfoModel getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(LoginInfoModel loginInfo) {
        this.loginInfo = loginInfo;
    }
}
