/*
 * Connects fragment_user_feedback to a FeedBackFragment.ProxyClick: the constructor maps the
 * views, builds one click callback with source id 1 and schedules a first rebind. executeBindings
 * attaches that callback to the send button, but only on a full rebind; the callback reads the
 * current handler at tap time, so setClick needs no re-attach. Two dirty bits are shared under the
 * instance lock: 0x1 marks a handler change, 0x2 a full rebind.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.BR;
import com.welrivia.app.R;

/**
 * Wires 1 clickable view of fragment_user_feedback to the click variable; each listener carries
 * the source id that comes back through _internalCallbackOnClick.
 */
public class FragmentUserFeedbackBindingImpl extends FragmentUserFeedbackBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 5 come from these ids; slots 0 and 1, the root and the send button, are found
        // through their binding tags.
        sViewsWithIds.put(R.id.includeToolbar, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.contact, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback343;

    public FragmentUserFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots, one per index read below; a view that is not found leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentUserFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The include's root view is bound into its own IncludeToolbarBinding, and null is passed
        // instead when slot 2 is empty.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (bindings[2] != null) ? com.welrivia.app.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.EditText) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback343 = new com.welrivia.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set, so the first pass attaches the button listener; a 0x1 left over
                // here is dropped without harm because the handler is read at tap time.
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
        // Only BR.click is accepted; a value of another type under that id throws
        // ClassCastException at the cast.
        if (BR.click == variableId) {
            setClick((com.welrivia.app.ui.fragment.user.FeedBackFragment.ProxyClick) variable);
        }
        else {
            // False tells the caller this layout has no variable with that id; nothing is stored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.welrivia.app.ui.fragment.user.FeedBackFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Example: with flags at 0, setClick makes them 0x1; executeBindings then finds 0x1 &
            // 0x2 == 0 and attaches nothing, yet the next tap still reaches the new handler.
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
        com.welrivia.app.ui.fragment.user.FeedBackFragment.ProxyClick click = mClick;

        // Runs on the constructor's pass and after invalidateAll; a handler change alone, bit 0x1,
        // skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            // The callback carries source id 1, which _internalCallbackOnClick switches on; it
            // holds no handler of its own.
            this.mboundView1.setOnClickListener(mCallback343);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.user.FeedBackFragment.ProxyClick click = mClick;

                // The handler is read once into a local, so the null check and the call use the
                // same object even if setClick runs in between.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    // A tap before setClick, or after setClick(null), does nothing.
                    click.upLoadResponse();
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
