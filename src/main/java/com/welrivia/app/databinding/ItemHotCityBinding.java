/*
 * Binds the item_hot_city layout, a RelativeLayout root with a single TextView, so bind has just
 * one lookup to check before building the binding.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

public final class ItemHotCityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cityName;

  /**
   * Called only from bind, after cityName was found.
   */
  private ItemHotCityBinding(@NonNull RelativeLayout rootView, @NonNull TextView cityName) {
    this.rootView = rootView;
    this.cityName = cityName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated RelativeLayout is returned; the parent is added to
    // separately when asked.
    View root = inflater.inflate(R.layout.item_hot_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotCityBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so the failure message can name it; with one child it is always
    // R.id.cityName.
    int id;
    missingId: {
      id = R.id.cityName;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, matching getRoot's return type.
      return new ItemHotCityBinding((RelativeLayout) rootView, cityName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
