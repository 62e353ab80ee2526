// Stand-in for ImageSelector (com.yuyh.library.imgsel.common): the app's way of loading an image into a view.
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Context context, String path, ImageView imageView);
}
