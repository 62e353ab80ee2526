/*
 * Binds the item_usermap layout: a LinearLayout root with a CheckBox, an ImageView and two
 * TextViews exposed as final fields. The inflate overloads build the tree and delegate to bind.
 * bind finds the four children in order and either returns a binding with all of them set or
 * throws naming the first that is missing.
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

public final class ItemUsermapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbBatchSelect;

  @NonNull
  public final ImageView ivMoreBtn;

  @NonNull
  public final TextView tvMapId;

  @NonNull
  public final TextView tvMapName;

  private ItemUsermapBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbBatchSelect,
      @NonNull ImageView ivMoreBtn, @NonNull TextView tvMapId, @NonNull TextView tvMapName) {
    this.rootView = rootView;
    this.cbBatchSelect = cbBatchSelect;
    this.ivMoreBtn = ivMoreBtn;
    this.tvMapId = tvMapId;
    this.tvMapName = tvMapName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUsermapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUsermapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout parameters while false keeps the returned view as the root
    // itself. With attachToParent true the next line dereferences parent, so it must be non-null.
    View root = inflater.inflate(R.layout.item_usermap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUsermapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cb_batch_select;
      CheckBox cbBatchSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbBatchSelect == null) {
        break missingId;
      }

      // If cb_batch_select was found but iv_more_btn is missing, the break leaves id at
      // iv_more_btn and the two TextView lookups are skipped.
      id = R.id.iv_more_btn;
      ImageView ivMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreBtn == null) {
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

      return new ItemUsermapBinding((LinearLayout) rootView, cbBatchSelect, ivMoreBtn, tvMapId,
          tvMapName);
    }
    // Resolves that id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
