/*
 * Holds typed handles to the list, toolbar include and no-data include of fragment_import_file,
 * and builds the binding by inflating that layout or attaching to an existing view. Each overload
 * without a component argument passes DataBindingUtil's default component to the matching
 * deprecated overload, which calls into ViewDataBinding.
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

/**
 * Binding for R.layout.fragment_import_file: the list of files to import and its empty state.
 */
public abstract class FragmentImportFileBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView importFileListView;

  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final IncludeNodataBinding noDataTips;

  /**
   * Only subclasses call this, after mapping the views; _localFieldCount tells the base class how
   * many observed fields to track.
   */
  protected FragmentImportFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView importFileListView, IncludeToolbarBinding includeToolbar,
      IncludeNodataBinding noDataTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.importFileListView = importFileListView;
    this.includeToolbar = includeToolbar;
    this.noDataTips = noDataTips;
  }

  @NonNull
  public static FragmentImportFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImportFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_import_file and returns the binding registered
    // for that layout; with attachToRoot false the tree is not added to root.
    return ViewDataBinding.<FragmentImportFileBinding>inflateInternal(inflater, R.layout.fragment_import_file, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImportFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImportFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must place the returned root view itself.
    return ViewDataBinding.<FragmentImportFileBinding>inflateInternal(inflater, R.layout.fragment_import_file, null, false, component);
  }

  public static FragmentImportFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImportFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from fragment_import_file, since the base bind
    // looks the binding up by that layout id.
    return (FragmentImportFileBinding)bind(component, view, R.layout.fragment_import_file);
  }
}
