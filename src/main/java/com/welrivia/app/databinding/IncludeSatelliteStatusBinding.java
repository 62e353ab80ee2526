/*
 * Holds typed references to the ten TextViews of include_satellite_status under its LinearLayout
 * root, using view binding rather than data binding. inflate always inflates detached and then
 * adds the view itself, so the view it passes to bind is the inflated LinearLayout and not the
 * parent. bind resolves the ids in a fixed order. It either returns an instance with every field
 * filled or throws, so a caller never receives an object with a null field.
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

import com.welrivia.app.R;

/**
 * Holds the views of R.layout.include_satellite_status: the location and satellite counts of the
 * GNSS fix.
 */
public final class IncludeSatelliteStatusBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView tvAltitude;

  @NonNull
  public final TextView tvBearing;

  @NonNull
  public final TextView tvDeviceDirection;

  @NonNull
  public final TextView tvGpsTime;

  @NonNull
  public final TextView tvLatLng;

  @NonNull
  public final TextView tvSatelliteCanUseCounts;

  @NonNull
  public final TextView tvSatelliteCounts;

  @NonNull
  public final TextView tvSatelliteUsingCounts;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Private, so every instance comes from bind after all ten views have been found.
   */
  private IncludeSatelliteStatusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAccuracy, @NonNull TextView tvAltitude, @NonNull TextView tvBearing,
      @NonNull TextView tvDeviceDirection, @NonNull TextView tvGpsTime, @NonNull TextView tvLatLng,
      @NonNull TextView tvSatelliteCanUseCounts, @NonNull TextView tvSatelliteCounts,
      @NonNull TextView tvSatelliteUsingCounts, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.tvAccuracy = tvAccuracy;
    this.tvAltitude = tvAltitude;
    this.tvBearing = tvBearing;
    this.tvDeviceDirection = tvDeviceDirection;
    this.tvGpsTime = tvGpsTime;
    this.tvLatLng = tvLatLng;
    this.tvSatelliteCanUseCounts = tvSatelliteCanUseCounts;
    this.tvSatelliteCounts = tvSatelliteCounts;
    this.tvSatelliteUsingCounts = tvSatelliteUsingCounts;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSatelliteStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSatelliteStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the inflated root, not the parent, is what gets passed to bind.
    View root = inflater.inflate(R.layout.include_satellite_status, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSatelliteStatusBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the first view
    // that was missing.
    int id;
    // Labeled block: any failed lookup breaks out to the error path after it instead of nesting
    // ten checks.
    missingId: {
      id = R.id.tv_accuracy;
      // findChildViewById searches the children of rootView, and a null result means no view in
      // the tree has this id.
      TextView tvAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvAccuracy == null) {
        break missingId;
      }

      id = R.id.tv_altitude;
      TextView tvAltitude = ViewBindings.findChildViewById(rootView, id);
      if (tvAltitude == null) {
        break missingId;
      }

      id = R.id.tv_bearing;
      TextView tvBearing = ViewBindings.findChildViewById(rootView, id);
      if (tvBearing == null) {
        break missingId;
      }

      id = R.id.tv_device_direction;
      TextView tvDeviceDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDirection == null) {
        break missingId;
      }

      id = R.id.tv_gps_time;
      TextView tvGpsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsTime == null) {
        break missingId;
      }

      id = R.id.tv_latLng;
      TextView tvLatLng = ViewBindings.findChildViewById(rootView, id);
      if (tvLatLng == null) {
        break missingId;
      }

      id = R.id.tv_satelliteCanUseCounts;
      TextView tvSatelliteCanUseCounts = ViewBindings.findChildViewById(rootView, id);
      if (tvSatelliteCanUseCounts == null) {
        break missingId;
      }

      id = R.id.tv_satelliteCounts;
      TextView tvSatelliteCounts = ViewBindings.findChildViewById(rootView, id);
      if (tvSatelliteCounts == null) {
        break missingId;
      }

      id = R.id.tv_satelliteUsingCounts;
      TextView tvSatelliteUsingCounts = ViewBindings.findChildViewById(rootView, id);
      if (tvSatelliteUsingCounts == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new IncludeSatelliteStatusBinding((LinearLayout) rootView, tvAccuracy, tvAltitude,
          tvBearing, tvDeviceDirection, tvGpsTime, tvLatLng, tvSatelliteCanUseCounts,
          tvSatelliteCounts, tvSatelliteUsingCounts, tvSpeed);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. For
    // example, a tree that lacks tv_speed reaches this line only after the nine earlier lookups
    // succeed.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException, so code that wants to catch a missing view must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
