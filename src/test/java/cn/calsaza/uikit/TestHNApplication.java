package cn.calsaza.uikit;

import cn.calsaza.backend.BackendServer;

import com.facebook.soloader.SoLoader;

import org.greenrobot.eventbus.EventBus;

/**
 * The app under Robolectric: the host has no native library folder, so SoLoader runs in test
 * mode; the backend stand-in answers at the address the app's setting names. Each test gets a
 * fresh app, and with it a fresh default EventBus, so screens of earlier tests hear nothing.
 */
public class TestHNApplication extends HNApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        BackendServer.start(getString(R.string.api_ip));
        try {
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
