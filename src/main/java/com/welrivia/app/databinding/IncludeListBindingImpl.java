/*
 * Binds the include_list layout. It resolves three views: the root CoordinatorLayout, the nested
 * recycler view binding and the floating button. Invalidation, pending checks, lifecycle owner and
 * executeBindings are passed on to the nested binding, so the two stay in step. The nested binding
 * is also watched as local field 0, and a change there marks this binding dirty.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.BR;
import com.welrivia.app.R;

public class IncludeListBindingImpl extends IncludeListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots in total: setIncludes says the view in slot 0 contains the
        // include_recyclerview include, whose binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_recyclerview"},
            new int[] {1},
            new int[] {R.layout.include_recyclerview});
        sViewsWithIds = new android.util.SparseIntArray();
        // The floating button is found by its id and stored in slot 2, since it has no binding
        // tag.
        sViewsWithIds.put(R.id.floatbtn, 2);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public IncludeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IncludeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for watching the nested binding; slots 2 and 1
        // fill floatbtn and includeRecyclerview.
        super(bindingComponent, root, 1
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (com.welrivia.app.databinding.IncludeRecyclerviewBinding) bindings[1]
            );
        // Registers the nested binding as a child, so that its changes and rebinds go through this
        // binding.
        setContainedBinding(this.includeRecyclerview);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2), then invalidates the nested binding too, so both rebind
                // on the next pass.
                mDirtyFlags = 0x2L;
        }
        includeRecyclerview.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the nested binding counts as pending for this binding as well.
        if (includeRecyclerview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, and every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same owner, so its lifecycle-aware observers follow the same
        // lifecycle.
        includeRecyclerview.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the nested recycler view binding, as reserved by the
                // constructor's field count of 1.
                return onChangeIncludeRecyclerview((com.welrivia.app.databinding.IncludeRecyclerviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeRecyclerview(com.welrivia.app.databinding.IncludeRecyclerviewBinding IncludeRecyclerview, int fieldId) {
        switch (fieldId) {
            // Any change to the nested binding (BR._all) sets flag 0 (0x1), and returning true
            // asks for a rebind.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The flags are cleared above; the work here is running the nested binding's own pending
        // bindings.
        executeBindingsOn(includeRecyclerview);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeRecyclerview
        flag 1 (0x2L): null
    flag mapping end*/
}
