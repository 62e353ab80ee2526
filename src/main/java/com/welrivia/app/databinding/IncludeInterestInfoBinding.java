/*
 * Binds the views of the include_interest_info layout, whose root is a LinearLayout, to typed
 * final fields. inflate creates the view tree and hands it to bind. bind looks up each required
 * child by id and, at the first one that is missing, throws NullPointerException naming that id's
 * resource. A binding object is built only when every lookup succeeds, so no field is ever null.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;
import com.google.android.material.button.MaterialButton;

public final class IncludeInterestInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton deleteInterest;

  @NonNull
  public final MaterialButton editorInterest;

  @NonNull
  public final MaterialButton hideInterest;

  @NonNull
  public final TextView interestAddress;

  @NonNull
  public final TextView interestDes;

  @NonNull
  public final RecyclerView interestImgRecyclerview;

  /**
   * Holds the root view itself, not a child, because bind assigns it from rootView without a
   * lookup.
   */
  @NonNull
  public final LinearLayout interestInfoBg;

  @NonNull
  public final TextView interestLngLat;

  @NonNull
  public final TextView interestTitle;

  @NonNull
  public final TextView locateInterestLabel;

  @NonNull
  public final MaterialButton navigationInterest;

  private IncludeInterestInfoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton deleteInterest, @NonNull MaterialButton editorInterest,
      @NonNull MaterialButton hideInterest, @NonNull TextView interestAddress,
      @NonNull TextView interestDes, @NonNull RecyclerView interestImgRecyclerview,
      @NonNull LinearLayout interestInfoBg, @NonNull TextView interestLngLat,
      @NonNull TextView interestTitle, @NonNull TextView locateInterestLabel,
      @NonNull MaterialButton navigationInterest) {
    this.rootView = rootView;
    this.deleteInterest = deleteInterest;
    this.editorInterest = editorInterest;
    this.hideInterest = hideInterest;
    this.interestAddress = interestAddress;
    this.interestDes = interestDes;
    this.interestImgRecyclerview = interestImgRecyclerview;
    this.interestInfoBg = interestInfoBg;
    this.interestLngLat = interestLngLat;
    this.interestTitle = interestTitle;
    this.locateInterestLabel = locateInterestLabel;
    this.navigationInterest = navigationInterest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeInterestInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is created without a parent, so it has no container layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeInterestInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and the view is added by hand afterwards; when
    // attachToParent is true a null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.include_interest_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeInterestInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it names the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below; reaching the
    // return means every view was found.
    missingId: {
      id = R.id.delete_interest;
      // findChildViewById searches only the descendants of rootView, so a matching id elsewhere in
      // the window is not found.
      MaterialButton deleteInterest = ViewBindings.findChildViewById(rootView, id);
      if (deleteInterest == null) {
        break missingId;
      }

      id = R.id.editor_interest;
      MaterialButton editorInterest = ViewBindings.findChildViewById(rootView, id);
      if (editorInterest == null) {
        break missingId;
      }

      id = R.id.hide_interest;
      MaterialButton hideInterest = ViewBindings.findChildViewById(rootView, id);
      if (hideInterest == null) {
        break missingId;
      }

      id = R.id.interest_address;
      TextView interestAddress = ViewBindings.findChildViewById(rootView, id);
      if (interestAddress == null) {
        break missingId;
      }

      id = R.id.interest_des;
      TextView interestDes = ViewBindings.findChildViewById(rootView, id);
      if (interestDes == null) {
        break missingId;
      }

      id = R.id.interest_img_recyclerview;
      RecyclerView interestImgRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (interestImgRecyclerview == null) {
        break missingId;
      }

      // The root is used as is; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout interestInfoBg = (LinearLayout) rootView;

      id = R.id.interest_lngLat;
      TextView interestLngLat = ViewBindings.findChildViewById(rootView, id);
      if (interestLngLat == null) {
        break missingId;
      }

      id = R.id.interest_title;
      TextView interestTitle = ViewBindings.findChildViewById(rootView, id);
      if (interestTitle == null) {
        break missingId;
      }

      id = R.id.locateInterestLabel;
      TextView locateInterestLabel = ViewBindings.findChildViewById(rootView, id);
      if (locateInterestLabel == null) {
        break missingId;
      }

      id = R.id.navigation_interest;
      MaterialButton navigationInterest = ViewBindings.findChildViewById(rootView, id);
      if (navigationInterest == null) {
        break missingId;
      }

      return new IncludeInterestInfoBinding((LinearLayout) rootView, deleteInterest, editorInterest,
          hideInterest, interestAddress, interestDes, interestImgRecyclerview, interestInfoBg,
          interestLngLat, interestTitle, locateInterestLabel, navigationInterest);
    }
    // getResourceName turns the numeric id into its full package, type and entry name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
