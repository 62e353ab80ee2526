/*
 * Declares the typed view fields and factory methods for the track-record editor layout. The
 * static inflate methods build the view tree from R.layout.fragment_editor_track_record, and the
 * bind methods wrap a view that already exists, all through ViewDataBinding. Because the class is
 * abstract, each returned object is a subclass instance, and setClick is left to that subclass.
 * The click handler held in mClick can be read through getClick.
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
import com.welrivia.app.ui.fragment.mapdata.EditorTrackRecordFragment;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class FragmentEditorTrackRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView addTime;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final EditText des;

  @NonNull
  public final TextView editTime;

  /**
   * Holds the included toolbar's own binding object rather than a raw view.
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
  public final TextView maxZoom;

  @NonNull
  public final TextView minZoom;

  @NonNull
  public final SwitchMaterial showOnMap;

  @NonNull
  public final EditText title;

  @NonNull
  public final TextView trackType;

  /**
   * The Bindable annotation gives this value a property id that change notifications can use. The
   * field starts out null.
   */
  @Bindable
  protected EditorTrackRecordFragment.ProxyClick mClick;

  protected FragmentEditorTrackRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addTime, TextView cancelBtn, EditText des, TextView editTime,
      IncludeToolbarBinding includeToolbar, View lineColor, TextView lineWidth,
      TextView locateLabel, RecyclerView markerIconList, LinearLayout markerIconSelect,
      LinearLayout markerSeletBtns, TextView maxZoom, TextView minZoom, SwitchMaterial showOnMap,
      EditText title, TextView trackType) {
    // Passes the local field count straight to ViewDataBinding. Each view argument is then stored
    // exactly as given, with no null check.
    super(_bindingComponent, _root, _localFieldCount);
    this.addTime = addTime;
    this.cancelBtn = cancelBtn;
    this.des = des;
    this.editTime = editTime;
    this.includeToolbar = includeToolbar;
    this.lineColor = lineColor;
    this.lineWidth = lineWidth;
    this.locateLabel = locateLabel;
    this.markerIconList = markerIconList;
    this.markerIconSelect = markerIconSelect;
    this.markerSeletBtns = markerSeletBtns;
    this.maxZoom = maxZoom;
    this.minZoom = minZoom;
    this.showOnMap = showOnMap;
    this.title = title;
    this.trackType = trackType;
  }

  public abstract void setClick(@Nullable EditorTrackRecordFragment.ProxyClick Click);

  @Nullable
  public EditorTrackRecordFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentEditorTrackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered as the app-wide default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditorTrackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root. Root may be null, and the
    // standard LayoutInflater then applies no parent layout params.
    return ViewDataBinding.<FragmentEditorTrackRecordBinding>inflateInternal(inflater, R.layout.fragment_editor_track_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditorTrackRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditorTrackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // the hierarchy itself.
    return ViewDataBinding.<FragmentEditorTrackRecordBinding>inflateInternal(inflater, R.layout.fragment_editor_track_record, null, false, component);
  }

  public static FragmentEditorTrackRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditorTrackRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the binding returned for this view and layout id is of this type.
    return (FragmentEditorTrackRecordBinding)bind(component, view, R.layout.fragment_editor_track_record);
  }
}
