/*
 * Binds the item_group_invite layout: a LinearLayout root holding a CheckBox, an ImageFilterView
 * and two TextViews. inflate builds the view tree and passes it to bind, which finds each child by
 * ID and only then constructs the binding, so callers never see a half-filled instance.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

public final class ItemGroupInviteBinding implements ViewBinding {
  /**
   * Private; getRoot returns it with the narrower LinearLayout type instead of plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkInvite;

  @NonNull
  public final ImageFilterView faceUrl;

  @NonNull
  public final TextView friendName;

  @NonNull
  public final TextView userId;

  private ItemGroupInviteBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkInvite,
      @NonNull ImageFilterView faceUrl, @NonNull TextView friendName, @NonNull TextView userId) {
    this.rootView = rootView;
    this.checkInvite = checkInvite;
    this.faceUrl = faceUrl;
    this.friendName = friendName;
    this.userId = userId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container. With a null parent, the root's layout_*
    // attributes are not turned into LayoutParams until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand below rather than through the inflater, so the returned root is
    // the item view itself.
    View root = inflater.inflate(R.layout.item_group_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupInviteBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      // If this first lookup fails, id still holds R.id.checkInvite when the block is left, and
      // that is the name the exception reports.
      id = R.id.checkInvite;
      CheckBox checkInvite = ViewBindings.findChildViewById(rootView, id);
      if (checkInvite == null) {
        break missingId;
      }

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

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      return new ItemGroupInviteBinding((LinearLayout) rootView, checkInvite, faceUrl, friendName,
          userId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
