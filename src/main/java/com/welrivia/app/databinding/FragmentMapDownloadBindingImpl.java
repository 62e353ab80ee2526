/*
 * Maps the inflated fragment_map_download tree into the fields of its parent binding. The
 * constructor gathers thirteen slots, wraps the toolbar view in its own binding, tags the root and
 * marks itself dirty. Nothing is observed or bound by expression, so executeBindings only clears
 * the one-bit mask.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.R;

/**
 * Binds the views of fragment_map_download; the layout has no binding expressions.
 */
public class FragmentMapDownloadBindingImpl extends FragmentMapDownloadBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes are declared; the toolbar include is found by id and bound in the
        // constructor.
        sIncludes = null;
        // Ids use slots 1 to 12; slot 0 is the root LinearLayout, which makes the count 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.includeToolbar, 1);
        sViewsWithIds.put(R.id.mapName, 2);
        sViewsWithIds.put(R.id.areaSelectBtn, 3);
        sViewsWithIds.put(R.id.areaName, 4);
        sViewsWithIds.put(R.id.mapAreaReviewBtn, 5);
        sViewsWithIds.put(R.id.currentMinLevel, 6);
        sViewsWithIds.put(R.id.minLevelSlider, 7);
        sViewsWithIds.put(R.id.currentMaxLevel, 8);
        sViewsWithIds.put(R.id.maxLevelSlider, 9);
        sViewsWithIds.put(R.id.roadTxt, 10);
        sViewsWithIds.put(R.id.roadDownloadCheck, 11);
        sViewsWithIds.put(R.id.startDownloadBtn, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMapDownloadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentMapDownloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: areaName from slot 4
        // comes first and startDownloadBtn from slot 12 comes last. Only the toolbar slot is
        // null-checked; a plain view missing from the layout leaves its field null.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (bindings[1] != null) ? com.welrivia.app.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.slider.Slider) bindings[9]
            , (com.google.android.material.slider.Slider) bindings[7]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag mapBindings used to find the root; setRootTag then links the root
        // back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; it stays set until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the mask to zero under the lock; there is nothing else to bind.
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
