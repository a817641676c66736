// Stands in for XRefreshView's IHeaderCallBack (com.andview.refreshview, not served by the registry): what the refresh
// header view is told by XRefreshView.
package com.andview.refreshview.callback;

public interface IHeaderCallBack {
    void onStateNormal();

    void onStateReady();

    void onStateRefreshing();

    void hide();

    void show();

    int getHeaderHeight();
}
