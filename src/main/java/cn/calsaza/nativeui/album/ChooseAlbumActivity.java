/*
 * Intermediate screen for picking one image. When its button is tapped it launches the system
 * image picker, then passes the chosen image's Uri back to the activity that opened it. open
 * starts it for result with request code 995. The picker's answer arrives in onActivityResult,
 * which copies the Uri into this screen's own result and closes the screen.
 */
package cn.calsaza.nativeui.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;

import cn.calsaza.uikit.R;

/**
 * 选择图片：从相册选取，结果（Uri）交回请求码995
 */
public class ChooseAlbumActivity extends Activity {

    private static final int CODE_CHOOSE_ALBUM = 995;

    /**
     * Request code for the picker launched from this screen, kept separate from the 995 the caller
     * receives.
     */
    private static final int CODE_ALBUM = 1;

    public static void open(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ChooseAlbumActivity.class), CODE_CHOOSE_ALBUM);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_album);
        ((TextView) findViewById(R.id.tv_screens_title)).setText(R.string.screens_album_title);
        findViewById(R.id.tv_screens_back).setOnClickListener(v -> finish());

        findViewById(R.id.btn_album).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), CODE_ALBUM));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result closes this screen; only RESULT_OK sets a result, so a cancelled pick reaches
        // the caller as RESULT_CANCELED with no data.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent().setData(data.getData()));
        }
        finish();
    }
}
