/*
 * Implements the collection-screen binding: it finds each view of the layout once, keeps the
 * references, and tracks whether a binding pass is pending. The constructor collects the views
 * into a 26-slot array, hands the slots to the parent in the parent's parameter order, clears the
 * lookup tags, and marks everything dirty. No binding expression reads a variable here, so
 * executeBindings only resets the dirty flags, and setVariable and setClick just store the click
 * handler.
 */
package com.welrivia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;

public class FragmentLeftManageCollectionBindingImpl extends FragmentLeftManageCollectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 0 and 1 have no entry, so the
        // root (collectionBox) and searchDataListBox are filled by mapBindings without an id
        // lookup.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.noData, 2);
        sViewsWithIds.put(R.id.fileImport, 3);
        sViewsWithIds.put(R.id.searchCollection, 4);
        sViewsWithIds.put(R.id.createNewLocateFile, 5);
        sViewsWithIds.put(R.id.manageCollectionFile, 6);
        sViewsWithIds.put(R.id.markerSeletBtns, 7);
        sViewsWithIds.put(R.id.locateCollectionBtn, 8);
        sViewsWithIds.put(R.id.netCollectionBtn, 9);
        sViewsWithIds.put(R.id.netCollectionList, 10);
        sViewsWithIds.put(R.id.mapDataList, 11);
        sViewsWithIds.put(R.id.collectionList, 12);
        sViewsWithIds.put(R.id.mapDataItems, 13);
        sViewsWithIds.put(R.id.searchResultCount, 14);
        sViewsWithIds.put(R.id.searchShow, 15);
        sViewsWithIds.put(R.id.checkBtn, 16);
        sViewsWithIds.put(R.id.closeBtn, 17);
        sViewsWithIds.put(R.id.searchDataList, 18);
        sViewsWithIds.put(R.id.shareBox, 19);
        sViewsWithIds.put(R.id.shareDataBtn, 20);
        sViewsWithIds.put(R.id.manageBox, 21);
        sViewsWithIds.put(R.id.moveBtn, 22);
        sViewsWithIds.put(R.id.uploadBtn, 23);
        sViewsWithIds.put(R.id.deleteBtn, 24);
        sViewsWithIds.put(R.id.outputBtn, 25);
    }
    /**
     * Starts with every bit set, so a pass counts as pending even before the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentLeftManageCollectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the slot count, one more than the highest index (25) in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentLeftManageCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which matches
        // onFieldChange returning false; slot 2 is the include's root, wrapped in its own binding,
        // or null if that slot is empty.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[24]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[10]
            , bindings[2] != null ? com.welrivia.app.databinding.IncludeNodataBinding.bind((View) bindings[2]) : null
            , (com.google.android.material.button.MaterialButton) bindings[25]
            , (android.widget.ImageView) bindings[4]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[18]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.Button) bindings[20]
            , (com.google.android.material.button.MaterialButton) bindings[23]
            );
        // Clears the tags that mapBindings used to find these two views; setRootTag then attaches
        // this binding to the root view so it can be looked up from that view.
        this.collectionBox.setTag(null);
        this.searchDataListBox.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are changed under the lock, and requestRebind is called only after the
                // lock is released.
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
        // Only variable id 1 maps to the click handler; any other id returns false and changes
        // nothing.
        if (1 == variableId) {
            setClick((com.welrivia.app.ui.fragment.mapdata.LeftManageCollectionFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.welrivia.app.ui.fragment.mapdata.LeftManageCollectionFragment.ProxyClick Click) {
        // Stores the handler without setting a dirty bit or requesting a rebind, since
        // executeBindings never reads it.
        this.mClick = Click;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is applied to views, so each pass only clears the flags, after which
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
}
