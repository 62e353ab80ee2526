/*
 * Binds the road-drawing editor layout to a ProxyClick handler from EditorDrawRoadFragment. The
 * constructor locates the layout's views into a 23-slot array, hands the named ones to the
 * superclass and creates fourteen click listeners carrying ids 1 to 14. executeBindings attaches
 * those listeners only when the full-rebind bit 0x2 is set, and invalidateAll sets that bit once
 * during construction. A click comes back through _internalCallbackOnClick, which reads the
 * current mClick at that moment and calls the ProxyClick method for that id, so replacing the
 * handler with setClick needs no reattachment. mDirtyFlags is read and written under this object's
 * lock.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Most actions can be reached from two views, a named view and an unnamed mboundView, which share
 * one ProxyClick method through two different ids; for example, ids 8 and 9 both end in
 * changeLineWidth. The switches titleVisbile and showOnMap each have an id of their own.
 */
public class FragmentEditorDrawRoadBindingImpl extends FragmentEditorDrawRoadBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are listed here. The toolbar include is instead found by its id at slot
     * 15 and bound separately in the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the slot in the bindings array for each view found by id, slots 15 to 22. Slots 0 to
     * 14 hold the root and the fourteen clickable views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Root LinearLayout from slot 0; no listener is ever attached to it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The unnamed image views, and the LinearLayout at slot 3, are kept only so that
     * executeBindings can attach their listeners.
     */
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView9;
    /**
     * Field numbers 139 to 152 pass ids 1 to 14 in the same order: mCallback139 is id 1 and
     * mCallback152 is id 14. The id, not the field name, decides which case of
     * _internalCallbackOnClick runs.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback148;
    @Nullable
    private final android.view.View.OnClickListener mCallback146;
    @Nullable
    private final android.view.View.OnClickListener mCallback144;
    @Nullable
    private final android.view.View.OnClickListener mCallback142;
    @Nullable
    private final android.view.View.OnClickListener mCallback140;
    @Nullable
    private final android.view.View.OnClickListener mCallback152;
    @Nullable
    private final android.view.View.OnClickListener mCallback150;
    @Nullable
    private final android.view.View.OnClickListener mCallback139;
    @Nullable
    private final android.view.View.OnClickListener mCallback149;
    @Nullable
    private final android.view.View.OnClickListener mCallback147;
    @Nullable
    private final android.view.View.OnClickListener mCallback145;
    @Nullable
    private final android.view.View.OnClickListener mCallback143;
    @Nullable
    private final android.view.View.OnClickListener mCallback151;
    @Nullable
    private final android.view.View.OnClickListener mCallback141;

    // Field, holding the states of the expressions inside the current layout.
    private long mDirtyFlags = -1L;

    static {
        // Null, because no included layout is resolved through an includes table; see slot 15
        // below.
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 15 must match the index the constructor reads when it binds IncludeToolbarBinding.
        sViewsWithIds.put(com.welrivia.app.R.id.includeToolbar, 15);
        sViewsWithIds.put(com.welrivia.app.R.id.locateLabel, 16);
        sViewsWithIds.put(com.welrivia.app.R.id.editorName, 17);
        sViewsWithIds.put(com.welrivia.app.R.id.collectiondes, 18);
        sViewsWithIds.put(com.welrivia.app.R.id.titleColor, 19);
        sViewsWithIds.put(com.welrivia.app.R.id.titleSizeSet, 20);
        sViewsWithIds.put(com.welrivia.app.R.id.addTime, 21);
        sViewsWithIds.put(com.welrivia.app.R.id.editTime, 22);
    }

    /**
     * mapBindings walks the root view and fills an array of 23 slots, indices 0 to 22. The private
     * constructor reads that array by fixed index, so the count and the indices must stay in step
     * with sViewsWithIds.
     */
    public FragmentEditorDrawRoadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type its field needs, so a layout whose view types differ from
     * these casts fails here with ClassCastException.
     */
    private FragmentEditorDrawRoadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the count of observed local fields, which is why onFieldChange never has
        // anything to handle. Slot 15 becomes an IncludeToolbarBinding only when that view was
        // found; otherwise the superclass receives null.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[21]
            , (android.widget.EditText) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.EditText) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (bindings[15] != null) ? com.welrivia.app.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[15]) : null
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[14]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[20]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[7]
            );
        // After lookup, the tag on each bound view is cleared. setRootTag then records this
        // binding on the root view.
        this.edotorRoad.setTag(null);
        this.lineWidth.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.pointMaxZoom.setTag(null);
        this.pointMinZoom.setTag(null);
        this.showOnMap.setTag(null);
        this.titleSize.setTag(null);
        this.titleVisbile.setTag(null);
        setRootTag(root);
        // listeners
        mCallback148 = new com.welrivia.app.generated.callback.OnClickListener(this, 10);
        mCallback146 = new com.welrivia.app.generated.callback.OnClickListener(this, 8);
        mCallback144 = new com.welrivia.app.generated.callback.OnClickListener(this, 6);
        mCallback142 = new com.welrivia.app.generated.callback.OnClickListener(this, 4);
        mCallback140 = new com.welrivia.app.generated.callback.OnClickListener(this, 2);
        mCallback152 = new com.welrivia.app.generated.callback.OnClickListener(this, 14);
        mCallback150 = new com.welrivia.app.generated.callback.OnClickListener(this, 12);
        mCallback139 = new com.welrivia.app.generated.callback.OnClickListener(this, 1);
        mCallback149 = new com.welrivia.app.generated.callback.OnClickListener(this, 11);
        mCallback147 = new com.welrivia.app.generated.callback.OnClickListener(this, 9);
        mCallback145 = new com.welrivia.app.generated.callback.OnClickListener(this, 7);
        mCallback143 = new com.welrivia.app.generated.callback.OnClickListener(this, 5);
        mCallback151 = new com.welrivia.app.generated.callback.OnClickListener(this, 13);
        mCallback141 = new com.welrivia.app.generated.callback.OnClickListener(this, 3);
        // Replaces the initial all-ones flags with only the full-rebind bit, so the first
        // executeBindings attaches every listener.
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x2, which also drops a pending 0x1, then asks for a rebind. 0x2
     * is the only bit that executeBindings acts on.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true while any flag bit is still set, whether it came from invalidateAll or
     * setClick; executeBindings resets the flags to 0.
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
     * Variable id 1 goes to setClick and true is returned. Any other id changes nothing and
     * returns false. A value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((com.welrivia.app.ui.fragment.mapdata.EditorDrawRoadFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler, sets bit 0x1, notifies observers of property 1 and schedules a rebind.
     * executeBindings ignores 0x1, so no listener is reattached; the new handler is simply read at
     * the next click. Storing null makes later clicks do nothing.
     */
    @Override
    public void setClick(@Nullable com.welrivia.app.ui.fragment.mapdata.EditorDrawRoadFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Copies and clears the flags in one locked step, so a bit set by another thread after the
     * copy survives for the next pass. Example: right after construction the flags are 0x2 and all
     * fourteen listeners are attached; after a later setClick alone they are 0x1 and the block
     * below is skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welrivia.app.ui.fragment.mapdata.EditorDrawRoadFragment.ProxyClick click = mClick;

        // Listener pairs by id: edotorRoad (1) and mboundView2 (2) lead to choosePath; mboundView3
        // (3) and mboundView4 (4) to changeTitlColor; titleSize (5) and mboundView6 (6) to
        // changeTitleSize; titleVisbile (7) to setTitleVisbile; lineWidth (8) and mboundView9 (9)
        // to changeLineWidth; pointMinZoom (10) and mboundView11 (11) to changeMinZoom;
        // pointMaxZoom (12) and mboundView13 (13) to changeMaxZoom; showOnMap (14) to
        // setPointShow.
        if ((dirtyFlags & 0x2L) != 0) {
            this.edotorRoad.setOnClickListener(mCallback139);
            this.lineWidth.setOnClickListener(mCallback146);
            this.mboundView11.setOnClickListener(mCallback149);
            this.mboundView13.setOnClickListener(mCallback151);
            this.mboundView2.setOnClickListener(mCallback140);
            this.mboundView3.setOnClickListener(mCallback141);
            this.mboundView4.setOnClickListener(mCallback142);
            this.mboundView6.setOnClickListener(mCallback144);
            this.mboundView9.setOnClickListener(mCallback147);
            this.pointMaxZoom.setOnClickListener(mCallback150);
            this.pointMinZoom.setOnClickListener(mCallback148);
            this.showOnMap.setOnClickListener(mCallback152);
            this.titleSize.setOnClickListener(mCallback143);
            this.titleVisbile.setOnClickListener(mCallback145);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mClick into a local once and calls only when that copy is non-null. A
        // null handler makes the click a no-op, and a handler swapped by another thread cannot
        // change between the check and the call. Ids outside 1 to 14 match no case and do nothing.
        switch(sourceId) {
        case 1: {
        // localize variables for thread safety
        // click
        com.welrivia.app.ui.fragment.mapdata.EditorDrawRoadFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.choosePath();
        }
        return;
        }
        // mboundView2 reaches the same choosePath as id 1.
        case 2: {
        // localize variables for thread safety
        // click
        com.welrivia.app.ui.fragment.mapdata.EditorDrawRoadFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.choosePath();
        }
        return;
        }
        case 3: {
        // localize variables for thread safety
        // click
        com.welrivia.app.ui.fragment.mapdata.EditorDrawRoadFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.changeTitlColor();
        }
        return;
        }
        // mboundView4 repeats the changeTitlColor action of id 3.
        case 4: {
        // localize variables for thread safety
        // click
        com.welrivia.app.ui.fragment.mapdata.EditorDrawRoadFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.changeTitlColor();
        }
        return;
        }
        case 5: {
        // localize variables for thread safety
        // click
        com.welrivia.app.ui.fragment.mapdata.EditorDrawRoadFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.changeTitleSize();
        }
        return;
        }
        // mboundView6 repeats the changeTitleSize action of id 5.
        case 6: {
        // localize variables for thread safety
        // click
        com.welrivia.app.ui.fragment.mapdata.EditorDrawRoadFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.changeTitleSize();
        }
        return;
        }
        // Only the titleVisbile switch uses id 7.
        case 7: {
        // localize variables for thread safety
        // click
        com.welrivia.app.ui.fragment.mapdata.EditorDrawRoadFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.setTitleVisbile();
        }
        return;
        }
        case 8: {
        // localize variables for thread safety
        // click
        com.welrivia.app.ui.fragment.mapdata.EditorDrawRoadFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.changeLineWidth();
        }
        return;
        }
        // mboundView9 repeats the changeLineWidth action of id 8.
        case 9: {
        // localize variables for thread safety
        // click
        com.welrivia.app.ui.fragment.mapdata.EditorDrawRoadFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.changeLineWidth();
        }
        return;
        }
        case 10: {
        // localize variables for thread safety
        // click
        com.welrivia.app.ui.fragment.mapdata.EditorDrawRoadFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.changeMinZoom();
        }
        return;
        }
        // mboundView11 repeats the changeMinZoom action of id 10.
        case 11: {
        // localize variables for thread safety
        // click
        com.welrivia.app.ui.fragment.mapdata.EditorDrawRoadFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.changeMinZoom();
        }
        return;
        }
        case 12: {
        // localize variables for thread safety
        // click
        com.welrivia.app.ui.fragment.mapdata.EditorDrawRoadFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.changeMaxZoom();
        }
        return;
        }
        // mboundView13 repeats the changeMaxZoom action of id 12.
        case 13: {
        // localize variables for thread safety
        // click
        com.welrivia.app.ui.fragment.mapdata.EditorDrawRoadFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.changeMaxZoom();
        }
        return;
        }
        // Only the showOnMap switch uses id 14.
        case 14: {
        // localize variables for thread safety
        // click
        com.welrivia.app.ui.fragment.mapdata.EditorDrawRoadFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.setPointShow();
        }
        return;
        }
        }
    }

    /**
     * No observable fields are registered, since the local field count is 0, so there is never a
     * change to react to and false is returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
