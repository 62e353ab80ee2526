/*
 * Connects the clickable views of the polygon-collection editor layout to a click proxy object.
 * The public constructor collects the inflated view tree into a 34-slot array and passes named
 * views to the superclass, keeping the rest as private fields. It then builds 19 click listeners,
 * each tagged with a source id from 1 to 19, and every one of them forwards to
 * _internalCallbackOnClick. invalidateAll marks flag 0x2, and only that flag makes executeBindings
 * attach the listeners. A click reads mClick at that moment and calls the matching proxy method,
 * or does nothing if it is null. mDirtyFlags is the shared state and is always read or written
 * inside synchronized(this).
 */
package com.welrivia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;
import com.welrivia.app.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that all 19 listeners share this one object, told apart
 * only by the integer source id each was created with.
 */
public class FragmentEditorPolygonCollectionBindingImpl extends FragmentEditorPolygonCollectionBinding implements OnClickListener.Listener {

    /**
     * Stays null: the toolbar at slot 20 is not resolved through this table but bound by hand in
     * the private constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the array filled by mapBindings, so views found by id land at
     * slots 20 to 33, after slots 0 to 19.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must agree with the casts in the private constructor, for example slot
        // 26 is cast to Slider and slot 32 to RecyclerView; a mismatch would throw
        // ClassCastException.
        sViewsWithIds = new SparseIntArray();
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
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each mboundView field holds the view at the slot in its name and exists only to receive a
     * click listener; mboundView10, for example, gets mCallback28 (source id 10, changeTitlColor).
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
    /**
     * Declared as LinearLayout, so slot 5 must hold a LinearLayout; it triggers changeLineColor
     * through source id 5.
     */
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
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Every mCallback number is 18 more than the source id it is built with: mCallback25 uses id
     * 7, which calls changeFillColor.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    /**
     * The size 34 covers slots 0 to 33, the highest being markerSeletBtns at 33; a smaller size
     * would leave later slots out of the array.
     */
    public FragmentEditorPolygonCollectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 as the local field count because no observable field is tracked, which is why
     * onFieldChange never has work to do.
     */
    private FragmentEditorPolygonCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[19]
            , (android.widget.EditText) bindings[23]
            , (android.widget.TextView) bindings[30]
            , (android.widget.EditText) bindings[22]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[25]
            , (com.google.android.material.slider.Slider) bindings[26]
            , bindings[20] != null ? IncludeToolbarBinding.bind((android.view.View) bindings[20]) : null
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[18]
            , (android.view.View) bindings[27]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[28]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[13]
            );
        // Clears the tags on every view located by tag (slots 0 to 19), while the id-only views at
        // slots 20 to 33 keep their tags.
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
        // Links the root view to this binding so the root can later be resolved back to it.
        setRootTag(root);
        // listeners
        this.mCallback27 = new OnClickListener(this, 9);
        // Each listener stores this object and a source id, so a click on any bound view ends in
        // _internalCallbackOnClick with that id.
        this.mCallback25 = new OnClickListener(this, 7);
        this.mCallback37 = new OnClickListener(this, 19);
        this.mCallback23 = new OnClickListener(this, 5);
        this.mCallback35 = new OnClickListener(this, 17);
        this.mCallback21 = new OnClickListener(this, 3);
        this.mCallback33 = new OnClickListener(this, 15);
        this.mCallback29 = new OnClickListener(this, 11);
        this.mCallback19 = new OnClickListener(this, 1);
        this.mCallback30 = new OnClickListener(this, 12);
        this.mCallback20 = new OnClickListener(this, 2);
        this.mCallback28 = new OnClickListener(this, 10);
        this.mCallback36 = new OnClickListener(this, 18);
        this.mCallback26 = new OnClickListener(this, 8);
        this.mCallback34 = new OnClickListener(this, 16);
        this.mCallback24 = new OnClickListener(this, 6);
        this.mCallback32 = new OnClickListener(this, 14);
        this.mCallback22 = new OnClickListener(this, 4);
        this.mCallback31 = new OnClickListener(this, 13);
        // Sets flag 0x2 so that the first executeBindings pass attaches all listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings to run later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags start as all ones, so this returns true before the first bind pass even
        // without invalidateAll.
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
        if (1 == variableId) {
            setClick((com.welrivia.app.ui.fragment.mapdata.EditorPolygonCollectionFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.welrivia.app.ui.fragment.mapdata.EditorPolygonCollectionFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
        com.welrivia.app.ui.fragment.mapdata.EditorPolygonCollectionFragment.ProxyClick click = mClick;
        // Listeners are attached only when 0x2 is set, which happens after invalidateAll; a pass
        // caused only by setClick (0x1) leaves them in place.
        if ((dirtyFlags & 0x2L) != 0) {

            // Example trace: cancelBtn gets mCallback37, built with id 19, so a tap reaches case
            // 19 and calls cancelMarkerIconSelect.
            this.cancelBtn.setOnClickListener(mCallback37);
            this.edotorRoad.setOnClickListener(mCallback19);
            this.lineWidth.setOnClickListener(mCallback21);
            this.mboundView10.setOnClickListener(mCallback28);
            this.mboundView12.setOnClickListener(mCallback30);
            this.mboundView15.setOnClickListener(mCallback33);
            this.mboundView17.setOnClickListener(mCallback35);
            this.mboundView2.setOnClickListener(mCallback20);
            this.mboundView4.setOnClickListener(mCallback22);
            this.mboundView5.setOnClickListener(mCallback23);
            this.mboundView6.setOnClickListener(mCallback24);
            this.mboundView7.setOnClickListener(mCallback25);
            this.mboundView8.setOnClickListener(mCallback26);
            this.mboundView9.setOnClickListener(mCallback27);
            this.pointMaxZoom.setOnClickListener(mCallback34);
            this.pointMinZoom.setOnClickListener(mCallback32);
            this.showOnMap.setOnClickListener(mCallback36);
            this.titleSize.setOnClickListener(mCallback29);
            this.titleVisbile.setOnClickListener(mCallback31);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Most actions have two views: id 1 (edotorRoad) and id 2 (mboundView2) both call
        // choosePath, and pairs 3/4, 5/6, 7/8, 9/10, 11/12, 14/15, 16/17 work the same way. Ids
        // 13, 18 and 19 each have a single view, and an id outside 1 to 19 matches no case and
        // does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.mapdata.EditorPolygonCollectionFragment.ProxyClick Click = mClick;
                // Click != null
                boolean CliclNull = false;



                // mClick is read into a local once, so the null check and the call use the same
                // reference even if setClick runs between them.
                CliclNull = (Click) != (null);
                if (CliclNull) {






                    Click.choosePath();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.mapdata.EditorPolygonCollectionFragment.ProxyClick Click = mClick;
                // Click != null
                boolean CliclNull = false;



                CliclNull = (Click) != (null);
                if (CliclNull) {






                    Click.choosePath();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.mapdata.EditorPolygonCollectionFragment.ProxyClick Click = mClick;
                // Click != null
                boolean CliclNull = false;



                CliclNull = (Click) != (null);
                if (CliclNull) {






                    // Reached from lineWidth, the text itself, with id 3 and from mboundView4 with
                    // id 4.
                    Click.changeLineWidth();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.mapdata.EditorPolygonCollectionFragment.ProxyClick Click = mClick;
                // Click != null
                boolean CliclNull = false;



                CliclNull = (Click) != (null);
                if (CliclNull) {






                    Click.changeLineWidth();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.mapdata.EditorPolygonCollectionFragment.ProxyClick Click = mClick;
                // Click != null
                boolean CliclNull = false;



                CliclNull = (Click) != (null);
                if (CliclNull) {






                    Click.changeLineColor();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.mapdata.EditorPolygonCollectionFragment.ProxyClick Click = mClick;
                // Click != null
                boolean CliclNull = false;



                CliclNull = (Click) != (null);
                if (CliclNull) {






                    Click.changeLineColor();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.mapdata.EditorPolygonCollectionFragment.ProxyClick Click = mClick;
                // Click != null
                boolean CliclNull = false;



                CliclNull = (Click) != (null);
                if (CliclNull) {






                    Click.changeFillColor();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.mapdata.EditorPolygonCollectionFragment.ProxyClick Click = mClick;
                // Click != null
                boolean CliclNull = false;



                CliclNull = (Click) != (null);
                if (CliclNull) {






                    Click.changeFillColor();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.mapdata.EditorPolygonCollectionFragment.ProxyClick Click = mClick;
                // Click != null
                boolean CliclNull = false;



                CliclNull = (Click) != (null);
                if (CliclNull) {






                    // Ids 9 and 10 come from the layouts mboundView9 and mboundView10; both change
                    // the title colour.
                    Click.changeTitlColor();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.mapdata.EditorPolygonCollectionFragment.ProxyClick Click = mClick;
                // Click != null
                boolean CliclNull = false;



                CliclNull = (Click) != (null);
                if (CliclNull) {






                    Click.changeTitlColor();
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.mapdata.EditorPolygonCollectionFragment.ProxyClick Click = mClick;
                // Click != null
                boolean CliclNull = false;



                CliclNull = (Click) != (null);
                if (CliclNull) {






                    // Id 11 comes from titleSize and id 12 from mboundView12.
                    Click.changeTitleSize();
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.mapdata.EditorPolygonCollectionFragment.ProxyClick Click = mClick;
                // Click != null
                boolean CliclNull = false;



                CliclNull = (Click) != (null);
                if (CliclNull) {






                    Click.changeTitleSize();
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.mapdata.EditorPolygonCollectionFragment.ProxyClick Click = mClick;
                // Click != null
                boolean CliclNull = false;



                CliclNull = (Click) != (null);
                if (CliclNull) {






                    // Fired by the titleVisbile switch; the switch state is not passed along, so
                    // the proxy must read it itself.
                    Click.setTitleVisbile();
                }
                break;
            }
            case 14: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.mapdata.EditorPolygonCollectionFragment.ProxyClick Click = mClick;
                // Click != null
                boolean CliclNull = false;



                CliclNull = (Click) != (null);
                if (CliclNull) {






                    // Ids 14 and 15 come from pointMinZoom and mboundView15.
                    Click.changeMinZoom();
                }
                break;
            }
            case 15: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.mapdata.EditorPolygonCollectionFragment.ProxyClick Click = mClick;
                // Click != null
                boolean CliclNull = false;



                CliclNull = (Click) != (null);
                if (CliclNull) {






                    Click.changeMinZoom();
                }
                break;
            }
            case 16: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.mapdata.EditorPolygonCollectionFragment.ProxyClick Click = mClick;
                // Click != null
                boolean CliclNull = false;



                CliclNull = (Click) != (null);
                if (CliclNull) {






                    // Ids 16 and 17 come from pointMaxZoom and mboundView17.
                    Click.changeMaxZoom();
                }
                break;
            }
            case 17: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.mapdata.EditorPolygonCollectionFragment.ProxyClick Click = mClick;
                // Click != null
                boolean CliclNull = false;



                CliclNull = (Click) != (null);
                if (CliclNull) {






                    Click.changeMaxZoom();
                }
                break;
            }
            case 18: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.mapdata.EditorPolygonCollectionFragment.ProxyClick Click = mClick;
                // Click != null
                boolean CliclNull = false;



                CliclNull = (Click) != (null);
                if (CliclNull) {






                    // Fired by the showOnMap switch through mCallback36, id 18.
                    Click.setPointShow();
                }
                break;
            }
            case 19: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.mapdata.EditorPolygonCollectionFragment.ProxyClick Click = mClick;
                // Click != null
                boolean CliclNull = false;



                CliclNull = (Click) != (null);
                if (CliclNull) {






                    // The only action with no paired view; it fires from cancelBtn alone.
                    Click.cancelMarkerIconSelect();
                }
                break;
            }
        }
    }
    // flag mapping
    //  flag 0 (0x1L): Click
    //  flag 1 (0x2L): null
    // flag mapping end
}
