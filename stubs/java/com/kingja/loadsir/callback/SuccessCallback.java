// Stand-in for LoadSir (com.kingja.loadsir.callback.SuccessCallback): the state that shows the registered view
// itself; while another state page shows, the registered view is hidden.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

public class SuccessCallback extends Callback {

    public SuccessCallback(View view, Context context, OnReloadListener onReloadListener) {
        super(view, context, onReloadListener);
    }

    @Override
    protected int onCreateView() {
        return 0;
    }

    public void show(boolean visible) {
        getRootView().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
