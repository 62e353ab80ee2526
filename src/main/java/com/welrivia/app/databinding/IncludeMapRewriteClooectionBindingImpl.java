/*
 * Connects the cancel and save buttons of the collection-editing panel to a
 * HomeFragment.ProxyClick handler. The constructor takes its views from a 4-slot bindings array,
 * builds listeners with source ids 1 and 2, and invalidates so the first binding pass attaches
 * them. Each click then goes through _internalCallbackOnClick, which reads the current mClick.
 * setClick, invalidateAll and executeBindings share mDirtyFlags under synchronized(this).
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.BR;
import com.welrivia.app.R;

/**
 * Wires 2 clickable views of include_map_rewrite_clooection to the click variable; each listener
 * carries the source id that comes back through _internalCallbackOnClick.
 */
public class IncludeMapRewriteClooectionBindingImpl extends IncludeMapRewriteClooectionBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 3, drawCollectionBtns, has an id but no binding expression. Slots 0 to 2 hold the
        // tagged root and the two buttons, which gives the array size of 4 used below.
        sViewsWithIds.put(R.id.drawCollectionBtns, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback381;
    @Nullable
    private final android.view.View.OnClickListener mCallback380;

    public IncludeMapRewriteClooectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IncludeMapRewriteClooectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are passed. The casts follow the base constructor's
        // parameter order: slot 3 is the container, slot 1 drawCollectionCancel and slot 2
        // drawCollectionSuccess.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            );
        this.drawCollectionCancel.setTag(null);
        this.drawCollectionSuccess.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback381 = new com.welrivia.app.generated.callback.OnClickListener(this, 2);
        mCallback380 = new com.welrivia.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 makes executeBindings attach the listeners. The 0x1 bit set by
                // setClick just marks a pass as pending.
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
        if (BR.click == variableId) {
            setClick((com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // executeBindings ignores this bit, so no view is touched. Clicks still reach the new
            // handler because each one reads mClick.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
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
            // The flags are taken and cleared under the lock, so bits set by a concurrent setClick
            // survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;

        if ((dirtyFlags & 0x2L) != 0) {
            this.drawCollectionCancel.setOnClickListener(mCallback380);
            this.drawCollectionSuccess.setOnClickListener(mCallback381);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A null mClick turns either click into a no-op. Any source id other than 1 or 2 matches
        // no case and does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.collectionDragSave();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.collectionDragCancle();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
