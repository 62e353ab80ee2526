/*
 * Binds the item_interest_info_img layout, exposing its RelativeLayout root and its single
 * interestImg ImageView. inflate creates the view tree and hands it to bind, which looks up the
 * one child and builds the immutable holder.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

public final class ItemInterestInfoImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView interestImg;

  private ItemInterestInfoImgBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView interestImg) {
    this.rootView = rootView;
    this.interestImg = interestImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInterestInfoImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params here, so the
    // container the caller adds getRoot() to decides how it is sized.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInterestInfoImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_interest_info_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInterestInfoImgBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.interestImg;
      ImageView interestImg = ViewBindings.findChildViewById(rootView, id);
      if (interestImg == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout. Any other root type makes this
      // throw ClassCastException instead of the missing-view error below.
      return new ItemInterestInfoImgBinding((RelativeLayout) rootView, interestImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
