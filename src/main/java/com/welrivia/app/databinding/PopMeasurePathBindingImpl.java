/*
 * Concrete binding for pop_measure_path. It declares no variables or expressions, so its update
 * cycle only tracks a dirty flag. The public constructor asks mapBindings to walk the inflated
 * hierarchy into an 18-slot array, using sViewsWithIds to place each view that has an id. The
 * private constructor then hands typed slots to the superclass. After construction the binding
 * marks itself dirty and requests a rebind, and executeBindings only clears the flag.
 */
package com.welrivia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;

public class PopMeasurePathBindingImpl extends PopMeasurePathBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, R.id.cancelBtn maps to
        // 15, so bindings[15] is cast to TextView and becomes cancelBtn. Slots 0 to 2 have no
        // entry here; they are read as mboundView0 to mboundView2.
        sViewsWithIds = new SparseIntArray();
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
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public PopMeasurePathBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count: one more than 17, the highest index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private PopMeasurePathBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, which matches onFieldChange having nothing to observe.
        // The two included layouts are bound only when their slots are non-null.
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
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // setRootTag links this binding to root, so the runtime can later find the binding from
        // that view.
        setRootTag(root);
        // Starts a first pass, so hasPendingBindings reports pending work until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding sets. During construction it replaces the
                // all-ones starting value of the field.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means invalidateAll ran after the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored, and true is returned for every
        // variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so a pass only clears the flags, under the same lock
            // that invalidateAll and hasPendingBindings use.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
