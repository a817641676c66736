/*
 * Robolectric tests that drive the app's bridge handlers the way a page does. Each test builds a
 * LoadActivity, finds its bridge web view and calls handlers by name through PageBridge. It then
 * checks the answer and the side effects on preferences, cookies, account state, broadcasts,
 * reloads and activity state. The shared singleton AppInfoModel is reset before each test.
 * Asynchronous handler work is awaited with PageBridge.waitFor or idled through the main looper.
 * One test also starts HomeActivity to check the app configuration fetch.
 */
package cn.calsaza.business.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.calsaza.business.API;
import cn.calsaza.business.actions.base.ActionsCreator;
import cn.calsaza.business.event.AppEvent;
import cn.calsaza.business.model.AppInfoModel;
import cn.calsaza.function.listener.StatusListener;
import cn.calsaza.function.util.AccountUtils;
import cn.calsaza.function.util.AppUtils;
import cn.calsaza.function.util.CookieHelper;
import cn.calsaza.function.util.CookieUtils;
import cn.calsaza.function.util.MultiLanguageUtils;
import cn.calsaza.testing.PageBridge;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uikit.ui.home.HomeActivity;
import cn.calsaza.uiplatform.webview.BridgeWebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.smtt.sdk.CookieManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The bridge handlers of AppStore, each called from a page in LoadActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppStoreTest {
    private String site;
    private ActivityController<LoadActivity> controller;
    private LoadActivity activity;
    private BridgeWebView webView;
    private AppEvent appEvent;

    @Before
    public void setUp() {
        // AppInfoModel.INSTANCE outlives each test, so push status, token and login info are reset
        // here. The config test relies on the empty token to show that HomeActivity filled it.
        AppInfoModel.INSTANCE.pushStatus = "on";
        AppInfoModel.INSTANCE.pushToken = "";
        AppInfoModel.INSTANCE.loginInfo = null;
        // setup drives the activity through its start-up lifecycle, so its web view and handlers
        // exist before any call.
        controller = Robolectric.buildActivity(LoadActivity.class).setup();
        activity = controller.get();
        webView = activity.findViewById(R.id.bwv_content);
        // The cookie URL is built from the API scheme and host. It is used to set the session
        // cookie that the login and logout tests expect.
        site = API.getInstance().getHttp() + API.getInstance().getIP();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // Undoes the registration made in appConfigIsFetchedStoredAndPosted; no other test
        // registers.
        EventBus.getDefault().unregister(this);
    }

    private String call(String handler, String data) {
        // Sends a page-style call to the named handler and returns its answer string, which the
        // tests compare directly or parse as JSON.
        return PageBridge.call(webView, handler, data);
    }

    private SharedPreferences pushClient() {
        // The preferences file where push state lives; the tests read its stopped flag and alias.
        return activity.getSharedPreferences("push_client", Context.MODE_PRIVATE);
    }

    private void login(String userId, String datingUserId) {
        // The JSON is built by concatenation, so the ids must not contain quotes. The dating id
        // decides, as the tests below show, whether a chat token is requested.
        call("appLoginFinish", "{\"userId\":\"" + userId + "\",\"nickName\":\"Nick\",\"userName\":\"name\","
                + "\"avatarUrl\":\"http://a/1.png\",\"datingUserId\":\"" + datingUserId + "\"}");
    }

    private void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection, so the push-on call fails.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Runs the main looper for a while, for work that must not happen. */
    private static void idleFor(long millis) throws InterruptedException {
        // This uses real time, not looper time. Sleeping 10 ms between idles lets background
        // threads finish and post their results; 500 ms gives about fifty passes.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(10);
            PageBridge.idle();
        }
    }

    private int reloads() {
        // The reload count on the platform view inside the bridge web view, compared before and
        // after calls.
        return shadowOf(PageBridge.systemView(webView)).getReloadInvocations();
    }

    @Subscribe
    public void onAppEvent(AppEvent event) {
        // Keeps the last event; the config test waits until it is non-null.
        appEvent = event;
    }

    @Test
    public void getAppInfo() {
        JSONObject info = JSON.parseObject(call("getAppInfo", null));
        assertEquals("android", info.getString("device"));
        assertEquals("1.0.0", info.getString("version"));
        assertEquals("", info.getString("pushToken"));
        assertEquals(Build.BRAND + " " + Build.PRODUCT, info.getString("title"));
        assertEquals(AppUtils.getSpDeviceUniqueValue(activity), info.getString("serial"));
        // A second call must report the same serial, which shows the device id is stable across
        // calls.
        assertEquals(info.getString("serial"), JSON.parseObject(call("getAppInfo", null)).getString("serial"));
    }

    @Test
    public void updateBadgeSetsLauncherBadge() {
        // A receiver registered for the badge action, so the badge code finds a target package to
        // address.
        ComponentName launcher = new ComponentName("org.example.launcher", "org.example.launcher.BadgeReceiver");
        shadowOf(activity.getPackageManager()).addReceiverIfNotPresent(launcher);
        shadowOf(activity.getPackageManager()).addIntentFilterForReceiver(launcher,
                new IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"));

        assertEquals("success", call("updateAPPBadgeValue", "{\"badge\":\"5\"}"));

        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        // Only the last broadcast is checked; earlier intents in the list are ignored.
        Intent badge = sent.get(sent.size() - 1);
        assertEquals("org.example.launcher", badge.getPackage());
        // The page sends the badge as the string "5", and the intent must carry it as int 5. The
        // default of -1 exposes a missing extra.
        assertEquals(5, badge.getIntExtra("badge_count", -1));
        assertEquals(activity.getPackageName(), badge.getStringExtra("badge_count_package_name"));
    }

    @Test
    public void pushStatusFollowsThePage() {
        assertEquals("on", call("getAppPushStatus", null));
        assertEquals("off", call("setAppPushStatus", "{\"pushStatus\":\"off\"}"));
        // The defaults are chosen opposite to the expected value, so a missing key fails the
        // assertion.
        assertTrue(pushClient().getBoolean("stopped", false));
        assertEquals("off", call("getAppPushStatus", null));
        assertEquals("on", call("setAppPushStatus", "{\"pushStatus\":\"on\"}"));
        assertFalse(pushClient().getBoolean("stopped", true));
        assertEquals("on", call("getAppPushStatus", null));
    }

    @Test
    public void pushOnFailingKeepsTheStatus() {
        call("setAppPushStatus", "{\"pushStatus\":\"off\"}");
        goOffline();
        // While offline, turning push on fails and the answer stays off. The stopped flag and the
        // reported status are unchanged.
        assertEquals("off", call("setAppPushStatus", "{\"pushStatus\":\"on\"}"));
        assertTrue(pushClient().getBoolean("stopped", false));
        assertEquals("off", call("getAppPushStatus", null));
    }

    @Test
    public void cacheSizeAndClean() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(activity.getCacheDir(), "page.bin"))) {
            // 1536 × 1024 bytes is 1.5 × 1024 × 1024, which the size handler must format as 1.5MB.
            out.write(new byte[1536 * 1024]);
        }
        assertEquals("1.5MB", call("updateCacheSize", null));
        assertEquals("缓存清理成功", call("cleanCache", null));
        // Cleaning must empty the cache directory, so the next size reads 0B.
        assertEquals(0, activity.getCacheDir().list().length);
        assertEquals("0B", call("updateCacheSize", null));
    }

    @Test
    public void loginSavesUserCookieAndConnectsChat() {
        // The session cookie is set before login, so login can copy it into the stored app cookie.
        CookieManager.getInstance().setCookie(site, "sid=abc");
        // Push is turned off first, so the on status after login shows that login turns it back
        // on.
        call("setAppPushStatus", "{\"pushStatus\":\"off\"}");
        // Clears earlier log lines, so the search below only matches output from this login.
        ShadowLog.clear();

        login("u1", "12");

        assertEquals("u1", AccountUtils.getHNUserInfo().getUserId());
        assertEquals("sid=abc", CookieHelper.getHNCookie().getCookie());
        assertEquals("u1", pushClient().getString("alias", null));
        assertEquals("on", call("getAppPushStatus", null));
        // With the numeric dating id 12, the chat token and the connect log line that names it
        // arrive asynchronously, so both are awaited.
        PageBridge.waitFor(() -> AccountUtils.getHNUserInfo().getChatToken() != null);
        String token = AccountUtils.getHNUserInfo().getChatToken();
        PageBridge.waitFor(() -> logged("Rong connect onSuccess, userId=" + token));
    }

    @Test
    public void loginWithoutNumericDatingIdAsksNoChatToken() throws Exception {
        // One dating id contains a letter and the other is empty; neither may lead to a chat
        // token.
        login("u2", "d12");
        login("u3", "");
        // Gives any token request time to land before the null check. The later login's user u3
        // must be the one kept.
        idleFor(500);
        assertEquals("u3", AccountUtils.getHNUserInfo().getUserId());
        assertNull(AccountUtils.getHNUserInfo().getChatToken());
    }

    private static boolean logged(String text) {
        // Only lines logged under the HNLog tag are searched, by substring.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HNLog")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void logoutSignsOutAndClosesThePage() {
        login("u1", "");
        // The cookie is set after login, so logout has a session cookie to clear.
        CookieManager.getInstance().setCookie(site, "sid=abc");

        assertEquals("success", call("appLogout", null));

        assertNull(pushClient().getString("alias", null));
        assertNull(AccountUtils.getHNUserInfo());
        assertNull(CookieHelper.getHNCookie());
        assertNull(CookieUtils.getCookie());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutRunsBetweenStartAndEndOfItsStatusListener() {
        login("u1", "");
        List<String> steps = new ArrayList<>();
        // Registering appLogout again with a null status listener makes the call answer nothing
        // and leaves the user logged in.
        new ActionsCreator(activity, webView, null).register_appLogout();
        assertNull(call("appLogout", null));
        assertEquals("u1", AccountUtils.getHNUserInfo().getUserId());

        // Each callback records the user id seen at that moment. The expected list has u1 at both
        // start and end, with the user cleared once the call has answered.
        new ActionsCreator(activity, webView, new StatusListener() {
            @Override
            public void start() {
                steps.add("start:" + AccountUtils.getHNUserInfo().getUserId());
            }

            @Override
            public void end() {
                steps.add("end:" + AccountUtils.getHNUserInfo().getUserId());
            }
        }).register_appLogout();
        assertEquals("success", call("appLogout", null));
        assertEquals(Arrays.asList("start:u1", "end:u1"), steps);
        assertNull(AccountUtils.getHNUserInfo());
    }

    @Test
    public void setDragRefreshTurnsPullToRefreshOnAndOff() {
        View refresh = activity.findViewById(R.id.refreshLayout);
        // With drag refresh off, a full pull must not send hideNavigationBar to the page; with it
        // on, the same pull must.
        call("setDragRefresh", "{\"value\":\"off\"}");
        pullDown(refresh);
        assertFalse("hideNavigationBar".equals(lastToPage()));

        call("setDragRefresh", "{\"value\":\"on\"}");
        pullDown(refresh);
        assertEquals("hideNavigationBar", lastToPage());
    }

    private void pullDown(View view) {
        // The finger goes down at y 10, moves to 60, then far to 2000, and lifts, with events 10
        // ms apart. Idling afterwards lets posted work and page messages run.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 2000, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 2000, 0));
        PageBridge.idle();
    }

    private String lastToPage() {
        JSONObject message = PageBridge.lastMessage(webView);
        // Returns null when nothing has been sent to the page yet.
        return message == null ? null : message.getString("handlerName");
    }

    /** The host has no geocoding service: this one names the place at any point. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Reporting the geocoder as present lets the app use it in the test environment.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, "浙江省杭州市西湖区文三路1号");
            address.setFeatureName("文三路1号");
            address.setAdminArea("浙江省");
            address.setLocality("杭州市");
            address.setSubLocality("西湖区");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = PlaceGeocoder.class)
    public void getGeocoderAnswersTheLastKnownPlace() {
        // Before any location fix, the answer still has its fields, filled with empty strings.
        JSONObject unknown = JSON.parseObject(call("getGeocoder", null));
        assertEquals("", unknown.getJSONObject("point").getString("lng"));
        assertEquals("", unknown.getString("city"));

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(120.13);
        location.setLatitude(30.27);
        // Stamping the fix with the current time keeps it fresh.
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The simulated fix becomes the provider's location, which the next call geocodes.
        shadowOf(manager).simulateLocation(location);

        JSONObject place = JSON.parseObject(call("getGeocoder", null));
        assertEquals("120.13", place.getJSONObject("point").getString("lng"));
        assertEquals("30.27", place.getJSONObject("point").getString("lat"));
        assertEquals("浙江省杭州市西湖区文三路1号", place.getString("address"));
        assertEquals("文三路1号", place.getString("name"));
        assertEquals("浙江省", place.getString("province"));
        assertEquals("杭州市", place.getString("city"));
        assertEquals("西湖区", place.getString("district"));
    }

    @Test
    public void pageReloadRefreshCloseAndBack() {
        int before = reloads();
        call("pageReload", null);
        // pageReload reloads only after a delay: nothing right away, then one reload after 500 ms
        // of looper time.
        assertEquals(before, reloads());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(before + 1, reloads());
        call("pageRefresh", null);
        // pageRefresh reloads at once, without idling.
        assertEquals(before + 2, reloads());

        call("goBack", null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // pageClose is checked on a fresh activity, because goBack has already finished the first
        // one.
        ActivityController<LoadActivity> other = Robolectric.buildActivity(LoadActivity.class).setup();
        PageBridge.call(other.get().findViewById(R.id.bwv_content), "pageClose", null);
        assertTrue(other.get().isFinishing());
        other.pause().stop().destroy();
    }

    @Test
    public void hideAppMenuAndGoToIndex() {
        call("hideAppMenu", null);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.check_more).getVisibility());

        call("goToIndex", null);
        // HomeActivity is started asynchronously, so the test waits for a started intent before
        // reading it.
        PageBridge.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void changeLanguageStoresTheTextAndReloads() {
        int before = reloads();
        call("changeLanguage", "{\"region\":\"en\"}");
        // The language text arrives asynchronously and is stored. Key 17 of siteConfig must read
        // No data in English.
        PageBridge.waitFor(() -> MultiLanguageUtils.getMultiLanguageJson(activity) != null);
        JSONObject text = JSON.parseObject(MultiLanguageUtils.getMultiLanguageJson(activity));
        assertEquals("No data", text.getJSONObject("siteConfig").getString("17"));
        // Idling runs the reload that follows storing the text, which gives exactly one more
        // reload.
        PageBridge.idle();
        assertEquals(before + 1, reloads());
    }

    @Test
    public void appConfigIsFetchedStoredAndPosted() {
        EventBus.getDefault().register(this);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // setUp emptied the token, so a non-empty one here shows HomeActivity set it during setup.
        assertFalse(AppInfoModel.INSTANCE.pushToken.isEmpty());
        PageBridge.waitFor(() -> appEvent != null);

        // The posted event must be marked as fresh data. The stored configs and login info must
        // then hold the skin, the map type and the wechat appid from the fetch.
        assertTrue(appEvent.isFreshData);
        assertEquals("2", AccountUtils.getAppConfigs(activity).getHomeSkin());
        assertEquals("baidu", AccountUtils.getAppConfigs(activity).getCurrentMapType());
        assertEquals("wx6f2a9c1e7b3d4a58",
                JSON.parseObject(AppInfoModel.INSTANCE.loginInfo.getWechat()).getString("appid"));
        home.pause().stop().destroy();
    }
}
