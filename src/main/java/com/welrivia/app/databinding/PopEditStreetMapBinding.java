/*
 * Declares the views of the pop_edit_street_map layout as public fields, together with the static
 * factories that produce a binding for it. inflate creates the view tree, and bind wraps a tree
 * that is already inflated. Both go through ViewDataBinding, which looks up the binding for
 * R.layout.pop_edit_street_map by layout id; that binding fills these fields through the protected
 * constructor. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.pop_edit_street_map: the form of a street map source.
 */
public abstract class PopEditStreetMapBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout lvEditor;

  @NonNull
  public final LinearLayout lvProjection;

  @NonNull
  public final LinearLayout lvSearch;

  @NonNull
  public final TextView projectionDisplay;

  @NonNull
  public final TextInputEditText roadSubdomains;

  @NonNull
  public final TextInputEditText roadUrlTemplate;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextView tvIsEditor;

  @NonNull
  public final TextView tvIsSearch;

  /**
   * An EditText, so the map name is editable even though the field name starts with tv.
   */
  @NonNull
  public final EditText tvMapName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextInputEditText urlServers;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; each view argument is
   * stored unchanged in the field of the same name.
   */
  protected PopEditStreetMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn, LinearLayout lvEditor, LinearLayout lvProjection, LinearLayout lvSearch,
      TextView projectionDisplay, TextInputEditText roadSubdomains,
      TextInputEditText roadUrlTemplate, Button submitBtn, TextView tvIsEditor, TextView tvIsSearch,
      EditText tvMapName, TextView tvTitle, TextInputEditText urlServers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.lvEditor = lvEditor;
    this.lvProjection = lvProjection;
    this.lvSearch = lvSearch;
    this.projectionDisplay = projectionDisplay;
    this.roadSubdomains = roadSubdomains;
    this.roadUrlTemplate = roadUrlTemplate;
    this.submitBtn = submitBtn;
    this.tvIsEditor = tvIsEditor;
    this.tvIsSearch = tvIsSearch;
    this.tvMapName = tvMapName;
    this.tvTitle = tvTitle;
    this.urlServers = urlServers;
  }

  @NonNull
  public static PopEditStreetMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given it supplies the layout params for the inflated root; attachToRoot decides
    // whether the tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopEditStreetMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopEditStreetMapBinding>inflateInternal(inflater, R.layout.pop_edit_street_map, root, attachToRoot, component);
  }

  @NonNull
  public static PopEditStreetMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the XML root's layout_ attributes are not turned into layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopEditStreetMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopEditStreetMapBinding>inflateInternal(inflater, R.layout.pop_edit_street_map, null, false, component);
  }

  public static PopEditStreetMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopEditStreetMapBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a pop_edit_street_map tree, and the cast assumes the binding
    // created for that layout id is this class or a subclass.
    return (PopEditStreetMapBinding)bind(component, view, R.layout.pop_edit_street_map);
  }
}
