/*
 * Declares the data-binding class for pop_edit_history_map, exposing its fifteen views as final
 * fields. The static inflate and bind methods delegate to ViewDataBinding with this layout id and
 * a binding component. That component defaults to DataBindingUtil.getDefaultComponent() unless a
 * deprecated overload passes one explicitly. The class is abstract, so any instance returned is a
 * subclass, whose constructor call here stores the views it located.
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

import com.welrivia.app.R;
import com.google.android.material.textfield.TextInputEditText;

public abstract class PopEditHistoryMapBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView crsDisplay;

  @NonNull
  public final LinearLayout lvCrs;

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

  @NonNull
  public final EditText tvMapName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextInputEditText urlServers;

  /**
   * The component, root and _localFieldCount go to the ViewDataBinding superclass; each view
   * argument is stored unchanged in its matching field.
   */
  protected PopEditHistoryMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn, TextView crsDisplay, LinearLayout lvCrs, LinearLayout lvEditor,
      LinearLayout lvProjection, LinearLayout lvSearch, TextView projectionDisplay,
      TextInputEditText roadSubdomains, TextInputEditText roadUrlTemplate, Button submitBtn,
      TextView tvIsEditor, TextView tvIsSearch, EditText tvMapName, TextView tvTitle,
      TextInputEditText urlServers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.crsDisplay = crsDisplay;
    this.lvCrs = lvCrs;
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
  public static PopEditHistoryMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the non-deprecated three-argument entry; it only fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopEditHistoryMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.pop_edit_history_map under root, attaches it when
    // attachToRoot is true, and returns the binding typed by the explicit type argument.
    return ViewDataBinding.<PopEditHistoryMapBinding>inflateInternal(inflater, R.layout.pop_edit_history_map, root, attachToRoot, component);
  }

  @NonNull
  public static PopEditHistoryMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopEditHistoryMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the rooted form but with no root and no attachment, so the resulting root view
    // has no parent.
    return ViewDataBinding.<PopEditHistoryMapBinding>inflateInternal(inflater, R.layout.pop_edit_history_map, null, false, component);
  }

  public static PopEditHistoryMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopEditHistoryMapBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base binding type for this layout id, so the cast narrows
    // it to this class.
    return (PopEditHistoryMapBinding)bind(component, view, R.layout.pop_edit_history_map);
  }
}
