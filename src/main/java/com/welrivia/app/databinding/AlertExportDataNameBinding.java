/*
 * Holds typed references to the six views of the alert_export_data_name layout under a
 * LinearLayout root. Besides the two buttons and the TextInputEditText and TextInputLayout pair,
 * it has two views named changeExportBtn: one is a TextView and the other an ImageView. inflate
 * builds the tree from that layout and passes it to bind, which either returns a binding with
 * every field set or throws, naming the first missing id.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AlertExportDataNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  /**
   * A TextView, not a Button, although its id has the same pattern as the buttons.
   */
  @NonNull
  public final TextView changeExportBtn;

  /**
   * A separate ImageView with its own id, changeExportBtn1; the two changeExportBtn fields refer
   * to different views.
   */
  @NonNull
  public final ImageView changeExportBtn1;

  @NonNull
  public final Button confirmChangeBtn;

  @NonNull
  public final TextInputEditText username;

  @NonNull
  public final TextInputLayout usernameLayout;

  /**
   * Private; bind passes the six views in the same order as the fields are declared.
   */
  private AlertExportDataNameBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull TextView changeExportBtn, @NonNull ImageView changeExportBtn1,
      @NonNull Button confirmChangeBtn, @NonNull TextInputEditText username,
      @NonNull TextInputLayout usernameLayout) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.changeExportBtn = changeExportBtn;
    this.changeExportBtn1 = changeExportBtn1;
    this.confirmChangeBtn = confirmChangeBtn;
    this.username = username;
    this.usernameLayout = usernameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertExportDataNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and its XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertExportDataNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflater never attaches; attaching is left to the branch
    // below.
    View root = inflater.inflate(R.layout.alert_export_data_name, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertExportDataNameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Six ids are looked up in a fixed order. If both changeExportBtn1 and username are absent,
    // the message names changeExportBtn1, because it is checked earlier.
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.changeExportBtn;
      // The generic return is cast to TextView on assignment, so a view with this id of an
      // unrelated class throws ClassCastException instead of breaking out.
      TextView changeExportBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeExportBtn == null) {
        break missingId;
      }

      id = R.id.changeExportBtn1;
      ImageView changeExportBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (changeExportBtn1 == null) {
        break missingId;
      }

      id = R.id.confirmChangeBtn;
      Button confirmChangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmChangeBtn == null) {
        break missingId;
      }

      id = R.id.username;
      TextInputEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.usernameLayout;
      TextInputLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new AlertExportDataNameBinding((LinearLayout) rootView, cancelBtn, changeExportBtn,
          changeExportBtn1, confirmChangeBtn, username, usernameLayout);
    }
    // id still holds the id whose lookup returned null; getResourceName turns it into
    // package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
