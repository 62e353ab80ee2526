// Stand-in for AndroidPicker (com.github.gzuliyujiang.colorpicker): a bottom dialog choosing an opaque colour
// by hue, saturation and brightness, with a preview and its hex code; confirming reports the colour.
package com.github.gzuliyujiang.colorpicker;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.gzuliyujiang.dialog.ModalDialog;

import java.util.Locale;

public class ColorPicker extends ModalDialog {

    private final View previewView;
    private final TextView hexView;
    private final SeekBar hueBar;
    private final SeekBar saturationBar;
    private final SeekBar brightnessBar;
    private OnColorPickedListener onColorPickedListener;
    private int currentColor;

    public ColorPicker(Activity activity) {
        super(activity);
        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(dp(16), dp(8), dp(16), dp(16));
        LinearLayout previewRow = new LinearLayout(activity);
        previewRow.setGravity(Gravity.CENTER_VERTICAL);
        previewView = new View(activity);
        hexView = new TextView(activity);
        hexView.setPadding(dp(12), 0, 0, 0);
        previewRow.addView(previewView, new LinearLayout.LayoutParams(dp(48), dp(32)));
        previewRow.addView(hexView);
        body.addView(previewRow);
        // The library picks the colour on gradient panels. This stub uses three seek bars instead:
        // hue from 0 to 360, and saturation and brightness in percent.
        hueBar = bar(body, "色相", 360);
        saturationBar = bar(body, "饱和度", 100);
        brightnessBar = bar(body, "亮度", 100);
        bodyView.addView(body, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setInitColor(Color.RED);
    }

    private SeekBar bar(LinearLayout body, String label, int max) {
        TextView labelView = new TextView(activity);
        labelView.setText(label);
        labelView.setPadding(0, dp(8), 0, 0);
        body.addView(labelView);
        SeekBar bar = new SeekBar(activity);
        bar.setMax(max);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    currentColor = Color.HSVToColor(new float[]{hueBar.getProgress(),
                        saturationBar.getProgress() / 100f, brightnessBar.getProgress() / 100f});
                    showColor();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        body.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return bar;
    }

    public void setInitColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hueBar.setProgress(Math.round(hsv[0]));
        saturationBar.setProgress(Math.round(hsv[1] * 100));
        brightnessBar.setProgress(Math.round(hsv[2] * 100));
        currentColor = color | 0xFF000000;
        showColor();
    }

    public void setOnColorPickListener(OnColorPickedListener listener) {
        this.onColorPickedListener = listener;
    }

    /** The initial colour until the user moves a bar, then the colour the bars give (opaque). */
    public int getCurrentColor() {
        return currentColor;
    }

    private void showColor() {
        int color = getCurrentColor();
        previewView.setBackgroundColor(color);
        hexView.setText(String.format(Locale.ROOT, "#%06X", color & 0xFFFFFF));
    }

    @Override
    protected void onOk() {
        if (onColorPickedListener != null) {
            onColorPickedListener.onColorPicked(getCurrentColor());
        }
    }
}
