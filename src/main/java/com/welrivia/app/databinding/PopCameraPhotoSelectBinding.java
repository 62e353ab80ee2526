/*
 * Wraps pop_camera_photo_select, a LinearLayout root with three buttons whose ids are cancel_btn,
 * toAlum and toCamera. inflate builds the tree, optionally attaches it to a parent, and calls
 * bind, which looks up the buttons in that order. The first missing button stops the lookups, and
 * its id's resource name goes into the thrown NullPointerException.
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

public final class PopCameraPhotoSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button toAlum;

  @NonNull
  public final Button toCamera;

  private PopCameraPhotoSelectBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull Button toAlum, @NonNull Button toCamera) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.toAlum = toAlum;
    this.toCamera = toCamera;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCameraPhotoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for a detached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCameraPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, which receives the root only after inflation
    // completes.
    View root = inflater.inflate(R.layout.pop_camera_photo_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCameraPhotoSelectBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the resource that could not be found.
    int id;
    missingId: {
      // Example: if cancel_btn exists but toAlum does not, id is R.id.toAlum at the break and
      // toCamera is never searched.
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.toAlum;
      Button toAlum = ViewBindings.findChildViewById(rootView, id);
      if (toAlum == null) {
        break missingId;
      }

      id = R.id.toCamera;
      Button toCamera = ViewBindings.findChildViewById(rootView, id);
      if (toCamera == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even when all three buttons were found.
      return new PopCameraPhotoSelectBinding((LinearLayout) rootView, cancelBtn, toAlum, toCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
