/*
 * Wraps the inflated empty-state layout so callers reach its LinearLayout root through the
 * ViewBinding interface. inflate builds the view and hands it to bind, which only checks for null
 * and wraps it.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrivia.app.R;

/**
 * Holds the root of R.layout.include_nodata, the empty-state view; it has no child with an id.
 */
public final class IncludeNodataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IncludeNodataBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNodataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNodataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false and added afterwards, so its layout params come from
    // parent while attachToParent alone decides attachment. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_nodata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNodataBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new IncludeNodataBinding((LinearLayout) rootView);
  }
}
