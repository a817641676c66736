/*
 * Checks the city picker opened by goToCity: its list loads, and tapping a row posts
 * EventOnSelectCity on the default EventBus and closes the picker. The test class registers itself
 * as a subscriber only around the click. The event that reaches onSelectCity is therefore the one
 * the tap produced.
 */
package cn.calsaza.nativeui.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import cn.calsaza.nativeui.common.event.EventOnSelectCity;
import cn.calsaza.testing.PageBridge;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uiplatform.webview.BridgeWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CitySelectActivityTest {

    /**
     * Set by onSelectCity; it stays null if no event is posted, and the later asserts then throw.
     */
    private EventOnSelectCity mSelected;

    @Subscribe
    public void onSelectCity(EventOnSelectCity event) {
        // With EventBus's default posting thread mode this runs inside post, so the field is set
        // before performItemClick returns.
        mSelected = event;
    }

    /** goToCity → 城市选择页列出后台的城市，点选后发出 EventOnSelectCity 并关闭 */
    @Test
    public void tappedCityIsPostedAndThePickerCloses() {
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        BridgeWebView webView = load.findViewById(R.id.bwv_content);

        PageBridge.call(webView, "goToCity", null);
        CitySelectActivity picker = Robolectric.buildActivity(CitySelectActivity.class,
                shadowOf(load).getNextStartedActivity()).setup().get();
        ListView cities = picker.findViewById(R.id.lv_city);
        // The list is filled asynchronously, so the test waits until an adapter is set before
        // counting rows.
        PageBridge.waitFor(() -> cities.getAdapter() != null);
        // At least two rows are needed because row index 1 is tapped.
        assertTrue(cities.getCount() >= 2);

        EventBus.getDefault().register(this);
        try {
            shadowOf(cities).performItemClick(1);
        } finally {
            // Unregistering in finally keeps a failing click from leaving the test subscribed on
            // the shared default bus.
            EventBus.getDefault().unregister(this);
        }
        assertEquals(cities.getItemAtPosition(1), mSelected.getSiteCity().getChineseName());
        // The city was picked from the list opened by goToCity, so the event must not be marked as
        // coming from a post.
        assertFalse(mSelected.isFromPost());
        assertTrue(picker.isFinishing());
    }
}
