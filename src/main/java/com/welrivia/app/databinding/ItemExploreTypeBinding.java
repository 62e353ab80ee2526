/*
 * Gives typed access to the ImageView and TextView of item_explore_type through the data binding
 * library. Each inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and
 * each bind overload ends in ViewDataBinding.bind with it. The shorter forms only supply
 * DataBindingUtil's default component, and where no parent is taken they supply a null parent and
 * false. The root LinearLayout is not a field here; the subclass keeps it privately.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;

/**
 * Binding for R.layout.item_explore_type: the icon and name of one explore category.
 */
public abstract class ItemExploreTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView exploreImg;

  @NonNull
  public final TextView exploreType;

  /**
   * Stores the two child views that the subclass read from slots 1 and 2 of its bindings array.
   */
  protected ItemExploreTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView exploreImg, TextView exploreType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exploreImg = exploreImg;
    this.exploreType = exploreType;
  }

  @NonNull
  public static ItemExploreTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated row is added to root before it is returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExploreTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExploreTypeBinding>inflateInternal(inflater, R.layout.item_explore_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExploreTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExploreTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root's XML layout params are not resolved until it is added to a
    // container.
    return ViewDataBinding.<ItemExploreTypeBinding>inflateInternal(inflater, R.layout.item_explore_type, null, false, component);
  }

  public static ItemExploreTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExploreTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from item_explore_type, since the cast depends on that layout
    // id.
    return (ItemExploreTypeBinding)bind(component, view, R.layout.item_explore_type);
  }
}
