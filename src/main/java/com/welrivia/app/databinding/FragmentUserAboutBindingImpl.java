/*
 * Attaches the about-screen views found by mapBindings to the parent's fields and routes four
 * click targets to the ProxyClick handler. The constructor maps 11 views (slots 0–10) and clears
 * their tags. It then builds four OnClickListener objects numbered 1–4 and calls invalidateAll to
 * request the first pass. executeBindings takes and clears mDirtyFlags under a lock and attaches
 * the listeners only when the initial-binding flag is set. On a click, _internalCallbackOnClick
 * reads mClick at that moment and calls the matching method. Swapping the handler through setClick
 * therefore takes effect without touching the views.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.R;

public class FragmentUserAboutBindingImpl extends FragmentUserAboutBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids get fixed slots 6–10 in the array mapBindings returns. The constructor also
        // reads slots 0–5 for the root, containers and buttons.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.includeToolbar, 6);
        sViewsWithIds.put(R.id.current_version, 7);
        sViewsWithIds.put(R.id.update_version, 8);
        sViewsWithIds.put(R.id.companyName, 9);
        sViewsWithIds.put(R.id.updateTips, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback314;
    @Nullable
    private final android.view.View.OnClickListener mCallback313;
    @Nullable
    private final android.view.View.OnClickListener mCallback312;
    @Nullable
    private final android.view.View.OnClickListener mCallback311;
    // dirty flag: 0x1L = click, 0x2L = initial binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentUserAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count, matching indices 0 through 10 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentUserAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 9 companyName, 7 currentVersion, 6 toolbar, 3 toPrivacyBtn, 2 toProtocolBtn,
        // 10 updateTips, 8 updateVersion. The toolbar binding is created only when slot 6 holds a
        // view. Zero local fields matches onFieldChange never reacting.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (bindings[6] != null) ? com.welrivia.app.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Once a mapped view is held in a field, its tag is reset to null.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.toPrivacyBtn.setTag(null);
        this.toProtocolBtn.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // listeners
        mCallback314 = new com.welrivia.app.generated.callback.OnClickListener(this, 4);
        mCallback313 = new com.welrivia.app.generated.callback.OnClickListener(this, 3);
        mCallback312 = new com.welrivia.app.generated.callback.OnClickListener(this, 2);
        mCallback311 = new com.welrivia.app.generated.callback.OnClickListener(this, 1);
        // Runs after all four listeners are assigned, so the pending initial pass has every
        // listener to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 flag is replaced. executeBindings acts
                // only on 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1 is "click"
        if (1 == variableId) {
            setClick((com.welrivia.app.ui.fragment.user.AboutFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.welrivia.app.ui.fragment.user.AboutFragment.ProxyClick Click) {
        // Written before the lock. Clicks read mClick directly, so the new handler is used from
        // the next click even before the rebind runs.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the click property (id 1) before scheduling the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under one lock, so flags set during this pass wait for the next one
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welrivia.app.ui.fragment.user.AboutFragment.ProxyClick click = mClick;

        // Only the initial flag attaches listeners. After construction the flags are 0x2, so all
        // four are set. A later setClick leaves 0x1, so nothing is reattached, since listeners
        // look up mClick at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView4.setOnClickListener(mCallback313);
            this.mboundView5.setOnClickListener(mCallback314);
            this.toPrivacyBtn.setOnClickListener(mCallback312);
            this.toProtocolBtn.setOnClickListener(mCallback311);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each listener was built with. An id outside 1–4 matches no case
        // and does nothing.
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.user.AboutFragment.ProxyClick click = mClick;

                // A null handler makes the click a no-op. The local copy keeps the check and the
                // call on the same object even if setClick runs in between.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.toResponse();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.user.AboutFragment.ProxyClick click = mClick;

                // Same pattern as case 4, here for the listener on mboundView4.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.checkVersion();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.user.AboutFragment.ProxyClick click = mClick;

                // Reached from toPrivacyBtn through the listener built with id 2.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.toPrivacy();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.user.AboutFragment.ProxyClick click = mClick;

                // Reached from toProtocolBtn through the listener built with id 1.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.toProtocol();
                }
                break;
            }
        }
    }
}
