/*
 * Connects one container in the file-editor layout to the handler's choosePath. The constructor
 * maps six slots, keeps the root and the clickable row as private fields, clears their lookup
 * tags, and creates a single listener with source id 1. invalidateAll sets dirty bit 0x2 and
 * setClick sets 0x1, and executeBindings attaches the listener only on a pass with 0x2. The click
 * reads mClick when it happens, so a later setClick needs no rewiring, and a null handler turns
 * the click into a no-op.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.R;
import com.welrivia.app.generated.callback.OnClickListener;

public class FragmentEditorInterestFileBindingImpl extends FragmentEditorInterestFileBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 5 are found by view id; slots 0 and 1, the root and the clickable row, come
        // from binding tags.
        sViewsWithIds.put(R.id.includeToolbar, 2);
        sViewsWithIds.put(R.id.editorName, 3);
        sViewsWithIds.put(R.id.edotorRoad, 4);
        sViewsWithIds.put(R.id.showOnMap, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    private final View.OnClickListener mCallback250;

    public FragmentEditorInterestFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 to 5; sIncludes is null, so the toolbar is found by id and
        // wrapped by IncludeToolbarBinding.bind when the view is present.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentEditorInterestFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[4]
            , bindings[2] != null ? com.welrivia.app.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[2]) : null
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags used during mapping so that the views' tags are free for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so later lookups on that view return this instance.
        setRootTag(root);
        // listeners
        mCallback250 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright; it already causes a full pass, so a pending 0x1 does not
                // need to survive.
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
        // Id 1 is the click handler; any other id returns false.
        if (1 == variableId) {
            setClick((com.welrivia.app.ui.fragment.mapdata.EditorInterestFileFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.welrivia.app.ui.fragment.mapdata.EditorInterestFileFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // The bit is set under the lock before the rebind request so the next pass sees it,
            // although only 0x2 makes that pass change views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags atomically; a concurrent setClick sets its bit again and
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welrivia.app.ui.fragment.mapdata.EditorInterestFileFragment.ProxyClick click = mClick;
        // Runs only on a full pass; after construction the flags are 0x2, so the row gets its
        // listener in the first pass.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback250);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.welrivia.app.ui.fragment.mapdata.EditorInterestFileFragment.ProxyClick click = mClick;
        boolean clickJavaLangObjectNull = false;



        // With a null handler the click is ignored.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.choosePath();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
