/*
 * Holds typed references to the views of the include_map_btn layout (map control buttons, text
 * views and containers) together with the HomeFragment.ProxyClick handler they can be wired to.
 * Instances come from the static inflate overloads, which build a new view tree, or from bind,
 * which wraps an existing one. Every path passes R.layout.include_map_btn to ViewDataBinding.
 * setClick is abstract, and getClick reads the handler stored in mClick.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;
import com.welrivia.app.ui.fragment.home.HomeFragment;

/**
 * Each field is final and set once in the constructor, so it keeps pointing at a view of the tree
 * this binding was created for.
 */
public abstract class IncludeMapBtnBinding extends ViewDataBinding {
  @NonNull
  public final TextView announcement;

  @NonNull
  public final ImageView compassBtn;

  @NonNull
  public final LinearLayout controllerBtns;

  @NonNull
  public final ImageButton discoveryBtn;

  @NonNull
  public final ImageView districtBtn;

  @NonNull
  public final ImageView drawMarkerBtn;

  @NonNull
  public final ImageView drawMeasureBtn;

  @NonNull
  public final ImageView drawroadBtn;

  @NonNull
  public final ImageButton exploreBtn;

  @NonNull
  public final ImageView folderBtn;

  @NonNull
  public final ImageButton historyBtn;

  @NonNull
  public final ImageButton imGroupBtn;

  @NonNull
  public final ImageView layerBtn;

  @NonNull
  public final ImageButton luwangBtn;

  @NonNull
  public final ImageView mapResourceBtn;

  @NonNull
  public final ImageButton searchBtnHome;

  @NonNull
  public final LinearLayout shareLocation;

  @NonNull
  public final ImageView streetBtn;

  @NonNull
  public final ImageButton threeMapBtn;

  @NonNull
  public final ImageView trackRecordBtn;

  @NonNull
  public final TextView trackRecordingTips;

  /**
   * Typed as ConstraintLayout's ImageFilterView rather than a plain ImageView, so callers can use
   * that class's image filtering and rounding options.
   */
  @NonNull
  public final ImageFilterView userBtn;

  @Bindable
  protected HomeFragment.ProxyClick mClick;

  /**
   * Subclasses pass the located views in the order of the fields. _localFieldCount tells
   * ViewDataBinding how many observable objects to track.
   */
  protected IncludeMapBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView announcement, ImageView compassBtn, LinearLayout controllerBtns,
      ImageButton discoveryBtn, ImageView districtBtn, ImageView drawMarkerBtn,
      ImageView drawMeasureBtn, ImageView drawroadBtn, ImageButton exploreBtn, ImageView folderBtn,
      ImageButton historyBtn, ImageButton imGroupBtn, ImageView layerBtn, ImageButton luwangBtn,
      ImageView mapResourceBtn, ImageButton searchBtnHome, LinearLayout shareLocation,
      ImageView streetBtn, ImageButton threeMapBtn, ImageView trackRecordBtn,
      TextView trackRecordingTips, ImageFilterView userBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.announcement = announcement;
    this.compassBtn = compassBtn;
    this.controllerBtns = controllerBtns;
    this.discoveryBtn = discoveryBtn;
    this.districtBtn = districtBtn;
    this.drawMarkerBtn = drawMarkerBtn;
    this.drawMeasureBtn = drawMeasureBtn;
    this.drawroadBtn = drawroadBtn;
    this.exploreBtn = exploreBtn;
    this.folderBtn = folderBtn;
    this.historyBtn = historyBtn;
    this.imGroupBtn = imGroupBtn;
    this.layerBtn = layerBtn;
    this.luwangBtn = luwangBtn;
    this.mapResourceBtn = mapResourceBtn;
    this.searchBtnHome = searchBtnHome;
    this.shareLocation = shareLocation;
    this.streetBtn = streetBtn;
    this.threeMapBtn = threeMapBtn;
    this.trackRecordBtn = trackRecordBtn;
    this.trackRecordingTips = trackRecordingTips;
    this.userBtn = userBtn;
  }

  /**
   * Abstract so the concrete binding can store the handler and schedule a rebind together. Null is
   * accepted.
   */
  public abstract void setClick(@Nullable HomeFragment.ProxyClick click);

  /**
   * Returns whatever setClick last stored, or null if no handler has been set.
   */
  @Nullable
  public HomeFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Inflates without a parent, so the root layout parameters from the layout file are not applied
   * and the tree is left unattached.
   */
  @NonNull
  public static IncludeMapBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Pass the intended parent here so its layout parameters are used. attachToRoot controls whether
   * the tree is added to root immediately.
   */
  @NonNull
  public static IncludeMapBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the overload below, which ties R.layout.include_map_btn to
   * this binding type.
   */
  @NonNull
  @Deprecated
  public static IncludeMapBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeMapBtnBinding>inflateInternal(inflater, R.layout.include_map_btn, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null root and no attachment.
   */
  @NonNull
  @Deprecated
  public static IncludeMapBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeMapBtnBinding>inflateInternal(inflater, R.layout.include_map_btn, null, false, component);
  }

  /**
   * For a view already inflated from include_map_btn; it creates no new views and uses the default
   * binding component.
   */
  public static IncludeMapBtnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is needed because ViewDataBinding.bind returns the general binding type for the
   * layout id.
   */
  @Deprecated
  public static IncludeMapBtnBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeMapBtnBinding)bind(component, view, R.layout.include_map_btn);
  }
}
