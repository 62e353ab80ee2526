/*
 * Concrete binding for the map's add-collection panel that turns view clicks into calls on a
 * HomeFragment.ProxyClick. The constructor maps the inflated tree into a 21-slot array, keeps the
 * clickable containers that have no ids, and builds the listeners. invalidateAll sets flag 0x2,
 * and the executeBindings pass it triggers attaches the listeners; setClick only stores the target
 * and sets flag 0x1. Each click handler reads mClick at the moment of the tap, so the target can
 * be set or swapped after the listeners are attached.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.BR;
import com.welrivia.app.R;

/**
 * Wires 10 clickable views of include_map_add_clooection to the click variable; each listener
 * carries the source id that comes back through _internalCallbackOnClick.
 */
public class IncludeMapAddClooectionBindingImpl extends IncludeMapAddClooectionBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

    /**
     * Null because the panel has no included layouts with bindings of their own.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views without a click role get slots here, numbered 11 to 20. Slots 0 to 10 hold
        // the root and the clickable views, which the constructor reads by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.startDrawCollection, 11);
        sViewsWithIds.put(R.id.drawMarkerCollectionImg, 12);
        sViewsWithIds.put(R.id.drawMarkerCollectionText, 13);
        sViewsWithIds.put(R.id.drawLineCollectionImg, 14);
        sViewsWithIds.put(R.id.drawLineCollectionText, 15);
        sViewsWithIds.put(R.id.drawPolygonCollectionImg, 16);
        sViewsWithIds.put(R.id.drawPolygonCollectionText, 17);
        sViewsWithIds.put(R.id.drawCircleCollectionImg, 18);
        sViewsWithIds.put(R.id.drawCircleCollectionText, 19);
        sViewsWithIds.put(R.id.drawCollectionBtns, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * mboundView1 to mboundView7 are held only here, so that executeBindings can attach listeners
     * to them.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.ImageButton mboundView5;
    @NonNull
    private final android.widget.ImageButton mboundView6;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback379;
    @Nullable
    private final android.view.View.OnClickListener mCallback378;
    @Nullable
    private final android.view.View.OnClickListener mCallback377;
    @Nullable
    private final android.view.View.OnClickListener mCallback376;
    @Nullable
    private final android.view.View.OnClickListener mCallback375;
    @Nullable
    private final android.view.View.OnClickListener mCallback374;
    @Nullable
    private final android.view.View.OnClickListener mCallback373;
    @Nullable
    private final android.view.View.OnClickListener mCallback372;
    @Nullable
    private final android.view.View.OnClickListener mCallback371;
    @Nullable
    private final android.view.View.OnClickListener mCallback370;

    public IncludeMapAddClooectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the slot count: indexes 0 to 10 for the root and the clickable views, plus 11 to
        // 20 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private IncludeMapAddClooectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's parameter order, not slot order, so slot 18 is passed
        // first and slot 11 last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            );
        // Each view this class attaches a listener to has its view tag reset to null, here and for
        // the mboundView fields below.
        this.drawCollectionCancel.setTag(null);
        this.drawCollectionRevoke.setTag(null);
        this.drawCollectionSuccess.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.google.android.material.button.MaterialButton) bindings[7];
        this.mboundView7.setTag(null);
        // Stores this binding on root so that DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // listeners
        mCallback379 = new com.welrivia.app.generated.callback.OnClickListener(this, 10);
        mCallback378 = new com.welrivia.app.generated.callback.OnClickListener(this, 9);
        mCallback377 = new com.welrivia.app.generated.callback.OnClickListener(this, 8);
        mCallback376 = new com.welrivia.app.generated.callback.OnClickListener(this, 7);
        mCallback375 = new com.welrivia.app.generated.callback.OnClickListener(this, 6);
        mCallback374 = new com.welrivia.app.generated.callback.OnClickListener(this, 5);
        mCallback373 = new com.welrivia.app.generated.callback.OnClickListener(this, 4);
        mCallback372 = new com.welrivia.app.generated.callback.OnClickListener(this, 3);
        mCallback371 = new com.welrivia.app.generated.callback.OnClickListener(this, 2);
        mCallback370 = new com.welrivia.app.generated.callback.OnClickListener(this, 1);
        // Queues the first executeBindings with flag 0x2, and that pass is what attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with 0x2 alone, so a pending 0x1 from setClick is dropped. No
                // binding step reads that flag.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts here, whether it is the listener flag or the click flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.click is accepted. For any other id the value is ignored and false is returned.
        if (BR.click == variableId) {
            // A value that is not a ProxyClick throws ClassCastException here.
            setClick((com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick Click) {
        // The field is written first, so a queued rebind or a later click sees the new target.
        this.mClick = Click;
        synchronized(this) {
            // Uses OR so that a pending 0x2 survives and an unrun first pass still attaches the
            // listeners.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered for the click property of this binding.
        notifyPropertyChanged(BR.click);
        // A pass caused only by this call runs with flag 0x1, and executeBindings changes no view
        // for it.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a setClick during the pass schedules its
        // own next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners do not use this copy; the click handler re-reads mClick itself.
        com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;

        // Listeners are wired only on a pass after invalidateAll. With dirtyFlags 0x1 from
        // setClick alone, 0x1 & 0x2 is 0 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            // Each view gets the listener whose id selects its action: cancel uses id 9 for
            // drawCancel, revoke uses id 8 for drawRevoke, and success uses id 10 for drawSuccess.
            this.drawCollectionCancel.setOnClickListener(mCallback378);
            this.drawCollectionRevoke.setOnClickListener(mCallback377);
            this.drawCollectionSuccess.setOnClickListener(mCallback379);
            // mboundView1 to mboundView4 get ids 1 to 4 for point, line, polygon and circle
            // drawing. mboundView5, mboundView6 and mboundView7 get ids 5, 6 and 7 for
            // showDrawSet, quitAddCollection and drawOnMap.
            this.mboundView1.setOnClickListener(mCallback370);
            this.mboundView2.setOnClickListener(mCallback371);
            this.mboundView3.setOnClickListener(mCallback372);
            this.mboundView4.setOnClickListener(mCallback373);
            this.mboundView5.setOnClickListener(mCallback374);
            this.mboundView6.setOnClickListener(mCallback375);
            this.mboundView7.setOnClickListener(mCallback376);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the id fixed when the listener was built. An id with no case does nothing.
        switch(sourceId) {
            case 10: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                // If no click target has been set yet, the tap is dropped without error, and the
                // same holds in every case below.
                if (clickJavaLangObjectNull) {

                    // Reached from drawCollectionSuccess through listener id 10.
                    click.drawSuccess();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    // Reached from drawCollectionCancel through id 9.
                    click.drawCancel();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    // Reached from drawCollectionRevoke through id 8.
                    click.drawRevoke();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    // Reached from mboundView7 through id 7.
                    click.drawOnMap();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    // Reached from mboundView6 through id 6.
                    click.quitAddCollection();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    // Reached from mboundView5 through id 5.
                    click.showDrawSet();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    // Reached from mboundView4 through id 4.
                    click.drawCollectionCircle();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    // Reached from mboundView3 through id 3.
                    click.drawCollectionPolygon();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    // Reached from mboundView2 through id 2.
                    click.drawCollectionLine();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    // Reached from mboundView1 through id 1.
                    click.drawCollectionPoint();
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
