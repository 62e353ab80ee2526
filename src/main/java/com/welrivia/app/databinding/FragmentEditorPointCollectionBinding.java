/*
 * Declares the binding for the point-collection editor layout and exposes each view it uses as a
 * public final field. These are text views, edit texts, a RecyclerView, linear layouts, an image
 * view, switches, a plain View and the nested toolbar binding. It also holds the bindable
 * ProxyClick handler. The protected constructor stores views that a subclass has already found,
 * and the static inflate and bind factories build instances for
 * R.layout.fragment_editor_point_collection.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welrivia.app.R;
import com.welrivia.app.ui.fragment.mapdata.EditorPointCollectionFragment;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class FragmentEditorPointCollectionBinding extends ViewDataBinding {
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
   * Holds a nested binding object for the included toolbar, not a view, so its own views are
   * reached through it.
   */
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final TextView lnglatText;

  @NonNull
  public final TextView locateLabel;

  /**
   * Only the RecyclerView instance is held here; no adapter or layout manager is set in this
   * class.
   */
  @NonNull
  public final RecyclerView markerIconList;

  @NonNull
  public final LinearLayout markerIconSelect;

  @NonNull
  public final LinearLayout markerSeletBtns;

  @NonNull
  public final ImageView pointMarker;

  @NonNull
  public final TextView pointMaxZoom;

  @NonNull
  public final TextView pointMinZoom;

  @NonNull
  public final TextView pointSize;

  @NonNull
  public final TextView pointTitlePosition;

  @NonNull
  public final SwitchMaterial showOnMap;

  /**
   * Typed as a plain View, so only generic View calls work on it without a cast.
   */
  @NonNull
  public final View titleColor;

  @NonNull
  public final TextView titleSize;

  @NonNull
  public final LinearLayout titleSizeSet;

  @NonNull
  public final SwitchMaterial titleVisbile;

  /**
   * Stays null until setClick runs; getClick returns it as stored.
   */
  @Bindable
  protected EditorPointCollectionFragment.ProxyClick mClick;

  /**
   * The parameters are positional and are stored in the same order. A subclass that passes two
   * views of the same type in swapped order, such as pointMaxZoom and pointMinZoom, still compiles
   * but binds each view to the wrong field.
   */
  protected FragmentEditorPointCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addTime, TextView cancelBtn, EditText collectiondes,
      TextView editTime, EditText editorName, TextView edotorRoad,
      IncludeToolbarBinding includeToolbar, TextView lnglatText, TextView locateLabel,
      RecyclerView markerIconList, LinearLayout markerIconSelect, LinearLayout markerSeletBtns,
      ImageView pointMarker, TextView pointMaxZoom, TextView pointMinZoom, TextView pointSize,
      TextView pointTitlePosition, SwitchMaterial showOnMap, View titleColor, TextView titleSize,
      LinearLayout titleSizeSet, SwitchMaterial titleVisbile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTime = addTime;
    this.cancelBtn = cancelBtn;
    this.collectiondes = collectiondes;
    this.editTime = editTime;
    this.editorName = editorName;
    this.edotorRoad = edotorRoad;
    this.includeToolbar = includeToolbar;
    this.lnglatText = lnglatText;
    this.locateLabel = locateLabel;
    this.markerIconList = markerIconList;
    this.markerIconSelect = markerIconSelect;
    this.markerSeletBtns = markerSeletBtns;
    this.pointMarker = pointMarker;
    this.pointMaxZoom = pointMaxZoom;
    this.pointMinZoom = pointMinZoom;
    this.pointSize = pointSize;
    this.pointTitlePosition = pointTitlePosition;
    this.showOnMap = showOnMap;
    this.titleColor = titleColor;
    this.titleSize = titleSize;
    this.titleSizeSet = titleSizeSet;
    this.titleVisbile = titleVisbile;
  }

  public abstract void setClick(@Nullable EditorPointCollectionFragment.ProxyClick click);

  @Nullable
  public EditorPointCollectionFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentEditorPointCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent to the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditorPointCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditorPointCollectionBinding>inflateInternal(inflater, R.layout.fragment_editor_point_collection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditorPointCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditorPointCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the root comes back unattached and no parent layout params apply.
    return ViewDataBinding.<FragmentEditorPointCollectionBinding>inflateInternal(inflater, R.layout.fragment_editor_point_collection, null, false, component);
  }

  public static FragmentEditorPointCollectionBinding bind(@NonNull View view) {
    // Works on an already inflated view. The cast in the two-argument form assumes the view came
    // from fragment_editor_point_collection.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditorPointCollectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentEditorPointCollectionBinding)bind(component, view, R.layout.fragment_editor_point_collection);
  }
}
