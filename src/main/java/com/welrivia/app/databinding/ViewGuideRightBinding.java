/*
 * Binds the view_guide_right layout, which has a RelativeLayout root with three images and a text
 * view, to final typed fields. It requires the same four IDs as the left guide binding. Both
 * inflate overloads build the tree and finish in bind, and bind can also wrap an already inflated
 * view. Lookups run in a fixed order, and the first missing ID ends binding with a
 * NullPointerException that names it.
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

public final class ViewGuideRightBinding implements ViewBinding {
  /**
   * Set by casting the bound view to RelativeLayout, so a root of another type fails before
   * construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView directionIv;

  @NonNull
  public final TextView displayTxt;

  private ViewGuideRightBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnIv,
      @NonNull ImageView closeIv, @NonNull ImageView directionIv, @NonNull TextView displayTxt) {
    this.rootView = rootView;
    this.btnIv = btnIv;
    this.closeIv = closeIv;
    this.directionIv = directionIv;
    this.displayTxt = displayTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params are applied and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root stays this layout's top view. A true
    // attachToParent then calls addView on parent, which must not be null.
    View root = inflater.inflate(R.layout.view_guide_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideRightBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup exits this labeled block with id still holding the missing ID. When several
    // views are missing, only the first in this order is named.
    missingId: {
      id = R.id.btnIv;
      ImageView btnIv = ViewBindings.findChildViewById(rootView, id);
      if (btnIv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.directionIv;
      ImageView directionIv = ViewBindings.findChildViewById(rootView, id);
      if (directionIv == null) {
        break missingId;
      }

      id = R.id.displayTxt;
      TextView displayTxt = ViewBindings.findChildViewById(rootView, id);
      if (displayTxt == null) {
        break missingId;
      }

      // Reached only once btnIv, closeIv, directionIv and displayTxt are all found.
      return new ViewGuideRightBinding((RelativeLayout) rootView, btnIv, closeIv, directionIv,
          displayTxt);
    }
    // Resolves the int ID to a name of the form package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
