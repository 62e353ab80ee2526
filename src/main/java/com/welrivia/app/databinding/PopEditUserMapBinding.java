/*
 * Declares the 22 views of the pop_edit_user_map layout as public fields, with static factories
 * that inflate the layout or bind an inflated one. Both routes pass through ViewDataBinding, which
 * creates the concrete binding for the layout. That binding hands each view to the protected
 * constructor, which stores it in the field of the same name. Overloads without a component
 * argument use DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.welrivia.app.R;

/**
 * Binding for R.layout.pop_edit_user_map: the form of a user map source.
 */
public abstract class PopEditUserMapBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView crsDisplay;

  @NonNull
  public final LinearLayout lvCrs;

  @NonNull
  public final LinearLayout lvEditor;

  @NonNull
  public final LinearLayout lvMapType;

  @NonNull
  public final LinearLayout lvProjection;

  @NonNull
  public final LinearLayout lvSearch;

  @NonNull
  public final TextView mapTypeDisplay;

  /**
   * A LinearLayout, not a text view; the TextView paired with it by name is maxLevelDisplay.
   */
  @NonNull
  public final LinearLayout maxLevel;

  @NonNull
  public final TextView maxLevelDisplay;

  /**
   * Has the same LinearLayout and TextView split as maxLevel, paired with minLevelDisplay.
   */
  @NonNull
  public final LinearLayout minLevel;

  @NonNull
  public final TextView minLevelDisplay;

  @NonNull
  public final TextView projectionDisplay;

  /**
   * roadSubdomains and roadUrlTemplate form a second template and subdomain pair beside
   * urlTemplate and subdomains.
   */
  @NonNull
  public final TextInputEditText roadSubdomains;

  @NonNull
  public final TextInputEditText roadUrlTemplate;

  @NonNull
  public final TextInputEditText subdomains;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextView tvIsEditor;

  @NonNull
  public final TextView tvIsSearch;

  /**
   * An EditText despite the tv prefix, so the map name can be typed in.
   */
  @NonNull
  public final EditText tvMapName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextInputEditText urlTemplate;

  /**
   * The parameters are in alphabetical order of field name, and PopEditUserMapBindingImpl passes
   * its views in exactly this order. A new view needs both a parameter here and a matching slot
   * there.
   */
  protected PopEditUserMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn, TextView crsDisplay, LinearLayout lvCrs, LinearLayout lvEditor,
      LinearLayout lvMapType, LinearLayout lvProjection, LinearLayout lvSearch,
      TextView mapTypeDisplay, LinearLayout maxLevel, TextView maxLevelDisplay,
      LinearLayout minLevel, TextView minLevelDisplay, TextView projectionDisplay,
      TextInputEditText roadSubdomains, TextInputEditText roadUrlTemplate,
      TextInputEditText subdomains, Button submitBtn, TextView tvIsEditor, TextView tvIsSearch,
      EditText tvMapName, TextView tvTitle, TextInputEditText urlTemplate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.crsDisplay = crsDisplay;
    this.lvCrs = lvCrs;
    this.lvEditor = lvEditor;
    this.lvMapType = lvMapType;
    this.lvProjection = lvProjection;
    this.lvSearch = lvSearch;
    this.mapTypeDisplay = mapTypeDisplay;
    this.maxLevel = maxLevel;
    this.maxLevelDisplay = maxLevelDisplay;
    this.minLevel = minLevel;
    this.minLevelDisplay = minLevelDisplay;
    this.projectionDisplay = projectionDisplay;
    this.roadSubdomains = roadSubdomains;
    this.roadUrlTemplate = roadUrlTemplate;
    this.subdomains = subdomains;
    this.submitBtn = submitBtn;
    this.tvIsEditor = tvIsEditor;
    this.tvIsSearch = tvIsSearch;
    this.tvMapName = tvMapName;
    this.tvTitle = tvTitle;
    this.urlTemplate = urlTemplate;
  }

  @NonNull
  public static PopEditUserMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component shortcut: root, when given, supplies the inflated root's layout params,
    // and attachToRoot decides whether the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopEditUserMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopEditUserMapBinding>inflateInternal(inflater, R.layout.pop_edit_user_map, root, attachToRoot, component);
  }

  @NonNull
  public static PopEditUserMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML root's layout_ attributes are not turned into layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopEditUserMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopEditUserMapBinding>inflateInternal(inflater, R.layout.pop_edit_user_map, null, false, component);
  }

  public static PopEditUserMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopEditUserMapBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a pop_edit_user_map tree; the cast assumes the binding built for
    // that layout id is a PopEditUserMapBinding.
    return (PopEditUserMapBinding)bind(component, view, R.layout.pop_edit_user_map);
  }
}
