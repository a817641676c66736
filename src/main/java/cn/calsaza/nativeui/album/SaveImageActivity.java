/*
 * Screen with no layout that saves one image to the shared Images collection and closes. open
 * passes the image string in an extra. onCreate downloads or decodes it on a background thread,
 * then returns to the main thread to show a success or failure toast and finish. save accepts
 * either a base64 data URL or a URL to fetch, and read buffers a stream fully into memory.
 */
package cn.calsaza.nativeui.album;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Toast;

import cn.calsaza.uikit.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 保存网页图片到相册：值为 data URL（base64）或 http 地址；由请求码110启动
 */
public class SaveImageActivity extends Activity {

    private static final String EXTRA_IMAGE_DATA = "extra image data";

    public static void open(Activity activity, String imageData) {
        Intent intent = new Intent(activity, SaveImageActivity.class);
        intent.putExtra(EXTRA_IMAGE_DATA, imageData);
        activity.startActivityForResult(intent, 110);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String imageData = getIntent().getStringExtra(EXTRA_IMAGE_DATA);
        // Network and content-provider I/O run on a plain background thread; the toast and finish
        // are sent back to the main thread with runOnUiThread.
        new Thread(() -> {
            boolean saved = save(imageData);
            runOnUiThread(() -> {
                // The application context is used so the toast is not tied to this activity, which
                // is finishing.
                Toast.makeText(getApplicationContext(), saved ? R.string.toast_save_to_album : R.string.screens_save_fail,
                        Toast.LENGTH_SHORT).show();
                finish();
            });
        }).start();
    }

    /** 取得图片数据（data URL 或 http 地址）并写入相册 */
    private boolean save(String imageData) {
        try {
            String mimeType;
            byte[] bytes;
            // For "data:image/png;base64,AAAA", the MIME type is the text between "data:" and the
            // first ';' ("image/png"), and the payload is everything after the first ','.
            if (imageData.startsWith("data:")) {
                // A data URL with no ';' makes substring throw, which the catch turns into a
                // failed save.
                mimeType = imageData.substring(5, imageData.indexOf(';'));
                bytes = Base64.decode(imageData.substring(imageData.indexOf(',') + 1), Base64.DEFAULT);
            } else {
                URLConnection connection = new URL(imageData).openConnection();
                // The MIME type comes from the response header and is null when the server sends
                // none.
                mimeType = connection.getContentType();
                bytes = read(connection.getInputStream());
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis());
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
            // insert creates the gallery entry first; the bytes are then written through its
            // output stream, which try-with-resources closes.
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream out = getContentResolver().openOutputStream(uri)) {
                out.write(bytes);
            }
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    private byte[] read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until the end of the stream; the whole image is held in
            // memory.
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
