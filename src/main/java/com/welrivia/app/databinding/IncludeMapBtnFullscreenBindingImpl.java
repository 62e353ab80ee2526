/*
 * Concrete binding for include_map_btn_fullscreen that wires its exit button to the ProxyClick
 * handler. The constructor takes a 2-slot view array (root and button), creates one callback
 * listener and schedules the first pass, and executeBindings then attaches that listener. A tap
 * calls fullscreen() on whatever handler is current, the same method that source id 7 reaches in
 * IncludeMapBtnBindingImpl.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IncludeMapBtnFullscreenBindingImpl extends IncludeMapBtnFullscreenBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id alone, so null is passed for that map.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback80;

    public IncludeMapBtnFullscreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 2 slots: 0 for the root LinearLayout and 1 for the exit button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private IncludeMapBtnFullscreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            );
        this.fullscreenBtnExit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback80 = new com.welrivia.app.generated.callback.OnClickListener(this, 1);
        // Runs after the listener exists so the first pass can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 bit that executeBindings tests, replacing the all-ones start
                // value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the click handler; any other id returns false.
        if (1 == variableId) {
            setClick((com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick Click) {
        // A new handler applies on the next tap without touching the view, since the callback
        // reads mClick when tapped.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;
        // The listener is attached only on a pass started by invalidateAll; a pass caused by
        // setClick alone leaves the button unchanged.
        if ((dirtyFlags & 0x2L) != 0) {

            this.fullscreenBtnExit.setOnClickListener(mCallback80);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;



        // sourceId is not checked because this binding creates a single listener. mClick is read
        // once into a local so the check and the call use the same handler; with no handler, a tap
        // does nothing.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.fullscreen();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
