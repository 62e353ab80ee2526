/*
 * Holds references to the four children of the item_group_member_list layout under a LinearLayout
 * root: an image, a name TextView and two MaterialButtons. Use inflate to create the row view, or
 * bind to wrap one already inflated; both paths end in the same checked lookups.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;
import com.google.android.material.button.MaterialButton;

public final class ItemGroupMemberListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView faceUrl;

  @NonNull
  public final TextView friendName;

  /**
   * Typed as MaterialButton, so the view with R.id.kitOut must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final MaterialButton kitOut;

  @NonNull
  public final MaterialButton owner;

  private ItemGroupMemberListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView faceUrl, @NonNull TextView friendName,
      @NonNull MaterialButton kitOut, @NonNull MaterialButton owner) {
    this.rootView = rootView;
    this.faceUrl = faceUrl;
    this.friendName = friendName;
    this.kitOut = kitOut;
    this.owner = owner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller is responsible for adding getRoot() to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group_member_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupMemberListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.face_url;
      ImageFilterView faceUrl = ViewBindings.findChildViewById(rootView, id);
      if (faceUrl == null) {
        break missingId;
      }

      id = R.id.friend_name;
      TextView friendName = ViewBindings.findChildViewById(rootView, id);
      if (friendName == null) {
        break missingId;
      }

      id = R.id.kitOut;
      MaterialButton kitOut = ViewBindings.findChildViewById(rootView, id);
      if (kitOut == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all four views were found.
      id = R.id.owner;
      MaterialButton owner = ViewBindings.findChildViewById(rootView, id);
      if (owner == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must itself be a LinearLayout.
      return new ItemGroupMemberListBinding((LinearLayout) rootView, faceUrl, friendName, kitOut,
          owner);
    }
    // Computed only on the failure path, after id has been left at the first missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
