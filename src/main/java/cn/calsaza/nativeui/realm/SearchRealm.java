/*
 * Realm object for one search history entry: the typed keyword and its associated URL, each set
 * and read through plain accessors.
 */
package cn.calsaza.nativeui.realm;

import io.realm.RealmObject;

/**
 * 历史搜索记录
 */
public class SearchRealm extends RealmObject {
    private String keyword;
    private String url;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
