// Stand-in for Huawei HMS Account (com.huawei.hms.support.hwid.ui): the "sign in with HUAWEI ID" button, a plain
// Button.
package com.huawei.hms.support.hwid.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class HuaweiIdAuthButton extends Button {

    public HuaweiIdAuthButton(Context context) {
        super(context);
    }

    public HuaweiIdAuthButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HuaweiIdAuthButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
