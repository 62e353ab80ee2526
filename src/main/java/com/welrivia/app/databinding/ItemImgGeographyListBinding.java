/*
 * Holds the twelve views of the item_img_geography_list layout: a LinearLayout root with eleven
 * required children, among them a CheckBox, an ImageFilterView, an ImageView and eight TextViews.
 * The inflate overloads build the tree and pass it to bind, which resolves the children one after
 * another and gives up at the first missing one. Callers read the public fields directly; none of
 * them is reassigned after construction.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

public final class ItemImgGeographyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkImg;

  @NonNull
  public final TextView deviceModel;

  @NonNull
  public final TextView deviceName;

  /**
   * Declared as TextView, so the view with R.id.editorImg must be a TextView or a subclass (a
   * Button would qualify) for bind to succeed.
   */
  @NonNull
  public final TextView editorImg;

  @NonNull
  public final ImageFilterView faceUrl;

  @NonNull
  public final TextView imgDelete;

  @NonNull
  public final TextView imgLatlng;

  @NonNull
  public final TextView imgName;

  @NonNull
  public final ImageView imgShow;

  @NonNull
  public final TextView imgTime;

  @NonNull
  public final TextView showImgOnMap;

  /**
   * Argument order must match the return statement in bind. Since most parameters are TextView,
   * swapping two of them would compile but wire the wrong views.
   */
  private ItemImgGeographyListBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkImg,
      @NonNull TextView deviceModel, @NonNull TextView deviceName, @NonNull TextView editorImg,
      @NonNull ImageFilterView faceUrl, @NonNull TextView imgDelete, @NonNull TextView imgLatlng,
      @NonNull TextView imgName, @NonNull ImageView imgShow, @NonNull TextView imgTime,
      @NonNull TextView showImgOnMap) {
    this.rootView = rootView;
    this.checkImg = checkImg;
    this.deviceModel = deviceModel;
    this.deviceName = deviceName;
    this.editorImg = editorImg;
    this.faceUrl = faceUrl;
    this.imgDelete = imgDelete;
    this.imgLatlng = imgLatlng;
    this.imgName = imgName;
    this.imgShow = imgShow;
    this.imgTime = imgTime;
    this.showImgOnMap = showImgOnMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImgGeographyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_width and layout_height from the XML are not applied as
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgGeographyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; passing true to the inflater would make it
    // return the parent instead of this row.
    View root = inflater.inflate(R.layout.item_img_geography_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgGeographyListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      // Eleven lookups follow in the same order as the fields. When several views are missing, the
      // earliest in this order is the one reported; for example, with both img_name and img_time
      // absent, img_name is reported.
      id = R.id.checkImg;
      CheckBox checkImg = ViewBindings.findChildViewById(rootView, id);
      if (checkImg == null) {
        break missingId;
      }

      id = R.id.deviceModel;
      TextView deviceModel = ViewBindings.findChildViewById(rootView, id);
      if (deviceModel == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.editorImg;
      TextView editorImg = ViewBindings.findChildViewById(rootView, id);
      if (editorImg == null) {
        break missingId;
      }

      id = R.id.face_url;
      ImageFilterView faceUrl = ViewBindings.findChildViewById(rootView, id);
      if (faceUrl == null) {
        break missingId;
      }

      id = R.id.img_delete;
      TextView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_latlng;
      TextView imgLatlng = ViewBindings.findChildViewById(rootView, id);
      if (imgLatlng == null) {
        break missingId;
      }

      id = R.id.img_name;
      TextView imgName = ViewBindings.findChildViewById(rootView, id);
      if (imgName == null) {
        break missingId;
      }

      id = R.id.img_show;
      ImageView imgShow = ViewBindings.findChildViewById(rootView, id);
      if (imgShow == null) {
        break missingId;
      }

      id = R.id.img_time;
      TextView imgTime = ViewBindings.findChildViewById(rootView, id);
      if (imgTime == null) {
        break missingId;
      }

      id = R.id.showImgOnMap;
      TextView showImgOnMap = ViewBindings.findChildViewById(rootView, id);
      if (showImgOnMap == null) {
        break missingId;
      }

      // Every local passed here was checked non-null above, which is what backs the @NonNull
      // annotations on the fields.
      return new ItemImgGeographyListBinding((LinearLayout) rootView, checkImg, deviceModel,
          deviceName, editorImg, faceUrl, imgDelete, imgLatlng, imgName, imgShow, imgTime,
          showImgOnMap);
    }
    // Turns the stored integer ID back into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
