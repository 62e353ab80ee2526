/*
 * Data-binding base for the street map screen. It exposes historyMapView as a final field and
 * keeps a bindable StreetMapFragment.BtnClick variable in mClick. The subclass implements
 * setClick, stores the value and marks it dirty. getClick returns whatever was set last, or null.
 * The inflate and bind overloads all pass R.layout.fragment_street_map to the base helpers, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;
import com.welrivia.app.ui.fragment.web.StreetMapFragment;

/**
 * Binding for R.layout.fragment_street_map: the web page parent and the four map buttons.
 */
public abstract class FragmentStreetMapBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout historyMapView;

  @Bindable
  protected StreetMapFragment.BtnClick mClick;

  protected FragmentStreetMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout historyMapView) {
    super(_bindingComponent, _root, _localFieldCount);
    // historyMapView is the only view exposed here; the buttons are kept private in the subclass.
    this.historyMapView = historyMapView;
  }

  public abstract void setClick(@Nullable StreetMapFragment.BtnClick click);

  /**
   * Null until setClick, or setVariable with BR.click, has been called.
   */
  @Nullable
  public StreetMapFragment.BtnClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentStreetMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStreetMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the result is always a street map binding.
    return ViewDataBinding.<FragmentStreetMapBinding>inflateInternal(inflater, R.layout.fragment_street_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStreetMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStreetMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated without a parent and must be attached by the caller.
    return ViewDataBinding.<FragmentStreetMapBinding>inflateInternal(inflater, R.layout.fragment_street_map, null, false, component);
  }

  public static FragmentStreetMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStreetMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind chooses the class by layout id; the cast fails if the view comes from another
    // layout.
    return (FragmentStreetMapBinding)bind(component, view, R.layout.fragment_street_map);
  }
}
