/*
 * Gives typed access to the TextView of item_explore_child_type, which is the layout's root view,
 * through the data binding library. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with this layout id, and each bind overload ends in ViewDataBinding.bind with it. The shorter
 * forms only add DataBindingUtil's default component, and where no parent is taken they add a null
 * parent and false.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;

/**
 * Binding for R.layout.item_explore_child_type: the root is the explore_child_type TextView
 * itself.
 */
public abstract class ItemExploreChildTypeBinding extends ViewDataBinding {
  /**
   * The same object as the binding's root view.
   */
  @NonNull
  public final TextView exploreChildType;

  /**
   * Stores the TextView that the subclass took from slot 0 of its bindings array.
   */
  protected ItemExploreChildTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView exploreChildType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exploreChildType = exploreChildType;
  }

  @NonNull
  public static ItemExploreChildTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated TextView is added to root before it is returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExploreChildTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExploreChildTypeBinding>inflateInternal(inflater, R.layout.item_explore_child_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExploreChildTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExploreChildTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root's XML layout params are not resolved until it is added to a
    // container.
    return ViewDataBinding.<ItemExploreChildTypeBinding>inflateInternal(inflater, R.layout.item_explore_child_type, null, false, component);
  }

  public static ItemExploreChildTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExploreChildTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from item_explore_child_type, since the cast depends on that
    // layout id.
    return (ItemExploreChildTypeBinding)bind(component, view, R.layout.item_explore_child_type);
  }
}
