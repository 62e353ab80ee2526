/*
 * Maps the inflated fragment_map_download_manage tree into the fields of its parent binding. The
 * constructor gathers nineteen slots, wraps the toolbar view in its own binding, tags the root and
 * marks itself dirty. Nothing is observed and no expressions are bound, so the state is a one-bit
 * dirty mask that invalidateAll sets and executeBindings clears.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.R;

/**
 * Binds the views of fragment_map_download_manage; the layout has no binding expressions.
 */
public class FragmentMapDownloadManageBindingImpl extends FragmentMapDownloadManageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes are declared; the toolbar include is reached by id and bound in the
        // constructor.
        sIncludes = null;
        // Ids use slots 1 to 18; slot 0 is the root LinearLayout, giving the count of 19 passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.includeToolbar, 1);
        sViewsWithIds.put(R.id.totalCacheSize, 2);
        sViewsWithIds.put(R.id.allMapDownloadSize, 3);
        sViewsWithIds.put(R.id.deleteAllMapCache, 4);
        sViewsWithIds.put(R.id.deleteDownloadMap, 5);
        sViewsWithIds.put(R.id.mapSelect, 6);
        sViewsWithIds.put(R.id.mapName, 7);
        sViewsWithIds.put(R.id.currentMapTotalCacheSize, 8);
        sViewsWithIds.put(R.id.deleteMapCache, 9);
        sViewsWithIds.put(R.id.allArea, 10);
        sViewsWithIds.put(R.id.areaSelectBtn, 11);
        sViewsWithIds.put(R.id.areaName, 12);
        sViewsWithIds.put(R.id.currentMinLevel, 13);
        sViewsWithIds.put(R.id.minLevelSlider, 14);
        sViewsWithIds.put(R.id.currentMaxLevel, 15);
        sViewsWithIds.put(R.id.maxLevelSlider, 16);
        sViewsWithIds.put(R.id.currentMapDownloadSize, 17);
        sViewsWithIds.put(R.id.deleteCurrentDownloadMap, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMapDownloadManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentMapDownloadManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: allArea from slot 10
        // comes first and totalCacheSize from slot 2 comes last. Only the toolbar slot is
        // null-checked. A plain view missing from the layout leaves its field null, and a view of
        // another type fails its cast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (bindings[1] != null) ? com.welrivia.app.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.material.slider.Slider) bindings[16]
            , (com.google.android.material.slider.Slider) bindings[14]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag mapBindings used to find the root; setRootTag then links the root
        // back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty so the first rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; hasPendingBindings reports true until executeBindings
                // clears it.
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
            // Reads and zeroes the mask in one locked step; nothing else is bound.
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
