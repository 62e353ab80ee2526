/*
 * Binds item_map, exposing two ImageViews and a map name TextView under a RelativeLayout root.
 * inflate builds the view tree and passes it to bind. bind finds the three children in order,
 * throws on the first absent one, and otherwise wraps them in a final holder that callers read
 * through getRoot and the public fields.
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

public final class ItemMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkMap;

  @NonNull
  public final TextView mapName;

  @NonNull
  public final ImageView showVipTips;

  private ItemMapBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkMap,
      @NonNull TextView mapName, @NonNull ImageView showVipTips) {
    this.rootView = rootView;
    this.checkMap = checkMap;
    this.mapName = mapName;
    this.showVipTips = showVipTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent; the caller adds getRoot() to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.checkMap;
      ImageView checkMap = ViewBindings.findChildViewById(rootView, id);
      if (checkMap == null) {
        break missingId;
      }

      id = R.id.mapName;
      TextView mapName = ViewBindings.findChildViewById(rootView, id);
      if (mapName == null) {
        break missingId;
      }

      id = R.id.showVipTips;
      ImageView showVipTips = ViewBindings.findChildViewById(rootView, id);
      if (showVipTips == null) {
        break missingId;
      }

      // This is reached only after all three lookups succeed. The root cast fails with
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemMapBinding((RelativeLayout) rootView, checkMap, mapName, showVipTips);
    }
    // id still holds the ID of the lookup that broke out, because each step assigns it just before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
