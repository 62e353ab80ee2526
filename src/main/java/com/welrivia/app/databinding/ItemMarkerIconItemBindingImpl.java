/*
 * Concrete binding for item_marker_icon_item that binds no variables and observes no fields; its
 * only view is the root ImageView. The constructor maps the view tree into an array and stores
 * slot 0 as markerIconImg. It then puts this binding on the root and marks it dirty. The rebind
 * that follows only clears mDirtyFlags.
 */
package com.welrivia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemMarkerIconItemBindingImpl extends ItemMarkerIconItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemMarkerIconItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects bound views into an array of size 1. With both lookup tables null,
        // only the root is collected, into slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemMarkerIconItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[0] // the root view itself
                );
        // Clears the tag that let mapping find this view. setRootTag then records this binding on
        // the root so a later lookup of the view returns it.
        this.markerIconImg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under the instance lock, so a flag set here on one
        // thread is seen by hasPendingBindings or cleared by executeBindings on another.
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        // Reports every variableId as set without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no bindings to apply, a rebind only clears the flags, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag, all bits set until the first rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
