/*
 * Looks up the views of the satellite screen layout once and holds them as fields for direct
 * access. inflate creates the layout and hands its root to bind. bind finds each required view by
 * id in a fixed order, wraps the two included layouts in their own binding objects, and builds the
 * instance through the private constructor. The first view that cannot be found stops the lookup
 * and is reported by its resource name in a NullPointerException, so a returned binding has every
 * field set.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;
import com.welrivia.app.ui.components.GpsSkyView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentSatelliteBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the layout's top view, which bind requires to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardNoSatellite;

  @NonNull
  public final ImageView closeBtn;

  /**
   * Holds a binding for an included layout rather than a view, and skyLegendCard works the same
   * way.
   */
  @NonNull
  public final IncludeSatelliteStatusBinding includeSatelliteDetailStatus;

  @NonNull
  public final LinearLayout lvGpsDetailInfo;

  @NonNull
  public final LinearLayout lvGpsSkyImg;

  @NonNull
  public final RecyclerView rvSatelliteList;

  @NonNull
  public final IncludeGpsSkyLegendCardBinding skyLegendCard;

  @NonNull
  public final GpsSkyView skyView;

  @NonNull
  public final TabLayout tabSwitchStatus;

  @NonNull
  public final TextView tvSName;

  private FragmentSatelliteBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardNoSatellite, @NonNull ImageView closeBtn,
      @NonNull IncludeSatelliteStatusBinding includeSatelliteDetailStatus,
      @NonNull LinearLayout lvGpsDetailInfo, @NonNull LinearLayout lvGpsSkyImg,
      @NonNull RecyclerView rvSatelliteList,
      @NonNull IncludeGpsSkyLegendCardBinding skyLegendCard, @NonNull GpsSkyView skyView,
      @NonNull TabLayout tabSwitchStatus, @NonNull TextView tvSName) {
    this.rootView = rootView;
    this.cardNoSatellite = cardNoSatellite;
    this.closeBtn = closeBtn;
    this.includeSatelliteDetailStatus = includeSatelliteDetailStatus;
    this.lvGpsDetailInfo = lvGpsDetailInfo;
    this.lvGpsSkyImg = lvGpsSkyImg;
    this.rvSatelliteList = rvSatelliteList;
    this.skyLegendCard = skyLegendCard;
    this.skyView = skyView;
    this.tabSwitchStatus = tabSwitchStatus;
    this.tvSName = tvSName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSatelliteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSatelliteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but attaching is left to
    // the explicit addView below. Passing attachToParent as true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_satellite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSatelliteBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message below.
    int id;
    // Lookups run in field order, so when several views are missing, only the first one in this
    // sequence is named in the error.
    missingId: {
      id = R.id.card_no_satellite;
      CardView cardNoSatellite = ViewBindings.findChildViewById(rootView, id);
      if (cardNoSatellite == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.include_satellite_detail_status;
      View includeSatelliteDetailStatus = ViewBindings.findChildViewById(rootView, id);
      if (includeSatelliteDetailStatus == null) {
        break missingId;
      }
      // The included layout's root is found first as a plain View, then bound separately to reach
      // the views inside it.
      IncludeSatelliteStatusBinding binding_includeSatelliteDetailStatus = IncludeSatelliteStatusBinding.bind(includeSatelliteDetailStatus);

      id = R.id.lv_gpsDetailInfo;
      LinearLayout lvGpsDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (lvGpsDetailInfo == null) {
        break missingId;
      }

      id = R.id.lv_gpsSkyImg;
      LinearLayout lvGpsSkyImg = ViewBindings.findChildViewById(rootView, id);
      if (lvGpsSkyImg == null) {
        break missingId;
      }

      id = R.id.rv_satelliteList;
      RecyclerView rvSatelliteList = ViewBindings.findChildViewById(rootView, id);
      if (rvSatelliteList == null) {
        break missingId;
      }

      id = R.id.sky_legend_card;
      View skyLegendCard = ViewBindings.findChildViewById(rootView, id);
      if (skyLegendCard == null) {
        break missingId;
      }
      // Same two-step pattern as the status include above.
      IncludeGpsSkyLegendCardBinding binding_skyLegendCard = IncludeGpsSkyLegendCardBinding.bind(skyLegendCard);

      id = R.id.sky_view;
      GpsSkyView skyView = ViewBindings.findChildViewById(rootView, id);
      if (skyView == null) {
        break missingId;
      }

      id = R.id.tab_switch_status;
      TabLayout tabSwitchStatus = ViewBindings.findChildViewById(rootView, id);
      if (tabSwitchStatus == null) {
        break missingId;
      }

      id = R.id.tv_sName;
      TextView tvSName = ViewBindings.findChildViewById(rootView, id);
      if (tvSName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new FragmentSatelliteBinding((LinearLayout) rootView, cardNoSatellite, closeBtn,
          binding_includeSatelliteDetailStatus, lvGpsDetailInfo, lvGpsSkyImg, rvSatelliteList,
          binding_skyLegendCard, skyView, tabSwitchStatus, tvSName);
    }
    // Reached only after a break. getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
