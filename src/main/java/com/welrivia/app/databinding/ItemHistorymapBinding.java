/*
 * Binds the item_historymap row layout: a LinearLayout root with a CheckBox, an ImageView and
 * three TextViews. The static inflate methods create the view tree and hand it to bind. bind
 * resolves all five children by ID, throws on the first one absent, and otherwise returns a
 * binding whose fields stay fixed.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

public final class ItemHistorymapBinding implements ViewBinding {
  /**
   * Returned by getRoot; the other fields are all descendants of this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbBatchSelect;

  @NonNull
  public final ImageView ivMoreBtn;

  @NonNull
  public final TextView tvIsDefault;

  @NonNull
  public final TextView tvMapId;

  @NonNull
  public final TextView tvMapName;

  private ItemHistorymapBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbBatchSelect, @NonNull ImageView ivMoreBtn,
      @NonNull TextView tvIsDefault, @NonNull TextView tvMapId, @NonNull TextView tvMapName) {
    this.rootView = rootView;
    this.cbBatchSelect = cbBatchSelect;
    this.ivMoreBtn = ivMoreBtn;
    this.tvIsDefault = tvIsDefault;
    this.tvMapId = tvMapId;
    this.tvMapName = tvMapName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistorymapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistorymapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row itself. Had it been true, the inflater
    // would return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.item_historymap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistorymapBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      // Lookups go cb_batch_select, iv_more_btn, tv_isDefault, tv_mapId, tv_mapName. For example,
      // if only tv_mapId is missing, the first three succeed and the exception names tv_mapId.
      id = R.id.cb_batch_select;
      CheckBox cbBatchSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbBatchSelect == null) {
        break missingId;
      }

      id = R.id.iv_more_btn;
      ImageView ivMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreBtn == null) {
        break missingId;
      }

      id = R.id.tv_isDefault;
      TextView tvIsDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvIsDefault == null) {
        break missingId;
      }

      id = R.id.tv_mapId;
      TextView tvMapId = ViewBindings.findChildViewById(rootView, id);
      if (tvMapId == null) {
        break missingId;
      }

      id = R.id.tv_mapName;
      TextView tvMapName = ViewBindings.findChildViewById(rootView, id);
      if (tvMapName == null) {
        break missingId;
      }

      // The unchecked cast means a layout whose root is not a LinearLayout fails here rather than
      // at inflate time.
      return new ItemHistorymapBinding((LinearLayout) rootView, cbBatchSelect, ivMoreBtn,
          tvIsDefault, tvMapId, tvMapName);
    }
    // On failure the numeric ID is turned back into its resource name, so the message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
