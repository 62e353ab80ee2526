/*
 * Plain view binding for the drawn-road info panel. inflate creates the layout, and bind looks up
 * all eleven child views by id, returning a binding only when every one of them is found. The root
 * must be a LinearLayout because bind casts it, and getRoot hands that same view back. All fields
 * are final, so each binding reflects exactly one view tree, and a new tree needs a new bind call.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.welrivia.app.R;

/**
 * Holds the views of R.layout.include_drawroad_info: the details of a drawn road and its four
 * actions.
 */
public final class IncludeDrawroadInfoBinding implements ViewBinding {
  /**
   * The layout's top view, which is the same object that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton deleteDrawroad;

  @NonNull
  public final TextView drawroadDes;

  @NonNull
  public final TextView drawroadDetail;

  @NonNull
  public final TextView drawroadDetailBtn;

  @NonNull
  public final TextView drawroadDistance;

  @NonNull
  public final TextView drawroadDuration;

  @NonNull
  public final TextView drawroadTitle;

  @NonNull
  public final MaterialButton editorDrawroad;

  @NonNull
  public final MaterialButton elevationDrawroad;

  @NonNull
  public final MaterialButton hideDrawroad;

  @NonNull
  public final TextView locateDrawRoadLabel;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private IncludeDrawroadInfoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton deleteDrawroad, @NonNull TextView drawroadDes,
      @NonNull TextView drawroadDetail, @NonNull TextView drawroadDetailBtn,
      @NonNull TextView drawroadDistance, @NonNull TextView drawroadDuration,
      @NonNull TextView drawroadTitle, @NonNull MaterialButton editorDrawroad,
      @NonNull MaterialButton elevationDrawroad, @NonNull MaterialButton hideDrawroad,
      @NonNull TextView locateDrawRoadLabel) {
    this.rootView = rootView;
    this.deleteDrawroad = deleteDrawroad;
    this.drawroadDes = drawroadDes;
    this.drawroadDetail = drawroadDetail;
    this.drawroadDetailBtn = drawroadDetailBtn;
    this.drawroadDistance = drawroadDistance;
    this.drawroadDuration = drawroadDuration;
    this.drawroadTitle = drawroadTitle;
    this.editorDrawroad = editorDrawroad;
    this.elevationDrawroad = elevationDrawroad;
    this.hideDrawroad = hideDrawroad;
    this.locateDrawRoadLabel = locateDrawRoadLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDrawroadInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets default layout params when it is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDrawroadInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false. That way the returned view is the layout
    // root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.include_drawroad_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDrawroadInfoBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the error below can name the first one that was
    // not found.
    int id;
    // Each lookup breaks out of this labelled block on the first missing view, and the remaining
    // ids are not searched. For example, if drawroad_title is absent, id still equals
    // R.id.drawroad_title when the block exits.
    missingId: {
      id = R.id.delete_drawroad;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id.
      MaterialButton deleteDrawroad = ViewBindings.findChildViewById(rootView, id);
      if (deleteDrawroad == null) {
        break missingId;
      }

      id = R.id.drawroad_des;
      TextView drawroadDes = ViewBindings.findChildViewById(rootView, id);
      if (drawroadDes == null) {
        break missingId;
      }

      id = R.id.drawroad_detail;
      TextView drawroadDetail = ViewBindings.findChildViewById(rootView, id);
      if (drawroadDetail == null) {
        break missingId;
      }

      id = R.id.drawroad_detail_btn;
      TextView drawroadDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (drawroadDetailBtn == null) {
        break missingId;
      }

      id = R.id.drawroad_distance;
      TextView drawroadDistance = ViewBindings.findChildViewById(rootView, id);
      if (drawroadDistance == null) {
        break missingId;
      }

      id = R.id.drawroad_duration;
      TextView drawroadDuration = ViewBindings.findChildViewById(rootView, id);
      if (drawroadDuration == null) {
        break missingId;
      }

      id = R.id.drawroad_title;
      TextView drawroadTitle = ViewBindings.findChildViewById(rootView, id);
      if (drawroadTitle == null) {
        break missingId;
      }

      id = R.id.editor_drawroad;
      MaterialButton editorDrawroad = ViewBindings.findChildViewById(rootView, id);
      if (editorDrawroad == null) {
        break missingId;
      }

      id = R.id.elevation_drawroad;
      MaterialButton elevationDrawroad = ViewBindings.findChildViewById(rootView, id);
      if (elevationDrawroad == null) {
        break missingId;
      }

      id = R.id.hide_drawroad;
      MaterialButton hideDrawroad = ViewBindings.findChildViewById(rootView, id);
      if (hideDrawroad == null) {
        break missingId;
      }

      id = R.id.locateDrawRoadLabel;
      TextView locateDrawRoadLabel = ViewBindings.findChildViewById(rootView, id);
      if (locateDrawRoadLabel == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new IncludeDrawroadInfoBinding((LinearLayout) rootView, deleteDrawroad, drawroadDes,
          drawroadDetail, drawroadDetailBtn, drawroadDistance, drawroadDuration, drawroadTitle,
          editorDrawroad, elevationDrawroad, hideDrawroad, locateDrawRoadLabel);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout variant that lacks any one of these ids therefore fails here at bind time, rather
    // than later when the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
