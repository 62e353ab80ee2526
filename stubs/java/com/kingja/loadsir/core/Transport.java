// Stand-in for LoadSir (com.kingja.loadsir.core.Transport): changes the views of one state page.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}
