// Stand-in for AndroidPicker (com.github.gzuliyujiang.wheelpicker.contract): told the option the wheel stopped on.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionSelectedListener {

    void onOptionSelected(int position, Object item);
}
