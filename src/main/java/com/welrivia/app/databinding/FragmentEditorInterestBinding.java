/*
 * Describes the fragment_editor_interest layout as typed fields: each view with an id is handed in
 * once through the protected constructor and kept final, and the screen's click handler is held in
 * mClick. The inflate and bind overloads without a component argument pass DataBindingUtil's
 * default component to the overloads that take one. Those overloads call
 * ViewDataBinding.inflateInternal or bind with this layout's id. A subclass supplies setClick and
 * the work of attaching listeners, and callers obtain instances only through these static
 * factories.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.welrivia.app.ui.fragment.mapdata.EditorInterestFragment;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Abstract because setClick and the rebinding logic are left to a subclass; callers reach the
 * views through the public fields.
 */
public abstract class FragmentEditorInterestBinding extends ViewDataBinding {
  @NonNull
  public final Button addImg;

  @NonNull
  public final RecyclerView addInterestImgRecyclerview;

  @NonNull
  public final TextView addTime;

  @NonNull
  public final LinearLayout addTimeLL;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView editTime;

  @NonNull
  public final LinearLayout editTimeLL;

  @NonNull
  public final EditText editorName;

  @NonNull
  public final TextView edotorRoad;

  /**
   * Child binding for the included toolbar layout; the toolbar's own views are reached through
   * this object rather than as fields here.
   */
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView interestTypeList;

  @NonNull
  public final TextView interestTypeName;

  @NonNull
  public final EditText interestndes;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView lnglatText;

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
  public final TextView pointTitlePosition;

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
  protected EditorInterestFragment.ProxyClick mClick;

  /**
   * _localFieldCount sizes the observable-field tracking in ViewDataBinding, and the subclass
   * passes 0. Each view argument is stored unchanged in the field of the same name.
   */
  protected FragmentEditorInterestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addImg, RecyclerView addInterestImgRecyclerview,
      TextView addTime, LinearLayout addTimeLL, TextView cancelBtn, TextView editTime,
      LinearLayout editTimeLL, EditText editorName, TextView edotorRoad,
      IncludeToolbarBinding includeToolbar, RecyclerView interestTypeList,
      TextView interestTypeName, EditText interestndes, LinearLayout llContent,
      TextView lnglatText, LinearLayout markerIconSelect, LinearLayout markerSeletBtns,
      ImageView pointMarker, TextView pointMaxZoom, TextView pointMinZoom,
      TextView pointTitlePosition, SwitchMaterial showOnMap, View titleColor, TextView titleSize,
      LinearLayout titleSizeSet, SwitchMaterial titleVisbile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImg = addImg;
    this.addInterestImgRecyclerview = addInterestImgRecyclerview;
    this.addTime = addTime;
    this.addTimeLL = addTimeLL;
    this.cancelBtn = cancelBtn;
    this.editTime = editTime;
    this.editTimeLL = editTimeLL;
    this.editorName = editorName;
    this.edotorRoad = edotorRoad;
    this.includeToolbar = includeToolbar;
    this.interestTypeList = interestTypeList;
    this.interestTypeName = interestTypeName;
    this.interestndes = interestndes;
    this.llContent = llContent;
    this.lnglatText = lnglatText;
    this.markerIconSelect = markerIconSelect;
    this.markerSeletBtns = markerSeletBtns;
    this.pointMarker = pointMarker;
    this.pointMaxZoom = pointMaxZoom;
    this.pointMinZoom = pointMinZoom;
    this.pointTitlePosition = pointTitlePosition;
    this.showOnMap = showOnMap;
    this.titleColor = titleColor;
    this.titleSize = titleSize;
    this.titleSizeSet = titleSizeSet;
    this.titleVisbile = titleVisbile;
  }

  /**
   * The implementing class stores the handler and schedules a rebind; because its listeners read
   * the handler at click time, passing null leaves listeners attached but makes every click do
   * nothing.
   */
  public abstract void setClick(@Nullable EditorInterestFragment.ProxyClick Click);

  @Nullable
  public EditorInterestFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentEditorInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload that fills in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditorInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root and adds the result to root only when attachToRoot is true;
    // root may be null, in which case the new view gets no layout params from a parent.
    return ViewDataBinding.<FragmentEditorInterestBinding>inflateInternal(inflater, R.layout.fragment_editor_interest, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditorInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditorInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached and the
    // caller must add it to a container itself.
    return ViewDataBinding.<FragmentEditorInterestBinding>inflateInternal(inflater, R.layout.fragment_editor_interest, null, false, component);
  }

  public static FragmentEditorInterestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditorInterestBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on a view that already exists, such as an inflated
    // fragment root; the view is expected to come from this layout, and the result is cast to this
    // type.
    return (FragmentEditorInterestBinding)bind(component, view, R.layout.fragment_editor_interest);
  }
}
