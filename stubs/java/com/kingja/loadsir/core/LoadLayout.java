// Stand-in for LoadSir (com.kingja.loadsir.core.LoadLayout): the FrameLayout that takes a registered view's
// place and holds the view (first child) and the state page being shown (second child).
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

public class LoadLayout extends FrameLayout {
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Callback.OnReloadListener onReloadListener;

    public LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.onReloadListener = onReloadListener;
    }

    void setupSuccessLayout(SuccessCallback successCallback) {
        callbacks.put(SuccessCallback.class, successCallback);
        addView(successCallback.getRootView(), 0);
    }

    void setupCallback(Callback callback) {
        callback.setCallback(null, getContext(), onReloadListener);
        callbacks.put(callback.getClass(), callback);
    }

    void showCallback(Class<? extends Callback> status) {
        if (!callbacks.containsKey(status)) {
            throw new IllegalArgumentException(status.getSimpleName() + " was not added to LoadSir");
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showCallbackView(status);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> showCallbackView(status));
        }
    }

    private void showCallbackView(Class<? extends Callback> status) {
        // This removes and re-adds the page even when that state already shows, and calls no
        // attach or detach hook; LoadSir skips a repeat of the shown state.
        if (getChildCount() > 1) {
            removeViewAt(1);
        }
        SuccessCallback successCallback = (SuccessCallback) callbacks.get(SuccessCallback.class);
        if (status == SuccessCallback.class) {
            successCallback.show(true);
        } else {
            // Every other page hides the registered view here, whereas in LoadSir a Callback can
            // keep it visible through setSuccessVisible.
            successCallback.show(false);
            addView(callbacks.get(status).getRootView());
        }
    }

    void setCallBack(Class<? extends Callback> status, Transport transport) {
        if (transport == null || !callbacks.containsKey(status)) {
            return;
        }
        transport.order(getContext(), callbacks.get(status).getRootView());
    }
}
