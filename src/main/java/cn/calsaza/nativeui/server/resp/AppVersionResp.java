/*
 * Holds the latest-version info: version name, download URL and description, exposed through
 * getters only.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * 最新版本
 */
public class AppVersionResp {
    private String versionName;
    private String downloadUrl;
    private String description;

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDescription() {
        return description;
    }
}
