/*
 * Binds item_map_data_path: a LinearLayout root holding two ImageViews, a name TextView and a
 * nested LinearLayout. It uses the IDs file_img, fileName, is_show and mapDataItems, and it
 * resolves them only against its own inflated tree. bind runs the four lookups in order and builds
 * the holder only when none is missing.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

public final class ItemMapDataPathBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fileImg;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView isShow;

  @NonNull
  public final LinearLayout mapDataItems;

  private ItemMapDataPathBinding(@NonNull LinearLayout rootView, @NonNull ImageView fileImg,
      @NonNull TextView fileName, @NonNull ImageView isShow, @NonNull LinearLayout mapDataItems) {
    this.rootView = rootView;
    this.fileImg = fileImg;
    this.fileName = fileName;
    this.isShow = isShow;
    this.mapDataItems = mapDataItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapDataPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapDataPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives a root that carries layout params built
    // for that parent. The manual addView that follows attaches it only when asked.
    View root = inflater.inflate(R.layout.item_map_data_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapDataPathBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // A missing view here is reported under its resource name, e.g.
      // "com.welrivia.app:id/file_img", not the field name fileImg.
      id = R.id.file_img;
      ImageView fileImg = ViewBindings.findChildViewById(rootView, id);
      if (fileImg == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.is_show;
      ImageView isShow = ViewBindings.findChildViewById(rootView, id);
      if (isShow == null) {
        break missingId;
      }

      id = R.id.mapDataItems;
      LinearLayout mapDataItems = ViewBindings.findChildViewById(rootView, id);
      if (mapDataItems == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Otherwise it throws ClassCastException, not the
      // missing-view NullPointerException.
      return new ItemMapDataPathBinding((LinearLayout) rootView, fileImg, fileName, isShow,
          mapDataItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
