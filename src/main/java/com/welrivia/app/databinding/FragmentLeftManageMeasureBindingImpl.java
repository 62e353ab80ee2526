/*
 * Concrete binding for the measure layout: fifteen slots are filled by mapBindings, cast and
 * handed to the abstract parent, whose fields then stay fixed. After construction the root
 * layout's tag is cleared, the binding is attached to the root, and a rebind is queued. State is
 * one dirty-flag long guarded by this object's monitor. setVariable accepts the click proxy under
 * id 1, and executeBindings only resets the flags because no view property depends on anything
 * here.
 */
package com.welrivia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;
import com.welrivia.app.ui.fragment.mapdata.LeftManageMeasureFragment;
import com.google.android.material.button.MaterialButton;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class FragmentLeftManageMeasureBindingImpl extends FragmentLeftManageMeasureBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view id to slot index; outputBtn takes 14, the last slot, which is why the array below
     * has 15 entries.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.createNewLocateFile, 1);
        sViewsWithIds.put(R.id.manageMeasureFile, 2);
        sViewsWithIds.put(R.id.markerSeletBtns, 3);
        sViewsWithIds.put(R.id.locateMeasureBtn, 4);
        sViewsWithIds.put(R.id.netMeasureBtn, 5);
        sViewsWithIds.put(R.id.mapMeasureList, 6);
        sViewsWithIds.put(R.id.netMeasureList, 7);
        sViewsWithIds.put(R.id.shareBox, 8);
        sViewsWithIds.put(R.id.shareDataBtn, 9);
        sViewsWithIds.put(R.id.manageBox, 10);
        sViewsWithIds.put(R.id.moveBtn, 11);
        sViewsWithIds.put(R.id.uploadBtn, 12);
        sViewsWithIds.put(R.id.deleteBtn, 13);
        sViewsWithIds.put(R.id.outputBtn, 14);
    }

    public FragmentLeftManageMeasureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 = highest slot (14) plus one; adding a view to the map means raising this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentLeftManageMeasureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order mirrors the parent's alphabetical parameters, so slot 14, outputBtn, goes twelfth,
        // between netMeasureList (slot 7) and shareBox (slot 8).
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[1]
            , (MaterialButton) bindings[13]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[2]
            , (SwipeRecyclerView) bindings[6]
            , (LinearLayout) bindings[3]
            , (MaterialButton) bindings[11]
            , (TextView) bindings[5]
            , (SwipeRecyclerView) bindings[7]
            , (MaterialButton) bindings[14]
            , (LinearLayout) bindings[8]
            , (Button) bindings[9]
            , (MaterialButton) bindings[12]
            );
        this.collectionBox.setTag(null);
        // Lets later lookups on the root view find this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero, so hasPendingBindings stays true until the queued rebind runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading under the same lock as the writers keeps the check consistent with invalidateAll
        // and executeBindings on other threads.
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
        // Casts without checking, so a value of another type under id 1 throws ClassCastException.
        if (1 == variableId) {
            setClick((LeftManageMeasureFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable LeftManageMeasureFragment.ProxyClick Click) {
        this.mClick = Click;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0 in the constructor), so there is never a
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
