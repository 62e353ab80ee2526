/*
 * Declares the typed view references for the pop_measure_path layout on top of the data-binding
 * runtime, and leaves construction to a concrete subclass. Every static inflate and bind method
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id. The
 * overloads without a component argument substitute DataBindingUtil.getDefaultComponent. The
 * runtime returns the concrete binding for the layout, typed as this class.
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
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welrivia.app.R;

public abstract class PopMeasurePathBinding extends ViewDataBinding {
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
   * noData and noNetData are nested bindings of included layouts. The subclass binds each one only
   * when its included view was found in the hierarchy.
   */
  @NonNull
  public final IncludeNodataBinding noData;

  @NonNull
  public final IncludeNodataBinding noNetData;

  @NonNull
  public final LinearLayout pathTap;

  /**
   * Protected, so only a subclass builds it. _localFieldCount tells the runtime how many
   * observable fields the binding tracks, and the concrete subclass passes zero.
   */
  protected PopMeasurePathBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static PopMeasurePathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which stays null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopMeasurePathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates pop_measure_path, attaching it to root only when attachToRoot is
    // true, and returns the binding for the inflated layout.
    return ViewDataBinding.<PopMeasurePathBinding>inflateInternal(inflater, R.layout.pop_measure_path, root, attachToRoot, component);
  }

  @NonNull
  public static PopMeasurePathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopMeasurePathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated detached and its root gets no LayoutParams
    // from a container.
    return ViewDataBinding.<PopMeasurePathBinding>inflateInternal(inflater, R.layout.pop_measure_path, null, false, component);
  }

  public static PopMeasurePathBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopMeasurePathBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime's bind result is typed generally, so it is narrowed to this class here.
    return (PopMeasurePathBinding)bind(component, view, R.layout.pop_measure_path);
  }
}
