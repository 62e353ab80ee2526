/*
 * Wraps the inflated fragment_img_geography tree in typed fields and keeps the nested include_list
 * binding in step with it. The constructor maps the tree, registers includeList as observed field
 * 0 and marks itself dirty. Invalidations from either side set bits in one lock-guarded mask,
 * which executeBindings clears before flushing include_list.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.BR;
import com.welrivia.app.R;

/**
 * Binds the views of fragment_img_geography; the layout has no binding expressions. The included
 * data-binding layout (include_list) is invalidated, rebound and given the lifecycle owner with
 * this one.
 */
public class FragmentImgGeographyBindingImpl extends FragmentImgGeographyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots cover indices 0 to 8. The root, slot 0, holds the include_list include, whose
        // binding fills slot 1 instead of a plain view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"include_list"},
            new int[] {1},
            new int[] {com.welrivia.app.R.layout.include_list});
        // The toolbar and no-data includes appear here as plain ids, so slots 2 and 8 hold raw
        // views that the constructor wraps with bind.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.includeToolbar, 2);
        sViewsWithIds.put(R.id.manageBox, 3);
        sViewsWithIds.put(R.id.checkAll, 4);
        sViewsWithIds.put(R.id.showCheckImg, 5);
        sViewsWithIds.put(R.id.hideCheckImg, 6);
        sViewsWithIds.put(R.id.deleteCheckImg, 7);
        sViewsWithIds.put(R.id.noData, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentImgGeographyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentImgGeographyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, the single observed slot that setContainedBinding gives
        // to includeList.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.welrivia.app.databinding.IncludeListBinding) bindings[1]
            , (bindings[2] != null) ? com.welrivia.app.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.LinearLayout) bindings[3]
            , (bindings[8] != null) ? com.welrivia.app.databinding.IncludeNodataBinding.bind((android.view.View) bindings[8]) : null
            , (android.widget.TextView) bindings[5]
            );
        // Must follow super, which assigns includeList; after this call its invalidations reach
        // onFieldChange.
        setContainedBinding(this.includeList);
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
                // Bit 0x2 is the one invalidateAll owns; includeList is invalidated too so both
                // refresh together.
                mDirtyFlags = 0x2L;
        }
        includeList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in include_list counts as pending here even when this mask is zero.
        if (includeList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeList((com.welrivia.app.databinding.IncludeListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeList(com.welrivia.app.databinding.IncludeListBinding IncludeList, int fieldId) {
        // BR._all means the whole nested binding changed: bit 0x1 is set and returning true asks
        // for a rebind, while narrower field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the mask in one locked step, so an invalidation during the pass
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Flushes include_list's pending bindings within this pass.
        executeBindingsOn(includeList);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeList
        flag 1 (0x2L): null
    flag mapping end*/
}
