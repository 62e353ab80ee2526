/*
 * Gives typed, final references to the views of the infowindow_img_geography layout, whose root is
 * a LinearLayout. Callers either call inflate, which builds the layout and passes its root to
 * bind, or call bind on a root they already hold. bind resolves each child by id and calls the
 * private constructor only when all nine are found, so a binding never holds a null view. Each
 * field is set once, so a binding stays tied to the single view tree it was built from.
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

public final class InfowindowImgGeographyBinding implements ViewBinding {
  /**
   * Same object as llBg, because bind passes the root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final MaterialButton deleteBtn;

  @NonNull
  public final TextView deviceModel;

  @NonNull
  public final TextView deviceName;

  /**
   * Not found by id: bind casts the root itself, so llBg and getRoot() are the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView markerLnglat;

  @NonNull
  public final TextView markerSubDescription;

  @NonNull
  public final TextView markerTitle;

  @NonNull
  public final MaterialButton showBtn;

  @NonNull
  public final MaterialButton showImgBtn;

  /**
   * Private, so bind is its only caller and every argument has already been checked for null.
   */
  private InfowindowImgGeographyBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
      @NonNull MaterialButton deleteBtn, @NonNull TextView deviceModel,
      @NonNull TextView deviceName, @NonNull LinearLayout llBg, @NonNull TextView markerLnglat,
      @NonNull TextView markerSubDescription, @NonNull TextView markerTitle,
      @NonNull MaterialButton showBtn, @NonNull MaterialButton showImgBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.deleteBtn = deleteBtn;
    this.deviceModel = deviceModel;
    this.deviceName = deviceName;
    this.llBg = llBg;
    this.markerLnglat = markerLnglat;
    this.markerSubDescription = markerSubDescription;
    this.markerTitle = markerTitle;
    this.showBtn = showBtn;
    this.showImgBtn = showImgBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root stays detached, and the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static InfowindowImgGeographyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfowindowImgGeographyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than parent; parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.infowindow_img_geography, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and id tracks the one in progress; e.g. if closeBtn, deleteBtn
   * and device_model are found but device_name is not, the break leaves id = R.id.device_name and
   * the exception names it.
   */
  @NonNull
  public static InfowindowImgGeographyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.closeBtn;
      // findChildViewById is generic, so a view with this id that is not an ImageView throws
      // ClassCastException on this assignment instead of yielding null.
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      MaterialButton deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.device_model;
      TextView deviceModel = ViewBindings.findChildViewById(rootView, id);
      if (deviceModel == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      // Runs only after the first four lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout llBg = (LinearLayout) rootView;

      id = R.id.marker_lnglat;
      TextView markerLnglat = ViewBindings.findChildViewById(rootView, id);
      if (markerLnglat == null) {
        break missingId;
      }

      id = R.id.marker_subDescription;
      TextView markerSubDescription = ViewBindings.findChildViewById(rootView, id);
      if (markerSubDescription == null) {
        break missingId;
      }

      id = R.id.marker_title;
      TextView markerTitle = ViewBindings.findChildViewById(rootView, id);
      if (markerTitle == null) {
        break missingId;
      }

      id = R.id.showBtn;
      MaterialButton showBtn = ViewBindings.findChildViewById(rootView, id);
      if (showBtn == null) {
        break missingId;
      }

      id = R.id.showImgBtn;
      MaterialButton showImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (showImgBtn == null) {
        break missingId;
      }

      return new InfowindowImgGeographyBinding((LinearLayout) rootView, closeBtn, deleteBtn,
          deviceModel, deviceName, llBg, markerLnglat, markerSubDescription, markerTitle, showBtn,
          showImgBtn);
    }
    // getResourceName turns the numeric id into a package:type/entry name such as
    // com.welrivia.app:id/device_name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
