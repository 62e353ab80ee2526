// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode.zxing): decodes a code in a picture with ZXing's
// MultiFormatReader over the bitmap's pixels (RGBLuminanceSource), trying the hybrid and then the global
// histogram binarizer.
package cn.bingoogolapple.qrcode.zxing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

public final class QRCodeDecoder {

    private QRCodeDecoder() {
    }

    /** The text of the code in the picture file, or null when it holds none or cannot be read. */
    public static String syncDecodeQRCode(String picturePath, Map<DecodeHintType, Object> hints) {
        return syncDecodeQRCode(decodableBitmap(picturePath), hints);
    }

    /** The text of the code in the bitmap, or null when it holds none. */
    public static String syncDecodeQRCode(Bitmap bitmap, Map<DecodeHintType, Object> hints) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (NotFoundException hybridFailed) {
            try {
                reader.reset();
                Result result = reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
                return result.getText();
            } catch (NotFoundException e) {
                return null;
            }
        }
    }

    /** The picture scaled down to about 400 pixels high so that large photos decode quickly. */
    private static Bitmap decodableBitmap(String picturePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, options);
        int sampleSize = options.outHeight / 400;
        options.inSampleSize = Math.max(1, sampleSize);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(picturePath, options);
    }
}
