/*
 * Headline item from the server, field for field the same as CityTopInfo, which takes these four
 * values through its constructor.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * 头条
 */
public class TopNewsResp {
    private String title;
    private String type;
    private String topShowUrl;
    private String url;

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
