/*
 * Binds the map settings popup layout, pop_setting_map: a LinearLayout root and twelve required
 * child views, exposed as final fields. Both inflate overloads end in bind, and the constructor is
 * private, so every instance comes from the same id lookup. bind either returns a binding with all
 * twelve views found or throws, so a caller never gets a partly filled object. The class keeps
 * only these view references and never changes the views itself.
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

public final class PopSettingMapBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it by casting the view it was given, so
   * it is the very view that was inflated or passed in.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cacheSize;

  @NonNull
  public final LinearLayout clearCache;

  @NonNull
  public final SwitchMaterial clickMapFullscreen;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final SwitchMaterial openMapReturnLastBtn;

  @NonNull
  public final SwitchMaterial setDFMControl;

  @NonNull
  public final SwitchMaterial setLocationAccuracy;

  @NonNull
  public final SwitchMaterial setMapColorFilterBtn;

  @NonNull
  public final SwitchMaterial setScreenOnBtn;

  @NonNull
  public final SwitchMaterial setShow3dControl;

  @NonNull
  public final SwitchMaterial setShowZoomBtn;

  @NonNull
  public final ImageView showVipTips;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument reaches
   * it as null.
   */
  private PopSettingMapBinding(@NonNull LinearLayout rootView, @NonNull TextView cacheSize,
      @NonNull LinearLayout clearCache, @NonNull SwitchMaterial clickMapFullscreen,
      @NonNull ImageView closeBtn, @NonNull SwitchMaterial openMapReturnLastBtn,
      @NonNull SwitchMaterial setDFMControl, @NonNull SwitchMaterial setLocationAccuracy,
      @NonNull SwitchMaterial setMapColorFilterBtn, @NonNull SwitchMaterial setScreenOnBtn,
      @NonNull SwitchMaterial setShow3dControl, @NonNull SwitchMaterial setShowZoomBtn,
      @NonNull ImageView showVipTips) {
    this.rootView = rootView;
    this.cacheSize = cacheSize;
    this.clearCache = clearCache;
    this.clickMapFullscreen = clickMapFullscreen;
    this.closeBtn = closeBtn;
    this.openMapReturnLastBtn = openMapReturnLastBtn;
    this.setDFMControl = setDFMControl;
    this.setLocationAccuracy = setLocationAccuracy;
    this.setMapColorFilterBtn = setMapColorFilterBtn;
    this.setScreenOnBtn = setScreenOnBtn;
    this.setShow3dControl = setShow3dControl;
    this.setShowZoomBtn = setShowZoomBtn;
    this.showVipTips = showVipTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSettingMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSettingMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent's type, while adding the view is left to the branch below.
    View root = inflater.inflate(R.layout.pop_setting_map, parent, false);
    // When attachToParent is true, parent has to be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Freshly inflated views go through the same lookup as views bound later, so a layout that
    // lacks an id fails here.
    return bind(root);
  }

  @NonNull
  public static PopSettingMapBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its id.
    int id;
    // id is set before each lookup, so at a break it still holds the id that failed. Lookups run
    // in a fixed order and only the first missing view is reported.
    missingId: {
      id = R.id.cacheSize;
      // findChildViewById searches the descendants of rootView only, so the same id in another
      // layout on screen cannot be picked up by mistake.
      TextView cacheSize = ViewBindings.findChildViewById(rootView, id);
      if (cacheSize == null) {
        break missingId;
      }

      // Example: if cacheSize is found but clearCache is not, id equals R.id.clearCache when the
      // break happens, and the message names that entry.
      id = R.id.clearCache;
      LinearLayout clearCache = ViewBindings.findChildViewById(rootView, id);
      if (clearCache == null) {
        break missingId;
      }

      id = R.id.clickMapFullscreen;
      SwitchMaterial clickMapFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (clickMapFullscreen == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.openMapReturnLastBtn;
      SwitchMaterial openMapReturnLastBtn = ViewBindings.findChildViewById(rootView, id);
      if (openMapReturnLastBtn == null) {
        break missingId;
      }

      id = R.id.setDFMControl;
      SwitchMaterial setDFMControl = ViewBindings.findChildViewById(rootView, id);
      if (setDFMControl == null) {
        break missingId;
      }

      id = R.id.setLocationAccuracy;
      SwitchMaterial setLocationAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (setLocationAccuracy == null) {
        break missingId;
      }

      id = R.id.setMapColorFilterBtn;
      SwitchMaterial setMapColorFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (setMapColorFilterBtn == null) {
        break missingId;
      }

      id = R.id.setScreenOnBtn;
      SwitchMaterial setScreenOnBtn = ViewBindings.findChildViewById(rootView, id);
      if (setScreenOnBtn == null) {
        break missingId;
      }

      id = R.id.setShow3dControl;
      SwitchMaterial setShow3dControl = ViewBindings.findChildViewById(rootView, id);
      if (setShow3dControl == null) {
        break missingId;
      }

      id = R.id.setShowZoomBtn;
      SwitchMaterial setShowZoomBtn = ViewBindings.findChildViewById(rootView, id);
      if (setShowZoomBtn == null) {
        break missingId;
      }

      id = R.id.showVipTips;
      ImageView showVipTips = ViewBindings.findChildViewById(rootView, id);
      if (showVipTips == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if the
      // root of the given view is not a LinearLayout.
      return new PopSettingMapBinding((LinearLayout) rootView, cacheSize, clearCache,
          clickMapFullscreen, closeBtn, openMapReturnLastBtn, setDFMControl, setLocationAccuracy,
          setMapColorFilterBtn, setScreenOnBtn, setShow3dControl, setShowZoomBtn, showVipTips);
    }
    // Runs only after a break. getResourceName returns the full package:type/entry name and throws
    // Resources.NotFoundException for an id that has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, with the resource name in the message,
    // rather than a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
