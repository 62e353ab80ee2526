// Stand-in for LoadSir (com.kingja.loadsir.callback.Callback): one state page (loading, error, empty, ...)
// of a LoadService, inflated from the layout that onCreateView returns; a click on it asks for a reload.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class Callback {

    /** Called when the user taps a state page that does not consume the tap itself. */
    public interface OnReloadListener {
        void onReload(View v);
    }

    private View rootView;
    private Context context;
    private OnReloadListener onReloadListener;

    public Callback() {
    }

    Callback(View view, Context context, OnReloadListener onReloadListener) {
        this.rootView = view;
        this.context = context;
        this.onReloadListener = onReloadListener;
    }

    /** The layout of this state page. */
    protected abstract int onCreateView();

    /** Return true to consume a tap on the page instead of reloading. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** Binds this page to the LoadService it belongs to. */
    public Callback setCallback(View view, Context context, OnReloadListener onReloadListener) {
        this.rootView = view;
        this.context = context;
        this.onReloadListener = onReloadListener;
        return this;
    }

    /** The page, inflated on first use. */
    public View getRootView() {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(onCreateView(), null);
            rootView.setOnClickListener(v -> {
                if (onReloadEvent(context, rootView)) {
                    return;
                }
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            });
        }
        return rootView;
    }

    /** A fresh page of the same class for another LoadService (each registered view gets its own pages). */
    public Callback copy() {
        try {
            return getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + " needs a no-argument constructor", e);
        }
    }
}
