/*
 * Exposes the views of activity_explore_map as typed fields: a WebView, the toolbar include's
 * binding and a FragmentContainerView. Static factories inflate the layout or bind an existing
 * root. The overloads without a component fill in DataBindingUtil.getDefaultComponent() and call
 * the deprecated ones, which pass R.layout.activity_explore_map to ViewDataBinding. The concrete
 * subclass supplies the field values through the protected constructor, in the parameter order
 * declared here.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.welrivia.app.R;

/**
 * Binding for R.layout.activity_explore_map: the WebView and the container that ExploreMapFragment
 * is added to.
 */
public abstract class ActivityExploreMapBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final WebView webView;

  protected ActivityExploreMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainerView, IncludeToolbarBinding includeToolbar,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The constructor takes the container first, so callers must pass arguments in this order,
    // whatever index each view has in the binding array.
    this.fragmentContainerView = fragmentContainerView;
    this.includeToolbar = includeToolbar;
    this.webView = webView;
  }

  @NonNull
  public static ActivityExploreMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExploreMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the layout joins root; root also supplies the layout params.
    return ViewDataBinding.<ActivityExploreMapBinding>inflateInternal(inflater, R.layout.activity_explore_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExploreMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExploreMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityExploreMapBinding>inflateInternal(inflater, R.layout.activity_explore_map, null, false, component);
  }

  public static ActivityExploreMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExploreMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_explore_map for the cast to hold.
    return (ActivityExploreMapBinding)bind(component, view, R.layout.activity_explore_map);
  }
}
