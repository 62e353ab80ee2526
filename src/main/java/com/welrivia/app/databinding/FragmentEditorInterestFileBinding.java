/*
 * Describes the fragment_editor_interest_file layout through four view fields and the click
 * handler for its screen. The inflate and bind overloads without a component fall back to
 * DataBindingUtil's default component. They then call inflateInternal or bind with this layout's
 * id. A subclass supplies setClick and the listener wiring.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;
import com.welrivia.app.ui.fragment.mapdata.EditorInterestFileFragment;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class FragmentEditorInterestFileBinding extends ViewDataBinding {
  @NonNull
  public final EditText editorName;

  @NonNull
  public final TextView edotorRoad;

  /**
   * Child binding for the included toolbar; the toolbar's own views are reached through it.
   */
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final SwitchMaterial showOnMap;

  /**
   * Returned by getClick; it is null until setClick stores a handler.
   */
  @Bindable
  protected EditorInterestFileFragment.ProxyClick mClick;

  protected FragmentEditorInterestFileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editorName, TextView edotorRoad,
      IncludeToolbarBinding includeToolbar, SwitchMaterial showOnMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editorName = editorName;
    this.edotorRoad = edotorRoad;
    this.includeToolbar = includeToolbar;
    this.showOnMap = showOnMap;
  }

  public abstract void setClick(@Nullable EditorInterestFileFragment.ProxyClick Click);

  @Nullable
  public EditorInterestFileFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentEditorInterestFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditorInterestFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned root view is added to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentEditorInterestFileBinding>inflateInternal(inflater, R.layout.fragment_editor_interest_file, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditorInterestFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditorInterestFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the caller must place the returned view itself.
    return ViewDataBinding.<FragmentEditorInterestFileBinding>inflateInternal(inflater, R.layout.fragment_editor_interest_file, null, false, component);
  }

  public static FragmentEditorInterestFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditorInterestFileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout's id on a view already inflated from it, and casts the
    // result to this type.
    return (FragmentEditorInterestFileBinding)bind(component, view, R.layout.fragment_editor_interest_file);
  }
}
