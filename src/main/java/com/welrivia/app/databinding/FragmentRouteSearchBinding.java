/*
 * Exposes the views of fragment_route_search and one bindable handler, click, of type
 * RouteSearchFragment.ProxyClick. The static inflate and bind overloads all reach a
 * ViewDataBinding helper with R.layout.fragment_route_search. A concrete subclass fills the final
 * fields through the protected constructor and implements setClick. Unlike the map layout, it
 * holds a nested binding for an included toolbar layout, alongside two RecyclerViews and a text
 * input.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welrivia.app.R;
import com.welrivia.app.ui.fragment.home.RouteSearchFragment;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentRouteSearchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout baseLL;

  /**
   * Typed as IncludeToolbarBinding rather than a View, so toolbar views are reached through that
   * object's own members.
   */
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  /**
   * Neither this nor searchHistoryRv gets an adapter in this class; callers attach one.
   */
  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final LinearLayout searchAddressBox;

  @NonNull
  public final ImageView searchBtn;

  @NonNull
  public final MaterialButton searchClear;

  @NonNull
  public final RecyclerView searchHistoryRv;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final LinearLayout searchResult;

  @NonNull
  public final MaterialButton searchResultClear;

  @NonNull
  public final TextView searchText2;

  @NonNull
  public final TextView searchText3;

  /**
   * Null until setClick runs; getClick returns whatever was last stored.
   */
  @Bindable
  protected RouteSearchFragment.ProxyClick mClick;

  /**
   * Parameters arrive in field order. Two same-typed parameters swapped in the subclass's call
   * would compile and silently mis-assign views.
   */
  protected FragmentRouteSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout baseLL, IncludeToolbarBinding includeToolbar, RecyclerView listview,
      LinearLayout searchAddressBox, ImageView searchBtn, MaterialButton searchClear,
      RecyclerView searchHistoryRv, EditText searchInput, LinearLayout searchResult,
      MaterialButton searchResultClear, TextView searchText2, TextView searchText3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseLL = baseLL;
    this.includeToolbar = includeToolbar;
    this.listview = listview;
    this.searchAddressBox = searchAddressBox;
    this.searchBtn = searchBtn;
    this.searchClear = searchClear;
    this.searchHistoryRv = searchHistoryRv;
    this.searchInput = searchInput;
    this.searchResult = searchResult;
    this.searchResultClear = searchResultClear;
    this.searchText2 = searchText2;
    this.searchText3 = searchText3;
  }

  /**
   * A subclass must store the handler and schedule a rebind; null is allowed.
   */
  public abstract void setClick(@Nullable RouteSearchFragment.ProxyClick click);

  @Nullable
  public RouteSearchFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Uses DataBindingUtil's default component. With a non-null root and attachToRoot false, root
   * only supplies layout parameters.
   */
  @NonNull
  public static FragmentRouteSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRouteSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRouteSearchBinding>inflateInternal(inflater, R.layout.fragment_route_search, root, attachToRoot, component);
  }

  /**
   * With no parent, the root view is not attached to anything.
   */
  @NonNull
  public static FragmentRouteSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRouteSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRouteSearchBinding>inflateInternal(inflater, R.layout.fragment_route_search, null, false, component);
  }

  /**
   * The view must be the root of a tree already inflated from fragment_route_search.
   */
  public static FragmentRouteSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRouteSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRouteSearchBinding)bind(component, view, R.layout.fragment_route_search);
  }
}
