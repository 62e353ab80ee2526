/*
 * Declares the binding type for the fragment_explore_map layout, which exposes one osmdroid
 * MapView. Each static inflate or bind method passes the layout id and a binding component to
 * ViewDataBinding, which builds the concrete subclass. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;

import org.osmdroid.views.MapView;

public abstract class FragmentExploreMapBinding extends ViewDataBinding {
  @NonNull
  public final MapView mapReviewView;

  protected FragmentExploreMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapView mapReviewView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The view is supplied by the subclass, which takes it from slot 1 of its bindings array.
    this.mapReviewView = mapReviewView;
  }

  @NonNull
  public static FragmentExploreMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExploreMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentExploreMapBinding>inflateInternal(inflater, R.layout.fragment_explore_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExploreMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExploreMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null root and false means no parent layout parameters are applied, and the
    // caller must attach the returned root view.
    return ViewDataBinding.<FragmentExploreMapBinding>inflateInternal(inflater, R.layout.fragment_explore_map, null, false, component);
  }

  public static FragmentExploreMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExploreMapBinding bind(@NonNull View view, @Nullable Object component) {
    // This binds a view that is already inflated instead of inflating a new one, then casts the
    // result to this type.
    return (FragmentExploreMapBinding)bind(component, view, R.layout.fragment_explore_map);
  }
}
