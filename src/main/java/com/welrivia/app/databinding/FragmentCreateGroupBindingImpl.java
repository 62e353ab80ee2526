/*
 * Binds fragment_create_group to a CreateGroupFragment.ProxyClick. The avatar view, two
 * LinearLayouts and a button each get a click listener carrying a source id from 1 to 4, and a tap
 * comes back through _internalCallbackOnClick, which calls the matching click method. mapBindings
 * fills twelve slots: views found by layout tag in 1 to 4 and id-listed views in 5 to 11. The
 * dirty flags use 0x1 for click and 0x2 for a full rebind. Listeners are attached only on a full
 * rebind, and because each tap reads mClick afresh, a new click object needs no reattachment.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.BR;
import com.welrivia.app.R;

/**
 * Wires 4 clickable views of fragment_create_group to the click variable; each listener carries
 * the source id that comes back through _internalCallbackOnClick.
 */
public class FragmentCreateGroupBindingImpl extends FragmentCreateGroupBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 are not listed here; mapBindings finds those views by their layout tags,
        // which is why the constructor clears each tag.
        sViewsWithIds.put(R.id.includeToolbar, 5);
        sViewsWithIds.put(R.id.group_avatar_mark, 6);
        sViewsWithIds.put(R.id.group_name, 7);
        sViewsWithIds.put(R.id.group_introduction, 8);
        sViewsWithIds.put(R.id.create_group_join_type, 9);
        sViewsWithIds.put(R.id.change_group_join_type, 10);
        sViewsWithIds.put(R.id.inviteText, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback368;
    /**
     * Source id 3, set on mboundView3 and routed to toInvite.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback367;
    /**
     * Source id 2, set on mboundView2 and routed to changeJoinType.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback366;
    /**
     * Source id 1, set on createGroupAvatar and routed to choiceGroupAvatar.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback365;

    public FragmentCreateGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCreateGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the parent's argument order: slot 10 becomes the first view
        // argument and slot 1 the second. The toolbar include in slot 5 is wrapped by
        // IncludeToolbarBinding.bind when found and passed as null otherwise.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (bindings[5] != null) ? com.welrivia.app.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.TextView) bindings[11]
            );
        // Clears the layout tags by which mapBindings found slots 1 to 4, once each view is held
        // in a field.
        this.createGroupAvatar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback368 = new com.welrivia.app.generated.callback.OnClickListener(this, 4);
        // Each listener holds this binding and a fixed source id, and all four are created before
        // invalidateAll, so executeBindings attaches non-null listeners.
        mCallback367 = new com.welrivia.app.generated.callback.OnClickListener(this, 3);
        mCallback366 = new com.welrivia.app.generated.callback.OnClickListener(this, 2);
        mCallback365 = new com.welrivia.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, replacing the all-ones start value; the click bit
                // is left to setClick.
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
        // Any other id returns false, telling the caller this binding has no such variable; a
        // value of another type fails the cast with ClassCastException.
        if (BR.click == variableId) {
            setClick((com.welrivia.app.ui.fragment.im.CreateGroupFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.welrivia.app.ui.fragment.im.CreateGroupFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 marks only a click change, and executeBindings tests 0x2, so this never
            // reattaches listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welrivia.app.ui.fragment.im.CreateGroupFragment.ProxyClick click = mClick;

        // For example, after construction the flags are 0x2, so this pass attaches all four
        // listeners and leaves the flags at 0; a later setClick leaves 0x1, and the next pass
        // attaches nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.createGroupAvatar.setOnClickListener(mCallback365);
            this.mboundView2.setOnClickListener(mCallback366);
            this.mboundView3.setOnClickListener(mCallback367);
            this.mboundView4.setOnClickListener(mCallback368);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source id comes from the listener that fired; an id outside 1 to 4 matches no case
        // and does nothing.
        switch(sourceId) {
            // Tap on mboundView4.
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.im.CreateGroupFragment.ProxyClick click = mClick;

                // mClick was copied to a local first, so the null check and the call use the same
                // object even if setClick runs meanwhile; with no click set, the tap is ignored.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.createGroup();
                }
                break;
            }
            // Tap on mboundView3.
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.im.CreateGroupFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.toInvite();
                }
                break;
            }
            // Tap on mboundView2.
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.im.CreateGroupFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.changeJoinType();
                }
                break;
            }
            // Tap on createGroupAvatar.
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.im.CreateGroupFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.choiceGroupAvatar();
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
