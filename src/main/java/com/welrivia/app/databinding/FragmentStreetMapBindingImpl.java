/*
 * Concrete binding for the street map layout. mapBindings fills six slots: 0 the root FrameLayout,
 * 1 to 4 the ImageButtons, 5 historyMapView found by id. The constructor creates four generated
 * OnClickListener objects with source ids 1 to 4. The first pass after invalidateAll attaches each
 * one to the matching button. A click calls _internalCallbackOnClick with that id, which reads
 * mClick at that moment and calls back, search, areaSelect or location. A later setClick therefore
 * does not need to reattach listeners.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.BR;
import com.welrivia.app.R;

/**
 * Wires 4 clickable views of fragment_street_map to the click variable; each listener carries the
 * source id that comes back through _internalCallbackOnClick.
 */
public class FragmentStreetMapBindingImpl extends FragmentStreetMapBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // historyMapView is the only slot found by id; the four buttons at slots 1 to 4 are found
        // through their binding tags during mapBindings.
        sViewsWithIds.put(R.id.historyMapView, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageButton mboundView1;
    @NonNull
    private final android.widget.ImageButton mboundView2;
    @NonNull
    private final android.widget.ImageButton mboundView3;
    @NonNull
    private final android.widget.ImageButton mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback342;
    @Nullable
    private final android.view.View.OnClickListener mCallback341;
    @Nullable
    private final android.view.View.OnClickListener mCallback340;
    @Nullable
    private final android.view.View.OnClickListener mCallback339;

    public FragmentStreetMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentStreetMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: mClick is a plain variable, not an observable field.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tags frees views whose tags served only to locate them during mapBindings.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageButton) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback342 = new com.welrivia.app.generated.callback.OnClickListener(this, 4);
        mCallback341 = new com.welrivia.app.generated.callback.OnClickListener(this, 3);
        mCallback340 = new com.welrivia.app.generated.callback.OnClickListener(this, 2);
        mCallback339 = new com.welrivia.app.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x2, so the first executeBindings attaches all four listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, and the only bit that makes executeBindings attach
                // listeners.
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
        // Only BR.click is accepted; any other id leaves the binding unchanged and returns false.
        // A value of the wrong type throws ClassCastException in the cast.
        if (BR.click == variableId) {
            setClick((com.welrivia.app.ui.fragment.web.StreetMapFragment.BtnClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.welrivia.app.ui.fragment.web.StreetMapFragment.BtnClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Marks the click bit 0x1. executeBindings does not test it, because the listeners
            // read mClick on each click anyway.
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that the click property changed.
        notifyPropertyChanged(BR.click);
        // Schedules a pass; with only 0x1 set it attaches nothing new.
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
        com.welrivia.app.ui.fragment.web.StreetMapFragment.BtnClick click = mClick;

        // Example: after construction the flags are 0x2, so this test passes and the listeners are
        // attached. After a later setClick alone the flags are 0x1, 0x1 & 0x2 is 0, and the
        // existing listeners are kept.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback339);
            this.mboundView2.setOnClickListener(mCallback340);
            this.mboundView3.setOnClickListener(mCallback341);
            this.mboundView4.setOnClickListener(mCallback342);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each listener was given in the constructor, so it tells which
        // button was tapped.
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.web.StreetMapFragment.BtnClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                // With no handler set, a tap does nothing rather than throwing.
                if (clickJavaLangObjectNull) {

                    // Source 4, mboundView4.
                    click.location();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.web.StreetMapFragment.BtnClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    // Source 3, mboundView3.
                    click.areaSelect();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.web.StreetMapFragment.BtnClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    // Source 2, mboundView2.
                    click.search();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.web.StreetMapFragment.BtnClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    // Source 1, mboundView1.
                    click.back();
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
