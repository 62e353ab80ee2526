/*
 * Gives typed access to the toolbar include, the tips text and the refresh, join and quit buttons
 * of activity_maintance, and offers static factories that inflate that layout or wrap a view
 * already inflated from it. Overloads without a component argument forward to their component
 * overload with DataBindingUtil's default component. That overload passes
 * R.layout.activity_maintance to ViewDataBinding to build the matching binding.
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
 * Binding for R.layout.activity_maintance: the maintenance notice and its three buttons.
 */
public abstract class ActivityMaintanceBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included toolbar rather than a view.
   */
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final TextView joinQQGroupBtn;

  @NonNull
  public final TextView quitPageBtn;

  @NonNull
  public final TextView refreshPageBtn;

  @NonNull
  public final TextView tips;

  /**
   * Views arrive in alphabetical field order, not layout order, so a subclass must pass them in
   * exactly this sequence.
   */
  protected ActivityMaintanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeToolbarBinding includeToolbar, TextView joinQQGroupBtn, TextView quitPageBtn,
      TextView refreshPageBtn, TextView tips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    this.joinQQGroupBtn = joinQQGroupBtn;
    this.quitPageBtn = quitPageBtn;
    this.refreshPageBtn = refreshPageBtn;
    this.tips = tips;
  }

  @NonNull
  public static ActivityMaintanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMaintanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMaintanceBinding>inflateInternal(inflater, R.layout.activity_maintance, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMaintanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMaintanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached tree that the caller must add
    // itself.
    return ViewDataBinding.<ActivityMaintanceBinding>inflateInternal(inflater, R.layout.activity_maintance, null, false, component);
  }

  public static ActivityMaintanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMaintanceBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds when the view was bound under this layout id and the library maps that id to this
    // type.
    return (ActivityMaintanceBinding)bind(component, view, R.layout.activity_maintance);
  }
}
