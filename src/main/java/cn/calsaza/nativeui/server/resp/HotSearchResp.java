/*
 * Hot-search entry from the server: the keyword shown and the URL it opens.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * 热门搜索
 */
public class HotSearchResp {
    private String keyword;
    private String url;

    public String getKeyword() {
        return keyword;
    }

    public String getUrl() {
        return url;
    }
}
