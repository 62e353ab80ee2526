/*
 * Binds the pop_tool_select layout, looking up a close image and seven LinearLayouts once and
 * exposing them as final public fields. Both inflate overloads create the view tree and finish in
 * bind, and bind can also wrap a view the caller has already inflated. Lookups are checked in
 * declaration order, and the first ID not found stops binding with a NullPointerException that
 * carries the ID's resource name.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

public final class PopToolSelectBinding implements ViewBinding {
  /**
   * The top-level view. bind casts the given view to LinearLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout imageShowPosition;

  @NonNull
  public final LinearLayout lvCollectionImgBtn;

  @NonNull
  public final LinearLayout lvCompassBtn;

  @NonNull
  public final LinearLayout lvExportImgBtn;

  @NonNull
  public final LinearLayout mapCacheManage;

  @NonNull
  public final LinearLayout mapDownload;

  @NonNull
  public final LinearLayout showGuidingBtn;

  private PopToolSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
      @NonNull LinearLayout imageShowPosition, @NonNull LinearLayout lvCollectionImgBtn,
      @NonNull LinearLayout lvCompassBtn, @NonNull LinearLayout lvExportImgBtn,
      @NonNull LinearLayout mapCacheManage, @NonNull LinearLayout mapDownload,
      @NonNull LinearLayout showGuidingBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.imageShowPosition = imageShowPosition;
    this.lvCollectionImgBtn = lvCollectionImgBtn;
    this.lvCompassBtn = lvCompassBtn;
    this.lvExportImgBtn = lvExportImgBtn;
    this.mapCacheManage = mapCacheManage;
    this.mapDownload = mapDownload;
    this.showGuidingBtn = showGuidingBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopToolSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached. The caller adds getRoot wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopToolSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout's own top view. When attachToParent
    // is true, the parent is added to by hand and must not be null.
    View root = inflater.inflate(R.layout.pop_tool_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopToolSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labeled block with id still set to the missing ID. With
    // several views absent, only the first in this order is reported.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.imageShowPosition;
      LinearLayout imageShowPosition = ViewBindings.findChildViewById(rootView, id);
      if (imageShowPosition == null) {
        break missingId;
      }

      // Resource IDs with underscores are looked up by their layout names, while the fields use
      // camel case. For example, R.id.lv_collectionImgBtn is stored in lvCollectionImgBtn, and
      // that mapping exists only in these lookups.
      id = R.id.lv_collectionImgBtn;
      LinearLayout lvCollectionImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (lvCollectionImgBtn == null) {
        break missingId;
      }

      id = R.id.lv_compassBtn;
      LinearLayout lvCompassBtn = ViewBindings.findChildViewById(rootView, id);
      if (lvCompassBtn == null) {
        break missingId;
      }

      id = R.id.lv_exportImgBtn;
      LinearLayout lvExportImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (lvExportImgBtn == null) {
        break missingId;
      }

      id = R.id.mapCacheManage;
      LinearLayout mapCacheManage = ViewBindings.findChildViewById(rootView, id);
      if (mapCacheManage == null) {
        break missingId;
      }

      id = R.id.mapDownload;
      LinearLayout mapDownload = ViewBindings.findChildViewById(rootView, id);
      if (mapDownload == null) {
        break missingId;
      }

      id = R.id.showGuidingBtn;
      LinearLayout showGuidingBtn = ViewBindings.findChildViewById(rootView, id);
      if (showGuidingBtn == null) {
        break missingId;
      }

      // Runs only when all eight lookups returned a view.
      return new PopToolSelectBinding((LinearLayout) rootView, closeBtn, imageShowPosition,
          lvCollectionImgBtn, lvCompassBtn, lvExportImgBtn, mapCacheManage, mapDownload,
          showGuidingBtn);
    }
    // getResourceName converts the int ID into a readable name of the form package:id/name for the
    // exception text. This path is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
