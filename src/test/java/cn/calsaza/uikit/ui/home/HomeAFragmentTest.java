/*
 * Robolectric checks of the home skins "0" and "1" inside HomeActivity. start stores a city id and
 * name through SiteCityUtils and starts HomeActivity via HomeActivity.open from a plain launcher
 * activity. It builds the home from that Intent, keeps the controller and fragment in fields, and
 * waits for the city-resold list. The small helpers read adapter counts and texts, pick job pager
 * pages, and drain started Intents. The tests cover skin A's lists and navigation, and skin B's
 * multi-language labels and city switch posted through EventBus. They also cover the
 * call-permission flow behind the estate phone and the job presenters' list/no-data switch.
 * tearDown uses mController, so every test must set it.
 */
package cn.calsaza.uikit.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.calsaza.function.util.MultiLanguageUtils;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.nativeui.common.event.EventOnSelectCity;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.testing.PageBridge;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.model.ShortJobInfo;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The home skins "0" (HomeAFragment) and "1" (HomeBFragment) of HomeActivity against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAFragmentTest {
    /**
     * SiteCityUtils and MultiLanguageUtils store their values against this application.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Destroyed in tearDown. The presenter test points it at a plain Activity, since it opens no
     * home.
     */
    private ActivityController<? extends Activity> mController;
    /**
     * Typed as HomeAFragment yet also holds the skin "1" fragment; the cast in start succeeds for
     * HomeBFragment, which the skin B test checks by exact class.
     */
    private HomeAFragment mFragment;

    @After
    public void tearDown() {
        mController.pause().stop().destroy();
    }

    /** 缓存城市后按皮肤打开首页，等到同城二手加载完 */
    private View start(String skin, String cityId, String name) {
        // The city is cached before the activity exists; the skin A test expects this name in the
        // city label.
        SiteCityUtils.updateAppCityId(mApp, cityId);
        SiteCityUtils.updateAppCityName(mApp, name);
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // open only starts an Intent from the launcher. The home is then built from that queued
        // Intent, so it receives the URL and skin extras.
        HomeActivity.open(launcher, "", skin);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, shadowOf(launcher).getNextStartedActivity());
        mController = controller.setup();
        // Runs pending work, such as the fragment transaction, so the fragment lookup below finds
        // it.
        PageBridge.idle();
        mFragment = (HomeAFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.layout_home);
        View root = mFragment.getView();
        // Waits only for the resold list to fill; other lists may still be loading, which is why
        // the skin A test waits again.
        PageBridge.waitFor(() -> count(root.findViewById(R.id.recycler_city_resold)) > 0);
        return root;
    }

    /**
     * Counts adapter items, which includes rows not laid out on screen.
     */
    private static int count(View recycler) {
        return ((RecyclerView) recycler).getAdapter().getItemCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** 招聘求职的第 position 页 */
    private static View jobPage(View root, int position) {
        // The ViewPager keeps only some pages as children, in no fixed order. The page is found
        // through the adapter's getItemPosition rather than by child index. A jump without smooth
        // scrolling plus idle lets the page be created first.
        ViewPager pager = root.findViewById(R.id.pager_job);
        pager.setCurrentItem(position, false);
        PageBridge.idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getAdapter().getItemPosition(pager.getChildAt(i)) == position) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no job page " + position);
    }

    /**
     * The job list and the no-data text must show in exactly opposite states.
     */
    private static void assertListShown(View jobPage, boolean shown) {
        assertEquals(shown ? View.VISIBLE : View.GONE, jobPage.findViewById(R.id.recycler_job_apply).getVisibility());
        assertEquals(shown ? View.GONE : View.VISIBLE, jobPage.findViewById(R.id.tv_no_data).getVisibility());
    }

    /** 已拨打的号码（取走所有已启动的页面） */
    private static List<String> calls(Activity activity) {
        // Drains the whole queue of started Intents and keeps only the data URIs of ACTION_CALL
        // ones, so a later call sees only newer starts.
        List<String> calls = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CALL.equals(intent.getAction())) {
                calls.add(intent.getDataString());
            }
        }
        return calls;
    }

    /**
     * getShortClassName drops the package prefix for classes in the app's package, giving
     * ".ui.SearchActivity". A missing extra prints as "null".
     */
    private String nextStarted() {
        Intent intent = shadowOf(mController.get()).getNextStartedActivity();
        return intent.getComponent().getShortClassName() + " " + intent.getStringExtra("extra url");
    }

    @Test
    public void skinAShowsTheCityHomeAndOpensPages() {
        View root = start("0", "1", "杭州");
        assertSame(HomeAFragment.class, mFragment.getClass());
        assertEquals("杭州", text(root, R.id.tv_site_city));
        // Waits until two activities, two rents, two jobs on the first job page and two flipper
        // children are present.
        PageBridge.waitFor(() -> count(root.findViewById(R.id.recycler_city_activity)) == 2
                && count(root.findViewById(R.id.recycler_rent_house)) == 2
                && count(jobPage(root, 0).findViewById(R.id.recycler_job_apply)) == 2
                && ((ViewGroup) root.findViewById(R.id.flipper_city_top)).getChildCount() == 2);
        assertEquals(3, count(root.findViewById(R.id.recycler_city_resold)));
        // 租房按所给顺序自上而下
        RecyclerView rents = root.findViewById(R.id.recycler_rent_house);
        // Picks the upper of the first two rows by their top edge, since child order need not
        // follow adapter order.
        View top = rents.getChildAt(0).getTop() < rents.getChildAt(1).getTop() ? rents.getChildAt(0) : rents.getChildAt(1);
        assertEquals("滨江星光大道 一室一厅 拎包入住", text(top, R.id.tv_title));
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_banner).getVisibility());

        ((RecyclerView) root.findViewById(R.id.recycler_city_activity)).getChildAt(0).performClick();
        // The first activity row opens a page whose URL ends in the current city's domain path,
        // here "hz".
        assertTrue(nextStarted().endsWith("/hz/huodong/0"));
        root.findViewById(R.id.tv_search).performClick();
        // Search is opened without a URL extra, hence the "null" suffix.
        assertEquals(".ui.SearchActivity null", nextStarted());
        root.findViewById(R.id.tv_site_city).performClick();
        assertTrue(nextStarted().startsWith("cn.calsaza.nativeui.city.CitySelectActivity"));
    }

    @Test
    public void skinBShowsItsOwnLayoutAndFollowsTheSelectedCity() throws Exception {
        // Reads the language JSON relative to the working directory and stores only its "en"
        // object, so skin B shows English labels.
        String languages = new String(Files.readAllBytes(Paths.get("stubs/server/data/language.json")), StandardCharsets.UTF_8);
        MultiLanguageUtils.updateMultiLanguageJson(mApp, JsonParser.parseString(languages).getAsJsonObject().get("en").toString());
        View root = start("1", "1", "杭州");
        assertSame(HomeBFragment.class, mFragment.getClass());
        assertEquals("Second-hand", text(root, R.id.tv_text_city_resold));
        // The third job page has one entry for city "1"; the same page empties after the switch to
        // city "2".
        assertEquals(1, count(jobPage(root, 2).findViewById(R.id.recycler_job_apply)));

        // Posting EventOnSelectCity updates the label and the cached city id synchronously, as the
        // next two assertions show; the lists reload afterwards.
        SiteCityResp suzhou = new Gson().fromJson("{\"cityId\":\"2\",\"domain\":\"sz\",\"chineseName\":\"苏州\"}", SiteCityResp.class);
        EventBus.getDefault().post(new EventOnSelectCity(suzhou, false));
        assertEquals("苏州", text(root, R.id.tv_site_city));
        assertEquals("2", SiteCityUtils.getAppCityId(mApp));
        // City "2" has a single resold item, so a count of one means the reload is done.
        PageBridge.waitFor(() -> count(root.findViewById(R.id.recycler_city_resold)) == 1);
        // 苏州没有短工求职：该页换成无数据
        assertListShown(jobPage(root, 2), false);
        ((RecyclerView) root.findViewById(R.id.recycler_city_resold)).getChildAt(0).performClick();
        // The URL now carries the new city's domain path, "sz".
        assertTrue(nextStarted().endsWith("/sz/info/0"));
    }

    @Test
    public void estatePhoneAsksCallPermissionUnderTheSkinsRequestCode() {
        String[] permissions = {Manifest.permission.CALL_PHONE};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        String hint = mApp.getString(R.string.permission_hint_call);
        for (int skin = 0; skin <= 1; skin++) {
            View root = start(String.valueOf(skin), "1", "杭州");
            View estate = root.findViewById(R.id.layout_special_estate);
            PageBridge.waitFor(() -> estate.findViewById(R.id.tv_action) != null);
            View phone = estate.findViewById(R.id.tv_action);
            Activity home = mController.get();

            phone.performClick();
            // The support FragmentActivity puts the fragment's index into the upper 16 bits of the
            // request code. Masking leaves the code the fragment asked for, which equals the skin
            // number.
            assertEquals(skin, shadowOf(home).getLastRequestedPermission().requestCode & 0xffff);
            // With a rationale to show, a denied result brings up the dialog carrying the call
            // hint.
            shadowOf(mApp.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
            mFragment.onRequestPermissionsResult(skin, permissions, denied);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(hint, shadowOf(dialog).getMessage().toString());
            dialog.dismiss();

            // 拒绝且不再询问
            shadowOf(mApp.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, false);
            // With no rationale, meaning the permission is permanently refused, a denial shows a
            // different, new dialog, and no call is placed.
            mFragment.onRequestPermissionsResult(skin, permissions, denied);
            assertTrue(ShadowAlertDialog.getLatestAlertDialog() != dialog && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            assertEquals("[]", calls(home).toString());

            // 其它皮肤的请求码不归它处理
            mFragment.onRequestPermissionsResult(1 - skin, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
            assertEquals("[]", calls(home).toString());
            mFragment.onRequestPermissionsResult(skin, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
            // Only a grant under the fragment's own code dials the estate phone number.
            assertEquals("[tel:0571-86651234]", calls(home).toString());
            // Only the skin "0" round tears down here; the skin "1" controller is left for the
            // @After tearDown, which would otherwise destroy it twice.
            if (skin == 0) {
                tearDown();
            }
        }
    }

    /**
     * Runs the presenters directly on a plain activity. A null or empty list shows no-data, and a
     * non-empty one shows the list. An empty refresh only hides the list and keeps the old item in
     * the adapter, so the count stays at one.
     */
    @Test
    public void jobPresentersSwitchBetweenListAndNoData() {
        mController = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = mController.get();
        List<ShortJobInfo> jobs = new Gson().fromJson("[{\"title\":\"仓库理货临时工\"}]", new TypeToken<List<ShortJobInfo>>() {}.getType());
        ShortJobApplyPresenter apply = new ShortJobApplyPresenter(activity);
        View page = apply.getShortJobApplyView(null);
        assertListShown(page, false);
        apply.refreshShortJobApply(jobs);
        assertListShown(page, true);
        // 空列表只隐藏列表，原有的条目留在适配器里
        apply.refreshShortJobApply(new ArrayList<>());
        assertListShown(page, false);
        assertEquals(1, count(page.findViewById(R.id.recycler_job_apply)));
        assertListShown(new ShortJobRecruitPresenter(activity).getShortJobRecruitView(jobs), true);
        assertListShown(new EnterpriseRecruitPresenter(activity).getEnterpriseRecruitView(Collections.emptyList()), false);
        assertListShown(new NewestResumePresenter(activity).getResumeView(null), false);
    }
}
