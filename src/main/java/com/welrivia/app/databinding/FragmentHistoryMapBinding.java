/*
 * Holds the views of the fragment_history_map layout: an ImageButton, an included button-bar
 * binding and a LinearLayout, all fixed in the constructor, plus a bindable click handler of type
 * HistoryMapFragment.BtnClick. setClick is abstract, so how the handler is stored and whether
 * storing it triggers a rebind is up to a subclass, while getClick reads the protected field. The
 * inflate overloads pass this layout id to ViewDataBinding.inflateInternal, and the bind overloads
 * wrap an existing view; overloads without a component use DataBindingUtil's default.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;
import com.welrivia.app.ui.fragment.web.HistoryMapFragment;

public abstract class FragmentHistoryMapBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton exitFullscreenBtn;

  @NonNull
  public final IncludeHistoryMapBtnBinding historyMapBtns;

  @NonNull
  public final LinearLayout historyMapView;

  /**
   * Holds the handler last given to setClick; null until one is set.
   */
  @Bindable
  protected HistoryMapFragment.BtnClick mClick;

  /**
   * The three views are handed in by the subclass after the layout has been mapped;
   * _localFieldCount sets how many observed child slots the base class reserves.
   */
  protected FragmentHistoryMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton exitFullscreenBtn, IncludeHistoryMapBtnBinding historyMapBtns,
      LinearLayout historyMapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exitFullscreenBtn = exitFullscreenBtn;
    this.historyMapBtns = historyMapBtns;
    this.historyMapView = historyMapView;
  }

  /**
   * Also the target when the click variable is set by id through setVariable.
   */
  public abstract void setClick(@Nullable HistoryMapFragment.BtnClick click);

  @Nullable
  public HistoryMapFragment.BtnClick getClick() {
    return mClick;
  }

  /**
   * With attachToRoot true the tree is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentHistoryMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form but with an explicit binding component.
   */
  @NonNull
  @Deprecated
  public static FragmentHistoryMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHistoryMapBinding>inflateInternal(inflater, R.layout.fragment_history_map, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root view.
   */
  @NonNull
  public static FragmentHistoryMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistoryMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHistoryMapBinding>inflateInternal(inflater, R.layout.fragment_history_map, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_history_map instead of inflating a new tree.
   */
  public static FragmentHistoryMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the explicit component and this layout id to the base bind, then casts the result to
   * this type.
   */
  @Deprecated
  public static FragmentHistoryMapBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHistoryMapBinding)bind(component, view, R.layout.fragment_history_map);
  }
}
