/*
 * Data-binding base for the map review screen: a subclass constructor sets the toolbar include
 * binding and the osmdroid MapView once, and callers read them as final fields. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_map_review. Every bind
 * overload ends in the base bind with the same layout id. Overloads without a component argument
 * fill in DataBindingUtil.getDefaultComponent().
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

/**
 * Binding for R.layout.fragment_map_review: a toolbar include and the MapView of the area review.
 */
public abstract class FragmentMapReviewBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final MapView mapReviewView;

  protected FragmentMapReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeToolbarBinding includeToolbar, MapView mapReviewView) {
    // The base constructor must run first; it records the root and the number of observable local
    // fields, here chosen by the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    this.mapReviewView = mapReviewView;
  }

  @NonNull
  public static FragmentMapReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so the returned object is always a binding of
    // fragment_map_review, whatever the caller's parent.
    return ViewDataBinding.<FragmentMapReviewBinding>inflateInternal(inflater, R.layout.fragment_map_review, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMapReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach false, the inflated root stays detached, and the caller must add
    // it to a view tree itself.
    return ViewDataBinding.<FragmentMapReviewBinding>inflateInternal(inflater, R.layout.fragment_map_review, null, false, component);
  }

  public static FragmentMapReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMapReviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind chooses the binding class by this layout id. The cast holds only if the view
    // really is the root of fragment_map_review.
    return (FragmentMapReviewBinding)bind(component, view, R.layout.fragment_map_review);
  }
}
