/*
 * Binds the item_track_list layout, whose ConstraintLayout root holds a CheckBox, two ImageViews
 * and seven TextViews, to typed final fields. The inflate overloads produce the view tree and pass
 * it to bind. bind resolves all ten children by id in a fixed order and returns a binding only
 * when every one exists; otherwise it throws, naming the first id it could not find. getRoot hands
 * back the same root that bind was given.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

public final class ItemTrackListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBtn;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView isShow;

  @NonNull
  public final TextView locateLabel;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView totalLength;

  @NonNull
  public final TextView totalPointsNum;

  @NonNull
  public final TextView totalUsedTime;

  @NonNull
  public final TextView trackTitle;

  @NonNull
  public final ImageView uploadBtn;

  /**
   * Private so construction goes through bind, where each argument has already been null-checked.
   */
  private ItemTrackListBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBtn,
      @NonNull TextView endTime, @NonNull ImageView isShow, @NonNull TextView locateLabel,
      @NonNull TextView startTime, @NonNull TextView totalLength, @NonNull TextView totalPointsNum,
      @NonNull TextView totalUsedTime, @NonNull TextView trackTitle, @NonNull ImageView uploadBtn) {
    this.rootView = rootView;
    this.checkBtn = checkBtn;
    this.endTime = endTime;
    this.isShow = isShow;
    this.locateLabel = locateLabel;
    this.startTime = startTime;
    this.totalLength = totalLength;
    this.totalPointsNum = totalPointsNum;
    this.totalUsedTime = totalUsedTime;
    this.trackTitle = trackTitle;
    this.uploadBtn = uploadBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller adds getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root's layout attributes be applied for that
    // parent, while the call still returns the inflated root, not parent.
    View root = inflater.inflate(R.layout.item_track_list, parent, false);
    if (attachToParent) {
      // With attachToParent true the nullable parent is dereferenced, so a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Every step writes id before looking up, so a break leaves id at the failing view. For
      // instance, if startTime is missing, checkBtn through locateLabel have already been found,
      // the five later lookups are skipped, and the message names startTime.
      id = R.id.checkBtn;
      CheckBox checkBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkBtn == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.is_show;
      ImageView isShow = ViewBindings.findChildViewById(rootView, id);
      if (isShow == null) {
        break missingId;
      }

      id = R.id.locateLabel;
      TextView locateLabel = ViewBindings.findChildViewById(rootView, id);
      if (locateLabel == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.totalLength;
      TextView totalLength = ViewBindings.findChildViewById(rootView, id);
      if (totalLength == null) {
        break missingId;
      }

      id = R.id.totalPointsNum;
      TextView totalPointsNum = ViewBindings.findChildViewById(rootView, id);
      if (totalPointsNum == null) {
        break missingId;
      }

      id = R.id.totalUsedTime;
      TextView totalUsedTime = ViewBindings.findChildViewById(rootView, id);
      if (totalUsedTime == null) {
        break missingId;
      }

      id = R.id.trackTitle;
      TextView trackTitle = ViewBindings.findChildViewById(rootView, id);
      if (trackTitle == null) {
        break missingId;
      }

      id = R.id.uploadBtn;
      ImageView uploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtn == null) {
        break missingId;
      }

      // Runs only when all ten lookups succeeded; casting rootView throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemTrackListBinding((ConstraintLayout) rootView, checkBtn, endTime, isShow,
          locateLabel, startTime, totalLength, totalPointsNum, totalUsedTime, trackTitle, uploadBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
