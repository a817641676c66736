/*
 * Baidu map screen: open passes the caller's JSON string to BaseMapActivity.start, and getMapName
 * supplies the title string resource.
 */
package cn.calsaza.nativeui.map;

import android.app.Activity;

import cn.calsaza.uikit.R;

/**
 * 百度地图
 */
public class BaiduMapActivity extends BaseMapActivity {

    public static void open(Activity activity, String data) {
        start(activity, BaiduMapActivity.class, data);
    }

    @Override
    protected int getMapName() {
        return R.string.screens_map_baidu;
    }
}
