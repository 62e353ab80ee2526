/*
 * Gives typed access to the item_satellite_list views: an ImageView and eight TextViews under a
 * LinearLayout root. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * each child by id in a fixed order and returns a binding only when all of them are found. Calling
 * bind directly wraps a view that was inflated elsewhere.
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

public final class ItemSatelliteListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final TextView tvAzimuth;

  @NonNull
  public final TextView tvCn0;

  @NonNull
  public final TextView tvElevate;

  @NonNull
  public final TextView tvHasAlmanac;

  @NonNull
  public final TextView tvHasEphemeris;

  @NonNull
  public final TextView tvSName;

  @NonNull
  public final TextView tvSvid;

  @NonNull
  public final TextView tvUsedInfix;

  /**
   * Private, so every instance comes from bind after each view has been checked for null.
   */
  private ItemSatelliteListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFlag,
      @NonNull TextView tvAzimuth, @NonNull TextView tvCn0, @NonNull TextView tvElevate,
      @NonNull TextView tvHasAlmanac, @NonNull TextView tvHasEphemeris, @NonNull TextView tvSName,
      @NonNull TextView tvSvid, @NonNull TextView tvUsedInfix) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.tvAzimuth = tvAzimuth;
    this.tvCn0 = tvCn0;
    this.tvElevate = tvElevate;
    this.tvHasAlmanac = tvHasAlmanac;
    this.tvHasEphemeris = tvHasEphemeris;
    this.tvSName = tvSName;
    this.tvSvid = tvSvid;
    this.tvUsedInfix = tvUsedInfix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSatelliteListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller places getRoot() into a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSatelliteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attach stays false so the root's layout parameters are built for
    // that parent. The inflater still returns the layout's own root instead of parent, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.item_satellite_list, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSatelliteListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the failing id. If
      // tv_azimuth were absent, the seven lookups after it would be skipped and the message would
      // name tv_azimuth.
      id = R.id.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.tv_azimuth;
      TextView tvAzimuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAzimuth == null) {
        break missingId;
      }

      id = R.id.tv_cn0;
      TextView tvCn0 = ViewBindings.findChildViewById(rootView, id);
      if (tvCn0 == null) {
        break missingId;
      }

      id = R.id.tv_elevate;
      TextView tvElevate = ViewBindings.findChildViewById(rootView, id);
      if (tvElevate == null) {
        break missingId;
      }

      id = R.id.tv_hasAlmanac;
      TextView tvHasAlmanac = ViewBindings.findChildViewById(rootView, id);
      if (tvHasAlmanac == null) {
        break missingId;
      }

      id = R.id.tv_hasEphemeris;
      TextView tvHasEphemeris = ViewBindings.findChildViewById(rootView, id);
      if (tvHasEphemeris == null) {
        break missingId;
      }

      id = R.id.tv_sName;
      TextView tvSName = ViewBindings.findChildViewById(rootView, id);
      if (tvSName == null) {
        break missingId;
      }

      id = R.id.tv_svid;
      TextView tvSvid = ViewBindings.findChildViewById(rootView, id);
      if (tvSvid == null) {
        break missingId;
      }

      id = R.id.tv_usedInfix;
      TextView tvUsedInfix = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedInfix == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ItemSatelliteListBinding((LinearLayout) rootView, ivFlag, tvAzimuth, tvCn0,
          tvElevate, tvHasAlmanac, tvHasEphemeris, tvSName, tvSvid, tvUsedInfix);
    }
    // Resolves the numeric id to its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
