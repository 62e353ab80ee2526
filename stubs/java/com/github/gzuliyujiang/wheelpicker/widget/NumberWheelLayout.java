// Stand-in for AndroidPicker (com.github.gzuliyujiang.wheelpicker.widget): the wheel of numbers of a
// NumberPicker, from a start to an end value by a step.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.github.gzuliyujiang.wheelpicker.contract.OnNumberSelectedListener;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class NumberWheelLayout extends FrameLayout {

    private final WheelView wheelView;
    private OnNumberSelectedListener onNumberSelectedListener;

    public NumberWheelLayout(Context context) {
        super(context);
        wheelView = new WheelView(context);
        addView(wheelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        wheelView.setSelectedListener(position -> {
            if (onNumberSelectedListener != null) {
                onNumberSelectedListener.onNumberSelected(position, (Number) wheelView.getCurrentItem());
            }
        });
    }

    public void setRange(int min, int max, int step) {
        if (step <= 0) {
            throw new IllegalArgumentException("step must be positive");
        }
        List<Integer> items = new ArrayList<>();
        for (int value = Math.min(min, max); value <= Math.max(min, max); value += step) {
            items.add(value);
        }
        wheelView.setData(items);
    }

    public void setFormatter(WheelFormatter formatter) {
        wheelView.setFormatter(formatter);
    }

    public void setDefaultValue(Object value) {
        wheelView.setDefaultValue(value);
    }

    public void setOnNumberSelectedListener(OnNumberSelectedListener listener) {
        this.onNumberSelectedListener = listener;
    }

    public WheelView getWheelView() {
        return wheelView;
    }
}
