/*
 * Wires the draw-road file layout so that a tap on the LinearLayout at slot 1 calls choosePath on
 * the current EditorDrawRoadFileFragment handler. The constructor fills a 6-slot array, passes the
 * four id-bearing views to the superclass and creates one listener. invalidateAll then sets the
 * full-rebind bit, so that executeBindings attaches the listener. The handler is read at click
 * time, so setClick only flags bit 0x1, notifies observers and never reattaches anything.
 * mDirtyFlags is guarded by this object's lock.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentEditorDrawroadFileBindingImpl extends FragmentEditorDrawroadFileBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Root from slot 0; no listener is ever attached to it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The only clickable view in this layout.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback96;

    // Field, holding the states of the expressions inside the current layout.
    private long mDirtyFlags = -1L;

    static {
        // Null; the toolbar include is found by id at slot 2 instead.
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 5 are found by id, after slot 0 (root) and slot 1 (the clickable
        // LinearLayout).
        sViewsWithIds.put(com.welrivia.app.R.id.includeToolbar, 2);
        sViewsWithIds.put(com.welrivia.app.R.id.editorName, 3);
        sViewsWithIds.put(com.welrivia.app.R.id.edotorRoad, 4);
        sViewsWithIds.put(com.welrivia.app.R.id.showOnMap, 5);
    }

    public FragmentEditorDrawroadFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots, indices 0 to 5, which the private constructor reads by fixed index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentEditorDrawroadFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields. The toolbar is bound only when slot 2 was found; otherwise
        // the superclass gets null.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (bindings[2] != null) ? com.welrivia.app.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[2]) : null
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[5]
            );
        // Tags are cleared after lookup, and setRootTag records this binding on the root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback96 = new com.welrivia.app.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flags with the rebind bit, which the listener needs in
        // order to be attached.
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x2, dropping a pending 0x1, because executeBindings acts on 0x2
     * alone.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set; executeBindings clears them all.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 1 is accepted, and it is sent to setClick. Other ids return false; a wrongly typed
     * value throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((com.welrivia.app.ui.fragment.mapdata.EditorDrawRoadFileFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler and sets bit 0x1 before the notify and the rebind request. Since 0x1
     * triggers no work in executeBindings, the change only shows at the next tap; null turns taps
     * into no-ops.
     */
    @Override
    public void setClick(@Nullable com.welrivia.app.ui.fragment.mapdata.EditorDrawRoadFileFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Copies and zeroes the flags under the lock, so a bit set by another thread after the copy
     * waits for the next pass. Example: flags of 0x2 attach the listener, and flags of 0x1 from
     * setClick alone attach nothing.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welrivia.app.ui.fragment.mapdata.EditorDrawRoadFileFragment.ProxyClick click = mClick;

        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback96);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.welrivia.app.ui.fragment.mapdata.EditorDrawRoadFileFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // sourceId is ignored: every click that reaches here calls choosePath, and only when the
        // handler copied above is non-null.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.choosePath();
        }
    }

    /**
     * No fields are observed, so false is always returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
