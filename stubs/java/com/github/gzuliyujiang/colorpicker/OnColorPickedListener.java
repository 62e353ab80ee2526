// Stand-in for AndroidPicker (com.github.gzuliyujiang.colorpicker): told the confirmed colour.
package com.github.gzuliyujiang.colorpicker;

public interface OnColorPickedListener {

    void onColorPicked(int pickedColor);
}
