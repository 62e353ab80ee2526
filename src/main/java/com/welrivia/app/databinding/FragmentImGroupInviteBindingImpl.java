/*
 * Binds fragment_im_group_invite: an invite button, a toolbar include and a list include. The
 * constructor maps 4 slots, builds one click listener with source id 1 and invalidates;
 * executeBindings attaches that listener to addGroup only on a full rebind. A tap comes back
 * through _internalCallbackOnClick, which reads the current handler and calls invite. setClick
 * only stores the handler, marks its bit and schedules a rebind.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.BR;
import com.welrivia.app.R;

/**
 * Wires 1 clickable view of fragment_im_group_invite to the click variable; each listener carries
 * the source id that comes back through _internalCallbackOnClick. The included data-binding layout
 * (include_list) is invalidated, rebound and given the lifecycle owner with this one.
 */
public class FragmentImGroupInviteBindingImpl extends FragmentImGroupInviteBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 4: slot 0 the root, slot 1 the list include, slot 2 the addGroup button, slot 3
        // the toolbar view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The include_list include sits under slot 0 and its binding fills slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_list"},
            new int[] {1},
            new int[] {com.welrivia.app.R.layout.include_list});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.includeToolbar, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback369;

    public FragmentImGroupInviteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentImGroupInviteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 keeps field id 0 for includeList; the toolbar binding is null
        // if slot 3 held no view.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (com.welrivia.app.databinding.IncludeListBinding) bindings[1]
            , (bindings[3] != null) ? com.welrivia.app.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[3]) : null
            );
        setContainedBinding(this.includeList);
        // Clears the binding tag that mapBindings used to find the button.
        this.addGroup.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback369 = new com.welrivia.app.generated.callback.OnClickListener(this, 1);
        // Invalidating after the listener is built means it already exists when the first
        // executeBindings attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-rebind bit and the only one that makes executeBindings
                // attach the click listener.
                mDirtyFlags = 0x4L;
        }
        includeList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also pending while the include still has work, so waiting callers wait for the list too.
        if (includeList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.click is accepted; any other id returns false, and a value of the wrong type
        // fails the cast.
        if (BR.click == variableId) {
            setClick((com.welrivia.app.ui.fragment.im.GroupInviteFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.welrivia.app.ui.fragment.im.GroupInviteFragment.ProxyClick Click) {
        // The listener reads mClick at tap time, so a new handler takes effect at once even though
        // bit 0x2 never makes executeBindings touch addGroup.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of the click property, then schedules executeBindings.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field id 0 is includeList; other ids report no change.
                return onChangeIncludeList((com.welrivia.app.databinding.IncludeListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeList(com.welrivia.app.databinding.IncludeListBinding IncludeList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Only a whole-object change on the include sets bit 0x1.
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
            // Read and cleared under the lock, so changes made during this pass are kept for the
            // next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welrivia.app.ui.fragment.im.GroupInviteFragment.ProxyClick click = mClick;

        // Example: after construction the flags are 0x4, so the listener is set; a later setClick
        // leaves 0x2, and 0x2 & 0x4 is 0, so addGroup keeps the listener it has.
        if ((dirtyFlags & 0x4L) != 0) {
            this.addGroup.setOnClickListener(mCallback369);
        }
        // The include's bindings run after this binding's own.
        executeBindingsOn(includeList);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1, for addGroup, is the only id created; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.im.GroupInviteFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                // A tap while no handler is set is dropped silently.
                if (clickJavaLangObjectNull) {

                    click.invite();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeList
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
