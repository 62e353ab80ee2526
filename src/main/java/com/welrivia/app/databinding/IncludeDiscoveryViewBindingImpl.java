/*
 * Concrete binding for the discovery bar. The constructor maps the inflated tree into a 14-slot
 * array, hands the views to the base class and schedules one rebind. The layout declares no
 * variables or expressions, so the dirty-flag cycle runs without effect: invalidateAll sets flag
 * 0x1, requestRebind queues executeBindings, and executeBindings only clears the flags.
 * setVariable reports every id as set, and onFieldChange ignores every change.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.R;

/**
 * Binds the views of include_discovery_view; the layout has no binding expressions.
 */
public class IncludeDiscoveryViewBindingImpl extends IncludeDiscoveryViewBinding {

    /**
     * No included sub-layout has a binding of its own, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is not listed here because
        // the constructor reads the root from bindings[0].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.discoveryBackBtn, 1);
        sViewsWithIds.put(R.id.iv_left, 2);
        sViewsWithIds.put(R.id.iv_right, 3);
        sViewsWithIds.put(R.id.ll_dianzan, 4);
        sViewsWithIds.put(R.id.tv_thumb_count, 5);
        sViewsWithIds.put(R.id.ll_cai, 6);
        sViewsWithIds.put(R.id.tv_cai_count, 7);
        sViewsWithIds.put(R.id.ll_jietu, 8);
        sViewsWithIds.put(R.id.discoveryTitle, 9);
        sViewsWithIds.put(R.id.tv_position, 10);
        sViewsWithIds.put(R.id.tv_see_tiems, 11);
        sViewsWithIds.put(R.id.tv_time, 12);
        sViewsWithIds.put(R.id.tv_title, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IncludeDiscoveryViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: the root in slot 0 plus the 13 id-mapped views in slots 1 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private IncludeDiscoveryViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes views in its own parameter order, not slot order. For
        // example, llCai comes from slot 6 (R.id.ll_cai) and llDianzan from slot 4
        // (R.id.ll_dianzan).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Resets the root's view tag to null. setRootTag then stores this binding on root so that
        // DataBindingUtil.getBinding(root) can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and queues one pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses plain assignment rather than OR, so it replaces every flag, including the
                // all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId is reported as set, even though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock so that an invalidateAll running at the
        // same time is not lost. There are no expressions to apply with the copy.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
