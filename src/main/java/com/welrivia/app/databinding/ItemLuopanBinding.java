/*
 * Binds item_luopan, a RelativeLayout item holding two ImageViews, an ImageFilterView, a nested
 * RelativeLayout and a title TextView. bind checks all five children in a fixed order and builds
 * the holder only when every one is found. The public fields are final, so a binding stays tied to
 * the one view tree it was created from, and getRoot returns that tree's root for adding to a
 * container.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

public final class ItemLuopanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteLuopan;

  @NonNull
  public final ImageFilterView luopanImg;

  @NonNull
  public final RelativeLayout luopanImgBox;

  @NonNull
  public final TextView luopanTitle;

  @NonNull
  public final ImageView showVipTips;

  /**
   * Private, so instances come only from bind, after every child has passed its null check.
   */
  private ItemLuopanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView deleteLuopan,
      @NonNull ImageFilterView luopanImg, @NonNull RelativeLayout luopanImgBox,
      @NonNull TextView luopanTitle, @NonNull ImageView showVipTips) {
    this.rootView = rootView;
    this.deleteLuopan = deleteLuopan;
    this.luopanImg = luopanImg;
    this.luopanImgBox = luopanImgBox;
    this.luopanTitle = luopanTitle;
    this.showVipTips = showVipTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLuopanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLuopanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached and attached below only on request. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_luopan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLuopanBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.deleteLuopan;
      // findChildViewById searches the children of rootView and their descendants, so views nested
      // at any depth below the root are found.
      ImageView deleteLuopan = ViewBindings.findChildViewById(rootView, id);
      if (deleteLuopan == null) {
        break missingId;
      }

      id = R.id.luopanImg;
      ImageFilterView luopanImg = ViewBindings.findChildViewById(rootView, id);
      if (luopanImg == null) {
        break missingId;
      }

      id = R.id.luopanImgBox;
      RelativeLayout luopanImgBox = ViewBindings.findChildViewById(rootView, id);
      if (luopanImgBox == null) {
        break missingId;
      }

      id = R.id.luopanTitle;
      TextView luopanTitle = ViewBindings.findChildViewById(rootView, id);
      if (luopanTitle == null) {
        break missingId;
      }

      id = R.id.showVipTips;
      ImageView showVipTips = ViewBindings.findChildViewById(rootView, id);
      if (showVipTips == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemLuopanBinding((RelativeLayout) rootView, deleteLuopan, luopanImg,
          luopanImgBox, luopanTitle, showVipTips);
    }
    // If only showVipTips were absent, id would still hold R.id.showVipTips here and the message
    // would end with "com.welrivia.app:id/showVipTips".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
