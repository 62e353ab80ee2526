/*
 * Binds the item_user_pay layout, a ConstraintLayout root holding one LinearLayout and six
 * TextViews, to typed final fields. Both inflate overloads build the tree and hand it to bind.
 * bind resolves the seven children in a fixed order and builds the binding only when none is
 * missing; otherwise it throws with the first missing id. A binding can also wrap an already
 * inflated view through bind.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

public final class ItemUserPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView perDayPrice;

  @NonNull
  public final LinearLayout productBox;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productScore;

  @NonNull
  public final TextView realPrice;

  @NonNull
  public final TextView tips;

  /**
   * Private so every instance passes through bind's null checks.
   */
  private ItemUserPayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView perDayPrice,
      @NonNull LinearLayout productBox, @NonNull TextView productName,
      @NonNull TextView productPrice, @NonNull TextView productScore, @NonNull TextView realPrice,
      @NonNull TextView tips) {
    this.rootView = rootView;
    this.perDayPrice = perDayPrice;
    this.productBox = productBox;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productScore = productScore;
    this.realPrice = realPrice;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies the parent's layout parameters to the
    // root and returns the root instead of parent. The optional attach below dereferences parent,
    // so it must be non-null then.
    View root = inflater.inflate(R.layout.item_user_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserPayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Because id is reassigned before each lookup, a break leaves it at the failing one. If
      // real_price were the first absent view, perDayPrice through productScore are already found,
      // tips is never looked up, and the message names real_price.
      id = R.id.perDayPrice;
      TextView perDayPrice = ViewBindings.findChildViewById(rootView, id);
      if (perDayPrice == null) {
        break missingId;
      }

      id = R.id.product_box;
      LinearLayout productBox = ViewBindings.findChildViewById(rootView, id);
      if (productBox == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_score;
      TextView productScore = ViewBindings.findChildViewById(rootView, id);
      if (productScore == null) {
        break missingId;
      }

      id = R.id.real_price;
      TextView realPrice = ViewBindings.findChildViewById(rootView, id);
      if (realPrice == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException for a root
      // that is not a ConstraintLayout.
      return new ItemUserPayBinding((ConstraintLayout) rootView, perDayPrice, productBox,
          productName, productPrice, productScore, realPrice, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
