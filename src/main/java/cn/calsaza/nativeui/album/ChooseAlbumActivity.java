package cn.calsaza.nativeui.album;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;

import cn.calsaza.uikit.R;

/**
 * 选择图片：相册、拍照或文件，结果（Uri）交回请求码995
 */
public class ChooseAlbumActivity extends Activity {

    private static final int CODE_CHOOSE_ALBUM = 995;

    private static final int CODE_ALBUM = 1;
    private static final int CODE_CAMERA = 2;
    private static final int CODE_FILE = 3;

    /** 拍照保存的位置 */
    private Uri mCameraUri;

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
        findViewById(R.id.btn_camera).setOnClickListener(v -> {
            mCameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
            startActivityForResult(intent, CODE_CAMERA);
        });
        findViewById(R.id.btn_file).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), CODE_FILE));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            if (requestCode == CODE_CAMERA) {
                getContentResolver().delete(mCameraUri, null, null);
            }
            finish();
            return;
        }
        Uri uri = requestCode == CODE_CAMERA ? mCameraUri : data.getData();
        setResult(RESULT_OK, new Intent().setData(uri));
        finish();
    }
}
