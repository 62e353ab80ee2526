/*
 * Fills the FragmentCompassBinding fields for fragment_compass and tracks whether a rebind is
 * pending. sViewsWithIds maps each view id to a slot in the array that mapBindings returns. Slot 0
 * is the root FrameLayout. Slots 1 to 5 hold the toolbar include, tv_dir_name, mDirectionLayout,
 * mAngleLayout and mDrawPointer. The constructor hands those slots to the parent constructor, then
 * marks the binding dirty. mDirtyFlags is the only state that invalidateAll, hasPendingBindings
 * and executeBindings share.
 */
package com.welrivia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;

public class FragmentCompassBindingImpl extends FragmentCompassBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.includeToolbar, 1);
        sViewsWithIds.put(R.id.tv_dir_name, 2);
        sViewsWithIds.put(R.id.mDirectionLayout, 3);
        sViewsWithIds.put(R.id.mAngleLayout, 4);
        sViewsWithIds.put(R.id.mDrawPointer, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentCompassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root plus the five mapped views; the count must stay one above the
        // highest index put in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCompassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by index, not in map order: mAngleLayout comes from slot 4 and
        // mDirectionLayout from slot 3. The include is bound only when its slot is non-null,
        // otherwise the field stays null. The 0 tells the parent that no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (bindings[1] != null) ? com.welrivia.app.databinding.IncludeToolbarBinding.bind((View) bindings[1]) : null
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.welrivia.app.ui.components.CompassView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the root's tag removes the marker mapBindings used to find it. setRootTag then
        // links the root to this binding. invalidateAll comes last so the first rebind happens
        // after every field is set.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the single bit marks a pending rebind; requestRebind then schedules
                // executeBindings, which clears it.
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
        // With no observable fields, no change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are evaluated, so running the bindings only clears the dirty flag,
            // and hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
