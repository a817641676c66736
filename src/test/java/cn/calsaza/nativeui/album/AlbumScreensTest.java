/*
 * Drives the page's file chooser and saveImage calls through the album screens. choose starts from
 * the WebView's WebChromeClient and follows the intent LoadActivity launches with request code 995
 * into ChooseAlbumActivity. It presses a button there and feeds back a system result, then passes
 * the chooser's own result to LoadActivity, so the page callback sees what the page would get. The
 * save test grants the write permission first, registers an output stream for the first MediaStore
 * insert, and waits for SaveImageActivity to finish writing.
 */
package cn.calsaza.nativeui.album;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.WebChromeClient;

import cn.calsaza.testing.PageBridge;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uiplatform.webview.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AlbumScreensTest {

    /** 网页的文件选择打开选图页，相册的 Uri 交回网页，取消则交回 null */
    @Test
    public void fileChooserHandsThePickedUriToThePage() {
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        BridgeWebView webView = load.findViewById(R.id.bwv_content);
        Uri picked = Uri.parse("content://media/external/images/media/7");

        // The album button leads to a system pick whose result Intent carries the Uri as data; the
        // page gets it back as a one-element array.
        Uri[] fromAlbum = choose(load, webView, R.id.btn_album, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, fromAlbum);

        // Button 0 takes the back path with no system result, and the page callback receives null.
        assertNull(choose(load, webView, 0, null));
    }

    /** 页面选文件 → 选图页 → 点按钮（0为返回）→ 系统页面给出结果 → 结果交回 LoadActivity */
    private Uri[] choose(LoadActivity load, BridgeWebView webView, int button, Intent systemResult) {
        // A one-slot array lets the lambda store the callback's value, since a lambda can only
        // capture effectively final locals.
        Uri[][] received = new Uri[1][];
        WebChromeClient chrome = shadowOf(PageBridge.systemView(webView)).getWebChromeClient();
        // FileChooserParams are null here; the callback runs later, when LoadActivity receives the
        // result, so received[0] is only read at the end.
        chrome.onShowFileChooser(PageBridge.systemView(webView), uris -> received[0] = uris, null);
        ShadowActivity.IntentForResult started = shadowOf(load).getNextStartedActivityForResult();
        assertEquals(995, started.requestCode);
        assertEquals(ChooseAlbumActivity.class.getName(), started.intent.getComponent().getClassName());

        ChooseAlbumActivity chooser = Robolectric.buildActivity(ChooseAlbumActivity.class, started.intent).setup().get();
        if (button == 0) {
            chooser.findViewById(R.id.tv_screens_back).performClick();
        } else {
            chooser.findViewById(button).performClick();
            Intent system = shadowOf(chooser).getNextStartedActivityForResult().intent;
            // The system intent the chooser started is answered with RESULT_OK and the given
            // Intent, which on the album path holds the picked Uri.
            shadowOf(chooser).receiveResult(system, Activity.RESULT_OK, systemResult);
        }
        // Both paths must finish the chooser; its result code and Intent are then passed to
        // LoadActivity unchanged.
        assertTrue(chooser.isFinishing());
        shadowOf(load).receiveResult(started.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        return received[0];
    }

    /** saveImage 应答 success，取得写入权限后保存页把图片写入相册并提示 */
    @Test
    public void saveImageWritesTheImageToTheAlbum() {
        // The permission is granted before the activity starts, so saving does not stop at a
        // permission request.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        BridgeWebView webView = load.findViewById(R.id.bwv_content);
        // A short byte array that starts like a PNG header; only the raw bytes are compared after
        // the write.
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // NO_WRAP keeps the Base64 on one line, so the data URI fits inside the JSON string
        // without line breaks.
        String value = "data:image/png;base64," + Base64.encodeToString(image, Base64.NO_WRAP);

        // The bridge answers success at once; the actual write happens in SaveImageActivity,
        // started with request code 110.
        assertEquals("success", PageBridge.call(webView, "saveImage", "{\"value\":\"" + value + "\"}"));

        ShadowActivity.IntentForResult started = shadowOf(load).getNextStartedActivityForResult();
        assertEquals(110, started.requestCode);
        // 新页面的第一条插入记录为 .../1
        ByteArrayOutputStream album = new ByteArrayOutputStream();
        shadowOf(load.getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), album);
        SaveImageActivity saver = Robolectric.buildActivity(SaveImageActivity.class, started.intent).setup().get();

        // Finishing marks the end of the write; the stream, the insert's MIME type and the toast
        // are checked only after it.
        PageBridge.waitFor(saver::isFinishing);
        assertArrayEquals(image, album.toByteArray());
        assertEquals("image/png", shadowOf(saver.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertEquals(saver.getString(R.string.toast_save_to_album), ShadowToast.getTextOfLatestToast());
    }
}
