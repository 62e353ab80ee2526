/*
 * Holds typed references to the eight views of the alert_import_map_fromid layout, with a
 * LinearLayout root. inflate turns that layout into a view tree, attaches it only when asked, and
 * passes the root to bind. bind requires each of the eight ids in turn and throws at the first
 * gap, so every public field of a returned binding is non-null. The fields and ids are the same as
 * in AlertImportHistoryMapFromidBinding; only the layout resource differs.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

public final class AlertImportMapFromidBinding implements ViewBinding {
  /**
   * The root is kept private and handed out by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final Button exportMapBtn;

  /**
   * A nested LinearLayout with id lv_result, distinct from the root itself.
   */
  @NonNull
  public final LinearLayout lvResult;

  @NonNull
  public final TextView mapId;

  @NonNull
  public final TextView mapName;

  @NonNull
  public final TextView resultStr;

  @NonNull
  public final Button searchBtn;

  @NonNull
  public final EditText tvMapId;

  /**
   * Private; bind is its only caller and assigns every field exactly once.
   */
  private AlertImportMapFromidBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeBtn, @NonNull Button exportMapBtn, @NonNull LinearLayout lvResult,
      @NonNull TextView mapId, @NonNull TextView mapName, @NonNull TextView resultStr,
      @NonNull Button searchBtn, @NonNull EditText tvMapId) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.exportMapBtn = exportMapBtn;
    this.lvResult = lvResult;
    this.mapId = mapId;
    this.mapName = mapName;
    this.resultStr = resultStr;
    this.searchBtn = searchBtn;
    this.tvMapId = tvMapId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertImportMapFromidBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params declared on the root in XML are ignored and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertImportMapFromidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the parent, when given, only determines the layout params.
    View root = inflater.inflate(R.layout.alert_import_map_fromid, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertImportMapFromidBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step records the id before the lookup, so after a break the variable names the view
    // that was missing. If closeBtn is absent, none of the other seven are searched.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.exportMapBtn;
      Button exportMapBtn = ViewBindings.findChildViewById(rootView, id);
      if (exportMapBtn == null) {
        break missingId;
      }

      id = R.id.lv_result;
      LinearLayout lvResult = ViewBindings.findChildViewById(rootView, id);
      if (lvResult == null) {
        break missingId;
      }

      id = R.id.mapId;
      // Assigning the generic result to TextView casts it, so a mapId view of an incompatible
      // class throws ClassCastException rather than leaving this block.
      TextView mapId = ViewBindings.findChildViewById(rootView, id);
      if (mapId == null) {
        break missingId;
      }

      id = R.id.mapName;
      TextView mapName = ViewBindings.findChildViewById(rootView, id);
      if (mapName == null) {
        break missingId;
      }

      id = R.id.resultStr;
      TextView resultStr = ViewBindings.findChildViewById(rootView, id);
      if (resultStr == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      Button searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.tv_mapId;
      EditText tvMapId = ViewBindings.findChildViewById(rootView, id);
      if (tvMapId == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if bind was given a root of another type.
      return new AlertImportMapFromidBinding((LinearLayout) rootView, closeBtn, exportMapBtn,
          lvResult, mapId, mapName, resultStr, searchBtn, tvMapId);
    }
    // Converts the recorded id into its package:id/entry name so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
