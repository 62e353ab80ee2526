/*
 * Concrete binding for pop_sharemap. mapBindings walks the inflated tree into an 11-slot array,
 * with sViewsWithIds giving slots 2 to 10 and slots 0 and 1 holding the two LinearLayouts kept
 * privately. The private constructor passes those slots to the base class. The dirty-flag methods
 * follow the ViewDataBinding rebind cycle, but since nothing is bound, executeBindings only clears
 * the flags. Every new instance ends its construction with invalidateAll, which schedules one
 * rebind.
 */
package com.welrivia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.R;

public class PopSharemapBindingImpl extends PopSharemapBinding {

    /**
     * Null because the included no-data views are found by id through sViewsWithIds and bound
     * afterwards in the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array; for example
        // R.id.noUserMapData goes to slot 2, which the constructor binds and passes as the
        // noUserMapData argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.noUserMapData, 2);
        sViewsWithIds.put(R.id.noUserStreetData, 3);
        sViewsWithIds.put(R.id.noUserHistoryData, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.userMapList, 6);
        sViewsWithIds.put(R.id.userStreetList, 7);
        sViewsWithIds.put(R.id.userHistoryList, 8);
        sViewsWithIds.put(R.id.shareBox, 9);
        sViewsWithIds.put(R.id.shareDataBtn, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public PopSharemapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 is the array size, covering slots 0 through 10 read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PopSharemapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Included layouts arrive as plain views and are bound here.
        super(bindingComponent, root, 0
            , bindings[4] != null ? com.welrivia.app.databinding.IncludeNodataBinding.bind((View) bindings[4]) : null
            , bindings[2] != null ? com.welrivia.app.databinding.IncludeNodataBinding.bind((View) bindings[2]) : null
            , bindings[3] != null ? com.welrivia.app.databinding.IncludeNodataBinding.bind((View) bindings[3]) : null
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        // Slot 0 is the root; setTag(null) clears the tag that mapBindings used to find the view,
        // so the tag is free again.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 is a nested LinearLayout; it gets the same tag clearing as the root.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links root to this binding so later lookups on the view can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the flags to a single dirty bit; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and stores nothing, as this class has no variable
        // fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable is registered, so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind step, so hasPendingBindings reads false
            // afterwards until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so bindings count as pending even before the constructor's
     * invalidateAll sets the flags to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
