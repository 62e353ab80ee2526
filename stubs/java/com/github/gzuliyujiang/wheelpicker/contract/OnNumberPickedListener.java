// Stand-in for AndroidPicker (com.github.gzuliyujiang.wheelpicker.contract): told the confirmed number.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnNumberPickedListener {

    void onNumberPicked(int position, Number item);
}
