/*
 * Holds typed references to the views of the fragment_home layout, plus a bindable click-handler
 * slot and static factories that inflate or bind that layout through ViewDataBinding. Included
 * layouts appear as their own binding objects, so their inner views are reached through those
 * fields. The constructor only stores references, and a concrete subclass must implement setClick
 * and the update logic. Callers use inflate to create the view hierarchy and bind when a view from
 * this layout already exists.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;
import com.welrivia.app.ui.fragment.home.HomeFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;

import org.osmdroid.views.MapView;

public abstract class FragmentHomeBinding extends ViewDataBinding {

    /**
     * Each view field is final and assigned exactly once in the constructor from the mapped
     * layout.
     */
    @NonNull
    public final Button addDiscoveryBtn;

    @NonNull
    public final LinearLayout addDiscoveryView;

    @NonNull
    public final TextView attributionLabel;

    @NonNull
    public final ConstraintLayout baseLL;

    @NonNull
    public final ImageView centerCross;

    @NonNull
    public final ImageView centerElevation;

    @NonNull
    public final LinearLayout changeDiscoveryTypeView;

    @NonNull
    public final LineChart chart;

    @NonNull
    public final Button closeAddDiscoveryBtn;

    @NonNull
    public final ImageView directionBtn;

    /**
     * Fields typed as Include...Binding hold bindings for included layouts rather than views, and
     * their inner views are reached through them.
     */
    @NonNull
    public final IncludeDirectionControlBinding directionControl;

    @NonNull
    public final EditText discoveryDes;

    @NonNull
    public final TextView discoveryTypeText;

    @NonNull
    public final IncludeDiscoveryViewBinding discoveryView;

    @NonNull
    public final IncludeDrawroadInfoBinding drawroadInfo;

    @NonNull
    public final LinearLayout graphBox;

    @NonNull
    public final MaterialButton hideElevation;

    @NonNull
    public final IncludeInterestInfoBinding interestInfo;

    @NonNull
    public final TextView latLngLabel;

    @NonNull
    public final IncludeLocationInfoViewBinding location2View;

    @NonNull
    public final ImageView location3View;

    @NonNull
    public final ImageButton locationBtn;

    @NonNull
    public final IncludeLuopanBtnBinding luopanBtns;

    @NonNull
    public final IncludeMapAddClooectionBinding mapAddCollection;

    @NonNull
    public final IncludeMapAddDrawroadBinding mapAddDrawRoad;

    @NonNull
    public final IncludeMapAddMeasureBinding mapAddMeasure;

    @NonNull
    public final IncludeMapBtnBinding mapBtns;

    @NonNull
    public final IncludeMapBtnFullscreenBinding mapBtnsFullscreen;

    @NonNull
    public final IncludeMapRewriteClooectionBinding mapRewriteCollection;

    @NonNull
    public final IncludeMapSendLocateBinding mapSendLocateBtn;

    @NonNull
    public final MapView mapView;

    @NonNull
    public final TextView offlineLabel;

    @NonNull
    public final IncludePointInfoBinding pointInfo;

    @NonNull
    public final TextView refreshMapLabel;

    @NonNull
    public final MaterialButton resetElevation;

    @NonNull
    public final MaterialButton saveElevation;

    @NonNull
    public final LinearLayout threeMapView;

    @NonNull
    public final IncludeTrackRecordBinding trackBtns;

    @Bindable
    protected HomeFragment.ProxyClick mClick;

    /**
     * The view arguments come in alphabetical order of field name. Many share a type, such as
     * LinearLayout, TextView or ImageView, so a caller that passes them in the wrong order would
     * still compile but would silently swap views.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button addDiscoveryBtn, LinearLayout addDiscoveryView, TextView attributionLabel,
        ConstraintLayout baseLL, ImageView centerCross, ImageView centerElevation,
        LinearLayout changeDiscoveryTypeView, LineChart chart, Button closeAddDiscoveryBtn,
        ImageView directionBtn, IncludeDirectionControlBinding directionControl,
        EditText discoveryDes, TextView discoveryTypeText, IncludeDiscoveryViewBinding discoveryView,
        IncludeDrawroadInfoBinding drawroadInfo, LinearLayout graphBox, MaterialButton hideElevation,
        IncludeInterestInfoBinding interestInfo, TextView latLngLabel,
        IncludeLocationInfoViewBinding location2View, ImageView location3View,
        ImageButton locationBtn, IncludeLuopanBtnBinding luopanBtns,
        IncludeMapAddClooectionBinding mapAddCollection,
        IncludeMapAddDrawroadBinding mapAddDrawRoad, IncludeMapAddMeasureBinding mapAddMeasure,
        IncludeMapBtnBinding mapBtns, IncludeMapBtnFullscreenBinding mapBtnsFullscreen,
        IncludeMapRewriteClooectionBinding mapRewriteCollection,
        IncludeMapSendLocateBinding mapSendLocateBtn, MapView mapView, TextView offlineLabel,
        IncludePointInfoBinding pointInfo, TextView refreshMapLabel, MaterialButton resetElevation,
        MaterialButton saveElevation, LinearLayout threeMapView, IncludeTrackRecordBinding trackBtns) {
        // _localFieldCount tells the base class how many observable fields the subclass tracks, so
        // it can size its table of field observers.
        super(_bindingComponent, _root, _localFieldCount);
        this.addDiscoveryBtn = addDiscoveryBtn;
        this.addDiscoveryView = addDiscoveryView;
        this.attributionLabel = attributionLabel;
        this.baseLL = baseLL;
        this.centerCross = centerCross;
        this.centerElevation = centerElevation;
        this.changeDiscoveryTypeView = changeDiscoveryTypeView;
        this.chart = chart;
        this.closeAddDiscoveryBtn = closeAddDiscoveryBtn;
        this.directionBtn = directionBtn;
        this.directionControl = directionControl;
        this.discoveryDes = discoveryDes;
        this.discoveryTypeText = discoveryTypeText;
        this.discoveryView = discoveryView;
        this.drawroadInfo = drawroadInfo;
        this.graphBox = graphBox;
        this.hideElevation = hideElevation;
        this.interestInfo = interestInfo;
        this.latLngLabel = latLngLabel;
        this.location2View = location2View;
        this.location3View = location3View;
        this.locationBtn = locationBtn;
        this.luopanBtns = luopanBtns;
        this.mapAddCollection = mapAddCollection;
        this.mapAddDrawRoad = mapAddDrawRoad;
        this.mapAddMeasure = mapAddMeasure;
        this.mapBtns = mapBtns;
        this.mapBtnsFullscreen = mapBtnsFullscreen;
        this.mapRewriteCollection = mapRewriteCollection;
        this.mapSendLocateBtn = mapSendLocateBtn;
        this.mapView = mapView;
        this.offlineLabel = offlineLabel;
        this.pointInfo = pointInfo;
        this.refreshMapLabel = refreshMapLabel;
        this.resetElevation = resetElevation;
        this.saveElevation = saveElevation;
        this.threeMapView = threeMapView;
        this.trackBtns = trackBtns;
    }

    /**
     * This is abstract so the concrete binding can store the handler and schedule a rebind; the
     * base class provides only the getter.
     */
    public abstract void setClick(@Nullable HomeFragment.ProxyClick click);

    @Nullable
    public HomeFragment.ProxyClick getClick() {
        // Returns the last stored handler, or null until one is set.
        return mClick;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which is null when none has been
        // configured.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Passes a null parent with attachToRoot false, so the returned root view is detached and
        // gets no layout params from a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id passed here tells the base bind which binding to create, so the view must
        // come from fragment_home for the cast to hold.
        return (FragmentHomeBinding)bind(bindingComponent, view, R.layout.fragment_home);
    }
}
