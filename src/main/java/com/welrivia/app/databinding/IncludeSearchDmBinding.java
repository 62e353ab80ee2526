/*
 * Gives typed access to the degree and minute fields for latitude and longitude, plus the search
 * button, of the include_search_dm layout. The inflate overloads create the tree and pass its
 * LinearLayout root to bind. bind looks up the five children by id and either returns a complete
 * holder or throws a NullPointerException. Every public field is therefore non-null once a holder
 * exists.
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

public final class IncludeSearchDmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText latDegree;

  @NonNull
  public final EditText latMinute;

  @NonNull
  public final EditText lngDegree;

  @NonNull
  public final EditText lngMinute;

  @NonNull
  public final MaterialButton search;

  private IncludeSearchDmBinding(@NonNull LinearLayout rootView, @NonNull EditText latDegree,
      @NonNull EditText latMinute, @NonNull EditText lngDegree, @NonNull EditText lngMinute,
      @NonNull MaterialButton search) {
    this.rootView = rootView;
    this.latDegree = latDegree;
    this.latMinute = latMinute;
    this.lngDegree = lngDegree;
    this.lngMinute = lngMinute;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSearchDmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root has no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSearchDmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, comes back; the optional
    // attachment happens separately so bind always starts from the layout root.
    View root = inflater.inflate(R.layout.include_search_dm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSearchDmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order: latDegree, latMinute, lngDegree, lngMinute, search. If
    // latMinute and search are both absent, the exit happens at latMinute and only that id is
    // reported.
    missingId: {
      id = R.id.latDegree;
      EditText latDegree = ViewBindings.findChildViewById(rootView, id);
      if (latDegree == null) {
        break missingId;
      }

      id = R.id.latMinute;
      EditText latMinute = ViewBindings.findChildViewById(rootView, id);
      if (latMinute == null) {
        break missingId;
      }

      id = R.id.lngDegree;
      EditText lngDegree = ViewBindings.findChildViewById(rootView, id);
      if (lngDegree == null) {
        break missingId;
      }

      id = R.id.lngMinute;
      EditText lngMinute = ViewBindings.findChildViewById(rootView, id);
      if (lngMinute == null) {
        break missingId;
      }

      id = R.id.search;
      MaterialButton search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // The five views are passed in the same order as the constructor parameters; the root cast
      // fails with ClassCastException if the layout root is not a LinearLayout.
      return new IncludeSearchDmBinding((LinearLayout) rootView, latDegree, latMinute, lngDegree,
          lngMinute, search);
    }
    // Turns the id into its full resource name, such as "com.welrivia.app:id/latMinute", for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
