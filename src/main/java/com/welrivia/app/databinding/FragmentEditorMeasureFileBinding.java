/*
 * Declares the binding for the measure-file editor layout. It holds an edit field, the edotorRoad
 * text view, the nested toolbar binding and the showOnMap switch, plus the bindable ProxyClick
 * handler. Instances come from the static inflate and bind factories, which resolve the concrete
 * subclass through ViewDataBinding for R.layout.fragment_editor_measure_file. The subclass
 * implements setClick.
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
import com.welrivia.app.ui.fragment.mapdata.EditorMeasureFileFragment;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class FragmentEditorMeasureFileBinding extends ViewDataBinding {
  @NonNull
  public final EditText editorName;

  @NonNull
  public final TextView edotorRoad;

  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final SwitchMaterial showOnMap;

  /**
   * Stays null until setClick runs; getClick returns it unchanged.
   */
  @Bindable
  protected EditorMeasureFileFragment.ProxyClick mClick;

  /**
   * The views arrive already found by the subclass; this constructor only stores them.
   */
  protected FragmentEditorMeasureFileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editorName, TextView edotorRoad,
      IncludeToolbarBinding includeToolbar, SwitchMaterial showOnMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editorName = editorName;
    this.edotorRoad = edotorRoad;
    this.includeToolbar = includeToolbar;
    this.showOnMap = showOnMap;
  }

  public abstract void setClick(@Nullable EditorMeasureFileFragment.ProxyClick click);

  @Nullable
  public EditorMeasureFileFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentEditorMeasureFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent; the four-argument form it calls is marked
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditorMeasureFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditorMeasureFileBinding>inflateInternal(inflater, R.layout.fragment_editor_measure_file, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditorMeasureFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditorMeasureFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is not attached and no parent layout params
    // apply.
    return ViewDataBinding.<FragmentEditorMeasureFileBinding>inflateInternal(inflater, R.layout.fragment_editor_measure_file, null, false, component);
  }

  public static FragmentEditorMeasureFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditorMeasureFileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_editor_measure_file.
    return (FragmentEditorMeasureFileBinding)bind(component, view, R.layout.fragment_editor_measure_file);
  }
}
