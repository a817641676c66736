/*
 * Scans QR codes from the camera preview. The camera opens in onResume and is released in onPause,
 * while the SurfaceView's holder arrives through surfaceCreated. Both call startPreview, which
 * starts the preview only when both are present, so they may happen in either order. Each preview
 * frame goes to onPreviewFrame, which tries a QR decode; on the first success it sets RESULT_OK
 * with the text under "result" and finishes. If camera permission is denied, the screen finishes.
 */
package cn.calsaza.nativeui.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import cn.calsaza.uikit.R;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * 扫描二维码：从相机预览帧（NV21）中识别，文本以 "result" 交回请求码997
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private Camera mCamera;
    private Camera.Size mPreviewSize;
    private SurfaceHolder mHolder;
    /**
     * One reader is kept and reused for every frame rather than built per frame.
     */
    private final QRCodeReader mReader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ((TextView) findViewById(R.id.tv_screens_title)).setText(R.string.screens_scan_title);
        findViewById(R.id.tv_screens_back).setOnClickListener(v -> finish());
        ((SurfaceView) findViewById(R.id.sv_preview)).getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The camera is not opened here; the permission answer arrives in
            // onRequestPermissionsResult, which acts only on a denial.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
            return;
        }
        mCamera = Camera.open();
        // Read once here so that onPreviewFrame knows each frame's width and height.
        mPreviewSize = mCamera.getParameters().getPreviewSize();
        mCamera.setPreviewCallback(this);
        startPreview();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 拒绝相机权限则无法扫码
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCamera != null) {
            // The callback is cleared before release, so no frame is delivered to a released
            // camera.
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
    }

    /** 相机与预览画面都就绪后开始预览 */
    private void startPreview() {
        // Called from both onResume and surfaceCreated. Whichever runs first finds the other piece
        // missing and returns, and the second call starts the preview.
        if (mCamera == null || mHolder == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
        } catch (IOException e) {
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the holder makes a later startPreview wait until a new surface is created.
        mHolder = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        int width = mPreviewSize.width;
        int height = mPreviewSize.height;
        // The whole frame is used as the crop: left and top are 0, with full width and height and
        // no mirror flip. The NV21 buffer begins with its Y plane, which is the part this
        // luminance source reads.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            String text = mReader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            setResult(RESULT_OK, new Intent().putExtra("result", text));
            finish();
        } catch (ReaderException e) {
            // 本帧没有可识别的二维码，等下一帧
        }
    }
}
