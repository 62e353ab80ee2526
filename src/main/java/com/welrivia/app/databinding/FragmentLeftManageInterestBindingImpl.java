/*
 * Binds one layout's views to typed fields. The constructor gathers the tagged root and thirteen
 * id-bearing views into a 14-slot array via mapBindings, casts each slot and passes them up, then
 * tags the root and schedules a first rebind. A single dirty-flag word, read and written under
 * synchronized(this), is what hasPendingBindings reports and what executeBindings clears. The only
 * variable is a click proxy, which arrives through setVariable or setClick and is just stored. No
 * view reads it, so a rebind writes nothing to the views.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;

public class FragmentLeftManageInterestBindingImpl extends FragmentLeftManageInterestBinding {

    /**
     * No included layouts, so mapBindings fills every slot from this hierarchy alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is absent because it holds the
     * tagged root layout that the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.createNewLocateFile, 1);
        sViewsWithIds.put(R.id.manageInterestFile, 2);
        sViewsWithIds.put(R.id.markerSeletBtns, 3);
        sViewsWithIds.put(R.id.locateInterestBtn, 4);
        sViewsWithIds.put(R.id.netInterestBtn, 5);
        sViewsWithIds.put(R.id.mapInterestList, 6);
        sViewsWithIds.put(R.id.netInterestList, 7);
        sViewsWithIds.put(R.id.shareBox, 8);
        sViewsWithIds.put(R.id.shareDataBtn, 9);
        sViewsWithIds.put(R.id.manageBox, 10);
        sViewsWithIds.put(R.id.moveBtn, 11);
        sViewsWithIds.put(R.id.uploadBtn, 12);
        sViewsWithIds.put(R.id.deleteBtn, 13);
    }

    public FragmentLeftManageInterestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length and must stay one more than the highest slot in sViewsWithIds
        // (13, deleteBtn); adding a view means raising both.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentLeftManageInterestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, so slot
        // 13 is passed third; a wrong cast throws ClassCastException when the binding is built.
        // The 0 means no observable fields are watched.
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
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Button) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            );
        // Clears the binding tag left on the root layout now that it has been mapped.
        this.collectionBox.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // resets it.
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
        // Only id 1 is accepted; any other id returns false, so the caller learns the variable is
        // unknown to this layout.
        if (1 == variableId) {
            setClick((com.welrivia.app.ui.fragment.mapdata.LeftManageInterestFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.welrivia.app.ui.fragment.mapdata.LeftManageInterestFragment.ProxyClick Click) {
        // Stores the proxy without setting a dirty bit or requesting a rebind, since nothing in
        // this binding reads it.
        this.mClick = Click;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to views, so a rebind only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
