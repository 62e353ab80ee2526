// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode.zxing): the encoding hints the app hands to ZXing's writer
// (UTF-8, highest error correction, no margin).
package cn.bingoogolapple.qrcode.zxing;

import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public final class QRCodeEncoder {

    public static final Map<EncodeHintType, Object> HINTS;

    static {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 0);
        HINTS = Collections.unmodifiableMap(hints);
    }

    private QRCodeEncoder() {
    }
}
