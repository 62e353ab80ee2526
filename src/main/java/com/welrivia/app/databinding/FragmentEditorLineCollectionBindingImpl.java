/*
 * Wires the clicks of seventeen views in the line-collection editor layout to the ProxyClick
 * handler held in mClick. The constructor maps the inflated tree into a 30-slot array, hands the
 * named views to the superclass, keeps the unnamed ones in mboundView fields, and builds one
 * OnClickListener per clickable view, each with a source id from 1 to 17. executeBindings attaches
 * those listeners once, while the 0x2 dirty flag set by invalidateAll is pending. After that,
 * every click lands in _internalCallbackOnClick, which reads mClick at that moment and calls the
 * matching handler method. mDirtyFlags is shared state guarded by synchronized(this).
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.R;

/**
 * Implementing Listener lets the OnClickListener objects built in the constructor route every
 * click back into this instance, tagged with its source id.
 */
public class FragmentEditorLineCollectionBindingImpl extends FragmentEditorLineCollectionBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

    /**
     * Null because the toolbar include is found through its id in slot 18 and bound by hand in the
     * constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots for views that have an id but no binding expression,
        // filling slots 18 to 29; slots 0 to 17 hold the views that carry binding expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.includeToolbar, 18);
        sViewsWithIds.put(R.id.locateLabel, 19);
        sViewsWithIds.put(R.id.editorName, 20);
        sViewsWithIds.put(R.id.collectiondes, 21);
        sViewsWithIds.put(R.id.lineColor, 22);
        sViewsWithIds.put(R.id.titleColor, 23);
        sViewsWithIds.put(R.id.titleSizeSet, 24);
        sViewsWithIds.put(R.id.addTime, 25);
        sViewsWithIds.put(R.id.editTime, 26);
        sViewsWithIds.put(R.id.markerIconSelect, 27);
        sViewsWithIds.put(R.id.markerIconList, 28);
        sViewsWithIds.put(R.id.markerSeletBtns, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * These views have no id in the layout, so they exist only as private fields named after their
     * slot; all except mboundView0 receive a click listener in executeBindings.
     */
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final android.widget.ImageView mboundView15;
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
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback269;
    /**
     * Each callback field's number minus 266 is the source id it is built with: mCallback267
     * carries id 1 and mCallback283 carries id 17.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback267;
    @Nullable
    private final android.view.View.OnClickListener mCallback279;
    @Nullable
    private final android.view.View.OnClickListener mCallback277;
    @Nullable
    private final android.view.View.OnClickListener mCallback275;
    @Nullable
    private final android.view.View.OnClickListener mCallback283;
    @Nullable
    private final android.view.View.OnClickListener mCallback273;
    @Nullable
    private final android.view.View.OnClickListener mCallback281;
    @Nullable
    private final android.view.View.OnClickListener mCallback271;
    @Nullable
    private final android.view.View.OnClickListener mCallback278;
    @Nullable
    private final android.view.View.OnClickListener mCallback268;
    @Nullable
    private final android.view.View.OnClickListener mCallback276;
    @Nullable
    private final android.view.View.OnClickListener mCallback274;
    @Nullable
    private final android.view.View.OnClickListener mCallback272;
    @Nullable
    private final android.view.View.OnClickListener mCallback270;
    @Nullable
    private final android.view.View.OnClickListener mCallback282;
    @Nullable
    private final android.view.View.OnClickListener mCallback280;

    public FragmentEditorLineCollectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the total slot count: 18 views with binding expressions in slots 0 to 17, plus the
        // 12 id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentEditorLineCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, then each named view cast from its slot; the toolbar
        // sub-binding is bound from slot 18 only when that slot holds a view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (android.widget.EditText) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.EditText) bindings[20]
            , (android.widget.TextView) bindings[1]
            , bindings[18] != null ? IncludeToolbarBinding.bind((android.view.View) bindings[18]) : null
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[16]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[24]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[11]
            );
        // Clears the layout tags that mapBindings used to locate these views, so each view's tag
        // is free for other code.
        this.cancelBtn.setTag(null);
        this.edotorRoad.setTag(null);
        this.lineWidth.setTag(null);
        // The unnamed views are cast from their slots here because the superclass has no fields
        // for them.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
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
        this.pointMaxZoom.setTag(null);
        this.pointMinZoom.setTag(null);
        this.showOnMap.setTag(null);
        this.titleSize.setTag(null);
        this.titleVisbile.setTag(null);
        // Stores this binding on the root view, so a later DataBindingUtil lookup on the same root
        // returns this instance instead of binding again.
        setRootTag(root);
        // listeners
        mCallback269 = new com.welrivia.app.generated.callback.OnClickListener(this, 3);
        // The source id equals the view's slot in the bindings array: edotorRoad sits in slot 1
        // and gets id 1, cancelBtn sits in slot 17 and gets id 17.
        mCallback267 = new com.welrivia.app.generated.callback.OnClickListener(this, 1);
        mCallback279 = new com.welrivia.app.generated.callback.OnClickListener(this, 13);
        mCallback277 = new com.welrivia.app.generated.callback.OnClickListener(this, 11);
        mCallback275 = new com.welrivia.app.generated.callback.OnClickListener(this, 9);
        mCallback283 = new com.welrivia.app.generated.callback.OnClickListener(this, 17);
        mCallback273 = new com.welrivia.app.generated.callback.OnClickListener(this, 7);
        mCallback281 = new com.welrivia.app.generated.callback.OnClickListener(this, 15);
        mCallback271 = new com.welrivia.app.generated.callback.OnClickListener(this, 5);
        mCallback278 = new com.welrivia.app.generated.callback.OnClickListener(this, 12);
        mCallback268 = new com.welrivia.app.generated.callback.OnClickListener(this, 2);
        mCallback276 = new com.welrivia.app.generated.callback.OnClickListener(this, 10);
        mCallback274 = new com.welrivia.app.generated.callback.OnClickListener(this, 8);
        mCallback272 = new com.welrivia.app.generated.callback.OnClickListener(this, 6);
        mCallback270 = new com.welrivia.app.generated.callback.OnClickListener(this, 4);
        mCallback282 = new com.welrivia.app.generated.callback.OnClickListener(this, 16);
        mCallback280 = new com.welrivia.app.generated.callback.OnClickListener(this, 14);
        // Runs after the listeners exist. It replaces the all-ones start value of mDirtyFlags with
        // 0x2 and schedules the first pass that attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; the 0x2 bit alone drives
                // the work in executeBindings.
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock; requestRebind schedules executeBindings instead of running it
        // here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked; any set bit, such as 0x2 right after
            // construction, means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the click variable, the same id that setClick passes to
        // notifyPropertyChanged; an object of another type fails the cast with a
        // ClassCastException.
        if (1 == variableId) {
            setClick((com.welrivia.app.ui.fragment.mapdata.EditorLineCollectionFragment.ProxyClick) variable);
        }
        else {
            // Unknown ids return false, so a caller setting variables generically can tell that
            // this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.welrivia.app.ui.fragment.mapdata.EditorLineCollectionFragment.ProxyClick Click) {
        // Written outside the lock. Clicks read mClick directly, so the new handler takes effect
        // on the next click, even before any rebind runs.
        this.mClick = Click;
        synchronized(this) {
            // ORing keeps a pending 0x2: setClick right after construction turns 0x2 into 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Id 1 identifies the click property to any registered property-change callbacks.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because this binding observes no fields; the constructor passed a local
        // field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a setClick arriving during this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welrivia.app.ui.fragment.mapdata.EditorLineCollectionFragment.ProxyClick click = mClick;

        // Listeners are attached only while 0x2 is pending, which follows invalidateAll. Example:
        // construction then setClick gives 0x3, so the listeners attach. A later setClick gives
        // only 0x1, so nothing is rewired, because the listeners already read mClick at click
        // time.
        if ((dirtyFlags & 0x2L) != 0) {

            // Pairs of views share one handler method. Slots 1 and 2 call choosePath, 3 and 4
            // changeLineWidth, 5 and 6 changeLineColor, 7 and 8 changeTitlColor, 9 and 10
            // changeTitleSize, 12 and 13 changeMinZoom, 14 and 15 changeMaxZoom. Slots 11, 16 and
            // 17 each have a method of their own.
            this.cancelBtn.setOnClickListener(mCallback283);
            this.edotorRoad.setOnClickListener(mCallback267);
            this.lineWidth.setOnClickListener(mCallback269);
            this.mboundView10.setOnClickListener(mCallback276);
            this.mboundView13.setOnClickListener(mCallback279);
            this.mboundView15.setOnClickListener(mCallback281);
            this.mboundView2.setOnClickListener(mCallback268);
            this.mboundView4.setOnClickListener(mCallback270);
            this.mboundView5.setOnClickListener(mCallback271);
            this.mboundView6.setOnClickListener(mCallback272);
            this.mboundView7.setOnClickListener(mCallback273);
            this.mboundView8.setOnClickListener(mCallback274);
            this.pointMaxZoom.setOnClickListener(mCallback280);
            this.pointMinZoom.setOnClickListener(mCallback278);
            this.showOnMap.setOnClickListener(mCallback282);
            this.titleSize.setOnClickListener(mCallback275);
            this.titleVisbile.setOnClickListener(mCallback277);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source id fixed when each listener was built; the clicked view
        // argument is not used or passed on.
        switch(sourceId) {
        // Case 1 comes from edotorRoad and case 2 from mboundView2. Each case copies mClick into a
        // local, tests it and calls one method, so a click while no handler is set does nothing.
        case 1: {
        // localize variables for thread safety
        // click
        com.welrivia.app.ui.fragment.mapdata.EditorLineCollectionFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // Testing the local copy instead of the field means a concurrent setClick(null) cannot
        // turn the call below into a NullPointerException.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.choosePath();
        }
        break;
        }
        case 2: {
        // localize variables for thread safety
        // click
        com.welrivia.app.ui.fragment.mapdata.EditorLineCollectionFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.choosePath();
        }
        break;
        }
        // Cases 3 and 4 come from lineWidth and mboundView4.
        case 3: {
        // localize variables for thread safety
        // click
        com.welrivia.app.ui.fragment.mapdata.EditorLineCollectionFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.changeLineWidth();
        }
        break;
        }
        case 4: {
        // localize variables for thread safety
        // click
        com.welrivia.app.ui.fragment.mapdata.EditorLineCollectionFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.changeLineWidth();
        }
        break;
        }
        // Cases 5 and 6 come from mboundView5 and mboundView6.
        case 5: {
        // localize variables for thread safety
        // click
        com.welrivia.app.ui.fragment.mapdata.EditorLineCollectionFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.changeLineColor();
        }
        break;
        }
        case 6: {
        // localize variables for thread safety
        // click
        com.welrivia.app.ui.fragment.mapdata.EditorLineCollectionFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.changeLineColor();
        }
        break;
        }
        // Cases 7 and 8 come from mboundView7 and mboundView8.
        case 7: {
        // localize variables for thread safety
        // click
        com.welrivia.app.ui.fragment.mapdata.EditorLineCollectionFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.changeTitlColor();
        }
        break;
        }
        case 8: {
        // localize variables for thread safety
        // click
        com.welrivia.app.ui.fragment.mapdata.EditorLineCollectionFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.changeTitlColor();
        }
        break;
        }
        // Case 9 comes from titleSize and case 10 from mboundView10.
        case 9: {
        // localize variables for thread safety
        // click
        com.welrivia.app.ui.fragment.mapdata.EditorLineCollectionFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.changeTitleSize();
        }
        break;
        }
        case 10: {
        // localize variables for thread safety
        // click
        com.welrivia.app.ui.fragment.mapdata.EditorLineCollectionFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.changeTitleSize();
        }
        break;
        }
        // Case 11 comes only from the titleVisbile switch; no second view reaches setTitleVisbile.
        case 11: {
        // localize variables for thread safety
        // click
        com.welrivia.app.ui.fragment.mapdata.EditorLineCollectionFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.setTitleVisbile();
        }
        break;
        }
        // Cases 12 and 13 come from pointMinZoom and mboundView13.
        case 12: {
        // localize variables for thread safety
        // click
        com.welrivia.app.ui.fragment.mapdata.EditorLineCollectionFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.changeMinZoom();
        }
        break;
        }
        case 13: {
        // localize variables for thread safety
        // click
        com.welrivia.app.ui.fragment.mapdata.EditorLineCollectionFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.changeMinZoom();
        }
        break;
        }
        // Cases 14 and 15 come from pointMaxZoom and mboundView15.
        case 14: {
        // localize variables for thread safety
        // click
        com.welrivia.app.ui.fragment.mapdata.EditorLineCollectionFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.changeMaxZoom();
        }
        break;
        }
        case 15: {
        // localize variables for thread safety
        // click
        com.welrivia.app.ui.fragment.mapdata.EditorLineCollectionFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.changeMaxZoom();
        }
        break;
        }
        // Case 16 comes from the showOnMap switch; the switch view is not passed on, so the
        // handler must read any state it needs on its own.
        case 16: {
        // localize variables for thread safety
        // click
        com.welrivia.app.ui.fragment.mapdata.EditorLineCollectionFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.setPointShow();
        }
        break;
        }
        // Case 17 comes from cancelBtn.
        case 17: {
        // localize variables for thread safety
        // click
        com.welrivia.app.ui.fragment.mapdata.EditorLineCollectionFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.cancelMarkerIconSelect();
        }
        break;
        }
        // This binding's listeners only produce ids 1 to 17, so any other id falls through with no
        // action.
        default:
            break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
