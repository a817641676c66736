/*
 * News item with getters only: title, type, view count and publish date as strings, plus
 * newsShowUrl and link. All of them are filled by reflective parsing such as Gson's, which matches
 * keys to field names.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * 楼市资讯
 */
public class EstateNewsResp {
    private String title;
    private String type;
    private String viewNum;
    private String publishDate;
    private String newsShowUrl;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getViewNum() {
        return viewNum;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getNewsShowUrl() {
        return newsShowUrl;
    }

    public String getLink() {
        return link;
    }
}
