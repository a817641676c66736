// Stands in for XRefreshView's OnTopRefreshTime (com.andview.refreshview, not served by the registry).
package com.andview.refreshview.listener;

public interface OnTopRefreshTime {
    /** 内容已在顶部，可以下拉刷新 */
    boolean isTop();
}
