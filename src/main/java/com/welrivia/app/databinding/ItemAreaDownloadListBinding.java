/*
 * Binds the R.layout.item_area_download_list tree: a LinearLayout root with a TextView, a nested
 * RecyclerView, an ImageView and a RadioButton found by ID. Both inflate overloads inflate the
 * layout and pass its root to bind. bind resolves the four children in field-name order and throws
 * at the first absent ID. When all are found, it gives them to the private constructor, so every
 * field of an instance is set.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

public final class ItemAreaDownloadListBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; bind casts the root only after all lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView areaName;

  /**
   * A nested RecyclerView inside the item's tree; bind requires its view to be a RecyclerView or
   * throws ClassCastException.
   */
  @NonNull
  public final RecyclerView childAreaList;

  @NonNull
  public final ImageView expandBtn;

  @NonNull
  public final RadioButton selectAreaBtn;

  /**
   * Only bind constructs instances, and only after every child was found.
   */
  private ItemAreaDownloadListBinding(@NonNull LinearLayout rootView, @NonNull TextView areaName,
      @NonNull RecyclerView childAreaList, @NonNull ImageView expandBtn,
      @NonNull RadioButton selectAreaBtn) {
    this.rootView = rootView;
    this.areaName = areaName;
    this.childAreaList = childAreaList;
    this.expandBtn = expandBtn;
    this.selectAreaBtn = selectAreaBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAreaDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: no layout parameters from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAreaDownloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching because with true the inflater would return parent, and
    // bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.item_area_download_list, parent, false);
    // When attachToParent is true, parent must be non-null since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAreaDownloadListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.areaName;
      TextView areaName = ViewBindings.findChildViewById(rootView, id);
      if (areaName == null) {
        break missingId;
      }

      id = R.id.childAreaList;
      RecyclerView childAreaList = ViewBindings.findChildViewById(rootView, id);
      if (childAreaList == null) {
        break missingId;
      }

      id = R.id.expandBtn;
      ImageView expandBtn = ViewBindings.findChildViewById(rootView, id);
      if (expandBtn == null) {
        break missingId;
      }

      // Last lookup: if only selectAreaBtn is absent, the three lookups before it succeed and the
      // message names this ID.
      id = R.id.selectAreaBtn;
      RadioButton selectAreaBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectAreaBtn == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views.
      return new ItemAreaDownloadListBinding((LinearLayout) rootView, areaName, childAreaList,
          expandBtn, selectAreaBtn);
    }
    // id holds the ID whose lookup returned null, e.g. "com.welrivia.app:id/childAreaList".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a missing view fails at bind time instead of later through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
