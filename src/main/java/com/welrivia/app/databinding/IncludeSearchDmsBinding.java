/*
 * Gives typed access to degree, minute and second fields for latitude and longitude, plus the
 * search button, of the include_search_dms layout. The inflate overloads create the view tree and
 * then pass its root to bind. bind finds seven children by id under that root and builds the
 * holder. If any child is absent it throws a NullPointerException and returns no holder. A caller
 * therefore sees either all seven fields set or none.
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

public final class IncludeSearchDmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText latDegree;

  @NonNull
  public final EditText latMinute;

  @NonNull
  public final EditText latSecond;

  @NonNull
  public final EditText lngDegree;

  @NonNull
  public final EditText lngMinute;

  @NonNull
  public final EditText lngSecond;

  @NonNull
  public final MaterialButton search;

  private IncludeSearchDmsBinding(@NonNull LinearLayout rootView, @NonNull EditText latDegree,
      @NonNull EditText latMinute, @NonNull EditText latSecond, @NonNull EditText lngDegree,
      @NonNull EditText lngMinute, @NonNull EditText lngSecond, @NonNull MaterialButton search) {
    this.rootView = rootView;
    this.latDegree = latDegree;
    this.latMinute = latMinute;
    this.latSecond = latSecond;
    this.lngDegree = lngDegree;
    this.lngMinute = lngMinute;
    this.lngSecond = lngSecond;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSearchDmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSearchDmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attachToRoot argument keeps the return value the layout root; attachment, if asked
    // for, is done by addView on the next lines, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_search_dms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSearchDmsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path while id still
    // holds the id that was not found.
    missingId: {
      // Order of lookups: latDegree, latMinute, latSecond, lngDegree, lngMinute, lngSecond,
      // search; the first one that is absent ends the search.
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

      id = R.id.latSecond;
      EditText latSecond = ViewBindings.findChildViewById(rootView, id);
      if (latSecond == null) {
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

      id = R.id.lngSecond;
      EditText lngSecond = ViewBindings.findChildViewById(rootView, id);
      if (lngSecond == null) {
        break missingId;
      }

      id = R.id.search;
      MaterialButton search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new IncludeSearchDmsBinding((LinearLayout) rootView, latDegree, latMinute, latSecond,
          lngDegree, lngMinute, lngSecond, search);
    }
    // Only a missing child view reaches this point. The message carries the resource name, for
    // example "com.welrivia.app:id/lngSecond".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
