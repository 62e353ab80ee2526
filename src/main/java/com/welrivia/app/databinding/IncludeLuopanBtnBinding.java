/*
 * Binding for the include_luopan_btn layout: it exposes the layout's named widgets, which include
 * three sliders plus labels, icons and containers, as final fields, and holds one bindable
 * HomeFragment.ProxyClick under the variable name click. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.include_luopan_btn, and both bind overloads end in
 * ViewDataBinding.bind with the same layout id, so the concrete subclass comes from the data
 * binding library rather than from a constructor call. Callers set click through the abstract
 * setClick, and the subclass decides how the views react.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;
import com.welrivia.app.ui.fragment.home.HomeFragment;
import com.google.android.material.slider.Slider;

public abstract class IncludeLuopanBtnBinding extends ViewDataBinding {
  @NonNull
  public final ImageView crossLineImg;

  @NonNull
  public final Slider crossLineSlider;

  @NonNull
  public final LinearLayout crossLineSliderGroup;

  @NonNull
  public final TextView crossLineTxt;

  @NonNull
  public final ImageView luopanFixedImg;

  @NonNull
  public final TextView luopanFixedTxt;

  @NonNull
  public final ImageView luopanFollowImg;

  @NonNull
  public final TextView luopanFollowTxt;

  @NonNull
  public final LinearLayout luopanQuit;

  @NonNull
  public final TextView luopanRotateValueTxt;

  @NonNull
  public final LinearLayout magSwitch;

  @NonNull
  public final ImageView magSwitchImg;

  @NonNull
  public final TextView magSwitchTxt;

  @NonNull
  public final TextView magValueTxt;

  @NonNull
  public final Slider mapRotationBtn;

  @NonNull
  public final ImageView opacityImg;

  @NonNull
  public final Slider opacitySlider;

  @NonNull
  public final TextView opacityTxt;

  @NonNull
  public final RelativeLayout tianxinxianView;

  @Bindable
  protected HomeFragment.ProxyClick mClick;

  /**
   * Takes each view already located in the inflated layout and keeps it in a public final field,
   * so widget references are fixed for the life of the binding; _localFieldCount is handed to
   * ViewDataBinding, which uses it to track observable fields.
   */
  protected IncludeLuopanBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView crossLineImg, Slider crossLineSlider, LinearLayout crossLineSliderGroup,
      TextView crossLineTxt, ImageView luopanFixedImg, TextView luopanFixedTxt,
      ImageView luopanFollowImg, TextView luopanFollowTxt, LinearLayout luopanQuit,
      TextView luopanRotateValueTxt, LinearLayout magSwitch, ImageView magSwitchImg,
      TextView magSwitchTxt, TextView magValueTxt, Slider mapRotationBtn, ImageView opacityImg,
      Slider opacitySlider, TextView opacityTxt, RelativeLayout tianxinxianView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.crossLineImg = crossLineImg;
    this.crossLineSlider = crossLineSlider;
    this.crossLineSliderGroup = crossLineSliderGroup;
    this.crossLineTxt = crossLineTxt;
    this.luopanFixedImg = luopanFixedImg;
    this.luopanFixedTxt = luopanFixedTxt;
    this.luopanFollowImg = luopanFollowImg;
    this.luopanFollowTxt = luopanFollowTxt;
    this.luopanQuit = luopanQuit;
    this.luopanRotateValueTxt = luopanRotateValueTxt;
    this.magSwitch = magSwitch;
    this.magSwitchImg = magSwitchImg;
    this.magSwitchTxt = magSwitchTxt;
    this.magValueTxt = magValueTxt;
    this.mapRotationBtn = mapRotationBtn;
    this.opacityImg = opacityImg;
    this.opacitySlider = opacitySlider;
    this.opacityTxt = opacityTxt;
    this.tianxinxianView = tianxinxianView;
  }

  /**
   * Abstract so the subclass can store the handler and flag it for rebinding; passing null is
   * allowed and clears the handler.
   */
  public abstract void setClick(@Nullable HomeFragment.ProxyClick click);

  @Nullable
  public HomeFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent() as the binding component and does not attach to any
   * parent, so the caller must add the returned root view itself.
   */
  @NonNull
  public static IncludeLuopanBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true and root is non-null, the inflated layout is added to root; root may
   * also be passed only to supply layout parameters.
   */
  @NonNull
  public static IncludeLuopanBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends in this one or the next; both resolve R.layout.include_luopan_btn
   * through inflateInternal, so changing the layout id here changes all of them.
   */
  @NonNull
  @Deprecated
  public static IncludeLuopanBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeLuopanBtnBinding>inflateInternal(inflater, R.layout.include_luopan_btn, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeLuopanBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root carries no parent layout parameters
    // until the caller adds it to a container.
    return ViewDataBinding.<IncludeLuopanBtnBinding>inflateInternal(inflater, R.layout.include_luopan_btn, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from include_luopan_btn instead of inflating a new one.
   */
  public static IncludeLuopanBtnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeLuopanBtnBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.include_luopan_btn, because the layout
    // id passed here picks the binding class.
    return (IncludeLuopanBtnBinding)bind(component, view, R.layout.include_luopan_btn);
  }
}
