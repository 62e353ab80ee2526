/*
 * Connects the ten clickable views of the road-drawing panel to a HomeFragment.ProxyClick handler.
 * The constructor takes every view out of a 20-slot bindings array, builds one click listener for
 * each source id from 1 to 10, and calls invalidateAll so the first executeBindings attaches those
 * listeners. On a click, the listener calls back into _internalCallbackOnClick, which reads the
 * current mClick and dispatches by source id. Because of that, a handler passed to setClick later
 * takes effect without reattaching anything. mDirtyFlags, guarded by synchronized(this), is the
 * only state that setClick, invalidateAll and executeBindings share.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.BR;
import com.welrivia.app.R;

/**
 * Wires 10 clickable views of include_map_add_drawroad to the click variable; each listener
 * carries the source id that comes back through _internalCallbackOnClick.
 */
public class IncludeMapAddDrawroadBindingImpl extends IncludeMapAddDrawroadBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 11 to 19 in the bindings
        // array, after the tagged views in slots 0 to 10. The base binding receives them through
        // the super call in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.drawDrawRoadBtns, 11);
        sViewsWithIds.put(R.id.drawRoadLineImg, 12);
        sViewsWithIds.put(R.id.drawRoadLineText, 13);
        sViewsWithIds.put(R.id.drawRoadCarImg, 14);
        sViewsWithIds.put(R.id.drawRoadCarText, 15);
        sViewsWithIds.put(R.id.drawRoadBikeImg, 16);
        sViewsWithIds.put(R.id.drawRoadBikeText, 17);
        sViewsWithIds.put(R.id.drawRoadFootImg, 18);
        sViewsWithIds.put(R.id.drawRoadFootText, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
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
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView8;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback362;
    @Nullable
    private final android.view.View.OnClickListener mCallback361;
    @Nullable
    private final android.view.View.OnClickListener mCallback360;
    @Nullable
    private final android.view.View.OnClickListener mCallback359;
    @Nullable
    private final android.view.View.OnClickListener mCallback358;
    @Nullable
    private final android.view.View.OnClickListener mCallback357;
    @Nullable
    private final android.view.View.OnClickListener mCallback356;
    @Nullable
    private final android.view.View.OnClickListener mCallback355;
    @Nullable
    private final android.view.View.OnClickListener mCallback354;
    @Nullable
    private final android.view.View.OnClickListener mCallback353;

    public IncludeMapAddDrawroadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 20-element array, one slot per index
        // from 0 to 19. sIncludes is null because this layout nests no bound layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private IncludeMapAddDrawroadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange has nothing to
        // react to. The casts must follow the order of the base constructor's parameters, so slot
        // 10 becomes drawDrawRoadSuccess and slot 11 drawDrawRoadBtns.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // Each tag is cleared once its view has been taken from the array, which leaves the view's
        // tag free for other use.
        this.drawDrawRoadSuccess.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        this.mboundView8 = (com.google.android.material.button.MaterialButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.google.android.material.button.MaterialButton) bindings[9];
        this.mboundView9.setTag(null);
        // setRootTag stores this binding on the root view, so a later lookup of the binding for
        // that root finds this instance instead of building a second one.
        setRootTag(root);
        // listeners
        mCallback362 = new com.welrivia.app.generated.callback.OnClickListener(this, 10);
        mCallback361 = new com.welrivia.app.generated.callback.OnClickListener(this, 9);
        mCallback360 = new com.welrivia.app.generated.callback.OnClickListener(this, 8);
        mCallback359 = new com.welrivia.app.generated.callback.OnClickListener(this, 7);
        mCallback358 = new com.welrivia.app.generated.callback.OnClickListener(this, 6);
        mCallback357 = new com.welrivia.app.generated.callback.OnClickListener(this, 5);
        mCallback356 = new com.welrivia.app.generated.callback.OnClickListener(this, 4);
        mCallback355 = new com.welrivia.app.generated.callback.OnClickListener(this, 3);
        mCallback354 = new com.welrivia.app.generated.callback.OnClickListener(this, 2);
        mCallback353 = new com.welrivia.app.generated.callback.OnClickListener(this, 1);
        // Runs last so every listener field is already assigned before the first binding pass
        // reads it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with just bit 0x2, the bit that makes
                // executeBindings attach the listeners. Bit 0x1 stays clear because no click
                // handler has been set yet.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. After setClick sets 0x1, this returns true until
            // executeBindings clears the flags, even though that pass changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.click is accepted; any other id returns false and leaves the binding unchanged.
        // A value of the wrong type fails the cast with ClassCastException.
        if (BR.click == variableId) {
            setClick((com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // executeBindings never tests bit 0x1, so the rebind this triggers reattaches nothing.
            // The new handler is still used, because every click reads mClick afresh.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of the @Bindable click property that it changed. The requestRebind that
        // follows schedules a pass that only clears the flags.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable local fields registered, no field change can require a rebind, so
        // this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setClick that runs during this pass
        // therefore sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;

        // Listeners are attached only after invalidateAll, whether from the constructor or a later
        // call. They live in final fields, so attaching again sets the same objects.
        if ((dirtyFlags & 0x2L) != 0) {
            this.drawDrawRoadSuccess.setOnClickListener(mCallback362);
            this.mboundView1.setOnClickListener(mCallback353);
            this.mboundView2.setOnClickListener(mCallback354);
            this.mboundView3.setOnClickListener(mCallback355);
            this.mboundView4.setOnClickListener(mCallback356);
            this.mboundView5.setOnClickListener(mCallback357);
            this.mboundView6.setOnClickListener(mCallback358);
            this.mboundView7.setOnClickListener(mCallback359);
            this.mboundView8.setOnClickListener(mCallback360);
            this.mboundView9.setOnClickListener(mCallback361);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mClick into a local once and does nothing when it is null, so clicks
        // that come before setClick or after setClick(null) are dropped. Source ids 1 to 4 pass
        // road types 0 to 3 to changeDrawRoadType (id minus one). Ids 5 to 10 each call one other
        // ProxyClick method.
        switch(sourceId) {
            case 10: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.drawDrawRoadSuccess();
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

                    click.drawDrawRoadAddMarkerDes();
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

                    click.drawDrawRoadRevoke();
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

                    click.drawDrawRoadOnMap();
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

                    click.quitAddDrawRoad();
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

                    click.showSetDrawRoad();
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

                    click.changeDrawRoadType(3);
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

                    click.changeDrawRoadType(2);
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

                    click.changeDrawRoadType(1);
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

                    click.changeDrawRoadType(0);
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
