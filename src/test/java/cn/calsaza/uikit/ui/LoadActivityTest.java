/*
 * Drives LoadActivity, the web page screen, under Robolectric. It covers opening through its
 * static helpers and the result it returns, the title taken on page finish, and pull refresh, the
 * more box and the edge swipe. It also covers tel: and sms: links with the permission flow, link
 * handling after a tap, the network error page with its retry, and EventBus events reaching an
 * open page. Pages are opened from a plain host Activity, and messages the app sent to the page
 * are read back through PageBridge from the last script it evaluated.
 */
package cn.calsaza.uikit.ui;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.calsaza.business.API;
import cn.calsaza.business.actions.base.ActionsCreator;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.common.event.EventOnHideAppMenu;
import cn.calsaza.nativeui.common.event.EventOnLoadHome;
import cn.calsaza.nativeui.common.event.EventOnPageRefresh;
import cn.calsaza.nativeui.common.event.EventOnPostSuccess;
import cn.calsaza.nativeui.common.event.EventOnSelectCity;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.testing.PageBridge;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.ui.home.HomeActivity;
import cn.calsaza.uiplatform.webview.BridgeWebView;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {
    /**
     * Base of every page address used here; URL is the page each test opens first.
     */
    private static final String H = "http://localhost:8371/";
    private static final String URL = H + "news/1.html";
    /**
     * Every controller from start, in start order, so tearDown can take each screen through pause,
     * stop and destroy.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * setup takes the activity through create, start and resume before it is returned.
     */
    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** the next page a screen opened for a result (both of Robolectric's lists consumed) */
    private static ShadowActivity.IntentForResult opened(Activity activity) {
        // A start for a result is recorded on both of Robolectric's lists. Consuming both keeps a
        // later getNextStartedActivity from returning this intent again.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(next.intent, shadowOf(activity).getNextStartedActivity());
        return next;
    }

    /**
     * The page must be opened for a result with CODE_PAGE_BACK; the returned screen is built from
     * that intent.
     */
    private LoadActivity openPage() {
        Activity host = start(Activity.class, null);
        LoadActivity.open(host, URL);
        ShadowActivity.IntentForResult next = opened(host);
        assertEquals(LoadActivity.CODE_PAGE_BACK, next.requestCode);
        return start(LoadActivity.class, next.intent);
    }

    private static BridgeWebView web(Activity page) {
        return page.findViewById(R.id.bwv_content);
    }

    /**
     * The shadow of the system WebView inside the bridge view records loads, reloads and evaluated
     * scripts.
     */
    private static ShadowWebView shadow(BridgeWebView web) {
        return shadowOf(PageBridge.systemView(web));
    }

    /**
     * The handler name of the app's last message to the page; it throws a NullPointerException
     * when the app has sent none.
     */
    private static String sent(BridgeWebView web) {
        return PageBridge.lastMessage(web).getString("handlerName");
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time 0 and the current uptime as event time, with no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /**
     * A single move jumps straight to the end point, so the gesture covers the full distance in
     * one step.
     */
    private static void drag(View view, float x1, float y1, float x2, float y2) {
        touch(view, MotionEvent.ACTION_DOWN, x1, y1);
        touch(view, MotionEvent.ACTION_MOVE, x2, y2);
        touch(view, MotionEvent.ACTION_UP, x2, y2);
    }

    @Test
    public void opensPageShowsTitleAndGoesBack() {
        LoadActivity page = openPage();
        BridgeWebView web = web(page);
        assertEquals(URL, shadow(web).getLastLoadedUrl());
        TextView title = page.findViewById(R.id.tv_title);
        // A WebView whose getTitle is overridden lets onPageFinished read a real title from the
        // view it is given.
        web.getWebViewClient().onPageFinished(new WebView(page) {
            @Override
            public String getTitle() {
                return "楼市新闻";
            }
        }, URL);
        assertEquals("楼市新闻", title.getText().toString());
        web.getWebViewClient().onPageFinished(web, URL); // the title is the URL here
        assertEquals("", title.getText().toString());

        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
        // The back icon finishes with RESULT_OK, while the system back below finishes with
        // RESULT_CANCELED.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        Activity host = start(Activity.class, null);
        // An empty ad address makes the page load the API's base address. openAd starts without a
        // result, so the plain started list holds the intent.
        LoadActivity.openAd(host, "");
        LoadActivity ad = start(LoadActivity.class, shadowOf(host).getNextStartedActivity());
        assertEquals(API.getInstance().getHttp() + API.getInstance().getIP(), shadow(web(ad)).getLastLoadedUrl());
        ad.onBackPressed();
        assertTrue(ad.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(ad).getResultCode());
    }

    /** Pull refresh reloads and hides the page's bar; the more box toggles its menu; a left-edge swipe closes */
    @Test
    public void pullRefreshMoreBoxAndSwipe() {
        LoadActivity page = openPage();
        BridgeWebView web = web(page);
        int reloads = shadow(web).getReloadInvocations();
        // A 400 px downward drag on the refresh layout gives exactly one reload and tells the page
        // to hide its bar.
        drag(page.findViewById(R.id.refreshLayout), 100, 50, 100, 450);
        assertEquals(reloads + 1, shadow(web).getReloadInvocations());
        assertEquals("hideNavigationBar", sent(web));
        page.findViewById(R.id.check_more).performClick();
        assertEquals("toggleAppMenu", sent(web));
        // no pull calls onRefresh(false): the action itself
        new ActionsCreator(page, web, null).do_showNavigationBar();
        assertEquals("showNavigationBar", sent(web));

        View swipe = page.getSwipeBackLayout();
        // A swipe that starts 200 px in is not an edge swipe and leaves the page open. One from
        // x=2 across 60% of the width finishes it.
        drag(swipe, 200, 300, 400, 300);
        assertFalse(page.isFinishing());
        drag(swipe, 2, 300, swipe.getWidth() * 0.6f, 300);
        assertTrue(page.isFinishing());
    }

    /** tel:/sms: parsing; granted / never ask again / denied through the dispatcher */
    @Test
    public void telAndSmsLinksAskPermissionFirst() {
        LoadActivity page = openPage();
        BridgeWebView web = web(page);
        WebViewClient client = web.getWebViewClient();
        // A bare "tel:" is consumed without asking for a permission. A page address that merely
        // contains tel: or sms: in its query is left to the WebView.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:"));
        assertFalse(client.shouldOverrideUrlLoading(web, H + "contact.html?call=tel:0571&text=sms:0571"));
        assertNull(shadowOf(page).getLastRequestedPermission());

        assertTrue(client.shouldOverrideUrlLoading(web, "tel:057188886666"));
        // The phone link requests code 6, and granting it starts ACTION_CALL with the same tel:
        // URI.
        assertEquals(6, shadowOf(page).getLastRequestedPermission().requestCode);
        page.onRequestPermissionsResult(6, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PERMISSION_GRANTED});
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:057188886666", call.getDataString());

        String[] sms = {Manifest.permission.SEND_SMS};
        assertTrue(client.shouldOverrideUrlLoading(web, "sms:13800001111"));
        assertEquals(7, shadowOf(page).getLastRequestedPermission().requestCode);
        // A denial while no rationale is due is taken as never ask again. The hint dialog's
        // positive button then opens the app's settings through a package: URI.
        page.onRequestPermissionsResult(7, sms, new int[]{PERMISSION_DENIED});
        AlertDialog neverAskAgain = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(page.getString(R.string.permission_hint_send_msg), shadowOf(neverAskAgain).getMessage().toString());
        neverAskAgain.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        PageBridge.idle();
        assertEquals("package:" + page.getPackageName(), shadowOf(page).getNextStartedActivity().getDataString());
        // Once a rationale is due, the same denial shows a new dialog instead of the
        // never-ask-again one.
        shadowOf(page.getPackageManager()).setShouldShowRequestPermissionRationale(sms[0], true);
        page.onRequestPermissionsResult(7, sms, new int[]{PERMISSION_DENIED});
        assertNotSame(neverAskAgain, ShadowAlertDialog.getLatestAlertDialog());

        // With the permission already granted, the link starts SENDTO with an smsto: URI and no
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(sms);
        client.shouldOverrideUrlLoading(web, "sms:13800001111");
        Intent compose = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, compose.getAction());
        assertEquals("smsto:13800001111", compose.getDataString());
    }

    /** pageBack; the limit-load flag; currentPageOpen; the network loss and the error page with its retry */
    @Test
    public void linksAfterTapOpenNewPageAndErrorPageRetries() {
        LoadActivity page = openPage();
        BridgeWebView web = web(page);
        WebViewClient client = web.getWebViewClient();
        // Before any touch on the page, a link is left to the WebView, and no screen is started.
        assertFalse(client.shouldOverrideUrlLoading(web, H + "a.html"));
        assertNull(shadowOf(page).getNextStartedActivity());

        // After a touch down, the next link opens a new page for a result, with its address in the
        // "extra url" extra.
        touch(PageBridge.systemView(web), MotionEvent.ACTION_DOWN, 50, 50);
        assertTrue(client.shouldOverrideUrlLoading(web, H + "b.html"));
        ShadowActivity.IntentForResult child = opened(page);
        assertEquals(H + "b.html", child.intent.getStringExtra("extra url"));
        // The child page returning RESULT_OK makes this page send pageBack.
        shadowOf(page).receiveResult(child.intent, Activity.RESULT_OK, new Intent());
        assertEquals("pageBack", sent(web));

        client.onPageFinished(web, URL);
        // After the page has finished loading, a link is consumed but no new screen is started.
        assertTrue(client.shouldOverrideUrlLoading(web, H + "c.html"));
        assertNull(shadowOf(page).getNextStartedActivity());
        // currentPageOpen=1 loads the address in this view with that parameter removed.
        client.shouldOverrideUrlLoading(web, H + "list.html?currentPageOpen=1");
        assertEquals(H + "list.html", shadow(web).getLastLoadedUrl());

        // The network goes: NetworkReceiver (started by the page) posts the disconnect, shown once
        ConnectivityManager manager = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        ShadowToast.reset();
        // Two disconnect broadcasts give one toast, so a repeated loss is reported only once.
        page.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        page.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        PageBridge.idle();
        assertEquals(1, ShadowToast.shownToastCount());
        // The network is back before the retry, so the reload that follows can succeed.
        shadowOf(manager).setActiveNetworkInfo(online);
        assertEquals(View.GONE, web.getVisibility());
        View error = page.findViewById(R.id.iv_network_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        error.performClick();
        PageBridge.idle();
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(URL, shadow(web).getLastLoadedUrl());
        client.onPageFinished(web, URL);
        assertEquals(View.GONE, error.getVisibility());
        // With no new touch since the reload finished, a link is again left to the WebView.
        assertFalse(client.shouldOverrideUrlLoading(web, H + "d.html"));
    }

    @Test
    public void eventsReachTheOpenPage() {
        LoadActivity page = openPage();
        BridgeWebView web = web(page);
        int reloads = shadow(web).getReloadInvocations();
        EventBus.getDefault().post(new EventOnSelectCity(new SiteCityResp(), true));
        EventBus.getDefault().post(new EventOnSelectCity(new SiteCityResp(), false));
        EventBus.getDefault().post(new EventOnForcePageReload());
        EventBus.getDefault().post(new EventOnPageRefresh());
        // Four events give three reloads, so one of the four does not reload the page.
        assertEquals(reloads + 3, shadow(web).getReloadInvocations());
        EventBus.getDefault().post(new EventOnPostSuccess(H + "post/9.html"));
        assertEquals(H + "post/9.html", shadow(web).getLastLoadedUrl());
        EventBus.getDefault().post(new EventOnHideAppMenu());
        // INVISIBLE rather than GONE, so the box keeps its place in the title bar.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.check_more).getVisibility());

        EventBus.getDefault().post(new EventOnLoadHome(H));
        // Home is started only after the app config is fetched over HTTP, so the start is polled
        // with peek, which does not consume it.
        PageBridge.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // the backend's app config (stubs/server/data/app.json) names home skin "2"
        assertEquals("2", home.getStringExtra("extra home skin"));
    }
}
