/*
 * Stores search history in Realm, converting between SearchKeywords and SearchRealm rows. A write
 * replaces the whole stored history rather than appending to it.
 */
package cn.calsaza.uikit.common.helper;

import cn.calsaza.nativeui.realm.RealmUtils;
import cn.calsaza.nativeui.realm.SearchRealm;
import cn.calsaza.uikit.model.SearchKeywords;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史搜索的本地存储
 */
public class SearchRealmHelper {

    /** 按列表顺序替换已存的历史搜索 */
    public static void refreshHistorySearchList(List<SearchKeywords> keywordsList) {
        // The delete and the inserts run in one transaction, so readers never see a half-replaced
        // history; an empty list just clears it.
        RealmUtils.getRealm().executeTransaction(realm -> {
            realm.delete(SearchRealm.class);
            for (SearchKeywords keywords : keywordsList) {
                SearchRealm searchRealm = new SearchRealm();
                searchRealm.setKeyword(keywords.getKeyword());
                searchRealm.setUrl(keywords.getUrl());
                realm.copyToRealm(searchRealm);
            }
        });
    }

    /** 按存储顺序读出历史搜索 */
    public static List<SearchKeywords> getHistorySearchList() {
        List<SearchKeywords> keywordsList = new ArrayList<>();
        // Each stored row becomes a new SearchKeywords; with no rows the returned list is empty,
        // not null.
        for (SearchRealm searchRealm : RealmUtils.getRealm().where(SearchRealm.class).findAll()) {
            keywordsList.add(new SearchKeywords(searchRealm.getKeyword(), searchRealm.getUrl()));
        }
        return keywordsList;
    }
}
