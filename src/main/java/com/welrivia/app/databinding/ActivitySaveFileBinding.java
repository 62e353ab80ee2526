/*
 * Wraps activity_save_file, which exposes no views or variables, so the binding carries only the
 * root and the library's rebind handling. Its static factories inflate that layout or wrap a view
 * already inflated from it. Overloads without a component argument forward with DataBindingUtil's
 * default component, and the rest pass R.layout.activity_save_file to ViewDataBinding.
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

/**
 * Binding for R.layout.activity_save_file, a layout without ids or variables.
 */
public abstract class ActivitySaveFileBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the layout names none.
   */
  protected ActivitySaveFileBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySaveFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySaveFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySaveFileBinding>inflateInternal(inflater, R.layout.activity_save_file, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySaveFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySaveFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached tree that the caller attaches.
    return ViewDataBinding.<ActivitySaveFileBinding>inflateInternal(inflater, R.layout.activity_save_file, null, false, component);
  }

  public static ActivitySaveFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySaveFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the library maps this layout id to this type.
    return (ActivitySaveFileBinding)bind(component, view, R.layout.activity_save_file);
  }
}
