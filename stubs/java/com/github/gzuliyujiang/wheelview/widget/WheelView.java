// Stand-in for AndroidPicker (com.github.gzuliyujiang.wheelview.widget): a scroll wheel of items over
// android.widget.NumberPicker, showing each item through the formatter.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub builds the wheel on android.widget.NumberPicker, unlike AndroidPicker, whose WheelView
 * is its own View that draws and scrolls its items itself.
 */
public class WheelView extends NumberPicker {

    /** Told the position whenever the wheel settles on another item. */
    public interface OnSelectedListener {
        void onSelected(int position);
    }

    private final List<Object> data = new ArrayList<>();
    private WheelFormatter formatter;
    private OnSelectedListener selectedListener;

    public WheelView(Context context) {
        super(context);
        setWrapSelectorWheel(false);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldValue, newValue) -> {
            if (selectedListener != null) {
                selectedListener.onSelected(newValue);
            }
        });
    }

    public void setData(List<?> items) {
        int position = getCurrentPosition();
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        refresh(position);
    }

    public List<Object> getData() {
        return data;
    }

    public void setFormatter(WheelFormatter formatter) {
        this.formatter = formatter;
        refresh(getCurrentPosition());
    }

    public void setSelectedListener(OnSelectedListener listener) {
        this.selectedListener = listener;
    }

    private void refresh(int position) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, data.size() - 1));
        if (!data.isEmpty()) {
            String[] shown = new String[data.size()];
            for (int i = 0; i < shown.length; i++) {
                shown[i] = formatItem(i);
            }
            setDisplayedValues(shown);
        }
        setValue(Math.max(0, Math.min(position, data.size() - 1)));
    }

    /** The text shown for the item at the position, or "" outside the data. */
    public String formatItem(int position) {
        if (position < 0 || position >= data.size()) {
            return "";
        }
        return formatItem(data.get(position));
    }

    public String formatItem(Object item) {
        if (item == null) {
            return "";
        }
        if (formatter != null) {
            return formatter.formatItem(item);
        }
        return item.toString();
    }

    /** Moves to the item equal to the value (numbers by value, others by their text); unknown values are ignored. */
    public void setDefaultValue(Object value) {
        int position = findPosition(value);
        if (position >= 0) {
            setValue(position);
        }
    }

    /** Moves to the item at the position; positions outside the data are ignored. */
    public void setDefaultPosition(int position) {
        if (position >= 0 && position < data.size()) {
            setValue(position);
        }
    }

    public int findPosition(Object value) {
        if (value == null) {
            return -1;
        }
        for (int i = 0; i < data.size(); i++) {
            Object item = data.get(i);
            if (item.equals(value)) {
                return i;
            }
            if (item instanceof Number && value instanceof Number
                && ((Number) item).doubleValue() == ((Number) value).doubleValue()) {
                return i;
            }
            String text = value.toString();
            if (item.toString().equals(text) || formatItem(item).equals(text)) {
                return i;
            }
        }
        return -1;
    }

    public int getCurrentPosition() {
        return data.isEmpty() ? -1 : getValue();
    }

    public Object getCurrentItem() {
        int position = getCurrentPosition();
        return position < 0 ? null : data.get(position);
    }
}
