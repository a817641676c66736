/*
 * Google map screen: open forwards the JSON string to BaseMapActivity.start, and getMapName
 * returns the title string resource.
 */
package cn.calsaza.nativeui.map;

import android.app.Activity;

import cn.calsaza.uikit.R;

/**
 * 谷歌地图
 */
public class GoogleMapActivity extends BaseMapActivity {

    public static void open(Activity activity, String data) {
        start(activity, GoogleMapActivity.class, data);
    }

    @Override
    protected int getMapName() {
        return R.string.screens_map_google;
    }
}
