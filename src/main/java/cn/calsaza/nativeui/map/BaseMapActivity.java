/*
 * Shared base for the map screens. A subclass's static open calls start, which puts the caller's
 * JSON text into the Intent under EXTRA_DATA. onCreate then shows the subclass's getMapName string
 * as the title and the parsed "location" field as the body text.
 */
package cn.calsaza.nativeui.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.calsaza.uikit.R;

import com.alibaba.fastjson.JSON;

/**
 * 地图页的共同部分：网页传来的 JSON 中的 "location"
 */
public abstract class BaseMapActivity extends Activity {

    /**
     * start writes under this key and onCreate reads under it, so both must use the same value or
     * the data will not arrive.
     */
    private static final String EXTRA_DATA = "extra data";

    static void start(Activity activity, Class<? extends BaseMapActivity> cls, String data) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(EXTRA_DATA, data);
        activity.startActivity(intent);
    }

    /** 地图名称 */
    protected abstract int getMapName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screens_stand_in);
        ((TextView) findViewById(R.id.tv_screens_title)).setText(getMapName());
        findViewById(R.id.tv_screens_back).setOnClickListener(v -> finish());
        // 地图渲染需要地图SDK，此处以文字视图代替，显示要标出的位置
        String location = JSON.parseObject(getIntent().getStringExtra(EXTRA_DATA)).getString("location");
        ((TextView) findViewById(R.id.tv_screens_stand_in)).setText(location);
    }
}
