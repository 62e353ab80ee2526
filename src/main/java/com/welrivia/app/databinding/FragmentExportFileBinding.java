/*
 * Declares the binding type for the fragment_export_file layout. It exposes a RecyclerView for the
 * export file list, plus nested bindings for an included toolbar and a no-data tip view. The
 * static inflate and bind methods pass R.layout.fragment_export_file to ViewDataBinding. Overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welrivia.app.R;

public abstract class FragmentExportFileBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView exportFileListView;

  /**
   * The subclass fills this field, and noDataTips, by calling bind on the view in the matching
   * slot; it passes null when that view is missing.
   */
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final IncludeNodataBinding noDataTips;

  /**
   * The subclass passes 0 for _localFieldCount, so this binding observes nothing.
   */
  protected FragmentExportFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView exportFileListView, IncludeToolbarBinding includeToolbar,
      IncludeNodataBinding noDataTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exportFileListView = exportFileListView;
    this.includeToolbar = includeToolbar;
    this.noDataTips = noDataTips;
  }

  @NonNull
  public static FragmentExportFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExportFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root or only takes layout
    // parameters from it.
    return ViewDataBinding.<FragmentExportFileBinding>inflateInternal(inflater, R.layout.fragment_export_file, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExportFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExportFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the caller must attach the returned root view.
    return ViewDataBinding.<FragmentExportFileBinding>inflateInternal(inflater, R.layout.fragment_export_file, null, false, component);
  }

  public static FragmentExportFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExportFileBinding bind(@NonNull View view, @Nullable Object component) {
    // This binds an already inflated fragment_export_file view instead of creating one.
    return (FragmentExportFileBinding)bind(component, view, R.layout.fragment_export_file);
  }
}
