/*
 * Gives typed access to the views of the infowindow_area_polygon layout: close, download and show
 * buttons, a title, and area and length text, with the LinearLayout root also exposed as llBg. The
 * inflate overloads create the view tree and pass its root to bind. bind looks up six children by
 * id, reuses the root for llBg, and either returns a full holder or throws a NullPointerException
 * naming the first missing id.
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
import com.google.android.material.button.MaterialButton;

public final class InfowindowAreaPolygonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final MaterialButton downloadBtn;

  /**
   * Same object as getRoot, because the layout's root view carries this id.
   */
  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView markerTitle;

  @NonNull
  public final TextView polygonArea;

  @NonNull
  public final TextView polygonLength;

  @NonNull
  public final MaterialButton showBtn;

  private InfowindowAreaPolygonBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
      @NonNull MaterialButton downloadBtn, @NonNull LinearLayout llBg,
      @NonNull TextView markerTitle, @NonNull TextView polygonArea, @NonNull TextView polygonLength,
      @NonNull MaterialButton showBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.downloadBtn = downloadBtn;
    this.llBg = llBg;
    this.markerTitle = markerTitle;
    this.polygonArea = polygonArea;
    this.polygonLength = polygonLength;
    this.showBtn = showBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfowindowAreaPolygonBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the returned tree is detached and has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfowindowAreaPolygonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the result; attachToParent with a null parent
    // would fail at addView.
    View root = inflater.inflate(R.layout.infowindow_area_polygon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfowindowAreaPolygonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order: closeBtn, downloadBtn, marker_title, polygon_area, polygon_length, showBtn;
    // the first absent id is the one reported.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.downloadBtn;
      MaterialButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      // No lookup is made, because findChildViewById searches only below the root and the root
      // itself is this view; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llBg = (LinearLayout) rootView;

      id = R.id.marker_title;
      TextView markerTitle = ViewBindings.findChildViewById(rootView, id);
      if (markerTitle == null) {
        break missingId;
      }

      id = R.id.polygon_area;
      TextView polygonArea = ViewBindings.findChildViewById(rootView, id);
      if (polygonArea == null) {
        break missingId;
      }

      id = R.id.polygon_length;
      TextView polygonLength = ViewBindings.findChildViewById(rootView, id);
      if (polygonLength == null) {
        break missingId;
      }

      id = R.id.showBtn;
      MaterialButton showBtn = ViewBindings.findChildViewById(rootView, id);
      if (showBtn == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as llBg, so both fields hold the same view.
      return new InfowindowAreaPolygonBinding((LinearLayout) rootView, closeBtn, downloadBtn,
          llBg, markerTitle, polygonArea, polygonLength, showBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the missing id into a readable name for the message, for example
    // "com.welrivia.app:id/showBtn".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
