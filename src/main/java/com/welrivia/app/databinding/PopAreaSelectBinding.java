/*
 * Wraps pop_area_select, a LinearLayout root with two RecyclerViews, areaListRecyclerView and
 * hotCityRecyclerView, plus a close image. inflate creates the tree, optionally attaches it, and
 * calls bind. bind resolves the three children in the order area list, close button, hot-city list
 * and stops at the first missing one. It then throws a NullPointerException naming that view's id
 * instead of returning a partly filled binding.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

public final class PopAreaSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView areaListRecyclerView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RecyclerView hotCityRecyclerView;

  private PopAreaSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView areaListRecyclerView, @NonNull ImageView closeBtn,
      @NonNull RecyclerView hotCityRecyclerView) {
    this.rootView = rootView;
    this.areaListRecyclerView = areaListRecyclerView;
    this.closeBtn = closeBtn;
    this.hotCityRecyclerView = hotCityRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAreaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAreaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here; attachment happens below when the flag asks
    // for it, and then parent must be non-null.
    View root = inflater.inflate(R.layout.pop_area_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAreaSelectBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the resource that could not be found.
    int id;
    missingId: {
      // Example: with closeBtn absent, id is R.id.closeBtn when the block breaks, and
      // hotCityRecyclerView is never looked up.
      id = R.id.areaListRecyclerView;
      RecyclerView areaListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (areaListRecyclerView == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.hotCityRecyclerView;
      RecyclerView hotCityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hotCityRecyclerView == null) {
        break missingId;
      }

      // The root cast succeeds only for a LinearLayout root; any other root type throws
      // ClassCastException.
      return new PopAreaSelectBinding((LinearLayout) rootView, areaListRecyclerView, closeBtn,
          hotCityRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
