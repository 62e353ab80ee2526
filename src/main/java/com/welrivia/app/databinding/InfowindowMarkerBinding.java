/*
 * Binds the infowindow_marker layout, whose root is a LinearLayout, to typed final fields so
 * callers reach its buttons and labels without lookups of their own. inflate builds the view tree
 * and hands its root to bind; bind can also be called on a root inflated elsewhere. bind finds
 * nine children by id, stops at the first one that is absent, and only builds a binding when none
 * is missing. The resulting fields never change, so one binding always refers to the views of one
 * inflated tree.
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

public final class InfowindowMarkerBinding implements ViewBinding {
  /**
   * Returned by getRoot and the same instance as llBg.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final MaterialButton deleteBtn;

  @NonNull
  public final MaterialButton editBtn;

  /**
   * Filled from the root view itself rather than from a lookup by id.
   */
  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView locateLabel;

  @NonNull
  public final TextView markerLnglat;

  @NonNull
  public final TextView markerSubDescription;

  @NonNull
  public final TextView markerTitle;

  @NonNull
  public final MaterialButton navigateBtn;

  @NonNull
  public final MaterialButton showBtn;

  private InfowindowMarkerBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
      @NonNull MaterialButton deleteBtn, @NonNull MaterialButton editBtn,
      @NonNull LinearLayout llBg, @NonNull TextView locateLabel, @NonNull TextView markerLnglat,
      @NonNull TextView markerSubDescription, @NonNull TextView markerTitle,
      @NonNull MaterialButton navigateBtn, @NonNull MaterialButton showBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.deleteBtn = deleteBtn;
    this.editBtn = editBtn;
    this.llBg = llBg;
    this.locateLabel = locateLabel;
    this.markerLnglat = markerLnglat;
    this.markerSubDescription = markerSubDescription;
    this.markerTitle = markerTitle;
    this.navigateBtn = navigateBtn;
    this.showBtn = showBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent; the root is not attached anywhere.
   */
  @NonNull
  public static InfowindowMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfowindowMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned View as the layout root; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.infowindow_marker, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup overwrites id before searching, so the break leaves id set to the first view that
   * could not be found; e.g. with closeBtn, deleteBtn and editBtn present but locateLabel absent,
   * the message names locateLabel.
   */
  @NonNull
  public static InfowindowMarkerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.closeBtn;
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

      // Reached after three successful lookups; a root other than a LinearLayout throws
      // ClassCastException here, before locateLabel is checked.
      LinearLayout llBg = (LinearLayout) rootView;

      id = R.id.locateLabel;
      TextView locateLabel = ViewBindings.findChildViewById(rootView, id);
      if (locateLabel == null) {
        break missingId;
      }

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

      id = R.id.navigateBtn;
      MaterialButton navigateBtn = ViewBindings.findChildViewById(rootView, id);
      if (navigateBtn == null) {
        break missingId;
      }

      id = R.id.showBtn;
      MaterialButton showBtn = ViewBindings.findChildViewById(rootView, id);
      if (showBtn == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new InfowindowMarkerBinding((LinearLayout) rootView, closeBtn, deleteBtn, editBtn,
          llBg, locateLabel, markerLnglat, markerSubDescription, markerTitle, navigateBtn, showBtn);
    }
    // Converts the id to its full resource name so the exception names the entry, not just a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
