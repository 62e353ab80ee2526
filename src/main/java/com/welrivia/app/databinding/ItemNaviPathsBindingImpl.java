/*
 * Concrete binding for item_navi_paths that binds no variables and observes no fields. A static
 * table gives each of the four TextView ids a slot in the array that mapBindings fills. The
 * constructor hands those slots, with the root at slot 0, to the base fields. It then records this
 * binding on the root and marks it dirty; a rebind only clears mDirtyFlags.
 */
package com.welrivia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;

public class ItemNaviPathsBindingImpl extends ItemNaviPathsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is left for the root, so the four ids take slots 1 to 4 and the array needs 5
        // entries, the count passed to mapBindings below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pathLable, 1);
        sViewsWithIds.put(R.id.pathTime, 2);
        sViewsWithIds.put(R.id.pathDistance, 3);
        sViewsWithIds.put(R.id.pathLight, 4);
    }

    public ItemNaviPathsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are pathLable 1, pathTime 2, pathDistance 3 and pathLight 4. So the super call's
     * second argument, pathDistance, takes bindings[3], and its third, pathLable, takes
     * bindings[1].
     */
    private ItemNaviPathsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // slots follow the indices registered in sViewsWithIds; slot 0 is the root view
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                );
        // Only the root's mapping tag is cleared here, and setRootTag then stores this binding on
        // the root for later lookup.
        this.pathBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Holding the instance lock keeps writes to mDirtyFlags here and in executeBindings, and
        // reads in hasPendingBindings, visible across threads.
        synchronized(this) {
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
        // Reports every variableId as set and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a rebind only clears the flags, after which hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag, all bits set until the first rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
