/*
 * Headline item for the UI, built in one step from title, type, image URL and link. The fields are
 * only read afterwards, since there are no setters.
 */
package cn.calsaza.uikit.model;

/**
 * 头条
 */
public class CityTopInfo {
    private String title;
    private String type;
    private String topShowUrl;
    private String url;

    public CityTopInfo(String title, String type, String topShowUrl, String url) {
        this.title = title;
        this.type = type;
        this.topShowUrl = topShowUrl;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getTopShowUrl() {
        return topShowUrl;
    }

    public String getUrl() {
        return url;
    }
}
