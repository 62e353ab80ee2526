/*
 * Binds the item_sharemap layout: a LinearLayout root with two CheckBoxes and two TextViews
 * exposed as final fields. inflate builds the tree and delegates to bind. bind finds the four
 * children in a fixed order and fails with the first missing id, so every field of a returned
 * binding is non-null.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

public final class ItemSharemapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbBatchSelect;

  @NonNull
  public final CheckBox ivCheckBtn;

  @NonNull
  public final TextView tvMapId;

  @NonNull
  public final TextView tvMapName;

  private ItemSharemapBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbBatchSelect,
      @NonNull CheckBox ivCheckBtn, @NonNull TextView tvMapId, @NonNull TextView tvMapName) {
    this.rootView = rootView;
    this.cbBatchSelect = cbBatchSelect;
    this.ivCheckBtn = ivCheckBtn;
    this.tvMapId = tvMapId;
    this.tvMapName = tvMapName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSharemapBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row without a parent, so no container layout parameters apply and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSharemapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout parameters, and false keeps the inflater from attaching
    // and returning parent. Attachment, if requested, follows and needs parent non-null.
    View root = inflater.inflate(R.layout.item_sharemap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSharemapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cb_batch_select;
      CheckBox cbBatchSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbBatchSelect == null) {
        break missingId;
      }

      // findChildViewById is generic and its result type follows the variable it is assigned to. A
      // view with this id but of another class therefore fails with ClassCastException rather than
      // returning null.
      id = R.id.iv_check_btn;
      CheckBox ivCheckBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBtn == null) {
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

      return new ItemSharemapBinding((LinearLayout) rootView, cbBatchSelect, ivCheckBtn, tvMapId,
          tvMapName);
    }
    // Converts the id left by the failed step into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
