/*
 * Concrete binding for the fragment_im layout. It owns the included list layout as a child binding
 * and passes each lifecycle step on to it. The constructor maps the view tree into 15 slots, wraps
 * the toolbar and three no-data includes from their root views, and registers the list include as
 * local field 0. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * apply to both this binding and the child, and a change reported by the child sets bit 0x1
 * through onFieldChange. The click handler is only stored.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.welrivia.app.R;

public class FragmentImBindingImpl extends FragmentImBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 3 (imFriendList) holds the include_list layout, and its binding is placed in slot 8
        // ready-made. That is why the constructor casts slot 8 instead of calling bind on it.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(3, 
            new String[] {"include_list"},
            new int[] {8},
            new int[] {com.welrivia.app.R.layout.include_list});
        // Fills slots 4 to 14 by view id. Slots 4 to 7 are include roots, which the constructor
        // wraps with their own bind methods.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.includeToolbar, 4);
        sViewsWithIds.put(R.id.noGroupData, 5);
        sViewsWithIds.put(R.id.noConversationData, 6);
        sViewsWithIds.put(R.id.noFriendData, 7);
        sViewsWithIds.put(R.id.imgrouptabLayout, 9);
        sViewsWithIds.put(R.id.conversation_tap, 10);
        sViewsWithIds.put(R.id.group_tap, 11);
        sViewsWithIds.put(R.id.friend_tap, 12);
        sViewsWithIds.put(R.id.groupListRecyclerview, 13);
        sViewsWithIds.put(R.id.group_conversation_recyclerview, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentImBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentImBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for includeFriendList.
        super(bindingComponent, root, 1
            , (com.google.android.material.tabs.TabItem) bindings[10]
            , (com.google.android.material.tabs.TabItem) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.google.android.material.tabs.TabItem) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (com.welrivia.app.databinding.IncludeListBinding) bindings[8]
            , (bindings[4] != null) ? com.welrivia.app.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[4]) : null
            , (bindings[6] != null) ? com.welrivia.app.databinding.IncludeNodataBinding.bind((android.view.View) bindings[6]) : null
            , (bindings[7] != null) ? com.welrivia.app.databinding.IncludeNodataBinding.bind((android.view.View) bindings[7]) : null
            , (bindings[5] != null) ? com.welrivia.app.databinding.IncludeNodataBinding.bind((android.view.View) bindings[5]) : null
            );
        this.imFriendList.setTag(null);
        this.imGroupConversation.setTag(null);
        this.imGroupList.setTag(null);
        // Registers the list include as field 0, so its change notifications arrive in
        // onFieldChange and its bindings run inside this binding's passes.
        setContainedBinding(this.includeFriendList);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-pass bit here. The child is invalidated as well, so both rebind
                // on the next pass.
                mDirtyFlags = 0x4L;
        }
        includeFriendList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so a caller that waits on this binding
        // also waits for the list include.
        if (includeFriendList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((com.welrivia.app.ui.fragment.im.IMFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.welrivia.app.ui.fragment.im.IMFragment.ProxyClick Click) {
        // Only stores the handler, with no dirty bit and no rebind, because no view expression in
        // this binding reads it.
        this.mClick = Click;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the child the same owner, so the list include observes LiveData over the same
        // lifecycle as this binding.
        includeFriendList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeFriendList((com.welrivia.app.databinding.IncludeListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeFriendList(com.welrivia.app.databinding.IncludeListBinding IncludeFriendList, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, which asks the base class to rebind; any
        // other id is ignored.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the list include's pending bindings within this pass; this binding has no view
        // expressions of its own to evaluate.
        executeBindingsOn(includeFriendList);
    }
}
