/*
 * Maps the R.layout.item_17ditu_user_info tree to six typed child fields plus its LinearLayout
 * root. The inflate overloads inflate that layout and delegate to bind, which finds each child by
 * ID in field-name order. The first absent child stops bind with an exception naming it; otherwise
 * the private constructor stores every view, so all fields of an instance are set.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

public final class Item17dituUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final Button convertBtn;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userNickName;

  @NonNull
  public final TextView viptime;

  /**
   * Reached only from bind once every child was found; it just keeps the references.
   */
  private Item17dituUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView avatar, @NonNull Button convertBtn, @NonNull TextView score,
      @NonNull TextView userId, @NonNull TextView userNickName, @NonNull TextView viptime) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.convertBtn = convertBtn;
    this.score = score;
    this.userId = userId;
    this.userNickName = userNickName;
    this.viptime = viptime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Item17dituUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root neither receives container layout parameters nor gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Item17dituUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here because inflating with true would return parent rather than the layout root that
    // bind needs; parent still provides the LayoutParams.
    View root = inflater.inflate(R.layout.item_17ditu_user_info, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Item17dituUserInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.avatar;
      // The inferred type means an avatar ID on a view that is not an ImageFilterView throws
      // ClassCastException here, not a null result.
      ImageFilterView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.convertBtn;
      Button convertBtn = ViewBindings.findChildViewById(rootView, id);
      if (convertBtn == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.userId;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.userNickName;
      TextView userNickName = ViewBindings.findChildViewById(rootView, id);
      if (userNickName == null) {
        break missingId;
      }

      id = R.id.viptime;
      TextView viptime = ViewBindings.findChildViewById(rootView, id);
      if (viptime == null) {
        break missingId;
      }

      // Only point of success; the root cast here runs after every lookup, so a missing child is
      // reported before a wrong root type.
      return new Item17dituUserInfoBinding((LinearLayout) rootView, avatar, convertBtn, score,
          userId, userNickName, viptime);
    }
    // id holds the ID whose lookup returned null, e.g. "com.welrivia.app:id/viptime".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a mismatch between layout and binding fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
