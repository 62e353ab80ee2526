/*
 * Holds typed references to the views of the R.layout.infowindow_polyline tree: a LinearLayout
 * root plus ten children found by ID, with llBg pointing at the root itself. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks the children up in a fixed
 * order and throws at the first one that is absent. Otherwise it hands all of them to the private
 * constructor, so a binding exists only once every required view was found and its fields need no
 * null checks.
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

public final class InfowindowPolylineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final MaterialButton deleteBtn;

  @NonNull
  public final MaterialButton editBtn;

  /**
   * Filled by casting the root rather than by an ID lookup, so it is the same view getRoot
   * returns, not a child of it.
   */
  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView locateLabel;

  @NonNull
  public final TextView markerTitle;

  @NonNull
  public final TextView polylineCountsPoint;

  @NonNull
  public final TextView polylineLength;

  @NonNull
  public final TextView polylineSubDescription;

  @NonNull
  public final MaterialButton rewriteBtn;

  @NonNull
  public final MaterialButton showBtn;

  /**
   * Private, so bind is the only way to build one, and only after all lookups succeed; it just
   * stores the references.
   */
  private InfowindowPolylineBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
      @NonNull MaterialButton deleteBtn, @NonNull MaterialButton editBtn,
      @NonNull LinearLayout llBg, @NonNull TextView locateLabel, @NonNull TextView markerTitle,
      @NonNull TextView polylineCountsPoint, @NonNull TextView polylineLength,
      @NonNull TextView polylineSubDescription, @NonNull MaterialButton rewriteBtn,
      @NonNull MaterialButton showBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.deleteBtn = deleteBtn;
    this.editBtn = editBtn;
    this.llBg = llBg;
    this.locateLabel = locateLabel;
    this.markerTitle = markerTitle;
    this.polylineCountsPoint = polylineCountsPoint;
    this.polylineLength = polylineLength;
    this.polylineSubDescription = polylineSubDescription;
    this.rewriteBtn = rewriteBtn;
    this.showBtn = showBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfowindowPolylineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfowindowPolylineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true LayoutInflater returns parent instead of
    // the new layout, and bind needs the layout's own root; parent still supplies the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.infowindow_polyline, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; root goes in as the parent's last
      // child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfowindowPolylineBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error code after it,
    // while success returns from inside.
    missingId: {
      id = R.id.closeBtn;
      // The result type is inferred from the variable, so a view with this ID but of another class
      // throws ClassCastException here instead of yielding null.
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      MaterialButton deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.editBtn;
      MaterialButton editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      // No ID check for llBg; if closeBtn, deleteBtn and editBtn exist but the root is not a
      // LinearLayout, a ClassCastException is raised here before locateLabel is searched.
      LinearLayout llBg = (LinearLayout) rootView;

      id = R.id.locateLabel;
      TextView locateLabel = ViewBindings.findChildViewById(rootView, id);
      if (locateLabel == null) {
        break missingId;
      }

      // Lookups run in field-name order, so if both marker_title and showBtn are absent the
      // message names marker_title.
      id = R.id.marker_title;
      TextView markerTitle = ViewBindings.findChildViewById(rootView, id);
      if (markerTitle == null) {
        break missingId;
      }

      id = R.id.polyline_counts_point;
      TextView polylineCountsPoint = ViewBindings.findChildViewById(rootView, id);
      if (polylineCountsPoint == null) {
        break missingId;
      }

      id = R.id.polyline_length;
      TextView polylineLength = ViewBindings.findChildViewById(rootView, id);
      if (polylineLength == null) {
        break missingId;
      }

      id = R.id.polyline_subDescription;
      TextView polylineSubDescription = ViewBindings.findChildViewById(rootView, id);
      if (polylineSubDescription == null) {
        break missingId;
      }

      id = R.id.rewriteBtn;
      MaterialButton rewriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (rewriteBtn == null) {
        break missingId;
      }

      id = R.id.showBtn;
      MaterialButton showBtn = ViewBindings.findChildViewById(rootView, id);
      if (showBtn == null) {
        break missingId;
      }

      // Reached only after all ten lookups return views; the root is cast again here, so rootView
      // and llBg are one object.
      return new InfowindowPolylineBinding((LinearLayout) rootView, closeBtn, deleteBtn, editBtn,
          llBg, locateLabel, markerTitle, polylineCountsPoint, polylineLength,
          polylineSubDescription, rewriteBtn, showBtn);
    }
    // id still holds the ID whose lookup returned null, so the message names that view, e.g.
    // "com.welrivia.app:id/showBtn".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a layout and binding that disagree fail at bind time rather than
    // leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
