/*
 * Binds the measure-file editor layout so that one row, mboundView1, forwards taps to the
 * ProxyClick handler's choosePath. mapBindings fills six slots, and the constructor hands slots 2
 * to 5 to the superclass fields. It also creates a single OnClickListener with source id 1.
 * invalidateAll sets bit 0x2, and executeBindings attaches that listener once that bit is set.
 * setClick only replaces the handler that a tap reads.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.R;

public class FragmentEditorMeasureFileBindingImpl extends FragmentEditorMeasureFileBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 and 1 hold the tagged root and row, and the four id-only views take slots 2 to
        // 5, so six slots are mapped.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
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
    /**
     * The only listener in this layout; it carries source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback315;

    public FragmentEditorMeasureFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentEditorMeasureFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The toolbar binding is created only when slot 2 holds a view; otherwise null is passed.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[4]
            , bindings[2] != null ? com.welrivia.app.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[2]) : null
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[5]
            );
        // Clearing the tags on the root and the row removes the layout tags that were used to find
        // them.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback315 = new com.welrivia.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 1 is accepted; other ids return false and change nothing.
        boolean variableSet = true;
        // 1 is the id of the click variable
        if (1 == variableId) {
            setClick((com.welrivia.app.ui.fragment.mapdata.EditorMeasureFileFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.welrivia.app.ui.fragment.mapdata.EditorMeasureFileFragment.ProxyClick Click) {
        // Bit 0x1 is set, but executeBindings acts only on 0x2. The new handler still takes effect
        // because each tap reads mClick afresh.
        this.mClick = Click;
        synchronized(this) {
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
        // The flags are read and zeroed together under the lock, so bits set during the bind carry
        // over to the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welrivia.app.ui.fragment.mapdata.EditorMeasureFileFragment.ProxyClick click = mClick;

        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback315);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.welrivia.app.ui.fragment.mapdata.EditorMeasureFileFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;

        // sourceId is not checked because only one listener exists. A null mClick makes the tap do
        // nothing.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            click.choosePath();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
