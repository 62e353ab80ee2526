/*
 * Declares the typed views of the circle collection editor and a bindable click handler, and
 * leaves setClick to a subclass. A concrete subclass passes the views it found into the protected
 * constructor, which copies each one into a final field. The static inflate and bind methods all
 * resolve to ViewDataBinding with R.layout.fragment_editor_circle_collection, either inflating a
 * new tree or wrapping one that already exists; the overloads without a component use
 * DataBindingUtil's default component.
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

import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.welrivia.app.R;
import com.welrivia.app.ui.fragment.mapdata.EditorCircleCollectionFragment;

/**
 * Binding for R.layout.fragment_editor_circle_collection: the editor of a circle collection item,
 * with its line, fill and title styles, zoom range and marker icon picker.
 */
public abstract class FragmentEditorCircleCollectionBinding extends ViewDataBinding {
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
   * Typed as a plain View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View fillColor;

  /**
   * A Material Slider, so its value is a float within the slider's own configured range.
   */
  @NonNull
  public final Slider fillOpacity;

  /**
   * The binding of an included layout rather than a view; its views are reached through that
   * binding's own fields.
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
  protected EditorCircleCollectionFragment.ProxyClick mClick;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The 22
   * views arrive sorted by field name, so misplacing two arguments of the same type, such as two
   * TextViews, still compiles but swaps the fields.
   */
  protected FragmentEditorCircleCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addTime, TextView cancelBtn, EditText collectiondes, TextView editTime,
      EditText editorName, TextView edotorRoad, View fillColor, Slider fillOpacity,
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

  /**
   * The subclass decides how a new handler reaches the views; null is accepted by the annotation.
   */
  public abstract void setClick(@Nullable EditorCircleCollectionFragment.ProxyClick click);

  @Nullable
  public EditorCircleCollectionFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentEditorCircleCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so this is the form to use unless a custom
    // DataBindingComponent is needed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditorCircleCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the caller adds the view
    // itself.
    return ViewDataBinding.<FragmentEditorCircleCollectionBinding>inflateInternal(inflater, R.layout.fragment_editor_circle_collection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditorCircleCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditorCircleCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so layout attributes on the root are not resolved
    // against any container.
    return ViewDataBinding.<FragmentEditorCircleCollectionBinding>inflateInternal(inflater, R.layout.fragment_editor_circle_collection, null, false, component);
  }

  public static FragmentEditorCircleCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditorCircleCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (FragmentEditorCircleCollectionBinding)bind(component, view, R.layout.fragment_editor_circle_collection);
  }
}
