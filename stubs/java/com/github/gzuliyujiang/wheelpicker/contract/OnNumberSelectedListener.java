// Stand-in for AndroidPicker (com.github.gzuliyujiang.wheelpicker.contract): told the number the wheel stopped on.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnNumberSelectedListener {

    void onNumberSelected(int position, Number item);
}
