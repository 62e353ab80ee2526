/*
 * Concrete binding for pop_interest_path. A static table maps view ids to slots in the array that
 * mapBindings fills from the inflated tree, and the private constructor passes those slots, cast
 * to their types, up to the parent class. The layout has no variables or expressions: the
 * dirty-flag cycle only marks that a pass is due, and executeBindings clears the flag without
 * touching any view. Reads and writes of mDirtyFlags are synchronized on the instance.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.R;

public class PopInterestPathBindingImpl extends PopInterestPathBinding {

    /**
     * Null because no layout is registered for include handling; the two included no-data views
     * are instead picked up by slot in the constructor.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Pairs each view id with its slot in the bindings array. Slots 0 to 2 have no entry here;
     * they hold the three LinearLayouts kept as mboundView0 to mboundView2.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.noData, 3);
        sViewsWithIds.put(R.id.noNetData, 4);
        sViewsWithIds.put(R.id.backToParent, 5);
        sViewsWithIds.put(R.id.pathTap, 6);
        sViewsWithIds.put(R.id.locateFileBtn, 7);
        sViewsWithIds.put(R.id.netFileBtn, 8);
        sViewsWithIds.put(R.id.locateListBox, 9);
        sViewsWithIds.put(R.id.mapDataPathBox, 10);
        sViewsWithIds.put(R.id.mapDataList, 11);
        sViewsWithIds.put(R.id.netListBox, 12);
        sViewsWithIds.put(R.id.mapNetDataPathBox, 13);
        sViewsWithIds.put(R.id.mapNetDataList, 14);
        sViewsWithIds.put(R.id.cancelBtn, 15);
        sViewsWithIds.put(R.id.driviers, 16);
        sViewsWithIds.put(R.id.chooseBtn, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public PopInterestPathBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array length, one more than the highest slot used (17, chooseBtn).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private PopInterestPathBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is watched. Slots 3 and 4 are wrapped
        // with IncludeNodataBinding.bind only when a view was found there; otherwise noData or
        // noNetData is null.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.ScrollView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.ScrollView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , bindings[3] != null ? IncludeNodataBinding.bind((android.view.View) bindings[3]) : null
            , bindings[4] != null ? IncludeNodataBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.LinearLayout) bindings[6]
            );
        // These LinearLayouts have no id entry and are found by their tags; each tag is cleared
        // once the view is held.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view before the first pass is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, the single flag this binding uses; any nonzero value makes
                // hasPendingBindings report true.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are declared, so every variableId is accepted and nothing is stored;
            // the result is true for any input.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, because there are no expressions to evaluate and so no view to
            // update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
