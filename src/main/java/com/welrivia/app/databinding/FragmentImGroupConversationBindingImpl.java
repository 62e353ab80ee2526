/*
 * Connects the group-conversation screen's views to a ConversationFragment.ProxyClick handler. The
 * constructor locates twenty views (slots 0–19), passes the named ones to
 * FragmentImGroupConversationBinding, and builds twelve listener objects, each tagged with a
 * source id from 1 to 12. executeBindings attaches those listeners only when the 0x2 dirty bit is
 * set, and the constructor's call to invalidateAll sets it. On a tap or long press the listener
 * calls _internalCallbackOnClick or _internalCallbackOnLongClick with its id. That method reads
 * the current mClick and forwards to one handler method, so replacing or clearing the handler
 * needs no rewiring.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.R;

/**
 * Implements both callback listener interfaces so this one object receives every click and the
 * single long click from the views it wires.
 */
public class FragmentImGroupConversationBindingImpl extends FragmentImGroupConversationBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener, com.welrivia.app.generated.callback.OnLongClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No layouts are included through the library's include mechanism; the toolbar in slot 12
        // is wrapped by IncludeToolbarBinding.bind in the constructor instead.
        sIncludes = null;
        // mapBindings puts each view carrying one of these ids into the given slot of the bindings
        // array, covering slots 12–19; slots 0–11 hold the views whose tags the constructor later
        // clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.includeToolbar, 12);
        sViewsWithIds.put(R.id.scroll_box, 13);
        sViewsWithIds.put(R.id.group_conversation_list_recyclerview, 14);
        sViewsWithIds.put(R.id.sendBox, 15);
        sViewsWithIds.put(R.id.conversation_input, 16);
        sViewsWithIds.put(R.id.sendEmojiBox, 17);
        sViewsWithIds.put(R.id.emojiList, 18);
        sViewsWithIds.put(R.id.sendMoreBox, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * These are the buttons in slots 10, 11, 6 and 7, which have no public field on the parent
     * binding but still need listeners; mboundView0 above is the root in slot 0.
     */
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView10;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView11;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView6;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView7;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    /**
     * The only long-click listener, id 2; it and the click listener with id 3 both go on
     * showConversationImage.
     */
    @Nullable
    private final android.view.View.OnLongClickListener mCallback39;
    /**
     * Field suffixes do not match the ids they carry: mCallback47 carries id 10 and is set on
     * complainBtn, so follow the id, not the name.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;

    /**
     * mapBindings walks root once and returns an array of twenty slots (0–19) filled from layout
     * tags and sViewsWithIds; a slot is null when no view matched it, which is why slot 12 is
     * checked before binding the toolbar.
     */
    public FragmentImGroupConversationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentImGroupConversationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the order of the parent constructor's parameters; a wrong slot
        // index gives a ClassCastException or binds a view to the wrong field. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.EditText) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (bindings[12] != null) ? com.welrivia.app.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[12]) : null
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            );
        // Tags on the views in slots 0–11 are reset to null once the views have been found.
        this.complainBtn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (com.google.android.material.button.MaterialButton) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.google.android.material.button.MaterialButton) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView6 = (com.google.android.material.button.MaterialButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.google.android.material.button.MaterialButton) bindings[7];
        this.mboundView7.setTag(null);
        this.sendBtn.setTag(null);
        this.shareLocateBtn.setTag(null);
        this.showConversationImage.setTag(null);
        this.showImg.setTag(null);
        this.showSendEmojieBox.setTag(null);
        this.showSendMoreBox.setTag(null);
        // Records this binding on the root view so the library can return the same binding for
        // that view later.
        setRootTag(root);
        // listeners
        mCallback49 = new com.welrivia.app.generated.callback.OnClickListener(this, 12);
        // Ids 1–12 select the case in the callback methods below; id 2 is the only one built as a
        // long-click listener.
        mCallback39 = new com.welrivia.app.generated.callback.OnLongClickListener(this, 2);
        mCallback47 = new com.welrivia.app.generated.callback.OnClickListener(this, 10);
        mCallback45 = new com.welrivia.app.generated.callback.OnClickListener(this, 8);
        mCallback43 = new com.welrivia.app.generated.callback.OnClickListener(this, 6);
        mCallback42 = new com.welrivia.app.generated.callback.OnClickListener(this, 5);
        mCallback40 = new com.welrivia.app.generated.callback.OnClickListener(this, 3);
        mCallback38 = new com.welrivia.app.generated.callback.OnClickListener(this, 1);
        mCallback48 = new com.welrivia.app.generated.callback.OnClickListener(this, 11);
        mCallback46 = new com.welrivia.app.generated.callback.OnClickListener(this, 9);
        mCallback44 = new com.welrivia.app.generated.callback.OnClickListener(this, 7);
        mCallback41 = new com.welrivia.app.generated.callback.OnClickListener(this, 4);
        // Leaves only 0x2 set and schedules a pass, so the first executeBindings attaches every
        // listener.
        invalidateAll();
    }

    /**
     * The flags field starts as all ones. Assigning 0x2 here, rather than OR-ing it in, drops any
     * pending 0x1 bit, which changes nothing because executeBindings tests only 0x2. requestRebind
     * then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock as setClick and executeBindings. It returns true from
     * construction until the first pass clears the flags, and again after each setClick or
     * invalidateAll.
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
     * Only variable id 1 is accepted and passed to setClick; any other id leaves the binding
     * unchanged and returns false. A value that is not a ConversationFragment.ProxyClick makes the
     * cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((com.welrivia.app.ui.fragment.im.ConversationFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler, sets the 0x1 bit, notifies observers of property 1 and schedules a
     * rebind. That pass does no view work for 0x1 alone, because the listeners look up mClick when
     * tapped. Null is allowed and turns every later tap into a no-op.
     */
    public void setClick(@Nullable com.welrivia.app.ui.fragment.im.ConversationFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (count 0), so no local field id can match and every
     * change report returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so a setClick that runs during this pass sets
     * bits for the next pass rather than being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welrivia.app.ui.fragment.im.ConversationFragment.ProxyClick click = mClick;
        // Listeners are attached only on passes carrying 0x2 (construction or invalidateAll); a
        // pass with only 0x1 from setClick skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.complainBtn.setOnClickListener(mCallback47);
            this.mboundView10.setOnClickListener(mCallback48);
            this.mboundView11.setOnClickListener(mCallback49);
            this.mboundView6.setOnClickListener(mCallback44);
            this.mboundView7.setOnClickListener(mCallback45);
            this.sendBtn.setOnClickListener(mCallback42);
            this.shareLocateBtn.setOnClickListener(mCallback46);
            // showConversationImage gets both a long-click listener (id 2) and a click listener
            // (id 3).
            this.showConversationImage.setOnLongClickListener(mCallback39);
            this.showConversationImage.setOnClickListener(mCallback40);
            this.showImg.setOnClickListener(mCallback38);
            this.showSendEmojieBox.setOnClickListener(mCallback41);
            this.showSendMoreBox.setOnClickListener(mCallback43);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each OnClickListener calls in with the id it was built with; for example, a tap on
        // sendBtn arrives as id 5 and ends in sendTextMessage(). Every case copies mClick into a
        // local once, so a concurrent setClick(null) cannot clear it between the null check and
        // the call. An id with no case, such as 2, does nothing.
        switch(sourceId) {
            // Id 1 comes from showImg.
            case 1: {
                // localize variables for thread safety
                // Click != null
                boolean JavaMethod_0 = false;
                // Click
                com.welrivia.app.ui.fragment.im.ConversationFragment.ProxyClick Click = mClick;
                // Click.hideImImgage()
                if (Click != null) {
                    JavaMethod_0 = true;
                // Click
                }

                if (JavaMethod_0) {
                    // Click.hideImImgage()
                    Click.hideImImgage();
                }
                // Click
                break;
            }
            // Id 3 comes from the click on showConversationImage and calls the same method as id 1
            // from showImg.
            case 3: {
                // localize variables for thread safety
                // Click != null
                boolean JavaMethod_0 = false;
                // Click
                com.welrivia.app.ui.fragment.im.ConversationFragment.ProxyClick Click = mClick;
                // Click.hideImImgage()
                if (Click != null) {
                    JavaMethod_0 = true;
                // Click
                }

                if (JavaMethod_0) {
                    // Click.hideImImgage()
                    Click.hideImImgage();
                }
                // Click
                break;
            }
            // Id 4 comes from showSendEmojieBox.
            case 4: {
                // localize variables for thread safety
                // Click != null
                boolean JavaMethod_0 = false;
                // Click
                com.welrivia.app.ui.fragment.im.ConversationFragment.ProxyClick Click = mClick;
                // Click.showSendEmojiBox()
                if (Click != null) {
                    JavaMethod_0 = true;
                // Click
                }

                if (JavaMethod_0) {
                    // Click.showSendEmojiBox()
                    Click.showSendEmojiBox();
                }
                // Click
                break;
            }
            // Id 5 comes from sendBtn.
            case 5: {
                // localize variables for thread safety
                // Click != null
                boolean JavaMethod_0 = false;
                // Click
                com.welrivia.app.ui.fragment.im.ConversationFragment.ProxyClick Click = mClick;
                // Click.sendTextMessage()
                if (Click != null) {
                    JavaMethod_0 = true;
                // Click
                }

                if (JavaMethod_0) {
                    // Click.sendTextMessage()
                    Click.sendTextMessage();
                }
                // Click
                break;
            }
            // Id 6 comes from showSendMoreBox.
            case 6: {
                // localize variables for thread safety
                // Click != null
                boolean JavaMethod_0 = false;
                // Click
                com.welrivia.app.ui.fragment.im.ConversationFragment.ProxyClick Click = mClick;
                // Click.showSendMoreBox()
                if (Click != null) {
                    JavaMethod_0 = true;
                // Click
                }

                if (JavaMethod_0) {
                    // Click.showSendMoreBox()
                    Click.showSendMoreBox();
                }
                // Click
                break;
            }
            // Id 7 comes from the button in slot 6 (mboundView6).
            case 7: {
                // localize variables for thread safety
                // Click != null
                boolean JavaMethod_0 = false;
                // Click
                com.welrivia.app.ui.fragment.im.ConversationFragment.ProxyClick Click = mClick;
                // Click.selectImg()
                if (Click != null) {
                    JavaMethod_0 = true;
                // Click
                }

                if (JavaMethod_0) {
                    // Click.selectImg()
                    Click.selectImg();
                }
                // Click
                break;
            }
            // Id 8 comes from the button in slot 7 (mboundView7).
            case 8: {
                // localize variables for thread safety
                // Click != null
                boolean JavaMethod_0 = false;
                // Click
                com.welrivia.app.ui.fragment.im.ConversationFragment.ProxyClick Click = mClick;
                // Click.sendLocation()
                if (Click != null) {
                    JavaMethod_0 = true;
                // Click
                }

                if (JavaMethod_0) {
                    // Click.sendLocation()
                    Click.sendLocation();
                }
                // Click
                break;
            }
            // Id 9 comes from shareLocateBtn.
            case 9: {
                // localize variables for thread safety
                // Click != null
                boolean JavaMethod_0 = false;
                // Click
                com.welrivia.app.ui.fragment.im.ConversationFragment.ProxyClick Click = mClick;
                // Click.shareLocation()
                if (Click != null) {
                    JavaMethod_0 = true;
                // Click
                }

                if (JavaMethod_0) {
                    // Click.shareLocation()
                    Click.shareLocation();
                }
                // Click
                break;
            }
            // Id 10 comes from complainBtn.
            case 10: {
                // localize variables for thread safety
                // Click != null
                boolean JavaMethod_0 = false;
                // Click
                com.welrivia.app.ui.fragment.im.ConversationFragment.ProxyClick Click = mClick;
                // Click.complain()
                if (Click != null) {
                    JavaMethod_0 = true;
                // Click
                }

                if (JavaMethod_0) {
                    // Click.complain()
                    Click.complain();
                }
                // Click
                break;
            }
            // Id 11 comes from the button in slot 10 (mboundView10).
            case 11: {
                // localize variables for thread safety
                // Click != null
                boolean JavaMethod_0 = false;
                // Click
                com.welrivia.app.ui.fragment.im.ConversationFragment.ProxyClick Click = mClick;
                // Click.shareUserData()
                if (Click != null) {
                    JavaMethod_0 = true;
                // Click
                }

                if (JavaMethod_0) {
                    // Click.shareUserData()
                    Click.shareUserData();
                }
                // Click
                break;
            }
            // Id 12 comes from the button in slot 11 (mboundView11).
            case 12: {
                // localize variables for thread safety
                // Click != null
                boolean JavaMethod_0 = false;
                // Click
                com.welrivia.app.ui.fragment.im.ConversationFragment.ProxyClick Click = mClick;
                // Click.shareUserMap()
                if (Click != null) {
                    JavaMethod_0 = true;
                // Click
                }

                if (JavaMethod_0) {
                    // Click.shareUserMap()
                    Click.shareUserMap();
                }
                // Click
                break;
            }
        }
    }
    /**
     * sourceId is not examined because id 2 is the only long-click source. The method returns
     * whatever showSave() returns, which tells the view whether the long press was consumed; with
     * no handler it returns false and leaves the press unconsumed.
     */
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Click != null
        boolean JavaMethod_0 = false;
        // Click
        com.welrivia.app.ui.fragment.im.ConversationFragment.ProxyClick Click = mClick;
        // Click.showSave()
        boolean JavaMethod_1 = false;
        if (Click != null) {
            JavaMethod_0 = true;
        // Click
            // Click.showSave()
            JavaMethod_1 = Click.showSave();
        }
        // JavaMethod_0 is true only when a handler was present, so this yields showSave()'s result
        // or false.
        return JavaMethod_0 ? JavaMethod_1 : false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Click
        flag 1 (0x2L): null
    flag mapping end*/
}
