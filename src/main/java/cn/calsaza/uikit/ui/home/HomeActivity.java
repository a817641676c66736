/*
 * Hosts a single home fragment in R.id.layout_home, chosen by a home-skin code. When started
 * through open(), the skin and url come from the intent extras and the fragment is shown at once.
 * Otherwise the app configuration is requested, and the fragment is shown when the AppEvent
 * arrives on the main thread. The config, sharing, analytics and payment stores are registered in
 * onCreate before either path.
 */
package cn.calsaza.uikit.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.calsaza.business.API;
import cn.calsaza.business.actions.base.ActionsCreator;
import cn.calsaza.business.event.AppEvent;
import cn.calsaza.business.store.AliPayStore;
import cn.calsaza.business.store.AppStore;
import cn.calsaza.business.store.QQStore;
import cn.calsaza.business.store.UMengStore;
import cn.calsaza.business.store.WeChatStore;
import cn.calsaza.business.store.WeiboStore;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.ui.house.HouseHomeFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：按站点配置的首页皮肤显示原生首页或网页首页
 */
public class HomeActivity extends BaseActivity {

    private static final String EXTRA_URL = "extra url";
    private static final String EXTRA_HOME_SKIN = "extra home skin";

    public static void open(Activity activity, String url, String homeSkin) {
        Intent intent = new Intent(activity, HomeActivity.class);
        // CLEAR_TOP makes an existing instance of this activity come back on top, with the
        // activities above it closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_HOME_SKIN, homeSkin);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        EventBus.getDefault().register(this);
        registerStores();
        initData();
    }

    @Override
    protected void registerStores() {
        registerStore("store_app_config", new AppStore());
        registerStore("store_qq", new QQStore());
        registerStore("store_wechat", new WeChatStore());
        registerStore("store_weibo", new WeiboStore());
        registerStore("store_umeng", new UMengStore());
        registerStore("store_alipay", new AliPayStore());
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The skin extra alone decides the path; a missing url extra arrives as null and showHome
        // treats it as empty.
        if (intent.hasExtra(EXTRA_HOME_SKIN)) {
            showHome(intent.getStringExtra(EXTRA_URL), intent.getStringExtra(EXTRA_HOME_SKIN));
            return;
        }
        // With no skin extra, the home is shown only after the config request answers through
        // onAppConfig.
        new ActionsCreator(this, null, null).init_appConfig();
    }

    /**
     * 宿主发起的请求（如扫一扫 997）的结果交给显示的首页；首页自己发起的请求（请求码高位带序号）
     * 已由 super 交给它
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shifting right by 16 keeps only the high bits: a plain code such as 1234 gives 0 and is
        // passed on, while any code with a bit above bit 15 set is skipped here.
        if (requestCode >> 16 == 0) {
            getSupportFragmentManager().findFragmentById(R.id.layout_home).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** 站点配置已获取并保存，显示配置的首页 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppConfig(AppEvent event) {
        // A missing config gives an empty skin, which selects the web home.
        showHome("", event.appConfig == null ? "" : event.appConfig.getHomeSkin());
    }

    /** 0 首页A，1 首页B，2 房产首页，其他为网页首页 */
    private void showHome(String url, String homeSkin) {
        Fragment home;
        if ("0".equals(homeSkin)) {
            home = new HomeAFragment();
        } else if ("1".equals(homeSkin)) {
            home = new HomeBFragment();
        } else if ("2".equals(homeSkin)) {
            home = HouseHomeFragment.newInstance(true);
        } else {
            // Without a url, the web home loads the address built from the API's http prefix and
            // IP.
            home = PageLoadFragment.newInstance(TextUtils.isEmpty(url) ? API.getInstance().getHttp() + API.getInstance().getIP() : url);
        }
        // The commit runs at once, so the fragment is attached before verifyCityDomain is called
        // on it below.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_home, home).commitNowAllowingStateLoss();
        if (home instanceof HouseHomeFragment) {
            // 房产首页打开时验证缓存城市的域名
            ((HouseHomeFragment) home).verifyCityDomain();
        }
    }
}
