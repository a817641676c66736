package cn.calsaza.uikit;

import cn.calsaza.backend.BackendServer;

import com.facebook.soloader.SoLoader;

/**
 * The app under Robolectric: the host has no native library folder, so SoLoader runs in test
 * mode; the backend stand-in answers at the address the app's setting names.
 */
public class TestHNApplication extends HNApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        BackendServer.start(getString(R.string.api_ip));
        super.onCreate();
    }
}
