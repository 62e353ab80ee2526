/*
 * Holds typed references to the seven required child views of the pop_overlay_select layout.
 * inflate builds the layout and passes its root to bind, or callers use bind directly on an
 * existing root. bind resolves each id in a fixed order and constructs the holder only when all
 * are found. Otherwise it throws, naming the first missing id.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class PopOverlaySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout exploreOverly;

  @NonNull
  public final RecyclerView exploreOverlyRecyclerview;

  @NonNull
  public final ImageView exploreStatusImg;

  @NonNull
  public final SwitchMaterial latLngSwitch;

  @NonNull
  public final ExpandableListView overlayLayerList;

  /**
   * Private, so only bind creates instances, after checking each view. Arguments are positional,
   * so swapping the two ImageView arguments would compile but put each view in the wrong field.
   */
  private PopOverlaySelectBinding(@NonNull LinearLayout rootView, @NonNull TextView categoryName,
      @NonNull ImageView closeBtn, @NonNull LinearLayout exploreOverly,
      @NonNull RecyclerView exploreOverlyRecyclerview, @NonNull ImageView exploreStatusImg,
      @NonNull SwitchMaterial latLngSwitch, @NonNull ExpandableListView overlayLayerList) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.closeBtn = closeBtn;
    this.exploreOverly = exploreOverly;
    this.exploreOverlyRecyclerview = exploreOverlyRecyclerview;
    this.exploreStatusImg = exploreStatusImg;
    this.latLngSwitch = latLngSwitch;
    this.overlayLayerList = overlayLayerList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopOverlaySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopOverlaySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested, because LayoutInflater would otherwise
    // return the parent and bind would search the wrong root. parent is still passed so the root
    // gets matching LayoutParams.
    View root = inflater.inflate(R.layout.pop_overlay_select, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopOverlaySelectBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so after a failed lookup it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor. Because the order is
    // fixed, if both categoryName and latLngSwitch are absent, only categoryName is reported.
    missingId: {
      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.exploreOverly;
      LinearLayout exploreOverly = ViewBindings.findChildViewById(rootView, id);
      if (exploreOverly == null) {
        break missingId;
      }

      id = R.id.explore_overly_recyclerview;
      RecyclerView exploreOverlyRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (exploreOverlyRecyclerview == null) {
        break missingId;
      }

      id = R.id.exploreStatusImg;
      ImageView exploreStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (exploreStatusImg == null) {
        break missingId;
      }

      id = R.id.latLngSwitch;
      SwitchMaterial latLngSwitch = ViewBindings.findChildViewById(rootView, id);
      if (latLngSwitch == null) {
        break missingId;
      }

      id = R.id.overlayLayerList;
      ExpandableListView overlayLayerList = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayerList == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed.
      return new PopOverlaySelectBinding((LinearLayout) rootView, categoryName, closeBtn,
          exploreOverly, exploreOverlyRecyclerview, exploreStatusImg, latLngSwitch,
          overlayLayerList);
    }
    // getResourceName turns the numeric id into a readable name for the message, and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
