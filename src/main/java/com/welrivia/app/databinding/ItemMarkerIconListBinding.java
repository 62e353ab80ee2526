/*
 * Gives typed access to the three child views of the item_marker_icon_list layout: a RecyclerView,
 * a TextView and an ImageView under a LinearLayout root. The layout is inflated detached and then
 * passed to bind. bind looks up each child by id and builds the binding only when all three are
 * present; otherwise it throws NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

public final class ItemMarkerIconListBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so the layout's root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView childMarkerIconList;

  @NonNull
  public final TextView markerIcontitle;

  @NonNull
  public final ImageView showVipTips;

  /**
   * Private, so only bind creates instances, and it passes only views it has already found.
   */
  private ItemMarkerIconListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView childMarkerIconList, @NonNull TextView markerIcontitle,
      @NonNull ImageView showVipTips) {
    this.rootView = rootView;
    this.childMarkerIconList = childMarkerIconList;
    this.markerIcontitle = markerIcontitle;
    this.showVipTips = showVipTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarkerIconListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarkerIconListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by hand, and with attachToParent
    // true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_marker_icon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarkerIconListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // If markerIcontitle is missing, the break leaves id as R.id.markerIcontitle, the message
    // names that id, and showVipTips is never looked up.
    missingId: {
      id = R.id.childMarkerIconList;
      RecyclerView childMarkerIconList = ViewBindings.findChildViewById(rootView, id);
      if (childMarkerIconList == null) {
        break missingId;
      }

      // The id is matched exactly as spelled, markerIcontitle with a lowercase t.
      id = R.id.markerIcontitle;
      TextView markerIcontitle = ViewBindings.findChildViewById(rootView, id);
      if (markerIcontitle == null) {
        break missingId;
      }

      id = R.id.showVipTips;
      ImageView showVipTips = ViewBindings.findChildViewById(rootView, id);
      if (showVipTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemMarkerIconListBinding((LinearLayout) rootView, childMarkerIconList,
          markerIcontitle, showVipTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
