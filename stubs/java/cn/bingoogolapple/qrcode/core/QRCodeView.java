// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode.core): the scanner view: the back camera's preview under a scan
// frame; while spotting, preview frames are decoded and the first code found, like a picture file given to
// decodeQRCode, is reported to the Delegate, as is a change of the ambient brightness. Without a camera (as on
// the host) startCamera reports onScanQRCodeOpenCameraError and the preview gives no result.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.google.zxing.DecodeHintType;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("deprecation")
public abstract class QRCodeView extends RelativeLayout implements SurfaceHolder.Callback {

    public interface Delegate {

        /** The decoded text, or null when the picture held no code. */
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    /** Average luminance below which the surroundings count as dark. */
    private static final int DARK_LUMINANCE = 60;

    protected final ScanBoxView scanBoxView;
    protected Delegate delegate;
    protected BarcodeType barcodeType = BarcodeType.ALL;
    protected Map<DecodeHintType, Object> hintMap;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SurfaceView preview;
    private ExecutorService decoder = Executors.newSingleThreadExecutor();
    private Camera camera;
    private boolean surfaceReady;
    private boolean previewing;
    private boolean spotting;
    private Boolean dark;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    /** Sets which codes are decoded; the hints are used for BarcodeType.CUSTOM. */
    public void setType(BarcodeType type, Map<DecodeHintType, Object> hintMap) {
        this.barcodeType = type;
        this.hintMap = hintMap;
        scanBoxView.setIsBarcode(type == BarcodeType.ONE_DIMENSION);
    }

    public void changeToScanQRCodeStyle() {
        scanBoxView.setIsBarcode(false);
    }

    /** Opens the back camera and shows its preview; a missing or busy camera is reported to the delegate. */
    public void startCamera() {
        if (camera != null) {
            return;
        }
        int backId = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                backId = id;
                break;
            }
        }
        try {
            camera = backId < 0 ? null : Camera.open(backId);
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        camera.setDisplayOrientation(90);
        startPreview();
    }

    private void startPreview() {
        if (camera == null || !surfaceReady || previewing) {
            return;
        }
        try {
            camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
            previewing = true;
            requestFrame();
        } catch (IOException | RuntimeException e) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    public void stopCamera() {
        spotting = false;
        scanBoxView.setShowRect(false);
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            if (previewing) {
                camera.stopPreview();
            }
            camera.release();
            camera = null;
        }
        previewing = false;
    }

    public void startSpotAndShowRect() {
        scanBoxView.setShowRect(true);
        spotting = true;
        requestFrame();
    }

    private void requestFrame() {
        if (camera == null || !previewing || !spotting) {
            return;
        }
        camera.setOneShotPreviewCallback((data, frameCamera) -> {
            Camera.Size size = frameCamera.getParameters().getPreviewSize();
            int width = size.width;
            int height = size.height;
            decoder.execute(() -> {
                boolean isDark = averageLuminance(data, width, height) < DARK_LUMINANCE;
                String result = decodeFrame(data, width, height);
                mainHandler.post(() -> onFrameDecoded(isDark, result));
            });
        });
    }

    private void onFrameDecoded(boolean isDark, String result) {
        if (dark == null || dark != isDark) {
            dark = isDark;
            if (delegate != null) {
                delegate.onCameraAmbientBrightnessChanged(isDark);
            }
        }
        if (!spotting) {
            return;
        }
        if (result != null) {
            spotting = false;
            if (delegate != null) {
                delegate.onScanQRCodeSuccess(result);
            }
        } else {
            requestFrame();
        }
    }

    private static int averageLuminance(byte[] frame, int width, int height) {
        long sum = 0;
        int count = 0;
        for (int i = 0; i < width * height && i < frame.length; i += 10) {
            sum += frame[i] & 0xFF;
            count++;
        }
        return count == 0 ? 0 : (int) (sum / count);
    }

    /** Decodes the picture file off the main thread and reports the text (null when none) on the main thread. */
    public void decodeQRCode(String picturePath) {
        if (decoder.isShutdown()) {
            decoder = Executors.newSingleThreadExecutor();
        }
        decoder.execute(() -> {
            String result = picturePath == null ? null : decodeFile(picturePath);
            mainHandler.post(() -> {
                if (delegate != null) {
                    delegate.onScanQRCodeSuccess(result);
                }
            });
        });
    }

    /** The text of the code in the picture file, or null. */
    protected abstract String decodeFile(String picturePath);

    /** The text of the code in a preview frame (NV21), or null. */
    protected abstract String decodeFrame(byte[] frame, int width, int height);

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    public void onDestroy() {
        stopCamera();
        decoder.shutdownNow();
        mainHandler.removeCallbacksAndMessages(null);
        delegate = null;
    }
}
