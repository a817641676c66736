/*
 * Screen for recording a short video in one of two modes, chosen by the isDating extra. The title
 * and the body text both show the chosen mode's label. openWithAuthVideo is open called with both
 * flags false.
 */
package cn.calsaza.nativeui.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.calsaza.uikit.R;

/**
 * 短视频录制：约会动态或认证视频
 */
public class ShortVideoRecordActivity extends Activity {

    private static final String EXTRA_IS_DATING = "extra is dating";

    /**
     * @param isDating      约会动态视频
     * @param isPostDynamic 录完发布为动态
     */
    public static void open(Activity activity, boolean isDating, boolean isPostDynamic) {
        Intent intent = new Intent(activity, ShortVideoRecordActivity.class);
        // Only isDating is placed in the intent; onCreate reads it back to choose the label.
        intent.putExtra(EXTRA_IS_DATING, isDating);
        activity.startActivity(intent);
    }

    /** 认证视频 */
    public static void openWithAuthVideo(Activity activity) {
        open(activity, false, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screens_stand_in);
        // A missing extra counts as false and selects the screens_video_auth label; the same
        // resource id is then used for both text views.
        int mode = getIntent().getBooleanExtra(EXTRA_IS_DATING, false) ? R.string.screens_video_dating : R.string.screens_video_auth;
        ((TextView) findViewById(R.id.tv_screens_title)).setText(mode);
        findViewById(R.id.tv_screens_back).setOnClickListener(v -> finish());
        // 录像需要相机录制器，此处以文字视图代替，显示录制类型
        ((TextView) findViewById(R.id.tv_screens_stand_in)).setText(mode);
    }
}
