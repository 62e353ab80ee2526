/*
 * Holds the view handles and the bindable EditorFileFragment click handler for the
 * fragment_editor_file layout; a subclass implements setClick and attaches the listener. The
 * inflate and bind methods all resolve to ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_editor_file. Overloads that take no component supply
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that do.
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
import com.welrivia.app.ui.fragment.mapdata.EditorFileFragment;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class FragmentEditorFileBinding extends ViewDataBinding {
  @NonNull
  public final EditText editorName;

  @NonNull
  public final TextView edotorRoad;

  /**
   * May be null, because the subclass binds the toolbar only when a view with its include id
   * exists.
   */
  @Nullable
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final SwitchMaterial showOnMap;

  /**
   * Read by the subclass when a click arrives; getClick returns the last value given to setClick,
   * which may be null.
   */
  @Bindable
  protected EditorFileFragment.ProxyClick mClick;

  /**
   * _localFieldCount is handed unchanged to ViewDataBinding; the shown subclass supplies 0.
   */
  protected FragmentEditorFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editorName, TextView edotorRoad, IncludeToolbarBinding includeToolbar,
      SwitchMaterial showOnMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editorName = editorName;
    this.edotorRoad = edotorRoad;
    this.includeToolbar = includeToolbar;
    this.showOnMap = showOnMap;
  }

  public abstract void setClick(@Nullable EditorFileFragment.ProxyClick Click);

  @Nullable
  public EditorFileFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * attachToRoot true adds the inflated layout to root; false uses root only for layout
   * parameters.
   */
  @NonNull
  public static FragmentEditorFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditorFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditorFileBinding>inflateInternal(inflater, R.layout.fragment_editor_file, root, attachToRoot, component);
  }

  /**
   * Inflates with neither a parent nor attachment.
   */
  @NonNull
  public static FragmentEditorFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditorFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEditorFileBinding>inflateInternal(inflater, R.layout.fragment_editor_file, null, false, component);
  }

  /**
   * The view passed in must have been inflated from fragment_editor_file, the layout id that bind
   * is given.
   */
  @NonNull
  public static FragmentEditorFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditorFileBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on the binding created for that layout id being a FragmentEditorFileBinding.
    return (FragmentEditorFileBinding)bind(component, view, R.layout.fragment_editor_file);
  }
}
