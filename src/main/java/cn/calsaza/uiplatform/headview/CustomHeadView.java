package cn.calsaza.uiplatform.headview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.andview.refreshview.callback.IHeaderCallBack;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 网页下拉刷新的头部，文字提示刷新状态
 */
public class CustomHeadView extends TextView implements IHeaderCallBack {
    private static final int HEADER_HEIGHT_DP = 56;

    private final int mHeaderHeight;
    private long mRefreshTime = 0;

    public CustomHeadView(Context context) {
        super(context);
        mHeaderHeight = (int) (HEADER_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        setGravity(Gravity.CENTER);
        onStateNormal();
    }

    @Override
    public void onStateNormal() {
        String time = mRefreshTime == 0 ? "" : "\n上次刷新 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(mRefreshTime));
        setText("下拉刷新" + time);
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
    public void onStateFinish(boolean success) {
        setText(success ? "刷新完成" : "刷新失败");
    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY, int deltaY) {
        setAlpha((float) Math.min(1, headerMovePercent));
    }

    @Override
    public void setRefreshTime(long lastRefreshTime) {
        mRefreshTime = lastRefreshTime;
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
