// Stand-in for ImageSelector (com.yuyh.library.imgsel.ui): lets the user pick images with the system picker
// (ACTION_GET_CONTENT; with the camera offered beside it when the config asks for it), copies them into the
// cache, crops a single image when asked, and returns their paths in the string list extra "result".
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;

/**
 * Hands the choice to the system picker, so the ImageLoader is not used, and maxNum is kept only
 * by dropping any extra picks after they come back, whereas ImageSelector shows its own image grid
 * that will not let more than maxNum images be selected.
 */
public class ISListActivity extends Activity {

    public static final String EXTRA_CONFIG = "config";
    public static final String EXTRA_RESULT = "result";
    private static final int PICK_REQUEST = 1;

    private ISListConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ISListConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (config == null) {
            config = new ISListConfig.Builder().build();
        }
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.multiSelect && config.maxNum > 1);
        Intent intent = pick;
        if (config.needCamera) {
            intent = Intent.createChooser(pick, config.title);
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        try {
            startActivityForResult(intent, PICK_REQUEST);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可以选择图片的应用", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_REQUEST) {
            return;
        }
        ArrayList<String> paths = resultCode == RESULT_OK && data != null ? collect(data) : new ArrayList<>();
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putStringArrayListExtra(EXTRA_RESULT, paths);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    private ArrayList<String> collect(Intent data) {
        int limit = config.multiSelect ? Math.max(1, config.maxNum) : 1;
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && uris.size() < limit; i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<File> files = new ArrayList<>();
        for (int i = 0; i < uris.size(); i++) {
            File file = ImageFiles.copy(this, uris.get(i), i);
            if (file != null) {
                files.add(file);
            }
        }
        // A photo taken from the camera entry comes back as a small bitmap.
        Object photo = data.getExtras() == null ? null : data.getExtras().get("data");
        if (files.isEmpty() && photo instanceof Bitmap) {
            File file = ImageFiles.save(this, (Bitmap) photo, "photo_" + System.currentTimeMillis());
            if (file != null) {
                files.add(file);
            }
        }
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            // The crop in this stub is automatic and centred, with no screen for the user, whereas
            // ImageSelector opens a crop screen where the user frames the picked image.
            if (config.needCrop && files.size() == 1) {
                file = ImageFiles.crop(this, file, config.aspectX, config.aspectY, config.outputX, config.outputY);
            }
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }
}
