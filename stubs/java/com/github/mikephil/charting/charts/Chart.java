// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts): the base of the charts: data, description,
// legend, marker, touch switches, the x animation, and saving the drawn chart to the gallery.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class Chart<T extends LineData> extends View {

    protected T data;
    protected final Description description = new Description();
    protected final Legend legend = new Legend();
    protected IMarker marker;
    protected Highlight highlighted;
    protected boolean touchEnabled = true;
    protected boolean dragEnabled = true;
    protected boolean scaleEnabled = true;
    protected boolean pinchZoom;
    protected boolean drawGridBackground;
    /** Share of the entries drawn, from 0 to 1 while animateX runs. */
    protected float phaseX = 1f;
    private ValueAnimator animator;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        if (data != null) {
            notifyDataSetChanged();
        }
        invalidate();
    }

    /** Removes the data and the highlight; the chart then shows its no-data text. */
    public void clear() {
        data = null;
        highlighted = null;
        invalidate();
    }

    /** Recomputes the axes after the data changed. */
    public abstract void notifyDataSetChanged();

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public Highlight getHighlighted() {
        return highlighted;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    /** Draws the entries from left to right over the given time. */
    public void animateX(int durationMillis) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            phaseX = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The chart as drawn on screen, on its background (white when it has none). */
    public Bitmap getChartBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        if (getBackground() == null) {
            canvas.drawColor(Color.WHITE);
        }
        draw(canvas);
        return bitmap;
    }

    /**
     * Saves the chart as a PNG named fileName in the DCIM folder of the external storage and adds it to the
     * gallery; false when the chart has no size or the file or the gallery entry cannot be written.
     */
    public boolean saveToGallery(String fileName, int quality) {
        if (quality < 0 || quality > 100) {
            quality = 50;
        }
        if (getWidth() <= 0 || getHeight() <= 0) {
            return false;
        }
        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM");
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        if (!fileName.endsWith(".png")) {
            fileName += ".png";
        }
        File file = new File(folder, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            getChartBitmap().compress(Bitmap.CompressFormat.PNG, quality, out);
        } catch (IOException e) {
            return false;
        }
        ContentValues values = new ContentValues(8);
        values.put(MediaStore.Images.Media.TITLE, fileName);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.DESCRIPTION, "MPAndroidChart-Library Save");
        values.put(MediaStore.Images.Media.ORIENTATION, 0);
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.SIZE, file.length());
        return getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) != null;
    }
}
