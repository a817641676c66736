/*
 * Text-only pull-to-refresh header. Each state callback swaps the prompt text, hide and show
 * toggle visibility, and getHeaderHeight reports a fixed height.
 */
package cn.calsaza.uiplatform.headview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.andview.refreshview.callback.IHeaderCallBack;

/**
 * 网页下拉刷新的头部，文字提示刷新状态
 */
public class CustomHeadView extends TextView implements IHeaderCallBack {
    private static final int HEADER_HEIGHT_DP = 56;

    private final int mHeaderHeight;

    public CustomHeadView(Context context) {
        super(context);
        // 56 dp in pixels, e.g. 168 at density 3; the int cast truncates any fraction.
        mHeaderHeight = (int) (HEADER_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        setGravity(Gravity.CENTER);
        // Starts with the normal prompt, so the header has text before the first pull.
        onStateNormal();
    }

    @Override
    public void onStateNormal() {
        setText("下拉刷新");
    }

    @Override
    public void onStateReady() {
        setText("松开刷新");
    }

    @Override
    public void onStateRefreshing() {
        setText("正在刷新…");
    }

    @Override
    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public int getHeaderHeight() {
        return mHeaderHeight;
    }
}
