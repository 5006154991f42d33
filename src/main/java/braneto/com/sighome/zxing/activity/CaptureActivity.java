/*
 * Scans a code either from the live camera or from a single luminance frame passed in the intent,
 * and returns the decoded text as the result. Without a frame, the camera opens in surfaceCreated
 * and sends each preview frame to decode. The first success sets mDecoded, releases the camera and
 * finishes. releaseCamera runs on surface loss, after a decode and in onDestroy, and does nothing
 * once mCamera is null.
 */
package braneto.com.sighome.zxing.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ZxingCameraBinding;
import braneto.com.sighome.module.bind.TypeNumActivity;

/**
 * 扫一扫：相机预览帧用zxing解码，解出的文字放在"result"中以RESULT_OK返回。
 * 也可由Intent直接带一帧：extra "frame"（亮度数据，即NV21帧的Y平面）、"width"、"height"。
 * 带"type"时显示手动输入编码，转到TypeNumActivity并原样带上这些参数。
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private ZxingCameraBinding mDataBinding;
    private Camera mCamera;
    /**
     * Reused for every frame: decodeWithState sets up its readers on first use, and reset() runs
     * after each attempt.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();
    /**
     * Guards against frames already queued when a decode succeeds, so the result is set and
     * finish() is called only once.
     */
    private boolean mDecoded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.zxing_camera);
        mDataBinding.setTitle(getString(R.string.str_scan));
        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // TypeNumActivity按type选择校验和下一步，没有type时不提供手动输入
        if (getIntent().getStringExtra("type") == null) {
            mDataBinding.tvTypeNum.setVisibility(View.GONE);
        } else {
            mDataBinding.tvTypeNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CaptureActivity.this, TypeNumActivity.class);
                    // Passes on all extras, type included. finish() removes the scanner, so going
                    // back skips it.
                    intent.putExtras(getIntent());
                    startActivity(intent);
                    finish();
                }
            });
        }

        byte[] frame = getIntent().getByteArrayExtra("frame");
        if (frame != null) {
            // A passed frame is decoded once and no camera is opened. Missing sizes default to 0,
            // and if no code is found the screen stays open.
            decode(frame, getIntent().getIntExtra("width", 0), getIntent().getIntExtra("height", 0));
        } else {
            mDataBinding.previewView.getHolder().addCallback(this);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera = Camera.open();
            // Only the on-screen preview is rotated; the frame bytes stay in sensor orientation.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            // At this point mCamera may be null or a partly set-up camera, which gets released.
            releaseCamera();
            showToast("打开相机失败");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // In the default NV21 format, the preview bytes start with the width × height luminance
        // plane, which is what PlanarYUVLuminanceSource reads.
        Camera.Size size = camera.getParameters().getPreviewSize();
        decode(data, size.width, size.height);
    }

    /**
     * 解码一帧：解出文字即返回结果并关闭界面，没有二维码就等下一帧
     */
    private void decode(byte[] data, int width, int height) {
        if (mDecoded) {
            return;
        }
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            // MultiFormatReader reports every failure as NotFoundException, so unreadable codes
            // land in the catch as well.
            Result result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            mDecoded = true;
            releaseCamera();
            Intent intent = new Intent();
            intent.putExtra("result", result.getText());
            setResult(RESULT_OK, intent);
            finish();
        } catch (NotFoundException e) {
            // 本帧没有可识别的码
        } finally {
            mReader.reset();
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // Clearing the callback first stops onPreviewFrame calls during teardown.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseCamera();
    }
}
