/*
 * Holds typed references to the views of the pop_manage_loacte_collection_path layout for data
 * binding. The views are an ImageView, two TextView buttons, a View field named driviers, a
 * LinearLayout box, a ScrollView, a RecyclerView and an included no-data layout. Each static
 * factory ends in either ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout
 * id. The overloads that take no component pass DataBindingUtil.getDefaultComponent(). The
 * protected constructor takes views that a subclass has already resolved.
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

public abstract class PopManageLoacteCollectionPathBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backToParent;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView chooseBtn;

  @NonNull
  public final View driviers;

  @NonNull
  public final LinearLayout locateListBox;

  @NonNull
  public final RecyclerView mapDataList;

  @NonNull
  public final ScrollView mapDataPathBox;

  /**
   * Holds a binding for an included layout, not a view; the views inside it are reached through
   * that binding's own fields.
   */
  @NonNull
  public final IncludeNodataBinding noData;

  /**
   * Stores each argument unchanged; _localFieldCount is passed through to ViewDataBinding.
   */
  protected PopManageLoacteCollectionPathBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backToParent, TextView cancelBtn, TextView chooseBtn,
      View driviers, LinearLayout locateListBox, RecyclerView mapDataList,
      ScrollView mapDataPathBox, IncludeNodataBinding noData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backToParent = backToParent;
    this.cancelBtn = cancelBtn;
    this.chooseBtn = chooseBtn;
    this.driviers = driviers;
    this.locateListBox = locateListBox;
    this.mapDataList = mapDataList;
    this.mapDataPathBox = mapDataPathBox;
    this.noData = noData;
  }

  @NonNull
  public static PopManageLoacteCollectionPathBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopManageLoacteCollectionPathBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the layout and returns its binding; component is the DataBindingComponent that
    // supplies binding adapters, passed the way the deprecated overload takes it.
    return ViewDataBinding.<PopManageLoacteCollectionPathBinding>inflateInternal(inflater, R.layout.pop_manage_loacte_collection_path, root, attachToRoot, component);
  }

  @NonNull
  public static PopManageLoacteCollectionPathBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopManageLoacteCollectionPathBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<PopManageLoacteCollectionPathBinding>inflateInternal(inflater, R.layout.pop_manage_loacte_collection_path, null, false, component);
  }

  public static PopManageLoacteCollectionPathBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopManageLoacteCollectionPathBinding bind(@NonNull View view, Object component) {
    // The cast assumes view was inflated from pop_manage_loacte_collection_path.
    return (PopManageLoacteCollectionPathBinding)bind(component, view, R.layout.pop_manage_loacte_collection_path);
  }
}
