/*
 * Robolectric tests of the house home fragment that HomeActivity shows: each test caches a city
 * through SiteCityUtils, builds HomeActivity and waits through PageBridge for sections to fill
 * before it clicks, scrolls or posts events. launch sets mController and mFragment, start adds
 * window focus and waits for the banner and house type, and tearDown destroys whatever mController
 * holds last, so every test must launch an activity. Opened pages are checked through the URL
 * extra of the next started activity. The tests cover loading by scroll position, reloads after a
 * city or language change, keyword search, the city domain check and the call permission flow.
 */
package cn.calsaza.uikit.ui.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.calsaza.function.util.MultiLanguageUtils;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.nativeui.city.CitySelectActivity;
import cn.calsaza.nativeui.common.event.EventOnSelectCity;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.testing.PageBridge;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uikit.ui.home.HomeActivity;
import cn.calsaza.uikit.ui.widget.HomeNestedScrollView;

import com.google.gson.Gson;

import androidx.test.platform.app.InstrumentationRegistry;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The house home (skin "2" of HomeActivity) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseHomeFragmentTest {
    /**
     * The same Application is written by SiteCityUtils before launch and read back in assertions,
     * so cached city values outlive a destroyed activity within one test.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();
    private ActivityController<HomeActivity> mController;
    private HouseHomeFragment mFragment;

    @After
    public void tearDown() {
        // mController is null if a test never launched, and this would then throw; tests that
        // rebuild the activity destroy the earlier controller themselves and leave the last one
        // here.
        mController.pause().stop().destroy();
    }

    /** 缓存城市后启动首页（后台配置的皮肤为 2），等到房产首页的功能区和横幅加载完 */
    private View start(String cityId, String domain, String name) {
        launch(cityId, domain, name);
        // Robolectric 不给窗口焦点；房产首页等到窗口有焦点才按可见区域加载
        mController.windowFocusChanged(true);
        View root = mFragment.getView();
        // Waits for exactly three banner pages, so it only suits cities whose banner has three
        // (the Suzhou data gives two); the non-empty house type label shows the type list has been
        // bound too.
        PageBridge.waitFor(() -> pageCount(root.findViewById(R.id.layout_banner)) == 3
                && !text(root, R.id.check_house_type).isEmpty());
        return root;
    }

    /** 缓存城市后启动首页，等到房产首页出现（窗口还没有焦点） */
    private void launch(String cityId, String domain, String name) {
        // The city is cached before the activity is built so the home reads it on creation; with
        // no cached city the home opens the city picker instead, as the domain check test shows at
        // its end.
        SiteCityUtils.updateAppCityId(mApp, cityId);
        SiteCityUtils.updateAppCityDomain(mApp, domain);
        SiteCityUtils.updateAppCityName(mApp, name);
        // 像手机一样处于触摸模式，可点击的文字不会抢焦点把页面滚走
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        mController = Robolectric.buildActivity(HomeActivity.class).setup();
        // The fragment is found by container id only after waiting, because it may not yet be
        // attached when setup() returns.
        PageBridge.waitFor(() -> mController.get().getSupportFragmentManager().findFragmentById(R.id.layout_home) != null);
        // The cast holds only while the home shows HouseHomeFragment in layout_home; another
        // fragment there would throw ClassCastException.
        mFragment = (HouseHomeFragment) mController.get().getSupportFragmentManager().findFragmentById(R.id.layout_home);
    }

    private static int pageCount(ViewGroup pagerHost) {
        // Assumes the host's first child is the ViewPager; a host that is empty or holds another
        // view type throws.
        return ((ViewPager) pagerHost.getChildAt(0)).getAdapter().getCount();
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** 区块里已显示的条目 */
    private static ViewGroup itemsOf(View root, int sectionId) {
        return root.findViewById(sectionId).findViewById(R.id.layout_items);
    }

    /** 新房楼盘的电话：特色楼盘里可点击的 tv_action */
    private static TextView estatePhone(View root) {
        // Several tv_action views can exist in the section, so the phone is taken to be the first
        // one with a click listener; null means no such entry has loaded yet, which callers wait
        // on.
        for (TextView action : findTexts(root.findViewById(R.id.layout_special_estate), R.id.tv_action, new ArrayList<>())) {
            if (action.hasOnClickListeners()) {
                return action;
            }
        }
        return null;
    }

    private static int items(View root, int sectionId) {
        return itemsOf(root, sectionId).getChildCount();
    }

    /**
     * Depth-first search that adds the view before its children and returns the same list it was
     * given, so results keep layout order; any view carrying the id is cast to TextView.
     */
    private static List<TextView> findTexts(View view, int id, List<TextView> found) {
        if (view.getId() == id) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findTexts(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
        return found;
    }

    private static void scrollTo(View root, int y) {
        HomeNestedScrollView scrollView = root.findViewById(R.id.nested_scrollview);
        scrollView.scrollTo(0, y);
        // Idling after the scroll lets the fragment react to the new visible area before the
        // caller checks or waits.
        PageBridge.idle();
    }

    private static void scrollToBottom(View root) {
        HomeNestedScrollView scrollView = root.findViewById(R.id.nested_scrollview);
        // Scrolls by the full content height, which lies past every section's top, so the bottom
        // sections come into view.
        scrollTo(root, scrollView.getChildAt(0).getHeight());
    }

    private String nextStartedUrl() {
        Intent intent = shadowOf(mController.get()).getNextStartedActivity();
        // Robolectric removes the intent it returns, so each call sees the next started page; null
        // means nothing was started since the last call.
        return intent == null ? null : intent.getStringExtra("extra url");
    }

    @Test
    public void showsHouseHomeAndOpensPages() {
        View root = start("1", "hz", "杭州");
        assertEquals("杭州", text(root, R.id.tv_site_city));
        assertEquals(1, pageCount(root.findViewById(R.id.layout_func)));
        ((View) findTexts(root.findViewById(R.id.layout_func), R.id.tv_func_name, new ArrayList<>()).get(0).getParent()).performClick();
        assertTrue(nextStartedUrl().endsWith("/loupan/"));
        // 首屏的头条和找小区先加载，屏幕外的区块滚到时才加载
        PageBridge.waitFor(() -> ((ViewGroup) root.findViewById(R.id.flipper_city_top)).getChildCount() == 2);
        // Zero items here while the headline already has two children shows off-screen sections
        // wait for a scroll.
        assertEquals(0, items(root, R.id.layout_estate_market_news));
        scrollToBottom(root);
        PageBridge.waitFor(() -> items(root, R.id.layout_estate_market_news) == 3 && items(root, R.id.layout_estate_intermediary) > 0);

        itemsOf(root, R.id.layout_estate_market_news).getChildAt(0).performClick();
        // The news URL carries the cached domain "hz", so it depends on the city given to start.
        assertTrue(nextStartedUrl().endsWith("/hz/news/20"));
        root.findViewById(R.id.layout_estate_market_news).findViewById(R.id.tv_view_more).performClick();
        assertTrue(nextStartedUrl().endsWith("/news/"));
        // The back-to-top button shows once the page is scrolled to the bottom and hides again
        // after it is clicked below.
        assertEquals(View.VISIBLE, root.findViewById(R.id.fab_top).getVisibility());

        // 网页调 changeLanguage：文字换成后台的语言文字，房产首页随之重载
        LoadActivity page = Robolectric.buildActivity(LoadActivity.class).setup().get();
        // The language is changed from the web view of a separate LoadActivity, yet the open house
        // home's texts change, so the change reaches the fragment without it being rebuilt.
        PageBridge.call(page.findViewById(R.id.bwv_content), "changeLanguage", "{\"region\":\"en\"}");
        PageBridge.waitFor(() -> MultiLanguageUtils.getMultiLanguageJson(mApp) != null);
        PageBridge.idle();
        assertEquals("Search", text(root, R.id.tv_search));
        assertEquals("Featured estates", text(root, R.id.tv_text_special_estate));
        PageBridge.waitFor(() -> findTexts(root.findViewById(R.id.recycler_special_estate), R.id.tv_info, new ArrayList<>())
                .stream().anyMatch(state -> state.getText().toString().equals("Sold out")));

        root.findViewById(R.id.fab_top).performClick();
        PageBridge.idle();
        assertEquals(View.GONE, root.findViewById(R.id.fab_top).getVisibility());
    }

    @Test
    public void loadsEachSectionOncePerCityAndReloadsAfterCityChange() {
        View root = start("1", "hz", "杭州");
        scrollToBottom(root);
        PageBridge.waitFor(() -> items(root, R.id.layout_estate_market_news) == 3);
        View firstNews = itemsOf(root, R.id.layout_estate_market_news).getChildAt(0);
        // The broker section is still empty here although the page has been at the bottom, so it
        // loads only when scrolled onto the screen.
        assertEquals(0, items(root, R.id.layout_estate_manager));
        // 回到顶部再滚过经纪人到底部：经纪人这时才加载，资讯不再请求
        scrollTo(root, 0);
        scrollTo(root, root.findViewById(R.id.layout_estate_manager).getTop());
        PageBridge.waitFor(() -> items(root, R.id.layout_estate_manager) > 0);
        scrollToBottom(root);
        scrollTo(root, root.findViewById(R.id.layout_house_activity).getTop());
        PageBridge.waitFor(() -> items(root, R.id.layout_house_activity) > 0);
        // The same first news view proves scrolling back to the bottom did not rebuild the news
        // section for the same city.
        assertSame(firstNews, itemsOf(root, R.id.layout_estate_market_news).getChildAt(0));

        // 换城市：城市被缓存，屏幕上的区块立即按新城市重载，其它区块滚到时再载
        scrollToBottom(root);
        // Gson fills SiteCityResp from the JSON keys cityId, domain and chineseName.
        SiteCityResp suzhou = new Gson().fromJson("{\"cityId\":\"2\",\"domain\":\"sz\",\"chineseName\":\"苏州\"}", SiteCityResp.class);
        EventBus.getDefault().post(new EventOnSelectCity(suzhou, false));
        // Checked right after posting, without waiting, so the city name and cache are updated
        // during post itself.
        assertEquals("苏州", text(root, R.id.tv_site_city));
        assertEquals("2", SiteCityUtils.getAppCityId(mApp));
        // On the new city the on-screen news is replaced by new views and the banner drops to two
        // pages.
        PageBridge.waitFor(() -> items(root, R.id.layout_estate_market_news) > 0
                && itemsOf(root, R.id.layout_estate_market_news).getChildAt(0) != firstNews
                && pageCount(root.findViewById(R.id.layout_banner)) == 2);
        ViewGroup flipper = root.findViewById(R.id.flipper_city_top);
        // At the bottom the headline is off-screen, so it still shows the previous city's entry
        // until the page is scrolled back up.
        assertTrue(((TextView) ((ViewGroup) flipper.getChildAt(0)).getChildAt(0)).getText().toString().contains("城东新城"));
        scrollTo(root, 0);
        PageBridge.waitFor(() -> ((TextView) ((ViewGroup) flipper.getChildAt(0)).getChildAt(0)).getText().toString().contains("园区湖东"));
    }

    /** 窗口得到焦点前另一页盖上来（暂停），回来后首屏区块照样加载 */
    @Test
    public void pausedBeforeFocusStillLoadsTheFirstScreen() {
        launch("1", "hz", "杭州");
        View root = mFragment.getView();
        // Pausing and resuming before the window gains focus must not stop the first-screen
        // sections from loading once focus comes.
        mController.pause().resume().windowFocusChanged(true);
        PageBridge.waitFor(() -> ((ViewGroup) root.findViewById(R.id.flipper_city_top)).getChildCount() == 2);
    }

    @Test
    public void houseTypeListSetsTheSearchUrl() {
        View root = start("1", "hz", "杭州");
        CheckBox houseType = root.findViewById(R.id.check_house_type);
        RecyclerView typeList = root.findViewById(R.id.recycler_house_type);
        assertEquals("新房", houseType.getText().toString());
        assertEquals(8, typeList.getAdapter().getItemCount());

        root.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        // An empty keyword only shows the toast and starts no page.
        assertNull(nextStartedUrl());

        ((EditText) root.findViewById(R.id.et_search)).setText("西湖");
        root.findViewById(R.id.tv_search).performClick();
        // The keyword is URL-encoded and appended to the path of the selected type, here new
        // houses.
        assertTrue(nextStartedUrl().endsWith("/loupan/?keyword=" + Uri.encode("西湖")));

        houseType.performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_house_type).getVisibility());
        PageBridge.waitFor(() -> typeList.getChildCount() > 1);
        // Picking the second type relabels the checkbox, closes the list and switches the search
        // path to second-hand houses.
        typeList.getChildAt(1).performClick();
        assertEquals("二手房", houseType.getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.layout_house_type).getVisibility());
        root.findViewById(R.id.tv_search).performClick();
        assertTrue(nextStartedUrl().endsWith("/sale/?keyword=" + Uri.encode("西湖")));
    }

    @Test
    public void domainCheckClearsARefusedCityAndThePickerOpens() {
        View root = start("1", "hz", "杭州");
        mFragment.verifyCityDomain();
        // There is no signal for an accepted domain, so the test lets half a second of wall time
        // pass and then checks the city was kept.
        long answered = System.currentTimeMillis() + 500;
        PageBridge.waitFor(() -> System.currentTimeMillis() > answered);
        assertEquals("1", SiteCityUtils.getAppCityId(mApp));
        assertEquals("杭州", text(root, R.id.tv_site_city));

        // The first activity is destroyed here because start builds a new controller and tearDown
        // only destroys the last.
        mController.pause().stop().destroy();
        View refused = start("1", "nowhere", "杭州");
        mFragment.verifyCityDomain();
        // A refused domain clears the cached id and name, clears the shown city and opens
        // CitySelectActivity.
        PageBridge.waitFor(() -> SiteCityUtils.getAppCityId(mApp).isEmpty());
        assertEquals("", text(refused, R.id.tv_site_city));
        assertEquals("", SiteCityUtils.getAppCityName(mApp));
        assertEquals(CitySelectActivity.class.getName(), shadowOf(mController.get()).getNextStartedActivity().getComponent().getClassName());

        // 没有缓存城市时，房产首页一打开就选城市
        mController.pause().stop().destroy();
        // The cache was cleared by the refused domain, so this home starts without a city and
        // opens the picker at once.
        mController = Robolectric.buildActivity(HomeActivity.class).setup();
        PageBridge.waitFor(() -> mController.get().getSupportFragmentManager().findFragmentById(R.id.layout_home) != null);
        assertEquals(CitySelectActivity.class.getName(), shadowOf(mController.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void callPhoneAsksPermissionThenDialsOrExplains() {
        View root = start("1", "hz", "杭州");
        scrollToBottom(root);
        PageBridge.waitFor(() -> estatePhone(root) != null);
        TextView phone = estatePhone(root);
        String hint = mApp.getString(R.string.permission_hint_call);

        phone.performClick();
        // The fragment's own request code sits in the low 16 bits, because the support
        // FragmentActivity puts the fragment's index in the upper bits when a fragment requests
        // permissions.
        assertEquals(2, shadowOf(mController.get()).getLastRequestedPermission().requestCode & 0xffff);
        // Drains any queued started activity so the null check after the second denial sees only
        // what the denial handling starts.
        shadowOf(mController.get()).getNextStartedActivity();
        String[] permissions = {Manifest.permission.CALL_PHONE};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        shadowOf(mApp.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
        // Denied with a rationale to show: the fragment explains with a dialog holding the call
        // permission hint.
        mFragment.onRequestPermissionsResult(2, permissions, denied);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(hint, shadowOf(dialog).getMessage().toString());
        dialog.dismiss();

        shadowOf(mApp.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, false);
        mFragment.onRequestPermissionsResult(2, permissions, denied);
        // Denied without a rationale, a different dialog is shown and no page is started.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != dialog && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(mController.get()).getNextStartedActivity());

        // Granted through the result: the fragment dials the number it kept from the click with
        // ACTION_CALL.
        mFragment.onRequestPermissionsResult(2, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(mController.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0571-86651234", call.getDataString());

        shadowOf(mApp).grantPermissions(Manifest.permission.CALL_PHONE);
        // With the permission already held the click dials directly, with no request.
        phone.performClick();
        assertEquals("tel:0571-86651234", shadowOf(mController.get()).getNextStartedActivity().getDataString());
        // 快捷菜单里 tel: 链接的客服电话也走拨号
        ViewGroup menu = root.findViewById(R.id.layout_menu);
        scrollTo(root, root.findViewById(R.id.layout_house_cell_ads).getTop());
        PageBridge.waitFor(() -> menu.getChildCount() == 5);
        // The fifth menu entry has a tel: link, and it is dialled the same way as an estate phone.
        menu.getChildAt(4).performClick();
        assertEquals("tel:4008-123-456", shadowOf(mController.get()).getNextStartedActivity().getDataString());
    }
}
