/*
 * Gives typed access to the views of fragment_discovery: the search input and search icon, the
 * TabLayout and type GridView, and two included layouts held as their own bindings. Static
 * factories inflate the layout or wrap a view already inflated from it, forwarding to their
 * component overloads with DataBindingUtil's default component. Those overloads pass
 * R.layout.fragment_discovery to ViewDataBinding, which builds the matching binding.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.welrivia.app.R;

/**
 * Binding for R.layout.fragment_discovery: search field, type tabs and grid, and the include_list
 * with the results.
 */
public abstract class FragmentDiscoveryBinding extends ViewDataBinding {
  @NonNull
  public final GridView discoveryTypeList;

  /**
   * The binding of the included list layout, not a view, so that layout's views are reached
   * through this binding.
   */
  @NonNull
  public final IncludeListBinding includeList;

  /**
   * Holds the binding of the included toolbar rather than a view.
   */
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final EditText searchDiscovertInput;

  @NonNull
  public final ImageView searchDiscovery;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Arguments follow alphabetical field order, from discoveryTypeList to tabLayout, so a subclass
   * must pass the views in that sequence.
   */
  protected FragmentDiscoveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridView discoveryTypeList, IncludeListBinding includeList,
      IncludeToolbarBinding includeToolbar, EditText searchDiscovertInput,
      ImageView searchDiscovery, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discoveryTypeList = discoveryTypeList;
    this.includeList = includeList;
    this.includeToolbar = includeToolbar;
    this.searchDiscovertInput = searchDiscovertInput;
    this.searchDiscovery = searchDiscovery;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDiscoveryBinding>inflateInternal(inflater, R.layout.fragment_discovery, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached tree that the caller attaches.
    return ViewDataBinding.<FragmentDiscoveryBinding>inflateInternal(inflater, R.layout.fragment_discovery, null, false, component);
  }

  public static FragmentDiscoveryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiscoveryBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds when the view was inflated from this layout and the library maps that id to this
    // type.
    return (FragmentDiscoveryBinding)bind(component, view, R.layout.fragment_discovery);
  }
}
