/*
 * Declares the public view fields and the factory methods for the draw-road editing layout, and
 * leaves setClick to a concrete subclass. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_editor_draw_road, and the overloads without a component argument use
 * DataBindingUtil's default component. bind wraps a view that has already been inflated, and the
 * constructor fills each final field once from the views that the subclass supplies.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;
import com.welrivia.app.ui.fragment.mapdata.EditorDrawRoadFragment;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * The concrete subclass supplies setClick and the work of attaching views to handlers; this class
 * only holds the references.
 */
public abstract class FragmentEditorDrawRoadBinding extends ViewDataBinding {
  @NonNull
  public final TextView addTime;

  @NonNull
  public final EditText collectiondes;

  @NonNull
  public final TextView editTime;

  @NonNull
  public final EditText editorName;

  @NonNull
  public final TextView edotorRoad;

  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final TextView lineWidth;

  @NonNull
  public final TextView locateLabel;

  @NonNull
  public final TextView pointMaxZoom;

  @NonNull
  public final TextView pointMinZoom;

  @NonNull
  public final SwitchMaterial showOnMap;

  @NonNull
  public final View titleColor;

  @NonNull
  public final TextView titleSize;

  @NonNull
  public final LinearLayout titleSizeSet;

  @NonNull
  public final SwitchMaterial titleVisbile;

  @Bindable
  protected EditorDrawRoadFragment.ProxyClick mClick;

  /**
   * The subclass must pass views in exactly this parameter order, because each argument is stored
   * by position into the same-named field.
   */
  protected FragmentEditorDrawRoadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addTime, EditText collectiondes, TextView editTime, EditText editorName,
      TextView edotorRoad, IncludeToolbarBinding includeToolbar, TextView lineWidth,
      TextView locateLabel, TextView pointMaxZoom, TextView pointMinZoom, SwitchMaterial showOnMap,
      View titleColor, TextView titleSize, LinearLayout titleSizeSet,
      SwitchMaterial titleVisbile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTime = addTime;
    this.collectiondes = collectiondes;
    this.editTime = editTime;
    this.editorName = editorName;
    this.edotorRoad = edotorRoad;
    this.includeToolbar = includeToolbar;
    this.lineWidth = lineWidth;
    this.locateLabel = locateLabel;
    this.pointMaxZoom = pointMaxZoom;
    this.pointMinZoom = pointMinZoom;
    this.showOnMap = showOnMap;
    this.titleColor = titleColor;
    this.titleSize = titleSize;
    this.titleSizeSet = titleSizeSet;
    this.titleVisbile = titleVisbile;
  }

  /**
   * The implementation is expected to store the handler in mClick; null is accepted.
   */
  public abstract void setClick(@Nullable EditorDrawRoadFragment.ProxyClick Click);

  @Nullable
  public EditorDrawRoadFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentEditorDrawRoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so that callers need no binding component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditorDrawRoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditorDrawRoadBinding>inflateInternal(inflater, R.layout.fragment_editor_draw_road, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditorDrawRoadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditorDrawRoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEditorDrawRoadBinding>inflateInternal(inflater, R.layout.fragment_editor_draw_road, null, false, component);
  }

  public static FragmentEditorDrawRoadBinding bind(@NonNull View view) {
    // The view must have come from fragment_editor_draw_road, because the result of the lookup is
    // cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditorDrawRoadBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEditorDrawRoadBinding)bind(component, view, R.layout.fragment_editor_draw_road);
  }
}
