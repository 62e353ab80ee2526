// Stand-in for DraggableImageViewer (com.draggable.library.extension.ImageViewerHelper): shows images (urls or
// paths, loaded with Glide) one at a time in a full-screen dialog with their number; a sideways swipe moves to
// the next or previous image, a downward swipe or a tap closes it.
package com.draggable.library.extension;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public final class ImageViewerHelper {

    private ImageViewerHelper() {
    }

    /** Opens the viewer at the image with the given index; nothing happens without images or an activity. */
    public static void showImages(Context context, List<String> images, int index) {
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || images == null || images.isEmpty()) {
            return;
        }
        // This viewer has no pinch zoom and no drag-to-close gesture as in the library. A fling
        // down closes it and a sideways fling steps one image, stopping at either end without
        // wrapping.
        new ViewerDialog(activity, new ArrayList<>(images), Math.max(0, Math.min(index, images.size() - 1))).show();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static final class ViewerDialog extends Dialog {

        private final Activity activity;
        private final List<String> images;
        private final ImageView imageView;
        private final TextView indexView;
        private int index;

        ViewerDialog(Activity activity, List<String> images, int index) {
            super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            this.activity = activity;
            this.images = images;
            this.index = index;
            FrameLayout root = new FrameLayout(activity);
            root.setBackgroundColor(Color.BLACK);
            imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            indexView = new TextView(activity);
            indexView.setTextColor(Color.WHITE);
            indexView.setPadding(0, 0, 0, 48);
            root.addView(indexView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            GestureDetector gestures = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    dismiss();
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    if (e1 == null) {
                        return false;
                    }
                    float dx = e2.getX() - e1.getX();
                    float dy = e2.getY() - e1.getY();
                    if (Math.abs(dy) > Math.abs(dx) && dy > 0) {
                        dismiss();
                    } else if (dx < 0 && ViewerDialog.this.index < ViewerDialog.this.images.size() - 1) {
                        showImage(ViewerDialog.this.index + 1);
                    } else if (dx > 0 && ViewerDialog.this.index > 0) {
                        showImage(ViewerDialog.this.index - 1);
                    }
                    return true;
                }
            });
            root.setOnTouchListener((view, event) -> gestures.onTouchEvent(event));
            setContentView(root);
            showImage(index);
        }

        private void showImage(int position) {
            index = position;
            indexView.setText(images.size() > 1 ? (position + 1) + "/" + images.size() : "");
            Glide.with(activity).load(images.get(position)).into(imageView);
        }
    }
}
