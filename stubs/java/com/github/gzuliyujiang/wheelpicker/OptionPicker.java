// Stand-in for AndroidPicker (com.github.gzuliyujiang.wheelpicker): a bottom dialog with a wheel of
// options; confirming reports the chosen option.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.List;

public class OptionPicker extends ModalDialog {

    private final OptionWheelLayout wheelLayout;
    private OnOptionPickedListener onOptionPickedListener;

    public OptionPicker(Activity activity) {
        super(activity);
        wheelLayout = new OptionWheelLayout(activity);
        bodyView.addView(wheelLayout);
    }

    public void setData(List<?> data) {
        wheelLayout.setData(data);
    }

    public void setDefaultValue(Object value) {
        wheelLayout.setDefaultValue(value);
    }

    public void setDefaultPosition(int position) {
        wheelLayout.setDefaultPosition(position);
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        this.onOptionPickedListener = listener;
    }

    public final OptionWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public final WheelView getWheelView() {
        return wheelLayout.getWheelView();
    }

    @Override
    protected void onOk() {
        WheelView wheelView = wheelLayout.getWheelView();
        if (onOptionPickedListener != null && wheelView.getCurrentItem() != null) {
            onOptionPickedListener.onOptionPicked(wheelView.getCurrentPosition(), wheelView.getCurrentItem());
        }
    }
}
