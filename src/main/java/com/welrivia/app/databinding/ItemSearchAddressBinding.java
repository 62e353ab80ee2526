/*
 * Binds the item_search_address layout, a LinearLayout root holding a nested LinearLayout and two
 * TextViews, to final fields. The inflate overloads build the tree and hand it to bind. bind
 * resolves the three children in order and throws if any is absent, so a returned binding never
 * holds a null view.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

public final class ItemSearchAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout goToSearchPlace;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressDescribe;

  private ItemSearchAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout goToSearchPlace, @NonNull TextView tvAddress,
      @NonNull TextView tvAddressDescribe) {
    this.rootView = rootView;
    this.goToSearchPlace = goToSearchPlace;
    this.tvAddress = tvAddress;
    this.tvAddressDescribe = tvAddressDescribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout parameters on the root
    // while still returning the root itself. parent must be non-null whenever attachToParent is
    // true, since addView dereferences it.
    View root = inflater.inflate(R.layout.item_search_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAddressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so if both tv_address and
      // tv_address_describe are absent the message names only tv_address.
      id = R.id.goToSearchPlace;
      LinearLayout goToSearchPlace = ViewBindings.findChildViewById(rootView, id);
      if (goToSearchPlace == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_describe;
      TextView tvAddressDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDescribe == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind gets a view that is not a LinearLayout.
      return new ItemSearchAddressBinding((LinearLayout) rootView, goToSearchPlace, tvAddress,
          tvAddressDescribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
