/*
 * Holds typed references to the eight views of the alert_import_history_map_fromid layout under a
 * LinearLayout root: an ImageView, two buttons, a nested LinearLayout, three TextViews and an
 * EditText. inflate builds the tree from that layout and bind looks up all eight children by id,
 * returning a binding only when every one is found. The field set and id names match
 * AlertImportMapFromidBinding and AlertImportStreetMapFromidBinding; only the layout read by
 * inflate differs.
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

public final class AlertImportHistoryMapFromidBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final Button exportMapBtn;

  /**
   * A container found by the id lv_result; it is required like every other field, even though it
   * holds no input itself.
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
   * Private; bind calls it after all eight lookups succeed, passing the views in field order.
   */
  private AlertImportHistoryMapFromidBinding(@NonNull LinearLayout rootView,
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
  public static AlertImportHistoryMapFromidBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root comes back detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertImportHistoryMapFromidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so that attaching happens once, in the branch below, and
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.alert_import_history_map_fromid, parent, false);
    // A true flag needs a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertImportHistoryMapFromidBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups run in the order closeBtn, exportMapBtn, lv_result, mapId, mapName, resultStr,
    // searchBtn, tv_mapId. With both mapName and tv_mapId missing, only mapName is reported.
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
      // The generic result is cast to EditText on assignment; a tv_mapId view of another type
      // throws ClassCastException instead of breaking out.
      EditText tvMapId = ViewBindings.findChildViewById(rootView, id);
      if (tvMapId == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new AlertImportHistoryMapFromidBinding((LinearLayout) rootView, closeBtn, exportMapBtn,
          lvResult, mapId, mapName, resultStr, searchBtn, tvMapId);
    }
    // id still holds the last id that was tried; getResourceName makes the message read like
    // package:id/tv_mapId rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
