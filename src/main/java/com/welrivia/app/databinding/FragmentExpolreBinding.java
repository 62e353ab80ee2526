/*
 * Declares the binding type for the fragment_expolre layout. It exposes a RecyclerView and a
 * GridView, plus three nested bindings for included layouts (list, toolbar and no-data), which
 * give access to the views inside them. The static inflate and bind methods pass
 * R.layout.fragment_expolre to ViewDataBinding. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welrivia.app.R;

public abstract class FragmentExpolreBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView exploreChildRecyclerview;

  @NonNull
  public final GridView exploreTypeList;

  /**
   * The subclass observes this child binding as local field 0 and forwards invalidation, pending
   * checks and the lifecycle owner to it.
   */
  @NonNull
  public final IncludeListBinding includeList;

  /**
   * For this field and noData, the subclass passes null when the view in the matching slot is
   * absent.
   */
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final IncludeNodataBinding noData;

  /**
   * _localFieldCount is the number of observed objects. The subclass passes 1, for includeList.
   */
  protected FragmentExpolreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView exploreChildRecyclerview, GridView exploreTypeList, IncludeListBinding includeList,
      IncludeToolbarBinding includeToolbar, IncludeNodataBinding noData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exploreChildRecyclerview = exploreChildRecyclerview;
    this.exploreTypeList = exploreTypeList;
    this.includeList = includeList;
    this.includeToolbar = includeToolbar;
    this.noData = noData;
  }

  @NonNull
  public static FragmentExpolreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExpolreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This passes the layout id, so ViewDataBinding builds the subclass that matches
    // fragment_expolre.
    return ViewDataBinding.<FragmentExpolreBinding>inflateInternal(inflater, R.layout.fragment_expolre, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExpolreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExpolreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the inflated tree is left unattached.
    return ViewDataBinding.<FragmentExpolreBinding>inflateInternal(inflater, R.layout.fragment_expolre, null, false, component);
  }

  public static FragmentExpolreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExpolreBinding bind(@NonNull View view, @Nullable Object component) {
    // This wraps an existing view instead of inflating; the view must come from fragment_expolre
    // for the cast to fit.
    return (FragmentExpolreBinding)bind(component, view, R.layout.fragment_expolre);
  }
}
