/*
 * Holds typed handles to the views of fragment_map_download_manage: thirteen TextViews, two
 * LinearLayouts, two Material sliders and the toolbar include. Each field is final and set once in
 * the constructor. Inflate and bind overloads without a component pass DataBindingUtil's default
 * component to deprecated overloads, which call ViewDataBinding with
 * R.layout.fragment_map_download_manage.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;
import com.welrivia.app.R;

/**
 * Binding for R.layout.fragment_map_download_manage: cache sizes per map and area, with their
 * delete actions.
 */
public abstract class FragmentMapDownloadManageBinding extends ViewDataBinding {
  @NonNull
  public final TextView allArea;

  @NonNull
  public final TextView allMapDownloadSize;

  @NonNull
  public final TextView areaName;

  @NonNull
  public final LinearLayout areaSelectBtn;

  @NonNull
  public final TextView currentMapDownloadSize;

  @NonNull
  public final TextView currentMapTotalCacheSize;

  @NonNull
  public final TextView currentMaxLevel;

  @NonNull
  public final TextView currentMinLevel;

  @NonNull
  public final TextView deleteAllMapCache;

  @NonNull
  public final TextView deleteCurrentDownloadMap;

  @NonNull
  public final TextView deleteDownloadMap;

  @NonNull
  public final TextView deleteMapCache;

  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final TextView mapName;

  @NonNull
  public final LinearLayout mapSelect;

  @NonNull
  public final Slider maxLevelSlider;

  @NonNull
  public final Slider minLevelSlider;

  @NonNull
  public final TextView totalCacheSize;

  /**
   * Eighteen views in alphabetical field order, bound by position. Thirteen share the TextView
   * type, so a caller that swaps two of them compiles yet wires the wrong views; for example,
   * deleteMapCache could end up with the view meant for mapName.
   */
  protected FragmentMapDownloadManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allArea, TextView allMapDownloadSize, TextView areaName, LinearLayout areaSelectBtn,
      TextView currentMapDownloadSize, TextView currentMapTotalCacheSize, TextView currentMaxLevel,
      TextView currentMinLevel, TextView deleteAllMapCache, TextView deleteCurrentDownloadMap,
      TextView deleteDownloadMap, TextView deleteMapCache, IncludeToolbarBinding includeToolbar,
      TextView mapName, LinearLayout mapSelect, Slider maxLevelSlider, Slider minLevelSlider,
      TextView totalCacheSize) {
    // _localFieldCount sets how many observed fields ViewDataBinding tracks; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.allArea = allArea;
    this.allMapDownloadSize = allMapDownloadSize;
    this.areaName = areaName;
    this.areaSelectBtn = areaSelectBtn;
    this.currentMapDownloadSize = currentMapDownloadSize;
    this.currentMapTotalCacheSize = currentMapTotalCacheSize;
    this.currentMaxLevel = currentMaxLevel;
    this.currentMinLevel = currentMinLevel;
    this.deleteAllMapCache = deleteAllMapCache;
    this.deleteCurrentDownloadMap = deleteCurrentDownloadMap;
    this.deleteDownloadMap = deleteDownloadMap;
    this.deleteMapCache = deleteMapCache;
    this.includeToolbar = includeToolbar;
    this.mapName = mapName;
    this.mapSelect = mapSelect;
    this.maxLevelSlider = maxLevelSlider;
    this.minLevelSlider = minLevelSlider;
    this.totalCacheSize = totalCacheSize;
  }

  @NonNull
  public static FragmentMapDownloadManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapDownloadManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated tree to root only when attachToRoot is true; the binding is returned
    // either way.
    return ViewDataBinding.<FragmentMapDownloadManageBinding>inflateInternal(inflater, R.layout.fragment_map_download_manage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMapDownloadManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapDownloadManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller places the root view.
    return ViewDataBinding.<FragmentMapDownloadManageBinding>inflateInternal(inflater, R.layout.fragment_map_download_manage, null, false, component);
  }

  public static FragmentMapDownloadManageBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMapDownloadManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_map_download_manage, the layout id the
    // base bind uses for lookup.
    return (FragmentMapDownloadManageBinding)bind(component, view, R.layout.fragment_map_download_manage);
  }
}
