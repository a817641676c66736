/*
 * City record from the server with id, domain and Chinese name. cityId is a String here, while the
 * service queries take cityId as an int.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * 城市
 */
public class SiteCityResp {
    private String cityId;
    private String domain;
    private String chineseName;

    public String getCityId() {
        return cityId;
    }

    public String getDomain() {
        return domain;
    }

    public String getChineseName() {
        return chineseName;
    }
}
