/*
 * Connects the history-map fragment layout to a click handler. The constructor maps the inflated
 * views into fields, registers one nested binding for the included button bar, and builds a single
 * click callback. invalidateAll sets the bit that makes the next executeBindings attach that
 * callback to the exit-fullscreen button, and the nested binding is invalidated and rebound along
 * with it. setClick only stores the handler, which is read at tap time. Dirty bits in mDirtyFlags
 * are shared between the setters and executeBindings, and each access synchronizes on this.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentHistoryMapBindingImpl extends FragmentHistoryMapBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are four binding slots in total: slot 0, the root, includes
        // include_history_map_btn, and that layout's binding is placed in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"include_history_map_btn"},
            new int[] {2},
            new int[] {com.welrivia.app.R.layout.include_history_map_btn});
        sViewsWithIds = new android.util.SparseIntArray();
        // The map container is found by its id rather than by a binding tag, and it is stored in
        // slot 3.
        sViewsWithIds.put(com.welrivia.app.R.id.historyMapView, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;

    public FragmentHistoryMapBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentHistoryMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; field 0 is the included historyMapBtns
        // binding, which onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[1]
            , (com.welrivia.app.databinding.IncludeHistoryMapBtnBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.exitFullscreenBtn.setTag(null);
        setContainedBinding(this.historyMapBtns);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.welrivia.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is set only here, and it alone makes executeBindings attach the click
                // listener, so each full invalidation re-attaches it.
                mDirtyFlags = 0x4L;
        }
        historyMapBtns.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (historyMapBtns.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the click handler; any other id returns false so the caller can tell
        // the variable was not accepted.
        if (1 == variableId) {
            setClick((com.welrivia.app.ui.fragment.web.HistoryMapFragment.BtnClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.welrivia.app.ui.fragment.web.HistoryMapFragment.BtnClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        historyMapBtns.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHistoryMapBtns((com.welrivia.app.databinding.IncludeHistoryMapBtnBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHistoryMapBtns(com.welrivia.app.databinding.IncludeHistoryMapBtnBinding HistoryMapBtns, int fieldId) {
        // Only fieldId 0 from the included binding sets bit 0x1; any other property id is reported
        // as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during
            // binding sets fresh bits that trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welrivia.app.ui.fragment.web.HistoryMapFragment.BtnClick click = mClick;
        if ((dirtyFlags & 0x4L) != 0) {

            this.exitFullscreenBtn.setOnClickListener(mCallback1);
        }
        executeBindingsOn(historyMapBtns);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.welrivia.app.ui.fragment.web.HistoryMapFragment.BtnClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // sourceId is not checked because mCallback1, with id 1, is the only callback created; if
        // no handler is set, the tap does nothing.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {





            click.exitFullscreen();
        }
    }
    /* flag mapping
        flag 0 (0x1L): historyMapBtns
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
