/*
 * Concrete binding for fragment_group_application with no tracked includes and no observed fields.
 * mapBindings places the root LinearLayout at index 0 and finds the toolbar, the no-data view and
 * the RecyclerView by id at indices 1 to 3, and each include root is wrapped by its own bind
 * method. The dirty mask only records that a full pass is due, and executeBindings clears it
 * without touching any view. The click handler arrives through setClick, or through setVariable
 * with id 1.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentGroupApplicationBindingImpl extends FragmentGroupApplicationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids map to indices 1, 2 and 3; together with the root at 0 this gives the size 4
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.welrivia.app.R.id.includeToolbar, 1);
        sViewsWithIds.put(com.welrivia.app.R.id.noData, 2);
        sViewsWithIds.put(com.welrivia.app.R.id.group_applicationList, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentGroupApplicationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentGroupApplicationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange always returns false. If
        // index 1 or 2 is null, the matching include binding stays null.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (bindings[1] != null) ? com.welrivia.app.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[1]) : null
            , (bindings[2] != null) ? com.welrivia.app.databinding.IncludeNodataBinding.bind((android.view.View) bindings[2]) : null
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's layout tag and calling setRootTag stores this binding on the root
        // view for later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets.
                mDirtyFlags = 0x2L;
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
        // 1 is the variable id of "click"
        if (1 == variableId) {
            // The cast fails with ClassCastException for an object that is not a ProxyClick; null
            // clears the handler.
            setClick((com.welrivia.app.ui.fragment.im.GroupApplicationFragment.ProxyClick) variable);
        }
        else {
            // Unknown ids return false so the caller knows the variable was not accepted.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.welrivia.app.ui.fragment.im.GroupApplicationFragment.ProxyClick Click) {
        // Plain store with no dirty flag or notification, so no rebind follows.
        this.mClick = Click;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to evaluate; clearing the mask makes hasPendingBindings false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
