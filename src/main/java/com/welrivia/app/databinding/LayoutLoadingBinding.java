/*
 * Wraps the layout_loading layout, a LinearLayout root containing a progress bar. Both inflate
 * overloads lead into bind. bind uses the root as llLoading and requires the progress bar child,
 * throwing a NullPointerException that names the missing id if it is not found.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final ProgressBar loadingProgress;

  private LayoutLoadingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLoading,
      @NonNull ProgressBar loadingProgress) {
    this.rootView = rootView;
    this.llLoading = llLoading;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, which receives the root here only after
    // inflation completes.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    LinearLayout llLoading = (LinearLayout) rootView;

    int id = R.id.loading_progress;
    // findChildViewById searches below the root, so the progress bar must be a descendant of the
    // root, not the root itself.
    ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
    if (loadingProgress == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutLoadingBinding((LinearLayout) rootView, llLoading, loadingProgress);
  }
}
