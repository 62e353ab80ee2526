/*
 * Binds the item_user_exchange layout: a ConstraintLayout root with one LinearLayout and two
 * TextViews as final fields. The inflate overloads create the tree and call bind. bind resolves
 * product_box, product_name and product_price in that order and throws on the first one missing.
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

public final class ItemUserExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout productBox;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  private ItemUserExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout productBox, @NonNull TextView productName,
      @NonNull TextView productPrice) {
    this.rootView = rootView;
    this.productBox = productBox;
    this.productName = productName;
    this.productPrice = productPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the returned root is free for the caller to add anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only so the root's layout parameters suit it, and false makes the
    // inflater return the root itself. Attaching is done on the next lines, which need parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_user_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserExchangeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // A view found with this id but of another class fails the assignment with
      // ClassCastException rather than taking the missing-view path.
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

      return new ItemUserExchangeBinding((ConstraintLayout) rootView, productBox, productName,
          productPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
