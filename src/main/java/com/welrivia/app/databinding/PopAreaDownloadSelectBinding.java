/*
 * Wraps pop_area_download_select, a LinearLayout root holding a list RecyclerView and a close
 * image. inflate builds the tree, optionally attaches it, then calls bind, which looks up both
 * children in a fixed order. The first absent child ends the labelled block, and its id's resource
 * name goes into the thrown NullPointerException. A binding is returned only when both views were
 * found.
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

public final class PopAreaDownloadSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView areaListRecyclerView;

  @NonNull
  public final ImageView closeBtn;

  private PopAreaDownloadSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView areaListRecyclerView, @NonNull ImageView closeBtn) {
    this.rootView = rootView;
    this.areaListRecyclerView = areaListRecyclerView;
    this.closeBtn = closeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAreaDownloadSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAreaDownloadSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; the root is added to it here, after inflation.
    View root = inflater.inflate(R.layout.pop_area_download_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAreaDownloadSelectBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the resource that could not be found.
    int id;
    missingId: {
      // The order decides the error: if both views are missing, only areaListRecyclerView is
      // reported.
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

      return new PopAreaDownloadSelectBinding((LinearLayout) rootView, areaListRecyclerView,
          closeBtn);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
