package com.welrivia.app.generated.callback;

/**
 * Long-click listener of the data-binding layouts: forwards a long click to the binding that
 * created it, with the source id of the view; the binding's answer says whether it was consumed.
 */
public final class OnLongClickListener implements android.view.View.OnLongClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnLongClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onLongClick(android.view.View callbackArg_0) {
        return mListener._internalCallbackOnLongClick(mSourceId , callbackArg_0);
    }

    public interface Listener {
        boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0);
    }
}
