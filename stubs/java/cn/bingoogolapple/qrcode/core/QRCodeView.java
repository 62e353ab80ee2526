// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode.core): the scanner view: a scan frame, the kind of codes to
// look for, and decoding of a picture file reported to the Delegate. This stand-in drives no camera (the host
// has none): startCamera reports onScanQRCodeOpenCameraError and the preview gives no result.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.google.zxing.DecodeHintType;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class QRCodeView extends RelativeLayout {

    public interface Delegate {

        /** The decoded text, or null when the picture held no code. */
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected final ScanBoxView scanBoxView;
    protected Delegate delegate;
    protected BarcodeType barcodeType = BarcodeType.ALL;
    protected Map<DecodeHintType, Object> hintMap;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService decoder = Executors.newSingleThreadExecutor();

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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

    /** No camera is driven here: the opening fails and is reported to the delegate. */
    public void startCamera() {
        if (delegate != null) {
            delegate.onScanQRCodeOpenCameraError();
        }
    }

    public void stopCamera() {
        scanBoxView.setShowRect(false);
    }

    public void startSpotAndShowRect() {
        scanBoxView.setShowRect(true);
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

    protected abstract String decodeFile(String picturePath);

    public void onDestroy() {
        stopCamera();
        decoder.shutdownNow();
        mainHandler.removeCallbacksAndMessages(null);
        delegate = null;
    }
}
