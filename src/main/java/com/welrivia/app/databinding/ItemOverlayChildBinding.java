/*
 * Gives typed access to the item_overlay_child layout: a TextView, an ImageView and a Material
 * SwitchMaterial under a LinearLayout root. Both inflate overloads inflate the layout detached and
 * then call bind. bind resolves each child by id and builds the binding only when all three are
 * present; otherwise it throws NullPointerException naming the first missing id.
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

public final class ItemOverlayChildBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so the layout's root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView overlayName;

  @NonNull
  public final ImageView showVipTips;

  /**
   * Looked up by id with the SwitchMaterial type, so the view with id statusSwitch must be a
   * SwitchMaterial or a subclass of it.
   */
  @NonNull
  public final SwitchMaterial statusSwitch;

  /**
   * Private, so only bind creates instances, passing views it has already found.
   */
  private ItemOverlayChildBinding(@NonNull LinearLayout rootView, @NonNull TextView overlayName,
      @NonNull ImageView showVipTips, @NonNull SwitchMaterial statusSwitch) {
    this.rootView = rootView;
    this.overlayName = overlayName;
    this.showVipTips = showVipTips;
    this.statusSwitch = statusSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverlayChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverlayChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. With attachToParent true and a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_overlay_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverlayChildBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // If showVipTips is missing, the break leaves id as R.id.showVipTips, the thrown message names
    // it, and statusSwitch is never looked up.
    missingId: {
      id = R.id.overlayName;
      TextView overlayName = ViewBindings.findChildViewById(rootView, id);
      if (overlayName == null) {
        break missingId;
      }

      id = R.id.showVipTips;
      ImageView showVipTips = ViewBindings.findChildViewById(rootView, id);
      if (showVipTips == null) {
        break missingId;
      }

      id = R.id.statusSwitch;
      SwitchMaterial statusSwitch = ViewBindings.findChildViewById(rootView, id);
      if (statusSwitch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new ItemOverlayChildBinding((LinearLayout) rootView, overlayName, showVipTips,
          statusSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
