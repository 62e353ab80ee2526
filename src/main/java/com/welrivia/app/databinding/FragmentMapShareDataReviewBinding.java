/*
 * Data-binding base for the shared-data map review: a toolbar include binding and the osmdroid
 * MapView named mapShareDataReviewView are exposed as final fields, set once by a subclass
 * constructor. The inflate overloads pass R.layout.fragment_map_share_data_review to
 * ViewDataBinding.inflateInternal. The bind overloads pass the same id to the base bind, which
 * chooses the concrete class. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(), so in practice only the layout, parent and attach flag
 * vary.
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
 * Binding for R.layout.fragment_map_share_data_review: a toolbar include and the MapView of the
 * shared data.
 */
public abstract class FragmentMapShareDataReviewBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final MapView mapShareDataReviewView;

  protected FragmentMapShareDataReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeToolbarBinding includeToolbar, MapView mapShareDataReviewView) {
    // The base constructor records the root and the count of observable local fields before the
    // view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    this.mapShareDataReviewView = mapShareDataReviewView;
  }

  @NonNull
  public static FragmentMapShareDataReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapShareDataReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the parent lets the inflater build layout parameters that suit it; attachToRoot then
    // decides whether the root is added to it.
    return ViewDataBinding.<FragmentMapShareDataReviewBinding>inflateInternal(inflater, R.layout.fragment_map_share_data_review, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMapShareDataReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapShareDataReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated without a parent and left detached; the caller attaches it.
    return ViewDataBinding.<FragmentMapShareDataReviewBinding>inflateInternal(inflater, R.layout.fragment_map_share_data_review, null, false, component);
  }

  public static FragmentMapShareDataReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMapShareDataReviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view was inflated from a different layout, because the base bind
    // chooses the class by layout id.
    return (FragmentMapShareDataReviewBinding)bind(component, view, R.layout.fragment_map_share_data_review);
  }
}
