/*
 * Declares the data-binding class for the fragment_convert_vip layout. It exposes the TextView
 * counts, the included toolbar binding, the TextView noResultTips and the RecyclerView resultList.
 * Every inflate and bind overload goes through ViewDataBinding with the fragment_convert_vip
 * layout id. That call creates the concrete subclass, which sets these fields through the
 * protected constructor. Overloads without a component use DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.welrivia.app.R;

public abstract class FragmentConvertVipBinding extends ViewDataBinding {
  @NonNull
  public final TextView counts;

  /**
   * The toolbar is held as its own binding of the included layout, built by the subclass from the
   * include's root view.
   */
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final TextView noResultTips;

  @NonNull
  public final RecyclerView resultList;

  /**
   * The subclass passes the number of observable fields it tracks, then the views in the order
   * listed here.
   */
  protected FragmentConvertVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView counts, IncludeToolbarBinding includeToolbar, TextView noResultTips,
      RecyclerView resultList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.counts = counts;
    this.includeToolbar = includeToolbar;
    this.noResultTips = noResultTips;
    this.resultList = resultList;
  }

  @NonNull
  public static FragmentConvertVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with the default component, which is the usual entry
    // point for a fragment's onCreateView.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConvertVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_convert_vip and returns its binding, adding the view to
    // root only when attachToRoot is true.
    return ViewDataBinding.<FragmentConvertVipBinding>inflateInternal(inflater, R.layout.fragment_convert_vip, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConvertVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConvertVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentConvertVipBinding>inflateInternal(inflater, R.layout.fragment_convert_vip, null, false, component);
  }

  @NonNull
  public static FragmentConvertVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConvertVipBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic bind returns ViewDataBinding, hence the cast; the view must be the root of
    // fragment_convert_vip.
    return (FragmentConvertVipBinding)bind(component, view, R.layout.fragment_convert_vip);
  }
}
