/*
 * Connects the clickable views of an editing form layout to a ProxyClick handler supplied through
 * setClick, and sends each tap to one method on that handler. The constructor collects the
 * layout's views into a 34-slot array. It hands the named views to the superclass, keeps the
 * unnamed ones as private fields, and then creates nineteen listener objects, each carrying a
 * numeric source id back to this binding. executeBindings attaches those listeners when the 0x2
 * dirty bit is set, which invalidateAll does. Later taps arrive in _internalCallbackOnClick, which
 * reads mClick at tap time, so replacing the handler needs no reattaching.
 */
package com.welrivia.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.R;

/**
 * Implementing the Listener interface lets every OnClickListener instance created below pass its
 * source id and the tapped view back into _internalCallbackOnClick, so one method handles all
 * nineteen clickable views.
 */
public class FragmentEditorCircleCollectionBindingImpl extends FragmentEditorCircleCollectionBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

    /**
     * With no included-layout table, the toolbar in slot 20 is not bound through mapBindings'
     * include handling; the constructor wraps that slot itself with IncludeToolbarBinding.bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to slot indexes 20 to 33 of the bindings array that mapBindings
        // fills; slots 0 to 19 are filled from the layout's other views.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 20 is the only slot that the constructor converts into a nested binding rather than
        // casting it to a view type.
        sViewsWithIds.put(R.id.includeToolbar, 20);
        sViewsWithIds.put(R.id.locateLabel, 21);
        sViewsWithIds.put(R.id.editorName, 22);
        sViewsWithIds.put(R.id.collectiondes, 23);
        sViewsWithIds.put(R.id.lineColor, 24);
        sViewsWithIds.put(R.id.fillColor, 25);
        sViewsWithIds.put(R.id.fillOpacity, 26);
        sViewsWithIds.put(R.id.titleColor, 27);
        sViewsWithIds.put(R.id.titleSizeSet, 28);
        sViewsWithIds.put(R.id.addTime, 29);
        sViewsWithIds.put(R.id.editTime, 30);
        sViewsWithIds.put(R.id.markerIconSelect, 31);
        sViewsWithIds.put(R.id.markerIconList, 32);
        sViewsWithIds.put(R.id.markerSeletBtns, 33);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each mboundViewN holds bindings[N] for a slot that has no public field in the superclass;
     * for example mboundView10 is bindings[10], an ImageView that receives a click listener.
     */
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView15;
    @NonNull
    private final android.widget.ImageView mboundView17;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback324;
    /**
     * Each mCallbackN field gets source id N minus 315: mCallback316 carries id 1 and mCallback334
     * carries id 19. The id, not the field name, selects the case in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback316;
    private final android.view.View.OnClickListener mCallback326;
    private final android.view.View.OnClickListener mCallback332;
    private final android.view.View.OnClickListener mCallback320;
    private final android.view.View.OnClickListener mCallback334;
    private final android.view.View.OnClickListener mCallback322;
    private final android.view.View.OnClickListener mCallback330;
    private final android.view.View.OnClickListener mCallback318;
    private final android.view.View.OnClickListener mCallback328;
    private final android.view.View.OnClickListener mCallback325;
    private final android.view.View.OnClickListener mCallback327;
    private final android.view.View.OnClickListener mCallback321;
    private final android.view.View.OnClickListener mCallback331;
    private final android.view.View.OnClickListener mCallback323;
    private final android.view.View.OnClickListener mCallback333;
    private final android.view.View.OnClickListener mCallback329;
    private final android.view.View.OnClickListener mCallback317;
    private final android.view.View.OnClickListener mCallback319;

    /**
     * The array size 34 must cover the highest slot index in use, which is 33 (markerSeletBtns); a
     * smaller size would leave views unmapped or cause an out-of-range write.
     */
    public FragmentEditorCircleCollectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 as the local field count because no observable fields are tracked, which matches
     * onFieldChange always returning false.
     */
    private FragmentEditorCircleCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the real view type at that slot in the layout, or construction
        // throws ClassCastException. The toolbar slot is wrapped only when it was found, and
        // otherwise null reaches the superclass.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[29]
            , (TextView) bindings[19]
            , (android.widget.EditText) bindings[23]
            , (android.widget.TextView) bindings[30]
            , (android.widget.EditText) bindings[22]
            , (TextView) bindings[1]
            , (View) bindings[25]
            , (com.google.android.material.slider.Slider) bindings[26]
            , (bindings[20] != null) ? com.welrivia.app.databinding.IncludeToolbarBinding.bind((View) bindings[20]) : null
            , (View) bindings[24]
            , (TextView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[16]
            , (TextView) bindings[14]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[18]
            , (View) bindings[27]
            , (TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[28]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[13]
            );
        // Tags are cleared on every view that gets a listener in executeBindings, so after mapping
        // their tag is free for other use.
        this.cancelBtn.setTag(null);
        this.edotorRoad.setTag(null);
        this.lineWidth.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.pointMaxZoom.setTag(null);
        this.pointMinZoom.setTag(null);
        this.showOnMap.setTag(null);
        this.titleSize.setTag(null);
        this.titleVisbile.setTag(null);
        // Records this binding on the root view so that a later binding lookup from that view
        // returns this instance.
        setRootTag(root);
        // listeners
        mCallback324 = new com.welrivia.app.generated.callback.OnClickListener(this, 9);
        mCallback316 = new com.welrivia.app.generated.callback.OnClickListener(this, 1);
        mCallback326 = new com.welrivia.app.generated.callback.OnClickListener(this, 11);
        mCallback332 = new com.welrivia.app.generated.callback.OnClickListener(this, 17);
        mCallback320 = new com.welrivia.app.generated.callback.OnClickListener(this, 5);
        mCallback334 = new com.welrivia.app.generated.callback.OnClickListener(this, 19);
        mCallback322 = new com.welrivia.app.generated.callback.OnClickListener(this, 7);
        mCallback330 = new com.welrivia.app.generated.callback.OnClickListener(this, 15);
        mCallback318 = new com.welrivia.app.generated.callback.OnClickListener(this, 3);
        mCallback328 = new com.welrivia.app.generated.callback.OnClickListener(this, 13);
        mCallback325 = new com.welrivia.app.generated.callback.OnClickListener(this, 10);
        mCallback327 = new com.welrivia.app.generated.callback.OnClickListener(this, 12);
        mCallback321 = new com.welrivia.app.generated.callback.OnClickListener(this, 6);
        mCallback331 = new com.welrivia.app.generated.callback.OnClickListener(this, 16);
        mCallback323 = new com.welrivia.app.generated.callback.OnClickListener(this, 8);
        mCallback333 = new com.welrivia.app.generated.callback.OnClickListener(this, 18);
        mCallback329 = new com.welrivia.app.generated.callback.OnClickListener(this, 14);
        mCallback317 = new com.welrivia.app.generated.callback.OnClickListener(this, 2);
        mCallback319 = new com.welrivia.app.generated.callback.OnClickListener(this, 4);
        // Runs after all listener fields are assigned, so the rebind it schedules finds non-null
        // listeners when it sets them on the views.
        invalidateAll();
    }

    /**
     * Assigns 0x2 instead of OR-ing it in, which overwrites a pending 0x1 bit; nothing is lost
     * because executeBindings acts only on 0x2.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock matches the one in setClick and executeBindings, so flag writes and the
                // read-then-clear in executeBindings do not interleave.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true for any set bit, including 0x1 left alone by setClick, even though that bit by
     * itself changes no view.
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
     * Variable id 1 is the click handler; any other id returns false so the caller knows the value
     * was not taken. An object of the wrong type for id 1 throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((com.welrivia.app.ui.fragment.mapdata.EditorCircleCollectionFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler, marks bit 0x1, notifies observers of property 1 and schedules a rebind.
     * The listeners are not reattached, but every tap reads mClick afresh, so the new handler
     * takes effect on the next tap. Passing null makes every tap a no-op.
     */
    @Override
    public void setClick(@Nullable com.welrivia.app.ui.fragment.mapdata.EditorCircleCollectionFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * No observable objects are registered with this binding, so no field change can ever require
     * a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The dirty flags are copied and zeroed under the lock, so a setClick that runs during this
     * pass sets a fresh bit and schedules its own pass instead of being erased.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welrivia.app.ui.fragment.mapdata.EditorCircleCollectionFragment.ProxyClick click = mClick;

        // Only the 0x2 bit attaches listeners. After construction the flags equal 0x2, so all
        // nineteen are set. A later setClick alone leaves 0x1, and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            // Views come in pairs that share a handler method. For example, edotorRoad (id 1) and
            // mboundView2 (id 2) both reach choosePath, and lineWidth (id 3) and mboundView4 (id
            // 4) both reach changeLineWidth.
            this.cancelBtn.setOnClickListener(mCallback334);
            this.edotorRoad.setOnClickListener(mCallback316);
            this.lineWidth.setOnClickListener(mCallback318);
            this.mboundView10.setOnClickListener(mCallback325);
            this.mboundView12.setOnClickListener(mCallback327);
            this.mboundView15.setOnClickListener(mCallback330);
            this.mboundView17.setOnClickListener(mCallback332);
            this.mboundView2.setOnClickListener(mCallback317);
            this.mboundView4.setOnClickListener(mCallback319);
            this.mboundView5.setOnClickListener(mCallback320);
            this.mboundView6.setOnClickListener(mCallback321);
            this.mboundView7.setOnClickListener(mCallback322);
            this.mboundView8.setOnClickListener(mCallback323);
            this.mboundView9.setOnClickListener(mCallback324);
            this.pointMaxZoom.setOnClickListener(mCallback331);
            this.pointMinZoom.setOnClickListener(mCallback329);
            this.showOnMap.setOnClickListener(mCallback333);
            this.titleSize.setOnClickListener(mCallback326);
            this.titleVisbile.setOnClickListener(mCallback328);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case takes one snapshot of mClick so that the null check and the call use the same
        // reference; while no handler is set, the tap is ignored. An id outside 1 to 19 matches no
        // case and does nothing.
        switch(sourceId) {
            // Id 1 comes from edotorRoad; together with id 2 from mboundView2, both taps call
            // choosePath.
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorCircleCollectionFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.choosePath();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorCircleCollectionFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.choosePath();
                }
                break;
            }
            // Id 3 comes from lineWidth and id 4 from mboundView4; both call changeLineWidth.
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorCircleCollectionFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.changeLineWidth();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorCircleCollectionFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.changeLineWidth();
                }
                break;
            }
            // Ids 5 and 6 come from mboundView5 and mboundView6; both call changeLineColor.
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorCircleCollectionFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.changeLineColor();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorCircleCollectionFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.changeLineColor();
                }
                break;
            }
            // Ids 7 and 8 come from mboundView7 and mboundView8; both call changeFillColor.
            case 7: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorCircleCollectionFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.changeFillColor();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorCircleCollectionFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.changeFillColor();
                }
                break;
            }
            // Ids 9 and 10 come from mboundView9 and mboundView10; both call changeTitlColor.
            case 9: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorCircleCollectionFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.changeTitlColor();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorCircleCollectionFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.changeTitlColor();
                }
                break;
            }
            // Id 11 comes from titleSize and id 12 from mboundView12; both call changeTitleSize.
            case 11: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorCircleCollectionFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.changeTitleSize();
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorCircleCollectionFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.changeTitleSize();
                }
                break;
            }
            // Id 13 comes only from titleVisbile, so setTitleVisbile runs on a tap and not on the
            // switch's checked-state change.
            case 13: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorCircleCollectionFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.setTitleVisbile();
                }
                break;
            }
            // Id 14 comes from pointMinZoom and id 15 from mboundView15; both call changeMinZoom.
            case 14: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorCircleCollectionFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.changeMinZoom();
                }
                break;
            }
            case 15: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorCircleCollectionFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.changeMinZoom();
                }
                break;
            }
            // Id 16 comes from pointMaxZoom and id 17 from mboundView17; both call changeMaxZoom.
            case 16: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorCircleCollectionFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.changeMaxZoom();
                }
                break;
            }
            case 17: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorCircleCollectionFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.changeMaxZoom();
                }
                break;
            }
            // Id 18 comes only from showOnMap, so setPointShow is tied to a tap on the switch.
            case 18: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorCircleCollectionFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.setPointShow();
                }
                break;
            }
            // Id 19 comes from cancelBtn, the last listener, and calls cancelMarkerIconSelect.
            case 19: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorCircleCollectionFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.cancelMarkerIconSelect();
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
