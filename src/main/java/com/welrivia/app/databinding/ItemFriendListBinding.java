/*
 * Holds direct references to the LinearLayout root of R.layout.item_friend_list and its three
 * children faceUrl, friendName and userId. Callers get an instance through inflate, which inflates
 * the layout and then delegates to bind, or through bind on an already inflated view. The private
 * constructor is reached only after all three lookups succeed.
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

public final class ItemFriendListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView faceUrl;

  @NonNull
  public final TextView friendName;

  @NonNull
  public final TextView userId;

  private ItemFriendListBinding(@NonNull LinearLayout rootView, @NonNull ImageFilterView faceUrl,
      @NonNull TextView friendName, @NonNull TextView userId) {
    this.rootView = rootView;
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
  public static ItemFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater apply the parent's layout
    // params without adding the view, so attaching stays under the caller's control. A null parent
    // with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.item_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Each id is stored before its lookup, so when a break leaves the block, id names the view
      // that was missing. For example, with face_url present and friend_name absent, the error
      // names friend_name and user_id is never checked.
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

      return new ItemFriendListBinding((LinearLayout) rootView, faceUrl, friendName, userId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
