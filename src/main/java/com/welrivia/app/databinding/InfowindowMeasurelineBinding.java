/*
 * Holds typed, final references to the views of the infowindow_measureline layout and to its
 * LinearLayout root. The layout is built through inflate, which passes the new root to bind, or an
 * existing root is passed straight to bind. bind looks up nine children by id, in a fixed order,
 * and throws on the first that is absent, so a binding exists only when every view is present.
 * Fields are assigned once in the private constructor and stay bound to that view tree.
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

public final class InfowindowMeasurelineBinding implements ViewBinding {
  /**
   * Shares its instance with llBg; getRoot returns it.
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
   * Taken by casting the root view, not found by id.
   */
  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView locateLabel;

  @NonNull
  public final TextView markerTitle;

  @NonNull
  public final TextView polylineCounts;

  @NonNull
  public final TextView polylineLength;

  @NonNull
  public final MaterialButton rewriteBtn;

  @NonNull
  public final MaterialButton showBtn;

  /**
   * Reachable only from bind, which has already null-checked every view.
   */
  private InfowindowMeasurelineBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
      @NonNull MaterialButton deleteBtn, @NonNull MaterialButton editBtn,
      @NonNull LinearLayout llBg, @NonNull TextView locateLabel, @NonNull TextView markerTitle,
      @NonNull TextView polylineCounts, @NonNull TextView polylineLength,
      @NonNull MaterialButton rewriteBtn, @NonNull MaterialButton showBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.deleteBtn = deleteBtn;
    this.editBtn = editBtn;
    this.llBg = llBg;
    this.locateLabel = locateLabel;
    this.markerTitle = markerTitle;
    this.polylineCounts = polylineCounts;
    this.polylineLength = polylineLength;
    this.rewriteBtn = rewriteBtn;
    this.showBtn = showBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached from any container; the caller attaches getRoot() where needed.
   */
  @NonNull
  public static InfowindowMeasurelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfowindowMeasurelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means inflate returns the layout root, not parent, which bind needs.
    View root = inflater.inflate(R.layout.infowindow_measureline, parent, false);
    // Calling with true and a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so when a lookup returns null the break carries that
   * view's id out; e.g. if locateLabel and marker_title exist but polyline_counts does not, the
   * message names polyline_counts.
   */
  @NonNull
  public static InfowindowMeasurelineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.closeBtn;
      // The generic return is cast on assignment, so a view with this id of another class throws
      // ClassCastException here.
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

      // Comes after three lookups; if the root is not a LinearLayout, a ClassCastException is
      // thrown here instead of the missing-view message.
      LinearLayout llBg = (LinearLayout) rootView;

      id = R.id.locateLabel;
      TextView locateLabel = ViewBindings.findChildViewById(rootView, id);
      if (locateLabel == null) {
        break missingId;
      }

      id = R.id.marker_title;
      TextView markerTitle = ViewBindings.findChildViewById(rootView, id);
      if (markerTitle == null) {
        break missingId;
      }

      id = R.id.polyline_counts;
      TextView polylineCounts = ViewBindings.findChildViewById(rootView, id);
      if (polylineCounts == null) {
        break missingId;
      }

      id = R.id.polyline_length;
      TextView polylineLength = ViewBindings.findChildViewById(rootView, id);
      if (polylineLength == null) {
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

      return new InfowindowMeasurelineBinding((LinearLayout) rootView, closeBtn, deleteBtn, editBtn,
          llBg, locateLabel, markerTitle, polylineCounts, polylineLength, rewriteBtn, showBtn);
    }
    // getResourceName gives the package:type/entry form of the id for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
