// Stands in for XRefreshView's OnBottomLoadMoreTime (com.andview.refreshview, not served by the registry).
package com.andview.refreshview.listener;

public interface OnBottomLoadMoreTime {
    /** 内容已在底部，可以上拉 */
    boolean isBottom();
}
