/*
 * Function-module entry from the server: a code and display name, an icon URL, a target URL and a
 * separate search URL, with getters only.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * 功能模块
 */
public class FuncResp {
    private String code;
    private String name;
    private String iconUrl;
    private String url;
    private String searchUrl;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getSearchUrl() {
        return searchUrl;
    }
}
