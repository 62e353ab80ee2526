/*
 * Holds typed references to the views of the pop_interest_path layout for data binding. The layout
 * holds an ImageView, three TextView buttons, a View field named driviers, two LinearLayout boxes,
 * two ScrollViews, two RecyclerViews, two included IncludeNodataBinding layouts and the
 * LinearLayout pathTap. Each static factory ends in either ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.pop_interest_path. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The constructor is protected, so instances come from a
 * subclass that finds the inflated views and passes them in already cast.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welrivia.app.R;

public abstract class PopInterestPathBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backToParent;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView chooseBtn;

  @NonNull
  public final View driviers;

  @NonNull
  public final TextView locateFileBtn;

  @NonNull
  public final LinearLayout locateListBox;

  @NonNull
  public final RecyclerView mapDataList;

  @NonNull
  public final ScrollView mapDataPathBox;

  @NonNull
  public final RecyclerView mapNetDataList;

  @NonNull
  public final ScrollView mapNetDataPathBox;

  @NonNull
  public final TextView netFileBtn;

  @NonNull
  public final LinearLayout netListBox;

  /**
   * Holds the binding of an included layout rather than a plain view, so the views inside that
   * include are reached through its own fields.
   */
  @NonNull
  public final IncludeNodataBinding noData;

  @NonNull
  public final IncludeNodataBinding noNetData;

  @NonNull
  public final LinearLayout pathTap;

  /**
   * Keeps each view exactly as passed; the subclass resolves and casts them, and _localFieldCount
   * goes to ViewDataBinding, which uses it to size its tracking of observed fields.
   */
  protected PopInterestPathBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backToParent, TextView cancelBtn, TextView chooseBtn, View driviers,
      TextView locateFileBtn, LinearLayout locateListBox, RecyclerView mapDataList,
      ScrollView mapDataPathBox, RecyclerView mapNetDataList, ScrollView mapNetDataPathBox,
      TextView netFileBtn, LinearLayout netListBox, IncludeNodataBinding noData,
      IncludeNodataBinding noNetData, LinearLayout pathTap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backToParent = backToParent;
    this.cancelBtn = cancelBtn;
    this.chooseBtn = chooseBtn;
    this.driviers = driviers;
    this.locateFileBtn = locateFileBtn;
    this.locateListBox = locateListBox;
    this.mapDataList = mapDataList;
    this.mapDataPathBox = mapDataPathBox;
    this.mapNetDataList = mapNetDataList;
    this.mapNetDataPathBox = mapNetDataPathBox;
    this.netFileBtn = netFileBtn;
    this.netListBox = netListBox;
    this.noData = noData;
    this.noNetData = noNetData;
    this.pathTap = pathTap;
  }

  @NonNull
  public static PopInterestPathBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component so callers need not pass one. With attachToRoot true the
    // inflated tree is added to root; with false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopInterestPathBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates R.layout.pop_interest_path through the data binding library and returns the binding
    // created for that layout; the type argument fixes the return type.
    return ViewDataBinding.<PopInterestPathBinding>inflateInternal(inflater, R.layout.pop_interest_path, root, attachToRoot, component);
  }

  @NonNull
  public static PopInterestPathBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned tree is unattached and gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopInterestPathBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<PopInterestPathBinding>inflateInternal(inflater, R.layout.pop_interest_path, null, false, component);
  }

  public static PopInterestPathBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopInterestPathBinding bind(@NonNull View view, Object component) {
    // Binds a view that is already inflated; the cast assumes the view came from
    // pop_interest_path.
    return (PopInterestPathBinding)bind(component, view, R.layout.pop_interest_path);
  }
}
