/*
 * Binds the track-recording settings popup, pop_setting_track_record: a LinearLayout root with
 * eight required children, a mix of switches, text views, containers and one plain View. Callers
 * either inflate, which goes through bind, or call bind on an existing tree. bind resolves each id
 * in a fixed order and builds the binding only when none is missing, otherwise it throws, naming
 * the first missing id. Apart from these references the class holds no state.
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
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class PopSettingTrackRecordBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final SwitchMaterial isRecordInRoom;

  @NonNull
  public final LinearLayout lvFollowDirection;

  @NonNull
  public final TextView minRecordLength;

  @NonNull
  public final SwitchMaterial setMapToCenter;

  /**
   * Held as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View trackRoadColor;

  @NonNull
  public final TextView trackRoadLineWidth;

  @NonNull
  public final LinearLayout trackRoadSetBox;

  /**
   * Private, so it is built only by bind with views that have all been found.
   */
  private PopSettingTrackRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
      @NonNull SwitchMaterial isRecordInRoom, @NonNull LinearLayout lvFollowDirection,
      @NonNull TextView minRecordLength, @NonNull SwitchMaterial setMapToCenter,
      @NonNull View trackRoadColor, @NonNull TextView trackRoadLineWidth,
      @NonNull LinearLayout trackRoadSetBox) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.isRecordInRoom = isRecordInRoom;
    this.lvFollowDirection = lvFollowDirection;
    this.minRecordLength = minRecordLength;
    this.setMapToCenter = setMapToCenter;
    this.trackRoadColor = trackRoadColor;
    this.trackRoadLineWidth = trackRoadLineWidth;
    this.trackRoadSetBox = trackRoadSetBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSettingTrackRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is returned unattached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSettingTrackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params, so attaching happens in one place, the branch below.
    View root = inflater.inflate(R.layout.pop_setting_track_record, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths finish with the same check that every id is present.
    return bind(root);
  }

  @NonNull
  public static PopSettingTrackRecordBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its id.
    int id;
    // Each step sets id before the lookup, so after a break id names the view that was not found.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.isRecordInRoom;
      SwitchMaterial isRecordInRoom = ViewBindings.findChildViewById(rootView, id);
      if (isRecordInRoom == null) {
        break missingId;
      }

      // The lookup covers rootView's subtree only, so an lv_followDirection view in another popup
      // does not satisfy it.
      id = R.id.lv_followDirection;
      LinearLayout lvFollowDirection = ViewBindings.findChildViewById(rootView, id);
      if (lvFollowDirection == null) {
        break missingId;
      }

      id = R.id.minRecordLength;
      TextView minRecordLength = ViewBindings.findChildViewById(rootView, id);
      if (minRecordLength == null) {
        break missingId;
      }

      id = R.id.setMapToCenter;
      SwitchMaterial setMapToCenter = ViewBindings.findChildViewById(rootView, id);
      if (setMapToCenter == null) {
        break missingId;
      }

      // No cast narrower than View is applied to this result, unlike the typed lookups around it.
      id = R.id.trackRoadColor;
      View trackRoadColor = ViewBindings.findChildViewById(rootView, id);
      if (trackRoadColor == null) {
        break missingId;
      }

      id = R.id.trackRoadLineWidth;
      TextView trackRoadLineWidth = ViewBindings.findChildViewById(rootView, id);
      if (trackRoadLineWidth == null) {
        break missingId;
      }

      // If the first seven ids resolve but this one does not, the exception names trackRoadSetBox.
      id = R.id.trackRoadSetBox;
      LinearLayout trackRoadSetBox = ViewBindings.findChildViewById(rootView, id);
      if (trackRoadSetBox == null) {
        break missingId;
      }

      // Reached only with all eight children in hand; rootView must be a LinearLayout or the cast
      // throws.
      return new PopSettingTrackRecordBinding((LinearLayout) rootView, closeBtn, isRecordInRoom,
          lvFollowDirection, minRecordLength, setMapToCenter, trackRoadColor, trackRoadLineWidth,
          trackRoadSetBox);
    }
    // getResourceName turns the failing id into its full resource name and throws
    // NotFoundException if it has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
