// Stand-in for ImageSelector (com.yuyh.library.imgsel): starts the picking and photo screens for a result;
// the chosen image paths come back in the extra "result" (a list from the picker, one path from the camera).
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISCameraActivity;
import com.yuyh.library.imgsel.ui.ISListActivity;

public final class ISNav {

    private static final ISNav INSTANCE = new ISNav();

    private ImageLoader imageLoader;

    private ISNav() {
    }

    public static ISNav getInstance() {
        return INSTANCE;
    }

    public void init(ImageLoader loader) {
        this.imageLoader = loader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /** @param source the Activity or Fragment whose onActivityResult receives the paths under requestCode */
    public void toListActivity(Object source, ISListConfig config, int requestCode) {
        Intent intent = new Intent(contextOf(source), ISListActivity.class);
        intent.putExtra(ISListActivity.EXTRA_CONFIG, config);
        start(source, intent, requestCode);
    }

    /** @param source the Activity or Fragment whose onActivityResult receives the photo's path under requestCode */
    public void toCameraActivity(Object source, ISCameraConfig config, int requestCode) {
        Intent intent = new Intent(contextOf(source), ISCameraActivity.class);
        intent.putExtra(ISCameraActivity.EXTRA_CONFIG, config);
        start(source, intent, requestCode);
    }

    private static Context contextOf(Object source) {
        if (source instanceof Activity) {
            return (Activity) source;
        }
        if (source instanceof androidx.fragment.app.Fragment) {
            return ((androidx.fragment.app.Fragment) source).requireContext();
        }
        throw new IllegalArgumentException("source must be an Activity or a Fragment");
    }

    @SuppressWarnings("deprecation")
    private static void start(Object source, Intent intent, int requestCode) {
        if (source instanceof Activity) {
            ((Activity) source).startActivityForResult(intent, requestCode);
        } else {
            ((androidx.fragment.app.Fragment) source).startActivityForResult(intent, requestCode);
        }
    }
}
