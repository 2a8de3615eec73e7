/*
 * Runs the camera preview behind a viewfinder and decodes preview frames on a HandlerThread until
 * a code is read. The camera opens only once both the surface exists and the permission is
 * granted, whichever of surfaceCreated, onResume or the permission result comes last. A new decode
 * thread is made on every resume and quit on every pause. Decode results return to the main
 * thread, which either finishes with the text or asks the camera for another frame.
 */
package scan.qr_codescan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

import camera.CameraManager;
import scan.zxing.view.ViewfinderResultPointCallback;
import scan.zxing.view.ViewfinderView;

/**
 * 扫一扫: the camera preview under the viewfinder; preview frames are decoded one at a time on a
 * background thread until a code is read. The text read goes back to the caller as the "result"
 * extra and the screen closes.
 */
public class MipcaActivityCapture extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Request code that matches the permission result back to this screen's camera request.
     */
    private static final int REQUEST_CAMERA = 1;

    private ViewfinderView viewfinderView;
    private SurfaceView surfaceView;
    /**
     * True between surfaceCreated and surfaceDestroyed. It decides whether onResume can open the
     * camera at once.
     */
    private boolean hasSurface;
    private HandlerThread decodeThread;
    /**
     * Bound to the current decode thread's looper. It is replaced on each resume.
     */
    private Handler decodeHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One reader for the whole screen. It is used only on the decode thread and is reset after
     * every frame.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        ((TextView) findViewById(R.id.titlename)).setText("扫一扫");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Candidate points found during decoding are passed to the viewfinder so it can draw them.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderResultPointCallback(viewfinderView));
        reader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause quits the decode thread, so each resume needs a new one.
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        SurfaceHolder holder = surfaceView.getHolder();
        // After a pause the surface may still exist and surfaceCreated will not fire again, so the
        // camera opens right away. Otherwise surfaceCreated opens it once the surface arrives.
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // The camera is stopped before the decode thread quits. Runnables still queued on the quit
        // thread are dropped.
        CameraManager.getInstance().stopPreview();
        CameraManager.getInstance().closeDriver();
        decodeThread.quit();
        // While the surface has not appeared, the callback added in onResume is removed so
        // surfaceCreated cannot open the camera while paused.
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    private void initCamera(SurfaceHolder holder) {
        // Without the permission this asks for it and returns. onRequestPermissionsResult comes
        // back here once it is granted, or closes the screen if it is refused.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
        try {
            CameraManager.getInstance().openDriver(holder);
            CameraManager.getInstance().startPreview();
            CameraManager.getInstance().requestPreviewFrame(this);
        } catch (IOException | RuntimeException e) {
            LogUtils.log("openCamera=" + e.getMessage());
            ToastUtils.showShortToast(getApplicationContext(), "无法打开相机");
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // When the permission is granted before the surface exists, nothing opens here and
                // surfaceCreated opens the camera instead.
                if (hasSurface) {
                    initCamera(surfaceView.getHolder());
                }
            } else {
                ToastUtils.showShortToast(getApplicationContext(), "请允许使用相机");
                finish();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard stops a repeated surfaceCreated from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        final Camera.Size size = CameraManager.getInstance().getPreviewSize();
        // A null frame, an unknown preview size, or a frame arriving before onResume is dropped.
        // In that case no new frame is requested, so scanning stops until the camera is reopened.
        if (data == null || size == null || decodeHandler == null) {
            return;
        }
        // The frame and size are captured by the runnable. A new frame is requested only after
        // this one fails to decode, so at most one frame is in flight at a time.
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final Result result = decode(data, size.width, size.height);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Results that arrive after the screen started closing are ignored.
                        if (isFinishing()) {
                            return;
                        }
                        if (result != null) {
                            handleDecode(result);
                        } else {
                            // A frame with no code leads straight to a request for the next one.
                            CameraManager.getInstance().requestPreviewFrame(MipcaActivityCapture.this);
                        }
                    }
                });
            }
        });
    }

    /** Reads a code from the luminance (Y) plane of a preview frame, or null. */
    private Result decode(byte[] data, int width, int height) {
        // Uses the whole frame with no crop and no mirroring. Only the first width×height bytes
        // are read, which in the default NV21 layout are the luminance plane; for example, 640×480
        // reads 307200 bytes.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            // A frame without a readable code raises ReaderException, which becomes null.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            // Clears state held between decodes, so every frame starts fresh.
            reader.reset();
        }
    }

    private void handleDecode(Result result) {
        LogUtils.log("scanResult=" + result.getText());
        Intent data = new Intent();
        // The caller reads the code's text from the "result" extra with RESULT_OK.
        data.putExtra("result", result.getText());
        setResult(RESULT_OK, data);
        finish();
    }
}
