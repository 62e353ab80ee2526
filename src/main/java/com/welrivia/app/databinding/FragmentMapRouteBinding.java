/*
 * Holds typed references to the views of the fragment_map_route layout, plus one bindable handler,
 * click, of type MapRouteFragment.ProxyClick. Callers get an instance from the static inflate
 * overloads, which build the view tree, or from bind, which attaches to a tree already inflated
 * from that layout. Every one of these paths ends in a ViewDataBinding helper called with
 * R.layout.fragment_map_route. FragmentMapRouteBindingImpl passes each view into the protected
 * constructor and implements setClick, and getClick reads the shared mClick field that setClick
 * writes.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.navi.view.DriveWayView;
import com.welrivia.app.R;
import com.welrivia.app.ui.fragment.home.MapRouteFragment;
import com.google.android.material.button.MaterialButton;

import org.osmdroid.views.MapView;

/**
 * Leaves setClick abstract; FragmentMapRouteBindingImpl implements it and attaches the click
 * listeners, which read mClick.
 */
public abstract class FragmentMapRouteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addEnd;

  @NonNull
  public final ImageView addStart;

  @NonNull
  public final TextView allowRouteSpeed;

  /**
   * Root of the layout; the subclass fills it from slot 0 of its bindings array.
   */
  @NonNull
  public final ConstraintLayout baseLL;

  @NonNull
  public final ImageView crossImg;

  @NonNull
  public final TextView currentRoadName;

  @NonNull
  public final DriveWayView driveWayView;

  @NonNull
  public final TextView endAddress;

  @NonNull
  public final MaterialButton hotSearchReload;

  @NonNull
  public final TextView lastDistance;

  @NonNull
  public final TextView lastLight;

  @NonNull
  public final TextView lastTime;

  @NonNull
  public final LinearLayout longPressBox;

  /**
   * An osmdroid MapView that is handed over like any other view; nothing in this class forwards
   * lifecycle calls to it.
   */
  @NonNull
  public final MapView mapRouteView;

  @NonNull
  public final ImageView navImg;

  @NonNull
  public final TextView navInfoDistanceText;

  @NonNull
  public final TextView navInfoRoadText;

  @NonNull
  public final LinearLayout naviDirverBottomInfo;

  @NonNull
  public final GridView naviPathsList;

  @NonNull
  public final LinearLayout naviSpeed;

  @NonNull
  public final LinearLayout naviTopInfo;

  @NonNull
  public final LinearLayout qiuteBikeOrFootRoute;

  @NonNull
  public final ImageView returnBtn;

  @NonNull
  public final ImageView routeBike;

  @NonNull
  public final ImageView routeCar;

  @NonNull
  public final TextView routeSpeed;

  @NonNull
  public final ImageView routeWalk;

  @NonNull
  public final LinearLayout searchBox;

  @NonNull
  public final TextView setRouteSpeed;

  @NonNull
  public final LinearLayout showAllLine;

  @NonNull
  public final TextView showAllLineText;

  @NonNull
  public final Button simulationNav;

  @NonNull
  public final TextView speedUnity;

  @NonNull
  public final TextView startAddress;

  @NonNull
  public final LinearLayout startNaviBox;

  /**
   * Null until setClick runs; every click callback in the subclass reads it at click time.
   */
  @Bindable
  protected MapRouteFragment.ProxyClick mClick;

  /**
   * Parameters arrive in field order, each cast from a fixed slot of the subclass's bindings
   * array. Two parameters of the same type swapped here but not in that call would compile and
   * silently put views into the wrong fields. _localFieldCount goes to ViewDataBinding, and the
   * subclass passes 0.
   */
  protected FragmentMapRouteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addEnd, ImageView addStart, TextView allowRouteSpeed,
      ConstraintLayout baseLL, ImageView crossImg, TextView currentRoadName,
      DriveWayView driveWayView, TextView endAddress, MaterialButton hotSearchReload,
      TextView lastDistance, TextView lastLight, TextView lastTime,
      LinearLayout longPressBox, MapView mapRouteView, ImageView navImg,
      TextView navInfoDistanceText, TextView navInfoRoadText,
      LinearLayout naviDirverBottomInfo, GridView naviPathsList, LinearLayout naviSpeed,
      LinearLayout naviTopInfo, LinearLayout qiuteBikeOrFootRoute, ImageView returnBtn,
      ImageView routeBike, ImageView routeCar, TextView routeSpeed, ImageView routeWalk,
      LinearLayout searchBox, TextView setRouteSpeed, LinearLayout showAllLine,
      TextView showAllLineText, Button simulationNav, TextView speedUnity, TextView startAddress,
      LinearLayout startNaviBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addEnd = addEnd;
    this.addStart = addStart;
    this.allowRouteSpeed = allowRouteSpeed;
    this.baseLL = baseLL;
    this.crossImg = crossImg;
    this.currentRoadName = currentRoadName;
    this.driveWayView = driveWayView;
    this.endAddress = endAddress;
    this.hotSearchReload = hotSearchReload;
    this.lastDistance = lastDistance;
    this.lastLight = lastLight;
    this.lastTime = lastTime;
    this.longPressBox = longPressBox;
    this.mapRouteView = mapRouteView;
    this.navImg = navImg;
    this.navInfoDistanceText = navInfoDistanceText;
    this.navInfoRoadText = navInfoRoadText;
    this.naviDirverBottomInfo = naviDirverBottomInfo;
    this.naviPathsList = naviPathsList;
    this.naviSpeed = naviSpeed;
    this.naviTopInfo = naviTopInfo;
    this.qiuteBikeOrFootRoute = qiuteBikeOrFootRoute;
    this.returnBtn = returnBtn;
    this.routeBike = routeBike;
    this.routeCar = routeCar;
    this.routeSpeed = routeSpeed;
    this.routeWalk = routeWalk;
    this.searchBox = searchBox;
    this.setRouteSpeed = setRouteSpeed;
    this.showAllLine = showAllLine;
    this.showAllLineText = showAllLineText;
    this.simulationNav = simulationNav;
    this.speedUnity = speedUnity;
    this.startAddress = startAddress;
    this.startNaviBox = startNaviBox;
  }

  /**
   * The implementation stores the handler and schedules a rebind. Passing null turns every click
   * into a no-op, because each callback checks for null.
   */
  public abstract void setClick(@Nullable MapRouteFragment.ProxyClick click);

  @Nullable
  public MapRouteFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless one was set app-wide. With a
   * non-null root and attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentMapRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is handed to inflateInternal unchanged and may be null.
   */
  @NonNull
  @Deprecated
  public static FragmentMapRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMapRouteBinding>inflateInternal(inflater, R.layout.fragment_map_route, root, attachToRoot, component);
  }

  /**
   * With no parent, the root view is not attached and gets no container layout parameters.
   */
  @NonNull
  public static FragmentMapRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMapRouteBinding>inflateInternal(inflater, R.layout.fragment_map_route, null, false, component);
  }

  /**
   * The view must be the root of a tree already inflated from fragment_map_route.
   */
  public static FragmentMapRouteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMapRouteBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMapRouteBinding)bind(component, view, R.layout.fragment_map_route);
  }
}
