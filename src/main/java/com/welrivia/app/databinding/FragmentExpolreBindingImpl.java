/*
 * Binds the explore layout, which includes three other layouts. The include_list layout is managed
 * as a child binding; the toolbar and no-data layouts are wrapped by calling their own bind
 * methods. This binding registers itself as the container of the child binding and forwards
 * invalidateAll, hasPendingBindings and the lifecycle owner to it. Each executeBindings pass
 * clears this binding's own flags and then runs the child's pending bindings. onFieldChange maps a
 * whole-object change of local field 0 to the 0x1 bit.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.R;

public class FragmentExpolreBindingImpl extends FragmentExpolreBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The IncludedLayouts is sized 6 to match the bindings array. setIncludes(0, ...) records
        // that the view in slot 0 contains include_list, whose binding is placed in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"include_list"},
            new int[] {3},
            new int[] {R.layout.include_list});
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar and no-data layouts are listed here rather than in sIncludes, so mapBindings
        // stores their root views, and the constructor wraps them with bind. Slot 3 already holds
        // an IncludeListBinding, so it is cast directly.
        sViewsWithIds.put(R.id.includeToolbar, 1);
        sViewsWithIds.put(R.id.noData, 2);
        sViewsWithIds.put(R.id.exploreTypeList, 4);
        sViewsWithIds.put(R.id.explore_child_recyclerview, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentExpolreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentExpolreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 reserves the single observed-field slot that onFieldChange handles as id
        // 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.GridView) bindings[4]
            , (com.welrivia.app.databinding.IncludeListBinding) bindings[3]
            , bindings[1] != null ? com.welrivia.app.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[1]) : null
            , bindings[2] != null ? com.welrivia.app.databinding.IncludeNodataBinding.bind((android.view.View) bindings[2]) : null
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding as the container of includeList, so a rebind requested by the
        // child is scheduled through this binding.
        setContainedBinding(this.includeList);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation sets the 0x2 bit and also invalidates the child, so the next
                // pass refreshes both.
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
        // Reports pending work if either this binding's flags or the child's bindings are pending.
        if (includeList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so any lifecycle-aware observation inside it follows this
        // fragment's lifecycle.
        includeList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, yet true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is includeList; any other local field id returns false.
                return onChangeIncludeList((com.welrivia.app.databinding.IncludeListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeList(com.welrivia.app.databinding.IncludeListBinding IncludeList, int fieldId) {
        // Field id 0 means the whole object changed. It sets the 0x1 bit and returns true; any
        // other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The child runs after this binding's flags are cleared, so a child change that sets 0x1
        // during the child's pass leaves this binding pending again.
        executeBindingsOn(includeList);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeList
        flag 1 (0x2L): null
    flag mapping end*/
}
