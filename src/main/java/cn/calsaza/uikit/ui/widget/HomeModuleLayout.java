/*
 * Vertical LinearLayout base: the three-argument constructor fixes VERTICAL orientation for every
 * subclass, and each subclass must implement moduleCode().
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 首页模块的基类，子类报出自己的模块代码
 */
public abstract class HomeModuleLayout extends LinearLayout {

    public HomeModuleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public abstract String moduleCode();
}
