/*
 * Immutable pair of keyword and URL; SearchRealmHelper converts it to and from stored SearchRealm
 * rows.
 */
package cn.calsaza.uikit.model;

/**
 * 搜索关键词：分类、热门或历史搜索
 */
public class SearchKeywords {
    private String keyword;
    private String url;

    public SearchKeywords(String keyword, String url) {
        this.keyword = keyword;
        this.url = url;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getUrl() {
        return url;
    }
}
