/*
 * Gives typed access to the R.layout.infowindow_trackrecord_polyline tree, whose root is a
 * ConstraintLayout that is also exposed as llBg, alongside twelve children resolved by ID. Each
 * inflate overload inflates the layout and then calls bind on its root. bind checks the children
 * one by one in field-name order and either throws for the first absent ID or passes every view to
 * the private constructor. Callers can therefore rely on all thirteen fields being set once they
 * hold an instance.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;
import com.google.android.material.button.MaterialButton;

public final class InfowindowTrackrecordPolylineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final MaterialButton deleteBtn;

  @NonNull
  public final MaterialButton editBtn;

  @NonNull
  public final MaterialButton haibaChart;

  /**
   * Not looked up by ID; it is the root cast to ConstraintLayout, so it has no child of its own to
   * go missing.
   */
  @NonNull
  public final ConstraintLayout llBg;

  @NonNull
  public final TextView locateLabel;

  @NonNull
  public final TextView polylineCountsPoint;

  @NonNull
  public final TextView polylineLength;

  @NonNull
  public final TextView polylineSubDescription;

  @NonNull
  public final TextView polylineUsedTime;

  @NonNull
  public final MaterialButton showBtn;

  @NonNull
  public final TextView trackTitle;

  @NonNull
  public final TextView trackType;

  /**
   * Only bind calls this, after every lookup has produced a view; the constructor does no checks
   * of its own.
   */
  private InfowindowTrackrecordPolylineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull MaterialButton deleteBtn,
      @NonNull MaterialButton editBtn, @NonNull MaterialButton haibaChart,
      @NonNull ConstraintLayout llBg, @NonNull TextView locateLabel,
      @NonNull TextView polylineCountsPoint, @NonNull TextView polylineLength,
      @NonNull TextView polylineSubDescription, @NonNull TextView polylineUsedTime,
      @NonNull MaterialButton showBtn, @NonNull TextView trackTitle, @NonNull TextView trackType) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.deleteBtn = deleteBtn;
    this.editBtn = editBtn;
    this.haibaChart = haibaChart;
    this.llBg = llBg;
    this.locateLabel = locateLabel;
    this.polylineCountsPoint = polylineCountsPoint;
    this.polylineLength = polylineLength;
    this.polylineSubDescription = polylineSubDescription;
    this.polylineUsedTime = polylineUsedTime;
    this.showBtn = showBtn;
    this.trackTitle = trackTitle;
    this.trackType = trackType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfowindowTrackrecordPolylineBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no container to take layout parameters from,
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfowindowTrackrecordPolylineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater on purpose: with true it would return parent, not the
    // inflated root that bind must search; parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.infowindow_trackrecord_polyline, parent, false);
    // When true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfowindowTrackrecordPolylineBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    // A break from this labeled block skips the return and lands on the error path, with id still
    // naming the lookup that failed.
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

      id = R.id.haibaChart;
      // Typed as MaterialButton, so a view with this ID of another class fails with
      // ClassCastException rather than returning null.
      MaterialButton haibaChart = ViewBindings.findChildViewById(rootView, id);
      if (haibaChart == null) {
        break missingId;
      }

      // Cast after the first four lookups: if those succeed but the root is not a
      // ConstraintLayout, ClassCastException comes here before locateLabel is tried.
      ConstraintLayout llBg = (ConstraintLayout) rootView;

      id = R.id.locateLabel;
      TextView locateLabel = ViewBindings.findChildViewById(rootView, id);
      if (locateLabel == null) {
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

      id = R.id.polyline_used_time;
      TextView polylineUsedTime = ViewBindings.findChildViewById(rootView, id);
      if (polylineUsedTime == null) {
        break missingId;
      }

      id = R.id.showBtn;
      MaterialButton showBtn = ViewBindings.findChildViewById(rootView, id);
      if (showBtn == null) {
        break missingId;
      }

      // Order decides which ID is reported: with both track_title and track_type absent, the
      // message names track_title.
      id = R.id.track_title;
      TextView trackTitle = ViewBindings.findChildViewById(rootView, id);
      if (trackTitle == null) {
        break missingId;
      }

      id = R.id.track_type;
      TextView trackType = ViewBindings.findChildViewById(rootView, id);
      if (trackType == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found views; rootView and llBg receive the same root
      // object.
      return new InfowindowTrackrecordPolylineBinding((ConstraintLayout) rootView, closeBtn,
          deleteBtn, editBtn, haibaChart, llBg, locateLabel, polylineCountsPoint, polylineLength,
          polylineSubDescription, polylineUsedTime, showBtn, trackTitle, trackType);
    }
    // id holds the ID whose lookup returned null, e.g. "com.welrivia.app:id/track_type" if only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout that lost a required view fails once at bind time instead of through
    // a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
