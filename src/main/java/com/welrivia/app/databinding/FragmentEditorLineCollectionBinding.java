/*
 * Exposes the views of the fragment_editor_line_collection layout as public final fields, and
 * carries one bindable variable: a ProxyClick handler kept in mClick. Callers get an instance from
 * the static inflate overloads, which build a new view tree from
 * R.layout.fragment_editor_line_collection, or from bind, which maps a view tree already inflated
 * from that layout. Both paths go through ViewDataBinding, and because this class is abstract they
 * hand back a subclass. getClick returns whatever setClick last stored, or null before any call.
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
import com.welrivia.app.ui.fragment.mapdata.EditorLineCollectionFragment;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Every view field is final and assigned once in the constructor, so it refers to the same view
 * for the whole life of the binding.
 */
public abstract class FragmentEditorLineCollectionBinding extends ViewDataBinding {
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
   * A nested binding for the included toolbar rather than a plain view, so the toolbar's own views
   * are reached through this field.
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

  @Bindable
  protected EditorLineCollectionFragment.ProxyClick mClick;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields this binding tracks; the
   * remaining arguments are stored unchecked in declaration order.
   */
  protected FragmentEditorLineCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addTime, TextView cancelBtn, EditText collectiondes,
      TextView editTime, EditText editorName, TextView edotorRoad,
      IncludeToolbarBinding includeToolbar, View lineColor, TextView lineWidth,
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

  /**
   * The subclass stores the handler, marks it dirty and requests a rebind.
   */
  public abstract void setClick(@Nullable EditorLineCollectionFragment.ProxyClick click);

  @Nullable
  public EditorLineCollectionFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentEditorLineCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the library's default DataBindingComponent, which stays null unless the app
    // installed one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditorLineCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditorLineCollectionBinding>inflateInternal(inflater, R.layout.fragment_editor_line_collection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditorLineCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditorLineCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root view is detached, and the
    // caller must add it to a container.
    return ViewDataBinding.<FragmentEditorLineCollectionBinding>inflateInternal(inflater, R.layout.fragment_editor_line_collection, null, false, component);
  }

  public static FragmentEditorLineCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditorLineCollectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds the existing view tree against the fragment_editor_line_collection layout id; the cast
    // narrows the library's general return type.
    return (FragmentEditorLineCollectionBinding)bind(component, view, R.layout.fragment_editor_line_collection);
  }
}
