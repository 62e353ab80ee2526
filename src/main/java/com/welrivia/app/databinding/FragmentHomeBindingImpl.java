/*
 * Connects the home screen layout's views to a HomeFragment.ProxyClick handler and keeps eleven
 * included sub-layout bindings in step with this one. Construction maps the inflated view tree
 * into 38 slots, passes the typed views to the superclass, registers the included bindings as
 * children, creates three click listeners and marks everything dirty. Pending work is kept as bits
 * in mDirtyFlags under the instance lock: each included binding's change sets its own bit,
 * setClick sets 0x800 and invalidateAll sets 0x1000. executeBindings takes and clears those bits,
 * attaches the listeners when 0x1000 was set, then runs each included binding's pending work. A
 * click reaches _internalCallbackOnClick with its listener's source id and is forwarded to the
 * matching ProxyClick method.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Implements the click Listener interface so each of the three listeners made in the constructor
 * calls back into _internalCallbackOnClick with its own id; the view fields it uses are declared
 * in FragmentHomeBinding and filled through the superclass constructor.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

    /**
     * Describes the layout's include tags: which included layouts sit under which parent slot, and
     * which binding slot each one fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views that are found by their id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for 38 slots, the same count the public constructor passes to mapBindings; slot 0
        // is the root layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(38);
        // Eleven includes under slot 0 fill slots 8 to 18 in order; the three arrays are parallel,
        // so an entry added to one must go at the same position in the other two.
        sIncludes.setIncludes(0, 
            new String[] {"include_map_btn", "include_map_btn_fullscreen", "include_discovery_view", "include_map_send_locate", "include_map_add_measure", "include_map_add_drawroad", "include_map_add_clooection", "include_map_rewrite_clooection", "include_luopan_btn", "include_track_record", "include_direction_control"},
            new int[] {8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18},
            new int[] {com.welrivia.app.R.layout.include_map_btn, com.welrivia.app.R.layout.include_map_btn_fullscreen, com.welrivia.app.R.layout.include_discovery_view, com.welrivia.app.R.layout.include_map_send_locate, com.welrivia.app.R.layout.include_map_add_measure, com.welrivia.app.R.layout.include_map_add_drawroad, com.welrivia.app.R.layout.include_map_add_clooection, com.welrivia.app.R.layout.include_map_rewrite_clooection, com.welrivia.app.R.layout.include_luopan_btn, com.welrivia.app.R.layout.include_track_record, com.welrivia.app.R.layout.include_direction_control});
        // Covers slots 4 to 7 and 19 to 37; slots 0 to 3 and the include slots 8 to 18 are not
        // listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.welrivia.app.R.id.location2View, 4);
        sViewsWithIds.put(com.welrivia.app.R.id.pointInfo, 5);
        sViewsWithIds.put(com.welrivia.app.R.id.drawroadInfo, 6);
        sViewsWithIds.put(com.welrivia.app.R.id.interestInfo, 7);
        sViewsWithIds.put(com.welrivia.app.R.id.mapView, 19);
        sViewsWithIds.put(com.welrivia.app.R.id.offlineLabel, 20);
        sViewsWithIds.put(com.welrivia.app.R.id.center_elevation, 21);
        sViewsWithIds.put(com.welrivia.app.R.id.threeMapView, 22);
        sViewsWithIds.put(com.welrivia.app.R.id.attributionLabel, 23);
        sViewsWithIds.put(com.welrivia.app.R.id.center_cross, 24);
        sViewsWithIds.put(com.welrivia.app.R.id.directionBtn, 25);
        sViewsWithIds.put(com.welrivia.app.R.id.location3View, 26);
        sViewsWithIds.put(com.welrivia.app.R.id.addDiscoveryView, 27);
        sViewsWithIds.put(com.welrivia.app.R.id.changeDiscoveryTypeView, 28);
        sViewsWithIds.put(com.welrivia.app.R.id.discoveryTypeText, 29);
        sViewsWithIds.put(com.welrivia.app.R.id.discoveryDes, 30);
        sViewsWithIds.put(com.welrivia.app.R.id.closeAddDiscoveryBtn, 31);
        sViewsWithIds.put(com.welrivia.app.R.id.addDiscoveryBtn, 32);
        sViewsWithIds.put(com.welrivia.app.R.id.graphBox, 33);
        sViewsWithIds.put(com.welrivia.app.R.id.chart, 34);
        sViewsWithIds.put(com.welrivia.app.R.id.hideElevation, 35);
        sViewsWithIds.put(com.welrivia.app.R.id.resetElevation, 36);
        sViewsWithIds.put(com.welrivia.app.R.id.saveElevation, 37);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each listener is created once in the constructor and never replaced; this one carries source
     * id 3, which _internalCallbackOnClick sends to ProxyClick.location, and executeBindings sets
     * it on locationBtn.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Carries source id 1, sent to copyLatLng and set on latLngLabel; the id 2 listener above goes
     * to refreshMap through refreshMapLabel.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root's view tree with sIncludes and sViewsWithIds and returns a
     * 38-entry array of found views and included bindings, which the private constructor unpacks.
     */
    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the count of local fields, one per included binding, matching localFieldId
        // cases 0 to 10 in onFieldChange. Slots 4 to 7 are wrapped with their own binding class's
        // bind only when mapBindings found a view there, so those arguments can be null.
        super(bindingComponent, root, 11
            , (android.widget.Button) bindings[32]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[28]
            , (com.github.mikephil.charting.charts.LineChart) bindings[34]
            , (android.widget.Button) bindings[31]
            , (android.widget.ImageView) bindings[25]
            , (com.welrivia.app.databinding.IncludeDirectionControlBinding) bindings[18]
            , (android.widget.EditText) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (com.welrivia.app.databinding.IncludeDiscoveryViewBinding) bindings[10]
            , (bindings[6] != null) ? com.welrivia.app.databinding.IncludeDrawroadInfoBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.LinearLayout) bindings[33]
            , (com.google.android.material.button.MaterialButton) bindings[35]
            , (bindings[7] != null) ? com.welrivia.app.databinding.IncludeInterestInfoBinding.bind((android.view.View) bindings[7]) : null
            , (android.widget.TextView) bindings[1]
            , (bindings[4] != null) ? com.welrivia.app.databinding.IncludeLocationInfoViewBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageButton) bindings[3]
            , (com.welrivia.app.databinding.IncludeLuopanBtnBinding) bindings[16]
            , (com.welrivia.app.databinding.IncludeMapAddClooectionBinding) bindings[14]
            , (com.welrivia.app.databinding.IncludeMapAddDrawroadBinding) bindings[13]
            , (com.welrivia.app.databinding.IncludeMapAddMeasureBinding) bindings[12]
            , (com.welrivia.app.databinding.IncludeMapBtnBinding) bindings[8]
            , (com.welrivia.app.databinding.IncludeMapBtnFullscreenBinding) bindings[9]
            , (com.welrivia.app.databinding.IncludeMapRewriteClooectionBinding) bindings[15]
            , (com.welrivia.app.databinding.IncludeMapSendLocateBinding) bindings[11]
            , (org.osmdroid.views.MapView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (bindings[5] != null) ? com.welrivia.app.databinding.IncludePointInfoBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[36]
            , (com.google.android.material.button.MaterialButton) bindings[37]
            , (android.widget.LinearLayout) bindings[22]
            , (com.welrivia.app.databinding.IncludeTrackRecordBinding) bindings[17]
            );
        // The root and the three views that get listeners (latLngLabel, locationBtn,
        // refreshMapLabel) have their tags reset to null once they are held in fields.
        this.baseLL.setTag(null);
        // Registers each included binding as a child of this one, so a rebind that a child
        // requests is run from this binding.
        setContainedBinding(this.directionControl);
        setContainedBinding(this.discoveryView);
        this.latLngLabel.setTag(null);
        this.locationBtn.setTag(null);
        setContainedBinding(this.luopanBtns);
        setContainedBinding(this.mapAddCollection);
        setContainedBinding(this.mapAddDrawRoad);
        setContainedBinding(this.mapAddMeasure);
        setContainedBinding(this.mapBtns);
        setContainedBinding(this.mapBtnsFullscreen);
        setContainedBinding(this.mapRewriteCollection);
        setContainedBinding(this.mapSendLocateBtn);
        this.refreshMapLabel.setTag(null);
        setContainedBinding(this.trackBtns);
        // Attaches this binding to the root view, so DataBindingUtil.getBinding can find it from
        // that view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.welrivia.app.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.welrivia.app.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.welrivia.app.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with 0x1000, so the first
        // executeBindings attaches the listeners.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the bits, leaving only 0x1000, then invalidates each included
     * binding and schedules a rebind; the lock guards mDirtyFlags only, and the child calls run
     * outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        // The eleven includes are invalidated in the same order that executeBindings later runs
        // them.
        mapBtns.invalidateAll();
        mapBtnsFullscreen.invalidateAll();
        discoveryView.invalidateAll();
        mapSendLocateBtn.invalidateAll();
        mapAddMeasure.invalidateAll();
        mapAddDrawRoad.invalidateAll();
        mapAddCollection.invalidateAll();
        mapRewriteCollection.invalidateAll();
        luopanBtns.invalidateAll();
        trackBtns.invalidateAll();
        directionControl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked first under the lock; otherwise each included binding is asked in
        // turn, and the first with pending work ends the search, so false means this binding and
        // all eleven includes are clean.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mapBtns.hasPendingBindings()) {
            return true;
        }
        if (mapBtnsFullscreen.hasPendingBindings()) {
            return true;
        }
        if (discoveryView.hasPendingBindings()) {
            return true;
        }
        if (mapSendLocateBtn.hasPendingBindings()) {
            return true;
        }
        if (mapAddMeasure.hasPendingBindings()) {
            return true;
        }
        if (mapAddDrawRoad.hasPendingBindings()) {
            return true;
        }
        if (mapAddCollection.hasPendingBindings()) {
            return true;
        }
        if (mapRewriteCollection.hasPendingBindings()) {
            return true;
        }
        if (luopanBtns.hasPendingBindings()) {
            return true;
        }
        if (trackBtns.hasPendingBindings()) {
            return true;
        }
        if (directionControl.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1, the click handler, belongs to this layout; for any other id nothing
        // is stored and false tells the caller this layout lacks that variable. A value that is
        // not a ProxyClick throws ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler, sets bit 0x800, notifies observers of property 1 and schedules a rebind.
     * The listeners read mClick at click time, so a new handler, or null, takes effect on the next
     * click even before that rebind runs.
     */
    public void setClick(@Nullable com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Gives each included binding the same owner, so lifecycle-aware observers in them follow
        // it as well.
        super.setLifecycleOwner(lifecycleOwner);
        mapBtns.setLifecycleOwner(lifecycleOwner);
        mapBtnsFullscreen.setLifecycleOwner(lifecycleOwner);
        discoveryView.setLifecycleOwner(lifecycleOwner);
        mapSendLocateBtn.setLifecycleOwner(lifecycleOwner);
        mapAddMeasure.setLifecycleOwner(lifecycleOwner);
        mapAddDrawRoad.setLifecycleOwner(lifecycleOwner);
        mapAddCollection.setLifecycleOwner(lifecycleOwner);
        mapRewriteCollection.setLifecycleOwner(lifecycleOwner);
        luopanBtns.setLifecycleOwner(lifecycleOwner);
        trackBtns.setLifecycleOwner(lifecycleOwner);
        directionControl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId from 0 to 10 names one included binding, and the object is cast to
        // that binding's type, so ids and types must stay paired; an unknown id returns false and
        // requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMapAddMeasure((com.welrivia.app.databinding.IncludeMapAddMeasureBinding) object, fieldId);
            case 1 :
                return onChangeMapRewriteCollection((com.welrivia.app.databinding.IncludeMapRewriteClooectionBinding) object, fieldId);
            case 2 :
                return onChangeTrackBtns((com.welrivia.app.databinding.IncludeTrackRecordBinding) object, fieldId);
            case 3 :
                return onChangeMapSendLocateBtn((com.welrivia.app.databinding.IncludeMapSendLocateBinding) object, fieldId);
            case 4 :
                return onChangeMapBtns((com.welrivia.app.databinding.IncludeMapBtnBinding) object, fieldId);
            case 5 :
                return onChangeDirectionControl((com.welrivia.app.databinding.IncludeDirectionControlBinding) object, fieldId);
            case 6 :
                return onChangeMapAddDrawRoad((com.welrivia.app.databinding.IncludeMapAddDrawroadBinding) object, fieldId);
            case 7 :
                return onChangeMapBtnsFullscreen((com.welrivia.app.databinding.IncludeMapBtnFullscreenBinding) object, fieldId);
            case 8 :
                return onChangeDiscoveryView((com.welrivia.app.databinding.IncludeDiscoveryViewBinding) object, fieldId);
            case 9 :
                return onChangeLuopanBtns((com.welrivia.app.databinding.IncludeLuopanBtnBinding) object, fieldId);
            case 10 :
                return onChangeMapAddCollection((com.welrivia.app.databinding.IncludeMapAddClooectionBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler follows one pattern: only fieldId 0 sets that include's bit (0x1 here,
     * then 0x2, 0x4 and so on up to 0x400 for mapAddCollection) and returns true so the change
     * counts; any other fieldId returns false and leaves the bits alone.
     */
    private boolean onChangeMapAddMeasure(com.welrivia.app.databinding.IncludeMapAddMeasureBinding MapAddMeasure, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapRewriteCollection(com.welrivia.app.databinding.IncludeMapRewriteClooectionBinding MapRewriteCollection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrackBtns(com.welrivia.app.databinding.IncludeTrackRecordBinding TrackBtns, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapSendLocateBtn(com.welrivia.app.databinding.IncludeMapSendLocateBinding MapSendLocateBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapBtns(com.welrivia.app.databinding.IncludeMapBtnBinding MapBtns, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x20, the sixth bit in the sequence that starts at 0x1 with mapAddMeasure.
     */
    private boolean onChangeDirectionControl(com.welrivia.app.databinding.IncludeDirectionControlBinding DirectionControl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapAddDrawRoad(com.welrivia.app.databinding.IncludeMapAddDrawroadBinding MapAddDrawRoad, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapBtnsFullscreen(com.welrivia.app.databinding.IncludeMapBtnFullscreenBinding MapBtnsFullscreen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDiscoveryView(com.welrivia.app.databinding.IncludeDiscoveryViewBinding DiscoveryView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLuopanBtns(com.welrivia.app.databinding.IncludeLuopanBtnBinding LuopanBtns, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x400, the last include bit; 0x800 belongs to setClick and 0x1000 to invalidateAll.
     */
    private boolean onChangeMapAddCollection(com.welrivia.app.databinding.IncludeMapAddClooectionBinding MapAddCollection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits in one locked step, so a change arriving while bindings run
        // sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;
        // Only the full-invalidate bit attaches listeners; for example, a pass after setClick
        // alone has bits 0x800 and skips this block, which is enough because the listener objects
        // never change.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.latLngLabel.setOnClickListener(mCallback1);
            this.locationBtn.setOnClickListener(mCallback3);
            this.refreshMapLabel.setOnClickListener(mCallback2);
        }
        // Each included binding runs its own pending bindings here, whatever bits this pass took.
        executeBindingsOn(mapBtns);
        executeBindingsOn(mapBtnsFullscreen);
        executeBindingsOn(discoveryView);
        executeBindingsOn(mapSendLocateBtn);
        executeBindingsOn(mapAddMeasure);
        executeBindingsOn(mapAddDrawRoad);
        executeBindingsOn(mapAddCollection);
        executeBindingsOn(mapRewriteCollection);
        executeBindingsOn(luopanBtns);
        executeBindingsOn(trackBtns);
        executeBindingsOn(directionControl);
    }
    /**
     * sourceId 1 calls copyLatLng, 2 calls refreshMap and 3 calls location. mClick is read once
     * into a local, so a handler replaced by another thread between the null check and the call
     * cannot cause a NullPointerException; with no handler set, or any other sourceId, the click
     * does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;



        switch(sourceId) {
            case 1: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.copyLatLng();
                }
                break;
            }
            case 2: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.refreshMap();
                }
                break;
            }
            case 3: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.location();
                }
                break;
            }
        }
    }
}
