/*
 * Exposes the views of the fragment_editor_line_measure layout as public final fields, and holds
 * one bindable ProxyClick handler from EditorLineMeasureFragment. It follows the same pattern as
 * the line-collection binding but has no cancel button, no description field and no marker-icon
 * views. Instances come from the static inflate overloads, which build a new view tree from
 * R.layout.fragment_editor_line_measure, or from bind, which maps an already inflated tree.
 * Because this class is abstract, both return a subclass supplied through ViewDataBinding.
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
import com.welrivia.app.ui.fragment.mapdata.EditorLineMeasureFragment;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Every view field is final and set once in the constructor, so it refers to the same view for the
 * whole life of the binding.
 */
public abstract class FragmentEditorLineMeasureBinding extends ViewDataBinding {
  @NonNull
  public final TextView addTime;

  @NonNull
  public final TextView editTime;

  @NonNull
  public final EditText editorName;

  @NonNull
  public final TextView edotorRoad;

  /**
   * A nested binding for the included toolbar rather than a plain view, so the toolbar's own views
   * are reached through it.
   */
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final View lineColor;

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
  protected EditorLineMeasureFragment.ProxyClick mClick;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields are tracked; the view
   * arguments are stored unchecked in declaration order.
   */
  protected FragmentEditorLineMeasureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addTime, TextView editTime, EditText editorName,
      TextView edotorRoad, IncludeToolbarBinding includeToolbar, View lineColor, TextView lineWidth,
      TextView locateLabel, TextView pointMaxZoom, TextView pointMinZoom, SwitchMaterial showOnMap,
      View titleColor, TextView titleSize, LinearLayout titleSizeSet, SwitchMaterial titleVisbile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTime = addTime;
    this.editTime = editTime;
    this.editorName = editorName;
    this.edotorRoad = edotorRoad;
    this.includeToolbar = includeToolbar;
    this.lineColor = lineColor;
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
   * The subclass stores the handler and requests a rebind; getClick returns null until this is
   * called.
   */
  public abstract void setClick(@Nullable EditorLineMeasureFragment.ProxyClick click);

  @Nullable
  public EditorLineMeasureFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentEditorLineMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the library's default DataBindingComponent, which stays null unless the app
    // installed one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditorLineMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditorLineMeasureBinding>inflateInternal(inflater, R.layout.fragment_editor_line_measure, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditorLineMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditorLineMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root view is detached, and the
    // caller must add it to a container.
    return ViewDataBinding.<FragmentEditorLineMeasureBinding>inflateInternal(inflater, R.layout.fragment_editor_line_measure, null, false, component);
  }

  public static FragmentEditorLineMeasureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditorLineMeasureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds the existing view tree against the fragment_editor_line_measure layout id; the cast
    // narrows the library's general return type.
    return (FragmentEditorLineMeasureBinding)bind(component, view, R.layout.fragment_editor_line_measure);
  }
}
