/*
 * Gives typed access to the include_list layout: a floating action button and a nested binding for
 * the recycler view include. The static inflate and bind overloads either inflate
 * R.layout.include_list or wrap an existing view, and pass DataBindingUtil's default component
 * when none is given. The concrete subclass supplies both fields through the protected
 * constructor.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class IncludeListBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton floatbtn;

  /**
   * This is the binding of the included layout, not a view; its own getRoot gives the included
   * view.
   */
  @NonNull
  public final IncludeRecyclerviewBinding includeRecyclerview;

  /**
   * _localFieldCount counts the observable fields; the subclass passes 1, for the nested binding.
   */
  protected IncludeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton floatbtn, IncludeRecyclerviewBinding includeRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.floatbtn = floatbtn;
    this.includeRecyclerview = includeRecyclerview;
  }

  @NonNull
  public static IncludeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.include_list and returns the binding attached to its root.
    return ViewDataBinding.<IncludeListBinding>inflateInternal(inflater, R.layout.include_list, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeListBinding>inflateInternal(inflater, R.layout.include_list, null, false, component);
  }

  /**
   * The view must come from include_list, because the binding lookup is keyed by that layout id.
   */
  public static IncludeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeListBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeListBinding)bind(component, view, R.layout.include_list);
  }
}
