/*
 * Launching HomeActivity with no extras and loginInfo cleared waits until a fragment is shown. The
 * app config then names skin "2", the house home, and loginInfo is filled in. The same home then
 * opens skins "0" and "1" through HomeActivity.open. Each is built from the queued Intent and
 * checked for its fragment class.
 */
package cn.calsaza.uikit.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;

import cn.calsaza.business.model.AppInfoModel;
import cn.calsaza.function.util.AccountUtils;
import cn.calsaza.testing.PageBridge;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.ui.house.HouseHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.layout_home);
    }

    @Test
    public void launcherShowsTheHomeOfTheConfiguredSkin() {
        // Cleared so the later non-null check proves the launch itself fills it in.
        AppInfoModel.INSTANCE.loginInfo = null;
        ActivityController<HomeActivity> launcher = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = launcher.get();
        PageBridge.waitFor(() -> shown(home) != null);
        // the backend's app config (stubs/server/data/app.json) names home skin "2", the house home
        assertEquals("2", AccountUtils.getAppConfigs(home).getHomeSkin());
        assertNotNull(AppInfoModel.INSTANCE.loginInfo);
        assertTrue(shown(home) instanceof HouseHomeFragment);

        HomeActivity.open(home, "", "0");
        ActivityController<HomeActivity> skinA = Robolectric.buildActivity(HomeActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // Lets the fragment transaction run before the lookup.
        PageBridge.idle();
        assertTrue(shown(skinA.get()) instanceof HomeAFragment);
        HomeActivity.open(home, "", "1");
        ActivityController<HomeActivity> skinB = Robolectric.buildActivity(HomeActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        PageBridge.idle();
        assertTrue(shown(skinB.get()) instanceof HomeBFragment);
        // Tears down in reverse order of creation, the launcher last.
        for (ActivityController<HomeActivity> controller : java.util.Arrays.asList(skinB, skinA, launcher)) {
            controller.pause().stop().destroy();
        }
    }
}
