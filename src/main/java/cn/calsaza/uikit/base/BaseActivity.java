/*
 * Base for app screens. It wraps each activity in a swipe-back layout, turns a touch on the swipe
 * edge into an EventBus event, and ties stores registered with the Dispatcher to the activity's
 * lifetime. The layout is created in onCreate but attached only in onPostCreate, after the
 * subclass has set its content.
 */
package cn.calsaza.uikit.base;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;

import cn.calsaza.business.actions.base.Dispatcher;
import cn.calsaza.business.model.AppInfoModel;
import cn.calsaza.business.store.base.Store;
import cn.calsaza.uikit.common.event.EventOnTouchSwipeEdge;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 页面基类：侧滑返回布局、页面的Store注册
 */
public abstract class BaseActivity extends FragmentActivity {

    protected AppInfoModel appInfo = AppInfoModel.INSTANCE;

    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 状态栏透明，页面自己留出状态栏高度
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mSwipeBackLayout = new SwipeBackLayout(this);
        mSwipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {
            }

            @Override
            public void onEdgeTouch(int edgeFlag) {
                // Only edge touches are forwarded; the scroll-state and threshold callbacks are
                // left empty.
                EventBus.getDefault().post(new EventOnTouchSwipeEdge());
            }

            @Override
            public void onScrollOverThreshold() {
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Attaching here rather than in onCreate means the subclass's content view already exists
        // when the layout is attached.
        mSwipeBackLayout.attachToActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes everything registered with this activity as owner, the counterpart of
        // registerStore.
        Dispatcher.unregister(this);
    }

    /** 注册本页面处理动作的Store */
    protected abstract void registerStores();

    protected void registerStore(String key, Store<?> store) {
        Dispatcher.register(this, key, store);
    }

    protected void initData() {
    }

    public <T extends View> T getView(@IdRes int id) {
        return findViewById(id);
    }

    public int getStatusBarHeight() {
        // Looks up the platform dimen by name and returns 0 when it is missing, so callers that
        // pad for the translucent status bar then add no padding.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }
}
