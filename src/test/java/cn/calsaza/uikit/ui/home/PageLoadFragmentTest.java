/*
 * Robolectric checks of the web home that HomeActivity shows when opened with a URL and an empty
 * skin. setUp starts it from a host activity and keeps its BridgeWebView. shadow() reaches the
 * underlying system WebView's ShadowWebView through PageBridge.systemView. touch sends synthetic
 * MotionEvents. The tests cover load progress, pull-to-refresh, the network-error retry and
 * tel:/sms: permission handling. They also cover the scan bridge call, and link handling that
 * opens LoadActivity or loads in place, with pageBack sent when the child returns.
 */
package cn.calsaza.uikit.ui.home;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import cn.calsaza.nativeui.common.event.EventOnDisconnectNetwork;
import cn.calsaza.nativeui.common.event.EventOnPageRefresh;
import cn.calsaza.testing.PageBridge;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.common.event.EventOnTouchSwipeEdge;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uiplatform.webview.BridgeWebView;

import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

/** The web home in HomeActivity */
@RunWith(RobolectricTestRunner.class)
public class PageLoadFragmentTest {
    /**
     * Loaded by setUp, and expected again after a retry from the error view.
     */
    private static final String URL = "http://localhost:8371/m/index.html";
    private ActivityController<Activity> host;
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private BridgeWebView web;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup();
        HomeActivity.open(host.get(), URL, "");
        controller = Robolectric.buildActivity(HomeActivity.class, shadowOf(host.get()).getNextStartedActivity()).setup();
        home = controller.get();
        PageBridge.idle();
        web = home.findViewById(R.id.webView);
    }

    @After
    public void tearDown() {
        // The home is destroyed before the host that started it.
        controller.pause().stop().destroy();
        host.pause().stop().destroy();
    }

    private ShadowWebView shadow() {
        return shadowOf(PageBridge.systemView(web));
    }

    private void touch(View view, int action, float y) {
        // Uses a down time of 0, x fixed at 100 and no meta state; only the action and y vary.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100, y, 0));
    }

    @Test
    public void loadsRefreshesAndRetries() {
        assertEquals(URL, shadow().getLastLoadedUrl());
        ProgressBar progress = home.findViewById(R.id.progress_load);
        // Below 100 the progress bar shows the given value; at 100 it is hidden.
        web.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        web.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());

        View refresh = home.findViewById(R.id.refreshLayout);
        // The count is taken first because earlier loads may already be counted. A 400 px downward
        // drag on the refresh layout must add exactly one reload.
        int reloads = shadow().getReloadInvocations();
        touch(refresh, MotionEvent.ACTION_DOWN, 50);
        touch(refresh, MotionEvent.ACTION_MOVE, 450);
        touch(refresh, MotionEvent.ACTION_UP, 450);
        assertEquals(reloads + 1, shadow().getReloadInvocations());
        // After the refresh, the last message sent to the page is hideNavigationBar.
        assertEquals("hideNavigationBar", PageBridge.lastMessage(web).getString("handlerName"));

        EventBus.getDefault().post(new EventOnDisconnectNetwork());
        View error = home.findViewById(R.id.iv_network_error);
        // A disconnect event hides the web view and shows the error image.
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());
        // A different URL is loaded before the retry; the tap must reload the home URL, not this
        // one.
        web.loadUrl("http://localhost:8371/other.html");
        error.performClick();
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(URL, shadow().getLastLoadedUrl());
    }

    /** answers the fragment's permission request through the host, as the system's dialog does */
    private void answerPermission(int grant) {
        // Delivers the result as the platform's permission screen would. The requested names and
        // one grant value go under the extras the platform reads, sent back for the queued
        // permission Intent.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{grant}));
    }

    /** tel: and sms: through the fragment's dispatcher: granted, never ask again */
    @Test
    public void telAndSmsAskPermissionFirst() {
        WebViewClient client = web.getWebViewClient();
        // tel: and sms: inside an http URL's query are not intercepted and ask for no permission;
        // only the URL's own scheme counts.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://localhost:8371/contact.html?call=tel:0571&text=sms:0571"));
        assertNull(shadowOf(home).getLastRequestedPermission());
        // A tel: URL is intercepted and asks for permission before any call is made.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:057188886666"));
        answerPermission(PERMISSION_GRANTED);
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:057188886666", dial.getDataString());

        assertTrue(client.shouldOverrideUrlLoading(web, "sms:13800001111"));
        // No dialog appears before the answer; the hint appears only after the denial.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        answerPermission(PERMISSION_DENIED);
        assertEquals(home.getString(R.string.permission_hint_send_msg),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** From the web home: the scan result reaches the page, and an http text opens a page */
    @Test
    public void scannedTextReachesThePage() {
        // Invokes the QRCodeScan bridge handler with no data, which starts the scanner for a
        // result.
        PageBridge.call(web, "QRCodeScan", null);
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(997, scan.requestCode);
        String text = "http://localhost:8371/scanned";
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", text));
        // The scanned text returns to the page as responseData. Because it is an http URL, a page
        // is also opened with it.
        assertEquals(text, PageBridge.lastMessage(web).getString("responseData"));
        assertEquals(text, shadowOf(home).getNextStartedActivity().getStringExtra("extra url"));
    }

    /** a link after a tap opens LoadActivity, an edge swipe cancels the tap, currentPageOpen loads in place; back calls pageBack */
    @Test
    public void linksOpenPagesAndBackCallsPageBack() {
        WebViewClient client = web.getWebViewClient();
        // A touch followed by an edge-swipe event cancels the tap, so the next link is not taken
        // over.
        touch(PageBridge.systemView(web), MotionEvent.ACTION_DOWN, 50);
        EventBus.getDefault().post(new EventOnTouchSwipeEdge());
        assertFalse(client.shouldOverrideUrlLoading(web, "http://localhost:8371/a.html"));
        // With currentPageOpen the link loads in this web view, with its query removed.
        client.shouldOverrideUrlLoading(web, "http://localhost:8371/list.html?currentPageOpen=1");
        assertEquals("http://localhost:8371/list.html", shadow().getLastLoadedUrl());

        touch(PageBridge.systemView(web), MotionEvent.ACTION_DOWN, 50);
        // After a fresh tap, a link is taken over and opens LoadActivity for a result.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://localhost:8371/b.html"));
        ShadowActivity.IntentForResult child = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoadActivity.class.getName(), child.intent.getComponent().getClassName());

        int reloads = shadow().getReloadInvocations();
        EventBus.getDefault().post(new EventOnPageRefresh());
        // While the child page is open, a refresh event does not reload.
        assertEquals(reloads, shadow().getReloadInvocations());
        // The child's result sends pageBack to the page, and refresh events reload again
        // afterwards.
        shadowOf(home).receiveResult(child.intent, Activity.RESULT_OK, new Intent());
        assertEquals("pageBack", PageBridge.lastMessage(web).getString("handlerName"));
        EventBus.getDefault().post(new EventOnPageRefresh());
        assertEquals(reloads + 1, shadow().getReloadInvocations());
    }
}
