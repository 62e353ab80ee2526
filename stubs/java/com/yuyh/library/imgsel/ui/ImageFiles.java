// Stand-in for ImageSelector (com.yuyh.library.imgsel.ui): copies picked or photographed images into the app's
// cache as files (the callers take paths) and crops them to the configured aspect and size.
package com.yuyh.library.imgsel.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class ImageFiles {

    private ImageFiles() {
    }

    static File folder(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File folder = new File(base, "imgsel");
        if (!folder.exists() && !folder.mkdirs()) {
            return base;
        }
        return folder;
    }

    /** Copies the content behind the uri into a new file of the cache; null when it cannot be read. */
    static File copy(Context context, Uri uri, int index) {
        String type = context.getContentResolver().getType(uri);
        String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File file = new File(folder(context), System.currentTimeMillis() + "_" + index + "." + (extension == null ? "jpg" : extension));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | SecurityException e) {
            file.delete();
            return null;
        }
        return file;
    }

    /** Writes the bitmap as a JPEG file of the cache; null when it cannot be written. */
    static File save(Context context, Bitmap bitmap, String name) {
        File file = new File(folder(context), name + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    /**
     * Cuts the largest centred part of the image with the aspect aspectX:aspectY and scales it to
     * outputX x outputY; the original file when it cannot be decoded.
     */
    static File crop(Context context, File source, int aspectX, int aspectY, int outputX, int outputY) {
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath());
        if (bitmap == null || aspectX <= 0 || aspectY <= 0 || outputX <= 0 || outputY <= 0) {
            return source;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = width * aspectY / aspectX;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * aspectX / aspectY;
        }
        Bitmap part = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
            Math.max(1, cropWidth), Math.max(1, cropHeight));
        Bitmap scaled = Bitmap.createScaledBitmap(part, outputX, outputY, true);
        File cropped = save(context, scaled, "crop_" + System.currentTimeMillis());
        return cropped == null ? source : cropped;
    }
}
