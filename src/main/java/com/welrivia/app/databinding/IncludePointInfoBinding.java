/*
 * Wraps an inflated include_point_info layout and exposes its three buttons and four text views as
 * fields. inflate builds the view tree and passes it to bind. bind looks up each required child by
 * id in a fixed order and builds the binding only when all seven are found; otherwise it throws
 * naming the first missing one.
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
 * Holds the views of R.layout.include_point_info: the address of a map point and its three
 * actions.
 */
public final class IncludePointInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAddCollection;

  @NonNull
  public final MaterialButton btnAddInterest;

  @NonNull
  public final MaterialButton btnNavigationMap;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAlt;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvLngLat;

  private IncludePointInfoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAddCollection, @NonNull MaterialButton btnAddInterest,
      @NonNull MaterialButton btnNavigationMap, @NonNull TextView tvAddress,
      @NonNull TextView tvAlt, @NonNull TextView tvDistance, @NonNull TextView tvLngLat) {
    this.rootView = rootView;
    this.btnAddCollection = btnAddCollection;
    this.btnAddInterest = btnAddInterest;
    this.btnNavigationMap = btnNavigationMap;
    this.tvAddress = tvAddress;
    this.tvAlt = tvAlt;
    this.tvDistance = tvDistance;
    this.tvLngLat = tvLngLat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePointInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePointInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only provides layout params. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.include_point_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePointInfoBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up. When a lookup fails, the code after the
    // labeled block can then name the missing view.
    int id;
    // Each break leaves the block at the first missing view and skips the remaining lookups. For
    // example, a layout without tv_alt stops there with id set to R.id.tv_alt, and tv_distance is
    // never searched.
    missingId: {
      id = R.id.btn_addCollection;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no view has the id.
      MaterialButton btnAddCollection = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCollection == null) {
        break missingId;
      }

      id = R.id.btn_addInterest;
      MaterialButton btnAddInterest = ViewBindings.findChildViewById(rootView, id);
      if (btnAddInterest == null) {
        break missingId;
      }

      id = R.id.btn_navigationMap;
      MaterialButton btnNavigationMap = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigationMap == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_alt;
      TextView tvAlt = ViewBindings.findChildViewById(rootView, id);
      if (tvAlt == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_lng_lat;
      TextView tvLngLat = ViewBindings.findChildViewById(rootView, id);
      if (tvLngLat == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new IncludePointInfoBinding((LinearLayout) rootView, btnAddCollection, btnAddInterest,
          btnNavigationMap, tvAddress, tvAlt, tvDistance, tvLngLat);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
