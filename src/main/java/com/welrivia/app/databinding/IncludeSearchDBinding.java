/*
 * Gives direct, typed access to the latitude and longitude degree fields and the search button of
 * the include_search_d layout, whose root is a LinearLayout. Either inflate overload builds the
 * view tree and hands its root to bind, which finds each child by id and stores all three in the
 * holder. bind also works on a tree inflated elsewhere, such as an included layout, so callers can
 * read the public fields instead of calling findViewById.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;
import com.google.android.material.button.MaterialButton;

public final class IncludeSearchDBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText latDegree;

  @NonNull
  public final EditText lngDegree;

  @NonNull
  public final MaterialButton search;

  private IncludeSearchDBinding(@NonNull LinearLayout rootView, @NonNull EditText latDegree,
      @NonNull EditText lngDegree, @NonNull MaterialButton search) {
    this.rootView = rootView;
    this.latDegree = latDegree;
    this.lngDegree = lngDegree;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSearchDBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout parameters and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSearchDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root, which bind
    // needs; when attachToParent is true the root is attached by addView afterwards.
    View root = inflater.inflate(R.layout.include_search_d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSearchDBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so the first failed lookup leaves the missing id in place
    // for the error message after the block.
    missingId: {
      id = R.id.latDegree;
      EditText latDegree = ViewBindings.findChildViewById(rootView, id);
      if (latDegree == null) {
        break missingId;
      }

      id = R.id.lngDegree;
      EditText lngDegree = ViewBindings.findChildViewById(rootView, id);
      if (lngDegree == null) {
        break missingId;
      }

      id = R.id.search;
      MaterialButton search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new IncludeSearchDBinding((LinearLayout) rootView, latDegree, lngDegree, search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
