/*
 * Shows a live room from a LiveInfo parcel that the caller puts in the Bundle under
 * "EXTRA_LIVE_INFO". open copies that Bundle into the Intent, and onCreate puts the title in the
 * header and the push URL in the body text view. Tapping the back view finishes the activity.
 */
package cn.calsaza.nativeui.live.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.calsaza.nativeui.live.model.LiveInfo;
import cn.calsaza.uikit.R;

/**
 * 直播间：网页建好的直播信息（EXTRA_LIVE_INFO）
 */
public class LiveActivity extends Activity {

    public static void open(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, LiveActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screens_stand_in);
        LiveInfo info = getIntent().getParcelableExtra("EXTRA_LIVE_INFO");
        ((TextView) findViewById(R.id.tv_screens_title)).setText(info.getLiveTitle());
        findViewById(R.id.tv_screens_back).setOnClickListener(v -> finish());
        // 推流需要推流SDK与相机，此处以文字视图代替，显示推流地址
        ((TextView) findViewById(R.id.tv_screens_stand_in)).setText(info.getLivePushUrl());
    }
}
