/*
 * Binds item_interest_type_list and gives typed access to its LinearLayout root, a RecyclerView
 * and a title TextView. Callers get a binding through either inflate overload or by handing an
 * already-inflated view to bind. In every path, bind resolves both children before constructing
 * the object, so a binding never holds a null view.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

public final class ItemInterestTypeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView childMarkerIconList;

  @NonNull
  public final TextView markerIcontitle;

  private ItemInterestTypeListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView childMarkerIconList, @NonNull TextView markerIcontitle) {
    this.rootView = rootView;
    this.childMarkerIconList = childMarkerIconList;
    this.markerIcontitle = markerIcontitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInterestTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInterestTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to create layout params. The view is added by hand below, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_interest_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInterestTypeListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.childMarkerIconList;
      // The RecyclerView is checked first, so when both children are missing the error names
      // childMarkerIconList.
      RecyclerView childMarkerIconList = ViewBindings.findChildViewById(rootView, id);
      if (childMarkerIconList == null) {
        break missingId;
      }

      id = R.id.markerIcontitle;
      TextView markerIcontitle = ViewBindings.findChildViewById(rootView, id);
      if (markerIcontitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemInterestTypeListBinding((LinearLayout) rootView, childMarkerIconList,
          markerIcontitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
