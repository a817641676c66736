/*
 * Checks the QR scan flow. QRCodeScan starts CaptureActivity with request code 997, and the
 * scanner reads preview frames from its camera. A blank frame leaves it open, and a frame holding
 * a QR code finishes it with RESULT_OK. That result goes back to LoadActivity, which answers the
 * page with the scanned text; because the text is an http URL, it also opens another LoadActivity
 * with it as "extra url".
 */
package cn.calsaza.nativeui.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;

import cn.calsaza.testing.PageBridge;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uiplatform.webview.BridgeWebView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /** QRCodeScan → 扫码页从预览帧识别二维码 → 文本交回网页，http 结果另开 LoadActivity */
    @Test
    public void scannedTextGoesBackToThePage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        BridgeWebView webView = load.findViewById(R.id.bwv_content);

        PageBridge.call(webView, "QRCodeScan", null);
        ShadowActivity.IntentForResult started = shadowOf(load).getNextStartedActivityForResult();
        assertEquals(997, started.requestCode);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup().get();
        // The camera is read from the private field mCamera by reflection; renaming that field
        // breaks this line.
        ShadowCamera camera = shadowOf((Camera) ReflectionHelpers.getField(capture, "mCamera"));

        String text = "http://localhost/scanned";
        // A blank frame holds no code, so the scanner must keep running.
        camera.invokePreviewCallback(frame(null));
        assertFalse(capture.isFinishing());
        // A 300x300 module matrix, drawn into the middle of the frame by frame.
        camera.invokePreviewCallback(frame(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)));
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());

        shadowOf(load).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        // Runs pending work so the bridge reply is posted before the last message is read.
        PageBridge.idle();
        assertEquals(text, PageBridge.lastMessage(webView).getString("responseData"));
        Intent opened = shadowOf(load).getNextStartedActivity();
        assertEquals(LoadActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(text, opened.getStringExtra("extra url"));
    }

    /** 相机默认预览尺寸 640x480 的 NV21 帧：白底，code 为黑色模块（null 则空白） */
    private static byte[] frame(BitMatrix code) {
        int width = 640;
        int height = 480;
        // NV21 holds a full-size Y plane followed by interleaved chroma at quarter resolution:
        // 640*480*3/2 = 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // All 307200 luminance bytes are set to 255, which is white.
        Arrays.fill(nv21, 0, width * height, (byte) 255);
        // Chroma is set to 128, meaning no color, so only luminance carries the code.
        Arrays.fill(nv21, width * height, nv21.length, (byte) 128);
        // A null code skips drawing and leaves the frame blank.
        for (int y = 0; code != null && y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // The offsets center the 300x300 code: (640-300)/2 = 170 columns and
                    // (480-300)/2 = 90 rows. For example, module (0,0) lands at 90*640+170 =
                    // 57770.
                    nv21[(y + 90) * width + x + 170] = 0;
                }
            }
        }
        return nv21;
    }
}
