/*
 * Declares the data-binding type for the item_navi_paths layout, exposing the LinearLayout pathBox
 * and four TextViews. The inflate and bind overloads differ only in whether a DataBindingComponent
 * and a parent are given. The shorter forms fill in DataBindingUtil.getDefaultComponent, no parent
 * and no attach. All of them pass the item_navi_paths layout id to ViewDataBinding's
 * inflateInternal or bind.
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

public abstract class ItemNaviPathsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout pathBox;

  @NonNull
  public final TextView pathDistance;

  @NonNull
  public final TextView pathLable;

  @NonNull
  public final TextView pathLight;

  @NonNull
  public final TextView pathTime;

  /**
   * The concrete subclass decides which mapped view fills each parameter, and the parameter order
   * here is not the order in which the views' ids are numbered.
   */
  protected ItemNaviPathsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout pathBox, TextView pathDistance, TextView pathLable, TextView pathLight,
      TextView pathTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pathBox = pathBox;
    this.pathDistance = pathDistance;
    this.pathLable = pathLable;
    this.pathLight = pathLight;
    this.pathTime = pathTime;
  }

  @NonNull
  public static ItemNaviPathsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNaviPathsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns its binding.
    return ViewDataBinding.<ItemNaviPathsBinding>inflateInternal(inflater, R.layout.item_navi_paths, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNaviPathsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNaviPathsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root is neither attached nor given layout params from a
    // container.
    return ViewDataBinding.<ItemNaviPathsBinding>inflateInternal(inflater, R.layout.item_navi_paths, null, false, component);
  }

  @NonNull
  public static ItemNaviPathsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNaviPathsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding's bind returning this type for the item_navi_paths layout
    // id.
    return (ItemNaviPathsBinding)bind(component, view, R.layout.item_navi_paths);
  }
}
