/*
 * Binds fragment_im_user_detail with no data-binding includes: 12 slots hold the root, 4 clickable
 * views and 7 views found by id. The constructor builds 4 click listeners with source ids 1 to 4
 * and then invalidates, so the first executeBindings sees bit 0x2 and attaches them, giving id 1
 * to remarkBox, 2 to sendMessage, 3 to addFriend and 4 to deleteFriend. Each tap is mapped back by
 * id to a method on whatever handler is current at that moment. setClick only stores the handler,
 * sets bit 0x1 and schedules a rebind, which does not reattach any listener.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.BR;
import com.welrivia.app.R;

/**
 * Wires 4 clickable views of fragment_im_user_detail to the click variable; each listener carries
 * the source id that comes back through _internalCallbackOnClick.
 */
public class FragmentImUserDetailBindingImpl extends FragmentImUserDetailBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // null because the layout has no data-binding includes; the toolbar and no-data includes
        // are bound from their plain views in the constructor.
        sIncludes = null;
        // Covers slots 5 to 11; slots 1 to 4 are the clickable views, found by the tags cleared in
        // the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.includeToolbar, 5);
        sViewsWithIds.put(R.id.hasData, 6);
        sViewsWithIds.put(R.id.user_avatar, 7);
        sViewsWithIds.put(R.id.user_name, 8);
        sViewsWithIds.put(R.id.userId, 9);
        sViewsWithIds.put(R.id.user_remark, 10);
        sViewsWithIds.put(R.id.noData, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback338;
    @Nullable
    private final android.view.View.OnClickListener mCallback337;
    @Nullable
    private final android.view.View.OnClickListener mCallback336;
    @Nullable
    private final android.view.View.OnClickListener mCallback335;

    public FragmentImUserDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentImUserDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange returns
        // false. Arguments follow the parent's field-name order, so slots appear out of numeric
        // order; each include binding is null if its view was not found.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (bindings[5] != null) ? com.welrivia.app.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[5]) : null
            , (bindings[11] != null) ? com.welrivia.app.databinding.IncludeNodataBinding.bind((android.view.View) bindings[11]) : null
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.addFriend.setTag(null);
        this.deleteFriend.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.remarkBox.setTag(null);
        this.sendMessage.setTag(null);
        // Stores this binding on the root view so a later bind or getBinding on that view finds
        // it.
        setRootTag(root);
        // listeners
        mCallback338 = new com.welrivia.app.generated.callback.OnClickListener(this, 4);
        mCallback337 = new com.welrivia.app.generated.callback.OnClickListener(this, 3);
        mCallback336 = new com.welrivia.app.generated.callback.OnClickListener(this, 2);
        mCallback335 = new com.welrivia.app.generated.callback.OnClickListener(this, 1);
        // Invalidating after the four listeners exist lets the first pass attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind bit and the only one that makes executeBindings
                // attach the listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no includes, pending work means only a nonzero dirty flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.click is accepted; any other id returns false, and a value of the wrong type
        // fails the cast.
        if (BR.click == variableId) {
            setClick((com.welrivia.app.ui.fragment.im.IMUserDetailFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.welrivia.app.ui.fragment.im.IMUserDetailFragment.ProxyClick Click) {
        // Listeners read mClick when tapped, so the new handler applies at once; bit 0x1 by itself
        // leaves the listeners as they are.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no field is registered, so nothing counts as a change.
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
        com.welrivia.app.ui.fragment.im.IMUserDetailFragment.ProxyClick click = mClick;

        // Example: the constructor leaves 0x2, so all four listeners are set; a later setClick
        // leaves 0x1, and 0x1 & 0x2 is 0, so nothing is reattached.
        if ((dirtyFlags & 0x2L) != 0) {
            this.addFriend.setOnClickListener(mCallback337);
            this.deleteFriend.setOnClickListener(mCallback338);
            this.remarkBox.setOnClickListener(mCallback335);
            this.sendMessage.setOnClickListener(mCallback336);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids match the constructor: 4 is deleteFriend, 3 addFriend, 2 sendMessage, 1 remarkBox;
        // an unknown id matches no case and does nothing.
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.im.IMUserDetailFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                // When no handler is set, the tap is dropped silently; the same holds in each case
                // below.
                if (clickJavaLangObjectNull) {

                    click.deleteFriend();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.im.IMUserDetailFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.addFriend();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.im.IMUserDetailFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.sendMessage();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.im.IMUserDetailFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    // The tap on remarkBox, source id 1, is the one case whose handler method name
                    // differs from its view's name.
                    click.editorRemark();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
