// Stand-in for ImageSelector (com.yuyh.library.imgsel.ui): takes a photo with the system camera
// (ACTION_IMAGE_CAPTURE into a new gallery entry, or the camera's small bitmap), copies it into the cache and
// returns its path in the string extra "result".
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;

/**
 * Takes a photo with the system camera and returns its path; the config sent under EXTRA_CONFIG is
 * never read in this stub, so needCrop has no effect here, whereas ImageSelector crops the new
 * photo when its camera config sets needCrop.
 */
public class ISCameraActivity extends Activity {

    public static final String EXTRA_CONFIG = "config";
    public static final String EXTRA_RESULT = "result";
    private static final String STATE_OUTPUT = "output";
    private static final int CAPTURE_REQUEST = 2;

    private Uri output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            output = savedInstanceState.getParcelable(STATE_OUTPUT);
            return;
        }
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            output = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            output = null;
        }
        if (output != null) {
            capture.putExtra(MediaStore.EXTRA_OUTPUT, output);
            capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        try {
            startActivityForResult(capture, CAPTURE_REQUEST);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可以拍照的应用", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_OUTPUT, output);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CAPTURE_REQUEST) {
            return;
        }
        File file = null;
        if (resultCode == RESULT_OK) {
            if (output != null) {
                file = ImageFiles.copy(this, output, 0);
            }
            Object photo = data == null || data.getExtras() == null ? null : data.getExtras().get("data");
            if (file == null && photo instanceof Bitmap) {
                file = ImageFiles.save(this, (Bitmap) photo, "photo_" + System.currentTimeMillis());
            }
        }
        if (output != null && (resultCode != RESULT_OK || file == null)) {
            // The empty gallery entry made for the photo is removed again.
            getContentResolver().delete(output, null, null);
        }
        if (file == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra(EXTRA_RESULT, file.getAbsolutePath());
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
