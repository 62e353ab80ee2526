/*
 * Declares the binding for the polygon collection editor layout. A subclass passes every view
 * reference into the constructor, which keeps them in public final fields, and the click handler
 * lives in the bindable mClick. The static inflate and bind methods are the entry points.
 * Overloads without a component argument supply DataBindingUtil's default component and delegate
 * to the deprecated Object-taking overloads, which inflate or bind against
 * R.layout.fragment_editor_polygon_collection.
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
import androidx.recyclerview.widget.RecyclerView;

import com.welrivia.app.R;
import com.welrivia.app.ui.fragment.mapdata.EditorPolygonCollectionFragment;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Callers reach the layout's views through these fields. The handler is read with getClick and can
 * only be replaced through the subclass's setClick.
 */
public abstract class FragmentEditorPolygonCollectionBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final TextView addTime;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final EditText collectiondes;

  @NonNull
  public final TextView editTime;

  @NonNull
  public final EditText editorName;

  @NonNull
  public final TextView edotorRoad;

  /**
   * fillColor, lineColor and titleColor are typed as plain View, so code using them can rely only
   * on View methods.
   */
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
  public final RecyclerView markerIconList;

  @NonNull
  public final LinearLayout markerIconSelect;

  @NonNull
  public final LinearLayout markerSeletBtns;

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
   * Written only by the subclass's setClick, and null until a handler is supplied, which is why
   * getClick is marked nullable.
   */
  @Bindable
  protected EditorPolygonCollectionFragment.ProxyClick mClick;

  /**
   * _localFieldCount goes to the parent binding as the number of observable fields it tracks.
   * Every other argument is stored unchanged, so the subclass must pass views in exactly this
   * parameter order.
   */
  protected FragmentEditorPolygonCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addTime, TextView cancelBtn, EditText collectiondes,
      TextView editTime, EditText editorName, TextView edotorRoad, View fillColor,
      Slider fillOpacity, IncludeToolbarBinding includeToolbar, View lineColor, TextView lineWidth,
      TextView locateLabel, RecyclerView markerIconList, LinearLayout markerIconSelect,
      LinearLayout markerSeletBtns, TextView pointMaxZoom, TextView pointMinZoom,
      SwitchMaterial showOnMap, View titleColor, TextView titleSize, LinearLayout titleSizeSet,
      SwitchMaterial titleVisbile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTime = addTime;
    this.cancelBtn = cancelBtn;
    this.collectiondes = collectiondes;
    this.editTime = editTime;
    this.editorName = editorName;
    this.edotorRoad = edotorRoad;
    this.fillColor = fillColor;
    this.fillOpacity = fillOpacity;
    this.includeToolbar = includeToolbar;
    this.lineColor = lineColor;
    this.lineWidth = lineWidth;
    this.locateLabel = locateLabel;
    this.markerIconList = markerIconList;
    this.markerIconSelect = markerIconSelect;
    this.markerSeletBtns = markerSeletBtns;
    this.pointMaxZoom = pointMaxZoom;
    this.pointMinZoom = pointMinZoom;
    this.showOnMap = showOnMap;
    this.titleColor = titleColor;
    this.titleSize = titleSize;
    this.titleSizeSet = titleSizeSet;
    this.titleVisbile = titleVisbile;
  }

  public abstract void setClick(@Nullable EditorPolygonCollectionFragment.ProxyClick Click);

  @Nullable
  public EditorPolygonCollectionFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentEditorPolygonCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentEditorPolygonCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the layout resource to the parent, which inflates it and returns the matching binding.
    // attachToRoot decides whether the new view is added to root.
    return ViewDataBinding.<FragmentEditorPolygonCollectionBinding>inflateInternal(inflater, R.layout.fragment_editor_polygon_collection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditorPolygonCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentEditorPolygonCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied and attachToRoot is false, so the inflated view is returned unattached
    // for the caller to place.
    return ViewDataBinding.<FragmentEditorPolygonCollectionBinding>inflateInternal(inflater, R.layout.fragment_editor_polygon_collection, null, false, component);
  }

  @NonNull
  public static FragmentEditorPolygonCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentEditorPolygonCollectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The parent's result is cast to this type, so view should come from a tree inflated from the
    // polygon collection layout.
    return (FragmentEditorPolygonCollectionBinding)bind(component, view, R.layout.fragment_editor_polygon_collection);
  }
}
