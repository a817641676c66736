/*
 * Passes the context, orientation and reverse flag straight to LinearLayoutManager and overrides
 * nothing, so layout and measuring are LinearLayoutManager's own.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌在滚动视图里、按全部内容测量高度的线性布局管理器
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
