/*
 * Holds typed references to the two buttons of the pop_save_img layout. inflate builds the layout
 * and passes its root to bind, which looks up both buttons and throws, naming the first id that is
 * not found.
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

public final class PopSaveImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final Button saveToDevice;

  private PopSaveImgBinding(@NonNull LinearLayout rootView, @NonNull Button closeBtn,
      @NonNull Button saveToDevice) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.saveToDevice = saveToDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSaveImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSaveImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout's own root. The addView below performs any
    // requested attach, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_save_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSaveImgBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup exits this block with id still holding the missing view's id. closeBtn is
    // checked first, so if both buttons are absent, the message names closeBtn.
    missingId: {
      id = R.id.closeBtn;
      Button closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.saveToDevice;
      Button saveToDevice = ViewBindings.findChildViewById(rootView, id);
      if (saveToDevice == null) {
        break missingId;
      }

      return new PopSaveImgBinding((LinearLayout) rootView, closeBtn, saveToDevice);
    }
    // The numeric id is turned into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
