/*
 * Declares the typed view fields of the discovery detail bar and the static entry points that
 * produce a binding for it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.include_discovery_view.
 * The layout is either inflated fresh or matched against an existing view tree. The data binding
 * library then supplies a concrete subclass, such as IncludeDiscoveryViewBindingImpl, whose
 * constructor fills these final fields. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), and the overloads that take a component are deprecated.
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

import com.google.android.material.button.MaterialButton;
import com.welrivia.app.R;

/**
 * Binding for R.layout.include_discovery_view: the discovery detail bar with its vote and
 * screenshot buttons.
 */
public abstract class IncludeDiscoveryViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView discoveryBackBtn;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final MaterialButton llCai;

  @NonNull
  public final MaterialButton llDianzan;

  @NonNull
  public final MaterialButton llJietu;

  @NonNull
  public final TextView discoveryTitle;

  @NonNull
  public final TextView tvCaiCount;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvSeeTiems;

  @NonNull
  public final TextView tvThumbCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only subclasses construct this. Each view argument is stored as given, and the caller picks
   * the views out of its own mapped bindings array.
   */
  protected IncludeDiscoveryViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView discoveryBackBtn, ImageView ivLeft, ImageView ivRight, MaterialButton llCai,
      MaterialButton llDianzan, MaterialButton llJietu, TextView discoveryTitle, TextView tvCaiCount,
      TextView tvPosition, TextView tvSeeTiems, TextView tvThumbCount, TextView tvTime, TextView tvTitle) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    // IncludeDiscoveryViewBindingImpl passes 0 because it observes none.
    super(_bindingComponent, _root, _localFieldCount);
    this.discoveryBackBtn = discoveryBackBtn;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llCai = llCai;
    this.llDianzan = llDianzan;
    this.llJietu = llJietu;
    this.discoveryTitle = discoveryTitle;
    this.tvCaiCount = tvCaiCount;
    this.tvPosition = tvPosition;
    this.tvSeeTiems = tvSeeTiems;
    this.tvThumbCount = tvThumbCount;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static IncludeDiscoveryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form using the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeDiscoveryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is passed on as the parent for inflation, and the inflated view is added to it only
    // when attachToRoot is true.
    return ViewDataBinding.<IncludeDiscoveryViewBinding>inflateInternal(inflater, R.layout.include_discovery_view, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeDiscoveryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeDiscoveryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<IncludeDiscoveryViewBinding>inflateInternal(inflater, R.layout.include_discovery_view, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from include_discovery_view, for example the root of an
   * include tag.
   */
  public static IncludeDiscoveryViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeDiscoveryViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding class for this layout id, and the cast narrows its general
    // ViewDataBinding result to this type.
    return (IncludeDiscoveryViewBinding)bind(component, view, R.layout.include_discovery_view);
  }
}
