/*
 * Wraps the item_group_list layout, a LinearLayout root with six required children including a
 * SwitchMaterial and an ImageView. Creation always goes through bind, either directly on an
 * existing view or via the inflate overloads, and bind checks all six children before building the
 * object. A layout edit that drops or renames one of these IDs makes every bind of this type
 * throw.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ItemGroupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView faceUrl;

  @NonNull
  public final TextView groupId;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView memberCount;

  /**
   * The lookup in bind is generic, so the assignment succeeds only if the view with this ID really
   * is a SwitchMaterial; otherwise it fails with ClassCastException.
   */
  @NonNull
  public final SwitchMaterial openGroup;

  @NonNull
  public final ImageView showGroupItem;

  /**
   * Each argument has already been checked non-null by bind, which is the only caller.
   */
  private ItemGroupListBinding(@NonNull LinearLayout rootView, @NonNull ImageFilterView faceUrl,
      @NonNull TextView groupId, @NonNull TextView groupName, @NonNull TextView memberCount,
      @NonNull SwitchMaterial openGroup, @NonNull ImageView showGroupItem) {
    this.rootView = rootView;
    this.faceUrl = faceUrl;
    this.groupId = groupId;
    this.groupName = groupName;
    this.memberCount = memberCount;
    this.openGroup = openGroup;
    this.showGroupItem = showGroupItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to derive layout params; attaching happens on the next
    // lines.
    View root = inflater.inflate(R.layout.item_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    // The lookups run in the order face_url, group_id, group_name, member_count, openGroup,
    // show_group_item, and the first null one ends the block with id set to its resource ID.
    missingId: {
      id = R.id.face_url;
      ImageFilterView faceUrl = ViewBindings.findChildViewById(rootView, id);
      if (faceUrl == null) {
        break missingId;
      }

      id = R.id.group_id;
      TextView groupId = ViewBindings.findChildViewById(rootView, id);
      if (groupId == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.member_count;
      TextView memberCount = ViewBindings.findChildViewById(rootView, id);
      if (memberCount == null) {
        break missingId;
      }

      id = R.id.openGroup;
      SwitchMaterial openGroup = ViewBindings.findChildViewById(rootView, id);
      if (openGroup == null) {
        break missingId;
      }

      id = R.id.show_group_item;
      ImageView showGroupItem = ViewBindings.findChildViewById(rootView, id);
      if (showGroupItem == null) {
        break missingId;
      }

      return new ItemGroupListBinding((LinearLayout) rootView, faceUrl, groupId, groupName,
          memberCount, openGroup, showGroupItem);
    }
    // Produces the entry's full resource name. For example, a missing member_count is reported as
    // the package name followed by :id/member_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
