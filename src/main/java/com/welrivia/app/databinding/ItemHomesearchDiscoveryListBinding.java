/*
 * Typed access to the two children, an ImageView and a TextView, of the
 * item_homesearch_discovery_list layout, whose root is a LinearLayout. Both inflate overloads end
 * in bind, so a binding only exists once both children have been found.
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

public final class ItemHomesearchDiscoveryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView nivPic;

  @NonNull
  public final TextView tvTitle;

  private ItemHomesearchDiscoveryListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView nivPic, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.nivPic = nivPic;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomesearchDiscoveryListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the returned root has no layout params from a container until it
    // is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomesearchDiscoveryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so the returned root is this layout's view, not the
    // parent.
    View root = inflater.inflate(R.layout.item_homesearch_discovery_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomesearchDiscoveryListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      // niv_pic is checked first, so when both children are missing the error names niv_pic.
      id = R.id.niv_pic;
      ImageView nivPic = ViewBindings.findChildViewById(rootView, id);
      if (nivPic == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root in the layout file.
      return new ItemHomesearchDiscoveryListBinding((LinearLayout) rootView, nivPic, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
