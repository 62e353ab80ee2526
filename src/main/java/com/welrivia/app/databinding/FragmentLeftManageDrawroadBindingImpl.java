/*
 * Implements the draw-road binding: it finds the layout's views once, stores them through the
 * parent constructor, and tracks pending binding work with a dirty-flag field. Construction maps
 * the views into a 15-slot array, clears the root's lookup tag, attaches the binding to the root,
 * and requests a first pass. No expression uses the click variable, so a binding pass only resets
 * the flags.
 */
package com.welrivia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;

public class FragmentLeftManageDrawroadBindingImpl extends FragmentLeftManageDrawroadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets a slot from 1 to 14; slot 0 is the root, which mapBindings fills without an
        // id.
        sViewsWithIds.put(R.id.createNewLocateFile, 1);
        sViewsWithIds.put(R.id.manageDrawRoadFile, 2);
        sViewsWithIds.put(R.id.markerSeletBtns, 3);
        sViewsWithIds.put(R.id.locateDrawRoadBtn, 4);
        sViewsWithIds.put(R.id.netDrawRoadBtn, 5);
        sViewsWithIds.put(R.id.mapDrawRoadList, 6);
        sViewsWithIds.put(R.id.netDrawRoadList, 7);
        sViewsWithIds.put(R.id.shareBox, 8);
        sViewsWithIds.put(R.id.shareDataBtn, 9);
        sViewsWithIds.put(R.id.manageBox, 10);
        sViewsWithIds.put(R.id.moveBtn, 11);
        sViewsWithIds.put(R.id.uploadBtn, 12);
        sViewsWithIds.put(R.id.deleteBtn, 13);
        sViewsWithIds.put(R.id.outputBtn, 14);
    }
    /**
     * All bits set at start, so a pass is pending before invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentLeftManageDrawroadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots, one more than the highest index (14) registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentLeftManageDrawroadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the layout root, is also the collectionBox field; a local field count of 0 means
        // nothing observable is watched.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Button) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            );
        // Clears the tag used to locate the root, and setRootTag then links this binding to the
        // root view.
        this.collectionBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flags change under the lock, and requestRebind runs after the lock is released.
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
        // Only id 1 is accepted, as the click handler; other ids return false.
        if (1 == variableId) {
            setClick((com.welrivia.app.ui.fragment.mapdata.LeftManageDrawRoadFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.welrivia.app.ui.fragment.mapdata.LeftManageDrawRoadFragment.ProxyClick Click) {
        // Only stores the handler; no dirty bit is set, because no binding reads it.
        this.mClick = Click;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A pass applies nothing to views and only clears the flags, so hasPendingBindings
            // then returns false.
            mDirtyFlags = 0;
        }
    }
}
