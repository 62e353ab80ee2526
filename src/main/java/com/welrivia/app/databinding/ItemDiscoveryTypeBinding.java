/*
 * Gives typed access to the LinearLayout root and the TextView of item_discovery_type through the
 * data binding library. Each inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout id, and both bind overloads end in ViewDataBinding.bind with it. The shorter forms only
 * supply DataBindingUtil's default component, and where no parent is taken they pass a null parent
 * and false. The subclass maps the two views and passes them into the protected constructor.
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

import com.welrivia.app.R;

/**
 * Binding for R.layout.item_discovery_type: one discovery category; the root is check_type.
 */
public abstract class ItemDiscoveryTypeBinding extends ViewDataBinding {
  /**
   * The same view object as the binding root, also exposed under this name.
   */
  @NonNull
  public final LinearLayout checkType;

  @NonNull
  public final TextView discoveryType;

  /**
   * Stores the views that the subclass has already pulled out of its bindings array.
   */
  protected ItemDiscoveryTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout checkType, TextView discoveryType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkType = checkType;
    this.discoveryType = discoveryType;
  }

  @NonNull
  public static ItemDiscoveryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root before it is returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDiscoveryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDiscoveryTypeBinding>inflateInternal(inflater, R.layout.item_discovery_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDiscoveryTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDiscoveryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root's XML layout params are not resolved until it is added to a
    // container.
    return ViewDataBinding.<ItemDiscoveryTypeBinding>inflateInternal(inflater, R.layout.item_discovery_type, null, false, component);
  }

  public static ItemDiscoveryTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDiscoveryTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from item_discovery_type, since the cast depends on that
    // layout id.
    return (ItemDiscoveryTypeBinding)bind(component, view, R.layout.item_discovery_type);
  }
}
