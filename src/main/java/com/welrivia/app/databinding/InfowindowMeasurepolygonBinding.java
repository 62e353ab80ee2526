/*
 * Binds the infowindow_measurepolygon layout to typed, final view fields, with the root
 * LinearLayout serving as the binding's root. inflate creates the view tree and forwards its root
 * to bind, while bind alone suits a root that is already inflated. bind resolves ten children by
 * id in a fixed order and gives up at the first one that is absent, throwing with that view's
 * resource name. The private constructor runs only after every lookup succeeds, so each public
 * field refers to a live view in the one tree the binding was made from.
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

public final class InfowindowMeasurepolygonBinding implements ViewBinding {
  /**
   * Returned from getRoot; the same object is also exposed as llBg.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final MaterialButton deleteBtn;

  @NonNull
  public final MaterialButton downloadBtn;

  @NonNull
  public final MaterialButton editBtn;

  /**
   * Not a separate child: bind sets it to the root view, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView locateLabel;

  @NonNull
  public final TextView markerTitle;

  @NonNull
  public final TextView polygonArea;

  @NonNull
  public final TextView polygonLength;

  @NonNull
  public final MaterialButton rewriteBtn;

  @NonNull
  public final MaterialButton showBtn;

  /**
   * Private; instances come only from bind once all ten lookups have succeeded.
   */
  private InfowindowMeasurepolygonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeBtn, @NonNull MaterialButton deleteBtn,
      @NonNull MaterialButton downloadBtn, @NonNull MaterialButton editBtn,
      @NonNull LinearLayout llBg, @NonNull TextView locateLabel, @NonNull TextView markerTitle,
      @NonNull TextView polygonArea, @NonNull TextView polygonLength,
      @NonNull MaterialButton rewriteBtn, @NonNull MaterialButton showBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.deleteBtn = deleteBtn;
    this.downloadBtn = downloadBtn;
    this.editBtn = editBtn;
    this.llBg = llBg;
    this.locateLabel = locateLabel;
    this.markerTitle = markerTitle;
    this.polygonArea = polygonArea;
    this.polygonLength = polygonLength;
    this.rewriteBtn = rewriteBtn;
    this.showBtn = showBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, leaving the root detached.
   */
  @NonNull
  public static InfowindowMeasurepolygonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfowindowMeasurepolygonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root; attaching, if requested, follows
    // as a separate step.
    View root = inflater.inflate(R.layout.infowindow_measurepolygon, parent, false);
    // attachToParent true requires a parent; a null one fails at addView with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order written and id holds the current one; e.g. if closeBtn,
   * deleteBtn, downloadBtn and editBtn are found but locateLabel is not, the break leaves id =
   * R.id.locateLabel, and that is the name the exception reports.
   */
  @NonNull
  public static InfowindowMeasurepolygonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      // Because the lookup is generic, a view with this id that is not a MaterialButton throws
      // ClassCastException at this assignment.
      MaterialButton deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.downloadBtn;
      MaterialButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.editBtn;
      MaterialButton editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      // Reached after four lookups; a root that is not a LinearLayout throws ClassCastException
      // here rather than the missing-view message.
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

      // Runs only when none of the ten lookups returned null.
      return new InfowindowMeasurepolygonBinding((LinearLayout) rootView, closeBtn, deleteBtn,
          downloadBtn, editBtn, llBg, locateLabel, markerTitle, polygonArea, polygonLength,
          rewriteBtn, showBtn);
    }
    // Turns the numeric id into a package:type/entry resource name so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
