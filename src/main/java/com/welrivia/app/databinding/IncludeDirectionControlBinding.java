/*
 * Holds the HomeFragment.ProxyClick variable for include_direction_control and the factory methods
 * that inflate the layout or bind existing views. No view fields are exposed, so callers reach the
 * four buttons only through the click handler, and the subclass does all the listener wiring.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;
import com.welrivia.app.ui.fragment.home.HomeFragment;

/**
 * Binding for R.layout.include_direction_control: the up, down, left and right buttons of the 3D
 * view.
 */
public abstract class IncludeDirectionControlBinding extends ViewDataBinding {
  /**
   * Null until setClick runs; while it is null the direction buttons do nothing.
   */
  @Bindable
  protected HomeFragment.ProxyClick mClick;

  /**
   * Takes no views, unlike the bindings with id-mapped views; the subclass keeps its own private
   * references to the buttons.
   */
  protected IncludeDirectionControlBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass stores the handler, flags itself dirty and notifies observers of BR.click.
   */
  public abstract void setClick(@Nullable HomeFragment.ProxyClick click);

  @Nullable
  public HomeFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static IncludeDirectionControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeDirectionControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated views are added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<IncludeDirectionControlBinding>inflateInternal(inflater, R.layout.include_direction_control, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeDirectionControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeDirectionControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no container layout params.
    return ViewDataBinding.<IncludeDirectionControlBinding>inflateInternal(inflater, R.layout.include_direction_control, null, false, component);
  }

  public static IncludeDirectionControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeDirectionControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree was inflated from include_direction_control.
    return (IncludeDirectionControlBinding)bind(component, view, R.layout.include_direction_control);
  }
}
