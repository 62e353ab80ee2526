/*
 * Connects the point-collection editor layout to a click handler object. The constructor pulls 31
 * views out of the inflated tree and passes most of them to the parent binding. It keeps nine
 * unnamed views itself and builds nineteen click listeners numbered 1 to 19. The first rebind
 * attaches those listeners, and every click goes to _internalCallbackOnClick, which reads the
 * current ProxyClick at click time and calls the action for that number. mDirtyFlags, guarded by
 * synchronizing on this, records what a rebind still has to apply, and swapping the handler needs
 * no new listener setup.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;

/**
 * Implements the listener interface so that each OnClickListener built in the constructor can call
 * back into this object, passing its own source number as the first argument of
 * _internalCallbackOnClick.
 */
public class FragmentEditorPointCollectionBindingImpl extends FragmentEditorPointCollectionBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are declared through this table; the toolbar include is handled by hand
     * in the constructor, where slot 20 is wrapped with IncludeToolbarBinding.bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view that has an android id to its slot in the bindings array. Slots 20 to 30 come
     * from here, and slots 0 to 19 are located through their binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 20 holds the root view of the included toolbar, not a plain widget, so the
        // constructor turns it into an IncludeToolbarBinding rather than casting it.
        sViewsWithIds.put(R.id.includeToolbar, 20);
        sViewsWithIds.put(R.id.locateLabel, 21);
        sViewsWithIds.put(R.id.editorName, 22);
        sViewsWithIds.put(R.id.collectiondes, 23);
        sViewsWithIds.put(R.id.lnglatText, 24);
        sViewsWithIds.put(R.id.titleSizeSet, 25);
        sViewsWithIds.put(R.id.addTime, 26);
        sViewsWithIds.put(R.id.editTime, 27);
        // Slots 28 to 30 hold the marker icon chooser area, its RecyclerView and its button row;
        // none of them gets a listener here.
        sViewsWithIds.put(R.id.markerIconSelect, 28);
        sViewsWithIds.put(R.id.markerIconList, 29);
        sViewsWithIds.put(R.id.markerSeletBtns, 30);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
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
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback106;
    private final android.view.View.OnClickListener mCallback104;
    private final android.view.View.OnClickListener mCallback102;
    private final android.view.View.OnClickListener mCallback114;
    private final android.view.View.OnClickListener mCallback100;
    private final android.view.View.OnClickListener mCallback99;
    private final android.view.View.OnClickListener mCallback112;
    private final android.view.View.OnClickListener mCallback110;
    private final android.view.View.OnClickListener mCallback108;
    private final android.view.View.OnClickListener mCallback107;
    private final android.view.View.OnClickListener mCallback115;
    private final android.view.View.OnClickListener mCallback105;
    private final android.view.View.OnClickListener mCallback113;
    private final android.view.View.OnClickListener mCallback103;
    private final android.view.View.OnClickListener mCallback98;
    private final android.view.View.OnClickListener mCallback111;
    private final android.view.View.OnClickListener mCallback101;
    private final android.view.View.OnClickListener mCallback97;
    private final android.view.View.OnClickListener mCallback109;

    public FragmentEditorPointCollectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the length of the bindings array and must exceed the largest slot used, 30, so
        // that every mapped view has a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the parent binding expects, in the parent constructor's argument
     * order. The local field count of 0 means no observable fields are tracked, which is why
     * onFieldChange has nothing to handle. If slot 20 is empty the toolbar binding is passed as
     * null instead of failing in bind.
     */
    private FragmentEditorPointCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[19]
            , (android.widget.EditText) bindings[23]
            , (android.widget.TextView) bindings[27]
            , (android.widget.EditText) bindings[22]
            , (android.widget.TextView) bindings[1]
            , (bindings[20] != null) ? com.welrivia.app.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[20]) : null
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[18]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[25]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[13]
            );
        // Clears the tag each tagged view carried so it could be located during mapping; views
        // found by id need no such reset.
        this.cancelBtn.setTag(null);
        this.edotorRoad.setTag(null);
        // The root layout and the eight ImageViews at slots 2, 4, 6, 8, 10, 12, 15 and 17 have no
        // public field in the parent, so they are held here. The ImageViews only receive click
        // listeners, and the root receives none.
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
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.pointMarker.setTag(null);
        this.pointMaxZoom.setTag(null);
        this.pointMinZoom.setTag(null);
        this.pointSize.setTag(null);
        this.pointTitlePosition.setTag(null);
        this.showOnMap.setTag(null);
        this.titleColor.setTag(null);
        this.titleSize.setTag(null);
        this.titleVisbile.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback106 = new com.welrivia.app.generated.callback.OnClickListener(this, 10);
        // Each listener's field suffix is its source number plus 96, so for example mCallback104
        // reports source 8 and mCallback115 reports source 19.
        mCallback104 = new com.welrivia.app.generated.callback.OnClickListener(this, 8);
        mCallback102 = new com.welrivia.app.generated.callback.OnClickListener(this, 6);
        mCallback114 = new com.welrivia.app.generated.callback.OnClickListener(this, 18);
        mCallback100 = new com.welrivia.app.generated.callback.OnClickListener(this, 4);
        mCallback99 = new com.welrivia.app.generated.callback.OnClickListener(this, 3);
        mCallback112 = new com.welrivia.app.generated.callback.OnClickListener(this, 16);
        mCallback110 = new com.welrivia.app.generated.callback.OnClickListener(this, 14);
        mCallback108 = new com.welrivia.app.generated.callback.OnClickListener(this, 12);
        mCallback107 = new com.welrivia.app.generated.callback.OnClickListener(this, 11);
        mCallback115 = new com.welrivia.app.generated.callback.OnClickListener(this, 19);
        mCallback105 = new com.welrivia.app.generated.callback.OnClickListener(this, 9);
        mCallback113 = new com.welrivia.app.generated.callback.OnClickListener(this, 17);
        mCallback103 = new com.welrivia.app.generated.callback.OnClickListener(this, 7);
        mCallback98 = new com.welrivia.app.generated.callback.OnClickListener(this, 2);
        mCallback111 = new com.welrivia.app.generated.callback.OnClickListener(this, 15);
        mCallback101 = new com.welrivia.app.generated.callback.OnClickListener(this, 5);
        mCallback97 = new com.welrivia.app.generated.callback.OnClickListener(this, 1);
        mCallback109 = new com.welrivia.app.generated.callback.OnClickListener(this, 13);
        // Replaces the all-ones initial flags with bit 0x2 and schedules a rebind, so the first
        // executeBindings attaches every listener.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2 instead of OR-ing it in, so a pending 0x1 bit from setClick is
     * dropped; that loses nothing because executeBindings only acts on 0x2.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set. This includes 0x1 left by setClick, even
     * though executing it changes no views.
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
     * Only variable id 1 is accepted, and any other id returns false without touching state. A
     * value of the wrong type for id 1 makes the cast throw ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((com.welrivia.app.ui.fragment.mapdata.EditorPointCollectionFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the handler before marking bit 0x1 and notifying observers of property 1. The rebind
     * this schedules changes no views, because listeners read mClick only when clicked; a new or
     * null handler therefore takes effect on the very next click.
     */
    public void setClick(@Nullable com.welrivia.app.ui.fragment.mapdata.EditorPointCollectionFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so a field change never marks anything dirty or
     * triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags inside one synchronized block, so a setClick arriving while
     * views are updated sets its bit for the next pass instead of being wiped. Listener setup
     * happens only when bit 0x2 was set, which is after invalidateAll.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welrivia.app.ui.fragment.mapdata.EditorPointCollectionFragment.ProxyClick click = mClick;

        // Each icon gets the listener numbered one above its companion view's, so both trigger the
        // same action. For example edotorRoad uses source 1 and mboundView2 uses source 2, and
        // both end in choosePath.
        if ((dirtyFlags & 0x2L) != 0) {

            this.cancelBtn.setOnClickListener(mCallback115);
            this.edotorRoad.setOnClickListener(mCallback97);
            this.mboundView10.setOnClickListener(mCallback106);
            this.mboundView12.setOnClickListener(mCallback108);
            this.mboundView15.setOnClickListener(mCallback111);
            this.mboundView17.setOnClickListener(mCallback113);
            this.mboundView2.setOnClickListener(mCallback98);
            this.mboundView4.setOnClickListener(mCallback100);
            this.mboundView6.setOnClickListener(mCallback102);
            this.mboundView8.setOnClickListener(mCallback104);
            this.pointMarker.setOnClickListener(mCallback99);
            this.pointMaxZoom.setOnClickListener(mCallback112);
            this.pointMinZoom.setOnClickListener(mCallback110);
            this.pointSize.setOnClickListener(mCallback101);
            this.pointTitlePosition.setOnClickListener(mCallback103);
            // showOnMap and titleVisbile are switches but receive only a click listener, so their
            // handlers run on a tap and are given no checked state.
            this.showOnMap.setOnClickListener(mCallback114);
            this.titleColor.setOnClickListener(mCallback105);
            this.titleSize.setOnClickListener(mCallback107);
            this.titleVisbile.setOnClickListener(mCallback109);
        }
    }
    // Listener Stub Implementations
    @SuppressWarnings("unchecked")
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mClick once and ignores the click when no handler is set. Sources come
        // in pairs that call the same action, such as 5 and 6 for changePointSize or 14 and 15 for
        // changeMinZoom, while 13, 18 and 19 stand alone.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorPointCollectionFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                
                
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.choosePath();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorPointCollectionFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                
                
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.choosePath();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorPointCollectionFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                
                
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Sources 3 and 4, from pointMarker and mboundView4, both reach
                    // showMarkerIconSelect.
                    click.showMarkerIconSelect();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorPointCollectionFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                
                
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.showMarkerIconSelect();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorPointCollectionFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                
                
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.changePointSize();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorPointCollectionFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                
                
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.changePointSize();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorPointCollectionFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                
                
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.changeTitlePosition();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorPointCollectionFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                
                
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.changeTitlePosition();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorPointCollectionFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                
                
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Sources 9 and 10, from titleColor and mboundView10, both reach
                    // changeTitlColor.
                    click.changeTitlColor();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorPointCollectionFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                
                
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.changeTitlColor();
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorPointCollectionFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                
                
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.changeTitleSize();
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorPointCollectionFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                
                
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.changeTitleSize();
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorPointCollectionFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                
                
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Source 13 comes only from the titleVisbile switch, because no icon is paired
                    // with it.
                    click.setTitleVisbile();
                }
                break;
            }
            case 14: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorPointCollectionFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                
                
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.changeMinZoom();
                }
                break;
            }
            case 15: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorPointCollectionFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                
                
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.changeMinZoom();
                }
                break;
            }
            case 16: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorPointCollectionFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                
                
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Sources 16 and 17, from pointMaxZoom and mboundView17, both reach
                    // changeMaxZoom.
                    click.changeMaxZoom();
                }
                break;
            }
            case 17: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorPointCollectionFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                
                
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.changeMaxZoom();
                }
                break;
            }
            case 18: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorPointCollectionFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                
                
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Source 18 comes only from the showOnMap switch.
                    click.setPointShow();
                }
                break;
            }
            case 19: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorPointCollectionFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                
                
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Source 19 comes from cancelBtn, the only listener wired to
                    // cancelMarkerIconSelect.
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
