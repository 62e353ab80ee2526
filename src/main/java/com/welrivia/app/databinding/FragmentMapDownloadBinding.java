/*
 * Holds typed handles to the views of fragment_map_download: several text views, a LinearLayout,
 * two Material sliders, a check box, a button and the toolbar include. Each field is final and set
 * once in the constructor. The non-deprecated inflate and bind overloads fill in DataBindingUtil's
 * default component and delegate to the deprecated ones, which call ViewDataBinding with
 * R.layout.fragment_map_download.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;
import com.welrivia.app.R;

/**
 * Binding for R.layout.fragment_map_download: map and area choice, level sliders and the download
 * button.
 */
public abstract class FragmentMapDownloadBinding extends ViewDataBinding {
  @NonNull
  public final TextView areaName;

  @NonNull
  public final LinearLayout areaSelectBtn;

  @NonNull
  public final TextView currentMaxLevel;

  @NonNull
  public final TextView currentMinLevel;

  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final TextView mapAreaReviewBtn;

  @NonNull
  public final TextView mapName;

  @NonNull
  public final Slider maxLevelSlider;

  @NonNull
  public final Slider minLevelSlider;

  @NonNull
  public final CheckBox roadDownloadCheck;

  @NonNull
  public final TextView roadTxt;

  @NonNull
  public final Button startDownloadBtn;

  /**
   * Parameters are in alphabetical field order and bound by position. Several share the TextView
   * type, so a subclass passing them in the wrong order would compile yet wire the wrong views.
   */
  protected FragmentMapDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView areaName, LinearLayout areaSelectBtn, TextView currentMaxLevel,
      TextView currentMinLevel, IncludeToolbarBinding includeToolbar, TextView mapAreaReviewBtn,
      TextView mapName, Slider maxLevelSlider, Slider minLevelSlider, CheckBox roadDownloadCheck,
      TextView roadTxt, Button startDownloadBtn) {
    // _localFieldCount tells ViewDataBinding how many observed fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.areaName = areaName;
    this.areaSelectBtn = areaSelectBtn;
    this.currentMaxLevel = currentMaxLevel;
    this.currentMinLevel = currentMinLevel;
    this.includeToolbar = includeToolbar;
    this.mapAreaReviewBtn = mapAreaReviewBtn;
    this.mapName = mapName;
    this.maxLevelSlider = maxLevelSlider;
    this.minLevelSlider = minLevelSlider;
    this.roadDownloadCheck = roadDownloadCheck;
    this.roadTxt = roadTxt;
    this.startDownloadBtn = startDownloadBtn;
  }

  @NonNull
  public static FragmentMapDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated tree to root only when attachToRoot is true; the binding is returned in
    // both cases.
    return ViewDataBinding.<FragmentMapDownloadBinding>inflateInternal(inflater, R.layout.fragment_map_download, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMapDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller places the root view.
    return ViewDataBinding.<FragmentMapDownloadBinding>inflateInternal(inflater, R.layout.fragment_map_download, null, false, component);
  }

  public static FragmentMapDownloadBinding bind(@NonNull View view) {
    // Uses the default component for an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMapDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_map_download, the layout id the base
    // bind looks up.
    return (FragmentMapDownloadBinding)bind(component, view, R.layout.fragment_map_download);
  }
}
