/*
 * Concrete binding for the track record layout. It maps eleven slots and builds the nested no-data
 * binding from slot 2 when that view exists. It also keeps the outermost LinearLayout privately as
 * rootLayout, alongside the parent's fields. With no variables and no watched fields, its dirty
 * flag only records whether the first rebind has run.
 */
package com.welrivia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welrivia.app.R;

public class FragmentLeftManageTrackrecordBindingImpl extends FragmentLeftManageTrackrecordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 and 1 are not listed; they are the tagged outer layout and collectionBox, whose
        // tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.noDataTips, 2);
        sViewsWithIds.put(R.id.controlBtn, 3);
        sViewsWithIds.put(R.id.startNewRecord, 4);
        sViewsWithIds.put(R.id.manageTrack, 5);
        sViewsWithIds.put(R.id.trackRecordListView, 6);
        sViewsWithIds.put(R.id.shareBox, 7);
        sViewsWithIds.put(R.id.shareDataBtn, 8);
        sViewsWithIds.put(R.id.deleteBox, 9);
        sViewsWithIds.put(R.id.deleteDataBtn, 10);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public FragmentLeftManageTrackrecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 = highest slot (10, deleteDataBtn) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentLeftManageTrackrecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here collectionBox is slot 1, not 0, because slot 0 is the outer layout kept below as
        // rootLayout. Slot 2 is wrapped by IncludeNodataBinding.bind only when present; otherwise
        // null is passed.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[9]
            , (Button) bindings[10]
            , (TextView) bindings[5]
            , (bindings[2] != null) ? IncludeNodataBinding.bind((View) bindings[2]) : null
            , (LinearLayout) bindings[7]
            , (Button) bindings[8]
            , (Button) bindings[4]
            , (RecyclerView) bindings[6]
            );
        this.collectionBox.setTag(null);
        // Kept here because no parent field covers the outermost layout.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Apart from the initial value, this is the only place the flag becomes nonzero.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so resetting the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
