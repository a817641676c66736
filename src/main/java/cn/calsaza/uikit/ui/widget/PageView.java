/*
 * Pairs a page title with the view shown for it. The title can be replaced later, but the view is
 * fixed at construction.
 */
package cn.calsaza.uikit.ui.widget;

import android.view.View;

/**
 * 分页中的一页：标题和视图
 */
public class PageView {
    private String title;
    private View view;

    public PageView(String title, View view) {
        this.title = title;
        this.view = view;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public View getView() {
        return view;
    }
}
