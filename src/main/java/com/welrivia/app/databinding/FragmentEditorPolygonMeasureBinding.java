/*
 * Declares the polygon-measure editor's binding: its views as public final fields plus a bindable
 * click proxy that a subclass sets through the abstract setClick. Each inflate and bind entry
 * point resolves to the fragment_editor_polygon_measure layout through ViewDataBinding. The
 * overloads without a component fill in DataBindingUtil's default component, and the marked
 * overloads take one explicitly. The constructor takes the views positionally, so a subclass must
 * pass them in the declared order.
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
import com.welrivia.app.ui.fragment.mapdata.EditorPolygonMeasureFragment;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class FragmentEditorPolygonMeasureBinding extends ViewDataBinding {
  @NonNull
  public final TextView addTime;

  @NonNull
  public final TextView editTime;

  @NonNull
  public final EditText editorName;

  @NonNull
  public final TextView edotorRoad;

  @NonNull
  public final View fillColor;

  @NonNull
  public final Slider fillOpacity;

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

  /**
   * Written only by a subclass's setClick and returned as-is by getClick; the annotation lets the
   * property take part in change notifications.
   */
  @Bindable
  protected EditorPolygonMeasureFragment.ProxyClick mClick;

  protected FragmentEditorPolygonMeasureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addTime, TextView editTime, EditText editorName,
      TextView edotorRoad, View fillColor, Slider fillOpacity, IncludeToolbarBinding includeToolbar,
      View lineColor, TextView lineWidth, TextView locateLabel, TextView pointMaxZoom,
      TextView pointMinZoom, SwitchMaterial showOnMap, View titleColor, TextView titleSize,
      LinearLayout titleSizeSet, SwitchMaterial titleVisbile) {
    // _localFieldCount tells the base class how many observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.addTime = addTime;
    this.editTime = editTime;
    this.editorName = editorName;
    this.edotorRoad = edotorRoad;
    this.fillColor = fillColor;
    this.fillOpacity = fillOpacity;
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
   * A subclass must store the proxy in mClick and trigger a rebind, as the collection binding
   * does.
   */
  public abstract void setClick(@Nullable EditorPolygonMeasureFragment.ProxyClick Click);

  @Nullable
  public EditorPolygonMeasureFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentEditorPolygonMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root has no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditorPolygonMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as parent and false for attaching, so the inflated view stands alone.
    return ViewDataBinding.<FragmentEditorPolygonMeasureBinding>inflateInternal(inflater, R.layout.fragment_editor_polygon_measure, null, false, component);
  }

  @NonNull
  public static FragmentEditorPolygonMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root, which then must not be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditorPolygonMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditorPolygonMeasureBinding>inflateInternal(inflater, R.layout.fragment_editor_polygon_measure, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditorPolygonMeasureBinding bind(@NonNull View view) {
    // The view must be a root inflated from the measure layout, since the lookup below is keyed to
    // that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditorPolygonMeasureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, relying on the layout id to produce a matching binding.
    return (FragmentEditorPolygonMeasureBinding)bind(component, view, R.layout.fragment_editor_polygon_measure);
  }
}
