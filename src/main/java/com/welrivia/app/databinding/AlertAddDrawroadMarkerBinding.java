/*
 * View binding for the alert_add_drawroad_marker layout. inflate builds the layout and optionally
 * adds it to a parent, then bind looks up four child views by id and returns a binding that holds
 * them along with the LinearLayout root. If a view is missing, bind throws a NullPointerException
 * that names the first id it could not find.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AlertAddDrawroadMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button confirmChangeBtn;

  @NonNull
  public final TextInputEditText markerDes;

  @NonNull
  public final TextInputLayout usernameLayout;

  private AlertAddDrawroadMarkerBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull Button confirmChangeBtn, @NonNull TextInputEditText markerDes,
      @NonNull TextInputLayout usernameLayout) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmChangeBtn = confirmChangeBtn;
    this.markerDes = markerDes;
    this.usernameLayout = usernameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertAddDrawroadMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertAddDrawroadMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to give the new view its layout parameters; attaching happens
    // below, so bind always gets the layout's own root and not the parent. With attachToParent
    // true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.alert_add_drawroad_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertAddDrawroadMarkerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // id always holds the last id tried, so after a break it names the view that was not found.
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirmChangeBtn;
      Button confirmChangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmChangeBtn == null) {
        break missingId;
      }

      id = R.id.markerDes;
      TextInputEditText markerDes = ViewBindings.findChildViewById(rootView, id);
      if (markerDes == null) {
        break missingId;
      }

      id = R.id.usernameLayout;
      TextInputLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      // The cast fails if the layout's root is not a LinearLayout.
      return new AlertAddDrawroadMarkerBinding((LinearLayout) rootView, cancelBtn,
          confirmChangeBtn, markerDes, usernameLayout);
    }
    // getResourceName returns the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
