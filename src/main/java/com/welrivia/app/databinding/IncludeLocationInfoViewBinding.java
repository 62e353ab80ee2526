/*
 * Binds the views of the include_location_info_view layout, whose root is a RelativeLayout, to
 * typed final fields. The two inflate overloads create the view tree and then call bind. bind
 * looks up each required child by id in turn and stops at the first one that is missing. It then
 * throws NullPointerException carrying that id's resource name, so a binding is built only when
 * all views are present. rlLocationCompass is not looked up but is the root view itself.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

public final class IncludeLocationInfoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLocationCompass;

  /**
   * Holds the root itself, not a child of it.
   */
  @NonNull
  public final RelativeLayout rlLocationCompass;

  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView tvAltitude;

  @NonNull
  public final TextView tvCenterPosition;

  @NonNull
  public final TextView tvLocationDirection;

  @NonNull
  public final TextView tvMyPosition;

  @NonNull
  public final TextView tvSpeed;

  private IncludeLocationInfoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLocationCompass, @NonNull RelativeLayout rlLocationCompass,
      @NonNull TextView tvAccuracy, @NonNull TextView tvAltitude,
      @NonNull TextView tvCenterPosition, @NonNull TextView tvLocationDirection,
      @NonNull TextView tvMyPosition, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.ivLocationCompass = ivLocationCompass;
    this.rlLocationCompass = rlLocationCompass;
    this.tvAccuracy = tvAccuracy;
    this.tvAltitude = tvAltitude;
    this.tvCenterPosition = tvCenterPosition;
    this.tvLocationDirection = tvLocationDirection;
    this.tvMyPosition = tvMyPosition;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLocationInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is created without a parent, so it has no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLocationInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so that the view can be added explicitly below; a null
    // parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.include_location_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLocationInfoViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared error exit; id always holds the lookup that failed when
    // control breaks out.
    missingId: {
      id = R.id.iv_location_compass;
      // The search covers only rootView and its descendants.
      ImageView ivLocationCompass = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationCompass == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here, before the remaining lookups run.
      RelativeLayout rlLocationCompass = (RelativeLayout) rootView;

      id = R.id.tv_accuracy;
      TextView tvAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvAccuracy == null) {
        break missingId;
      }

      id = R.id.tv_altitude;
      TextView tvAltitude = ViewBindings.findChildViewById(rootView, id);
      if (tvAltitude == null) {
        break missingId;
      }

      id = R.id.tv_center_position;
      TextView tvCenterPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterPosition == null) {
        break missingId;
      }

      id = R.id.tv_location_direction;
      TextView tvLocationDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationDirection == null) {
        break missingId;
      }

      id = R.id.tv_my_position;
      TextView tvMyPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPosition == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as rlLocationCompass.
      return new IncludeLocationInfoViewBinding((RelativeLayout) rootView, ivLocationCompass,
          rlLocationCompass, tvAccuracy, tvAltitude, tvCenterPosition, tvLocationDirection,
          tvMyPosition, tvSpeed);
    }
    // The full resource name, including package and type, is added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
