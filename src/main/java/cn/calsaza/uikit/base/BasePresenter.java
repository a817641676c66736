/*
 * Base for presenters that build one block of UI and return its root view from getView.
 */
package cn.calsaza.uikit.base;

import android.view.View;

/**
 * 负责一块视图的展示
 */
public abstract class BasePresenter {
    public abstract View getView();
}
