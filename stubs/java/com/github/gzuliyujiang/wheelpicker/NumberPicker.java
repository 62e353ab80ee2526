// Stand-in for AndroidPicker (com.github.gzuliyujiang.wheelpicker): a bottom dialog with a wheel of
// numbers; confirming reports the chosen number.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.OnNumberPickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.NumberWheelLayout;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

public class NumberPicker extends ModalDialog {

    private final NumberWheelLayout wheelLayout;
    private OnNumberPickedListener onNumberPickedListener;

    public NumberPicker(Activity activity) {
        super(activity);
        wheelLayout = new NumberWheelLayout(activity);
        bodyView.addView(wheelLayout);
    }

    public void setRange(int min, int max, int step) {
        wheelLayout.setRange(min, max, step);
    }

    public void setFormatter(WheelFormatter formatter) {
        wheelLayout.setFormatter(formatter);
    }

    public void setDefaultValue(Object value) {
        wheelLayout.setDefaultValue(value);
    }

    public void setOnNumberPickedListener(OnNumberPickedListener listener) {
        this.onNumberPickedListener = listener;
    }

    public final NumberWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public final WheelView getWheelView() {
        return wheelLayout.getWheelView();
    }

    @Override
    protected void onOk() {
        WheelView wheelView = wheelLayout.getWheelView();
        if (onNumberPickedListener != null && wheelView.getCurrentItem() != null) {
            onNumberPickedListener.onNumberPicked(wheelView.getCurrentPosition(), (Number) wheelView.getCurrentItem());
        }
    }
}
