/*
 * View binding for the sky legend card, which exposes no child views. bind only checks the root
 * for null and casts it, while inflate creates the layout and then binds it.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.welrivia.app.R;

/**
 * Holds the root of R.layout.include_gps_sky_legend_card, the legend card of the sky view.
 */
public final class IncludeGpsSkyLegendCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private IncludeGpsSkyLegendCardBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGpsSkyLegendCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeGpsSkyLegendCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the card itself comes back rather than parent. When attachment
    // is requested, addView performs it.
    View root = inflater.inflate(R.layout.include_gps_sky_legend_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeGpsSkyLegendCardBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, because with no child lookups nothing else would catch it before
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a CardView, or this cast throws ClassCastException.
    return new IncludeGpsSkyLegendCardBinding((CardView) rootView);
  }
}
