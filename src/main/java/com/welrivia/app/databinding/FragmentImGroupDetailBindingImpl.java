/*
 * Connects the group-detail screen's views to an IMGroupDetailFragment.ProxyClick handler. The
 * constructor maps eighteen views (slots 0–17), passes the named ones to
 * FragmentImGroupDetailBinding, and builds ten click listeners with source ids 1–10.
 * executeBindings attaches them once, on a pass where the 0x2 dirty bit is set. Each tap lands in
 * _internalCallbackOnClick, which looks up the current mClick and calls the handler method for
 * that id. setClick only records the handler and flags it, so no view is touched again, and a null
 * handler turns every tap into a no-op.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.R;

public class FragmentImGroupDetailBindingImpl extends FragmentImGroupDetailBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // mapBindings places the views with these ids in slots 11–17: the toolbar include and the
        // text and image views that get no listener. Slots 0–10 hold the views whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.includeToolbar, 11);
        sViewsWithIds.put(R.id.group_name, 12);
        sViewsWithIds.put(R.id.group_id, 13);
        sViewsWithIds.put(R.id.create_time, 14);
        sViewsWithIds.put(R.id.group_des, 15);
        sViewsWithIds.put(R.id.join_type, 16);
        sViewsWithIds.put(R.id.owner_face_url, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 5 (a LinearLayout) and slot 6 (a button) have no field on the parent binding; both open
     * the member list, as ids 5 and 6.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView6;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback259;
    /**
     * Field suffixes here run 251–260 and match source ids 1–10 after subtracting 250; for
     * example, mCallback255 carries id 5.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback257;
    @Nullable
    private final android.view.View.OnClickListener mCallback255;
    @Nullable
    private final android.view.View.OnClickListener mCallback253;
    @Nullable
    private final android.view.View.OnClickListener mCallback251;
    @Nullable
    private final android.view.View.OnClickListener mCallback258;
    @Nullable
    private final android.view.View.OnClickListener mCallback256;
    @Nullable
    private final android.view.View.OnClickListener mCallback254;
    @Nullable
    private final android.view.View.OnClickListener mCallback252;
    @Nullable
    private final android.view.View.OnClickListener mCallback260;

    /**
     * mapBindings fills eighteen slots (0–17); when slot 11 is empty the constructor passes null
     * for the toolbar instead of binding it.
     */
    public FragmentImGroupDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentImGroupDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order: bindings[7] becomes addGroup,
        // bindings[10] dismissGroup and bindings[1] groupAvatar. A layout view whose type differs
        // from its cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Button) bindings[10]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (bindings[11] != null) ? com.welrivia.app.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[11]) : null
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[17]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[8]
            );
        // Tags on the views in slots 0–10 are reset to null once the views have been found.
        this.addGroup.setTag(null);
        this.changeGroupIntroduction.setTag(null);
        this.changeGroupJoinType.setTag(null);
        this.changeGroupName.setTag(null);
        this.dismissGroup.setTag(null);
        this.groupAvatar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.google.android.material.button.MaterialButton) bindings[6];
        this.mboundView6.setTag(null);
        this.quitGroup.setTag(null);
        this.sendMessage.setTag(null);
        // Stores this binding on the root view so later lookups for that view return this object.
        setRootTag(root);
        // listeners
        mCallback259 = new com.welrivia.app.generated.callback.OnClickListener(this, 9);
        // Each listener keeps this binding and its id; the id alone decides which handler method
        // runs.
        mCallback257 = new com.welrivia.app.generated.callback.OnClickListener(this, 7);
        mCallback255 = new com.welrivia.app.generated.callback.OnClickListener(this, 5);
        mCallback253 = new com.welrivia.app.generated.callback.OnClickListener(this, 3);
        mCallback251 = new com.welrivia.app.generated.callback.OnClickListener(this, 1);
        mCallback258 = new com.welrivia.app.generated.callback.OnClickListener(this, 8);
        mCallback256 = new com.welrivia.app.generated.callback.OnClickListener(this, 6);
        mCallback254 = new com.welrivia.app.generated.callback.OnClickListener(this, 4);
        mCallback252 = new com.welrivia.app.generated.callback.OnClickListener(this, 2);
        mCallback260 = new com.welrivia.app.generated.callback.OnClickListener(this, 10);
        // Leaves only 0x2 set, so the first pass attaches all ten listeners.
        invalidateAll();
    }

    /**
     * Assigns 0x2 outright, replacing the all-ones initial value and any pending 0x1.
     * executeBindings looks only at 0x2, and requestRebind schedules it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the lock shared with setClick and executeBindings; the result stays
     * true until a pass clears the flags.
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
     * Accepts variable id 1 only, passing it to setClick; any other id returns false and changes
     * nothing. A value of another type makes the cast throw.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((com.welrivia.app.ui.fragment.im.IMGroupDetailFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler, sets 0x1, notifies observers of property 1 and requests a rebind. That
     * pass attaches nothing new because each click reads mClick afresh. Passing null makes later
     * clicks do nothing.
     */
    public void setClick(@Nullable com.welrivia.app.ui.fragment.im.IMGroupDetailFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * With no observable fields tracked, no local field id can match, so this always reports no
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Takes and zeroes the flags under the lock so that a setClick made during the pass is kept
     * for the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welrivia.app.ui.fragment.im.IMGroupDetailFragment.ProxyClick click = mClick;
        // Only a 0x2 pass wires listeners; passes caused solely by setClick leave the views alone.
        if ((dirtyFlags & 0x2L) != 0) {

            this.addGroup.setOnClickListener(mCallback257);
            this.changeGroupIntroduction.setOnClickListener(mCallback253);
            this.changeGroupJoinType.setOnClickListener(mCallback254);
            this.changeGroupName.setOnClickListener(mCallback252);
            this.dismissGroup.setOnClickListener(mCallback260);
            this.groupAvatar.setOnClickListener(mCallback251);
            // The whole LinearLayout in slot 5 is clickable, alongside the button in slot 6, and
            // both lead to toGroupMemberList().
            this.mboundView5.setOnClickListener(mCallback255);
            this.mboundView6.setOnClickListener(mCallback256);
            this.quitGroup.setOnClickListener(mCallback259);
            this.sendMessage.setOnClickListener(mCallback258);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each listener calls in with its id; for example, a tap on quitGroup arrives as id 9 and
        // calls quitGroup(). Every case reads mClick once into a local, checks it for null and
        // calls through that local, so a concurrent setClick cannot null it mid-case.
        switch(sourceId) {
            // Id 1 comes from groupAvatar.
            case 1: {
                // localize variables for thread safety
                // Click != null
                boolean JavaMethod_0 = false;
                // Click
                com.welrivia.app.ui.fragment.im.IMGroupDetailFragment.ProxyClick Click = mClick;
                // Click.choiceGroupAvatar()
                if (Click != null) {
                    JavaMethod_0 = true;
                // Click
                }

                if (JavaMethod_0) {
                    // Click.choiceGroupAvatar()
                    Click.choiceGroupAvatar();
                }
                // Click
                break;
            }
            // Id 2 comes from changeGroupName.
            case 2: {
                // localize variables for thread safety
                // Click != null
                boolean JavaMethod_1 = false;
                // Click
                com.welrivia.app.ui.fragment.im.IMGroupDetailFragment.ProxyClick Click1 = mClick;
                // Click.editorGroupName()
                if (Click1 != null) {
                    JavaMethod_1 = true;
                // Click
                }

                if (JavaMethod_1) {
                    // Click.editorGroupName()
                    Click1.editorGroupName();
                }
                // Click
                break;
            }
            // Id 3 comes from changeGroupIntroduction.
            case 3: {
                // localize variables for thread safety
                // Click != null
                boolean JavaMethod_0 = false;
                // Click
                com.welrivia.app.ui.fragment.im.IMGroupDetailFragment.ProxyClick Click = mClick;
                // Click.editorGroupIntroduction()
                if (Click != null) {
                    JavaMethod_0 = true;
                // Click
                }

                if (JavaMethod_0) {
                    // Click.editorGroupIntroduction()
                    Click.editorGroupIntroduction();
                }
                // Click
                break;
            }
            // Id 4 comes from changeGroupJoinType.
            case 4: {
                // localize variables for thread safety
                // Click != null
                boolean JavaMethod_2 = false;
                // Click
                com.welrivia.app.ui.fragment.im.IMGroupDetailFragment.ProxyClick Click2 = mClick;
                // Click.editorGroupJoinType()
                if (Click2 != null) {
                    JavaMethod_2 = true;
                // Click
                }

                if (JavaMethod_2) {
                    // Click.editorGroupJoinType()
                    Click2.editorGroupJoinType();
                }
                // Click
                break;
            }
            // Id 5 comes from the LinearLayout in slot 5.
            case 5: {
                // localize variables for thread safety
                // Click != null
                boolean JavaMethod_3 = false;
                // Click
                com.welrivia.app.ui.fragment.im.IMGroupDetailFragment.ProxyClick Click3 = mClick;
                // Click.toGroupMemberList()
                if (Click3 != null) {
                    JavaMethod_3 = true;
                // Click
                }

                if (JavaMethod_3) {
                    // Click.toGroupMemberList()
                    Click3.toGroupMemberList();
                }
                // Click
                break;
            }
            // Id 6 comes from the button in slot 6 and runs the same method as id 5.
            case 6: {
                // localize variables for thread safety
                // Click != null
                boolean JavaMethod_4 = false;
                // Click
                com.welrivia.app.ui.fragment.im.IMGroupDetailFragment.ProxyClick Click4 = mClick;
                // Click.toGroupMemberList()
                if (Click4 != null) {
                    JavaMethod_4 = true;
                // Click
                }

                if (JavaMethod_4) {
                    // Click.toGroupMemberList()
                    Click4.toGroupMemberList();
                }
                // Click
                break;
            }
            // Id 7 comes from the addGroup button.
            case 7: {
                // localize variables for thread safety
                // Click != null
                boolean JavaMethod_5 = false;
                // Click
                com.welrivia.app.ui.fragment.im.IMGroupDetailFragment.ProxyClick Click5 = mClick;
                // Click.addGroup()
                if (Click5 != null) {
                    JavaMethod_5 = true;
                // Click
                }

                if (JavaMethod_5) {
                    // Click.addGroup()
                    Click5.addGroup();
                }
                // Click
                break;
            }
            // Id 8 comes from sendMessage.
            case 8: {
                // localize variables for thread safety
                // Click != null
                boolean JavaMethod_6 = false;
                // Click
                com.welrivia.app.ui.fragment.im.IMGroupDetailFragment.ProxyClick Click6 = mClick;
                // Click.sendMessage()
                if (Click6 != null) {
                    JavaMethod_6 = true;
                // Click
                }

                if (JavaMethod_6) {
                    // Click.sendMessage()
                    Click6.sendMessage();
                }
                // Click
                break;
            }
            // Id 9 comes from quitGroup.
            case 9: {
                // localize variables for thread safety
                // Click != null
                boolean JavaMethod_7 = false;
                // Click
                com.welrivia.app.ui.fragment.im.IMGroupDetailFragment.ProxyClick Click7 = mClick;
                // Click.quitGroup()
                if (Click7 != null) {
                    JavaMethod_7 = true;
                // Click
                }

                if (JavaMethod_7) {
                    // Click.quitGroup()
                    Click7.quitGroup();
                }
                // Click
                break;
            }
            // Id 10 comes from dismissGroup; an id outside 1–10 matches no case and is ignored.
            case 10: {
                // localize variables for thread safety
                // Click != null
                boolean JavaMethod_8 = false;
                // Click
                com.welrivia.app.ui.fragment.im.IMGroupDetailFragment.ProxyClick Click8 = mClick;
                // Click.dismissGroup()
                if (Click8 != null) {
                    JavaMethod_8 = true;
                // Click
                }

                if (JavaMethod_8) {
                    // Click.dismissGroup()
                    Click8.dismissGroup();
                }
                // Click
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Click
        flag 1 (0x2L): null
    flag mapping end*/
}
