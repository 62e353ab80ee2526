// Stand-in for TitleBar (com.hjq.bar): clicks on the three parts of the bar.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {

    void onLeftClick(View view);

    void onTitleClick(View view);

    void onRightClick(View view);
}
