/*
 * Concrete binding for fragment_feedback_list: it pulls the root LinearLayout, the toolbar view
 * and the included list binding out of the array that mapBindings fills, by fixed index. A 64-bit
 * dirty mask records pending work, and the included list is registered as a contained binding so
 * its changes come back through onFieldChange. Invalidation, pending checks and the lifecycle
 * owner are all forwarded to that list. The layout has no variables, so executeBindings only
 * clears the mask and then runs the list's own bindings.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentFeedbackListBindingImpl extends FragmentFeedbackListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes include_list, and its binding lands at index 2 of the
        // bindings array; the size 3 covers indices 0 to 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_list"},
            new int[] {2},
            new int[] {com.welrivia.app.R.layout.include_list});
        // The toolbar is found by view id and stored at index 1 as a plain view, so it is wrapped
        // with its own bind call instead of being tracked as an include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.welrivia.app.R.id.includeToolbar, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentFeedbackListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 must match the slots described above: 0 is the root, 1 the toolbar view and
        // 2 the list binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentFeedbackListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is one observed local field, id 0 in onFieldChange, for the included list. If no
        // view carries the toolbar id, bindings[1] is null and includeToolbar is left null.
        super(bindingComponent, root, 1
            , (com.welrivia.app.databinding.IncludeListBinding) bindings[2]
            , (bindings[1] != null) ? com.welrivia.app.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[1]) : null
            );
        // Must run after super has assigned includeList; it registers the list under local field 0
        // so its change notifications reach onFieldChange.
        setContainedBinding(this.includeList);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's layout tag and then calling setRootTag stores this binding on the
        // root view, where later lookups of the view's binding find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a full rebind scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing leaves only flag 1, the full-rebind bit; any
                // earlier bits are covered by the full pass.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the parent also invalidates the included list, so both rebind on the next
        // pass.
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
        // Work is pending if either this mask or the included list has something waiting.
        if (includeList.hasPendingBindings()) {
            return true;
        }
        return false;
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
    /**
     * Only fieldId 0, a whole-object change of the included binding, sets flag 0 (0x1) and returns
     * true; any other field id returns false and marks nothing.
     */
    private boolean onChangeIncludeList(com.welrivia.app.databinding.IncludeListBinding IncludeList, int fieldId) {
        switch (fieldId) {
            // 0: every field of the included binding changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock before the work means a change that arrives while the list
            // rebinds sets a fresh flag instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeList);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeList
        flag 1 (0x2L): null
    flag mapping end*/
}
