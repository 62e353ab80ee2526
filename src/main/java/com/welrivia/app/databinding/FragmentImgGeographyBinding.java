/*
 * Declares the typed views of the image geography screen: a check-all box, three TextViews acting
 * on checked images, a manage box and three included bindings, with no bindable variable. The
 * protected constructor copies what a subclass found into final fields. The static inflate and
 * bind methods all reach ViewDataBinding with R.layout.fragment_img_geography, and they use
 * DataBindingUtil's default component when none is passed.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;

/**
 * Binding for R.layout.fragment_img_geography: the manage bar for checked images and the image
 * list.
 */
public abstract class FragmentImgGeographyBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkAll;

  @NonNull
  public final TextView deleteCheckImg;

  @NonNull
  public final TextView hideCheckImg;

  /**
   * includeList, includeToolbar and noData are bindings of included layouts rather than views;
   * their views are reached through them.
   */
  @NonNull
  public final IncludeListBinding includeList;

  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final LinearLayout manageBox;

  @NonNull
  public final IncludeNodataBinding noData;

  @NonNull
  public final TextView showCheckImg;

  /**
   * Arguments follow field-name order; deleteCheckImg, hideCheckImg and showCheckImg share the
   * TextView type, so misordering them still compiles but swaps the fields.
   */
  protected FragmentImgGeographyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkAll, TextView deleteCheckImg, TextView hideCheckImg,
      IncludeListBinding includeList, IncludeToolbarBinding includeToolbar, LinearLayout manageBox,
      IncludeNodataBinding noData, TextView showCheckImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkAll = checkAll;
    this.deleteCheckImg = deleteCheckImg;
    this.hideCheckImg = hideCheckImg;
    this.includeList = includeList;
    this.includeToolbar = includeToolbar;
    this.manageBox = manageBox;
    this.noData = noData;
    this.showCheckImg = showCheckImg;
  }

  @NonNull
  public static FragmentImgGeographyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImgGeographyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the caller adds the view
    // itself.
    return ViewDataBinding.<FragmentImgGeographyBinding>inflateInternal(inflater, R.layout.fragment_img_geography, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImgGeographyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImgGeographyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout attributes on the root are not resolved against any
    // container.
    return ViewDataBinding.<FragmentImgGeographyBinding>inflateInternal(inflater, R.layout.fragment_img_geography, null, false, component);
  }

  public static FragmentImgGeographyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImgGeographyBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (FragmentImgGeographyBinding)bind(component, view, R.layout.fragment_img_geography);
  }
}
