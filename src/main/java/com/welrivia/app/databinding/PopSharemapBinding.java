/*
 * Declares the data-binding base type for the share-map layout, pop_sharemap: nine view
 * references, three of them bindings for an included no-data layout, set once through a protected
 * constructor. The static inflate and bind methods hand the work to ViewDataBinding and
 * DataBindingUtil with the pop_sharemap layout id. Overloads without a component pass
 * DataBindingUtil's default component, so both paths reach the same inflateInternal or bind call.
 * A subclass such as PopSharemapBindingImpl supplies the actual views.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welrivia.app.R;

public abstract class PopSharemapBinding extends ViewDataBinding {
  public final IncludeNodataBinding noUserHistoryData;

  public final IncludeNodataBinding noUserMapData;

  public final IncludeNodataBinding noUserStreetData;

  public final LinearLayout shareBox;

  public final Button shareDataBtn;

  public final TextView title;

  public final RecyclerView userHistoryList;

  public final RecyclerView userMapList;

  public final RecyclerView userStreetList;

  /**
   * _localFieldCount sizes the observable-field slots the superclass tracks; the subclass passes
   * 0.
   */
  protected PopSharemapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeNodataBinding noUserHistoryData, IncludeNodataBinding noUserMapData,
      IncludeNodataBinding noUserStreetData, LinearLayout shareBox, Button shareDataBtn,
      TextView title, RecyclerView userHistoryList, RecyclerView userMapList,
      RecyclerView userStreetList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noUserHistoryData = noUserHistoryData;
    this.noUserMapData = noUserMapData;
    this.noUserStreetData = noUserStreetData;
    this.shareBox = shareBox;
    this.shareDataBtn = shareDataBtn;
    this.title = title;
    this.userHistoryList = userHistoryList;
    this.userMapList = userMapList;
    this.userStreetList = userStreetList;
  }

  @NonNull
  public static PopSharemapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this and the deprecated overload produce the same binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopSharemapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates pop_sharemap under root, honouring attachToRoot, and binds the
    // result in one call.
    return ViewDataBinding.<PopSharemapBinding>inflateInternal(inflater, R.layout.pop_sharemap, root, attachToRoot, component);
  }

  @NonNull
  public static PopSharemapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopSharemapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<PopSharemapBinding>inflateInternal(inflater, R.layout.pop_sharemap, null, false, component);
  }

  public static PopSharemapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopSharemapBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding the superclass bind creates, and the cast assumes that
    // binding is this type.
    return (PopSharemapBinding)bind(component, view, R.layout.pop_sharemap);
  }
}
