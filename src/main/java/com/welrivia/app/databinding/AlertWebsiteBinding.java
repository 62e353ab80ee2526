/*
 * Gives typed access to the views of the alert_website layout: a LinearLayout root holding the
 * buttons cancel_btn, copyBtn and share_btn and the TextInputEditText website. Both inflate
 * overloads finish in bind, which looks up every child once. The binding then holds those
 * references in final fields, so later callers reach the views without searching again.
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

public final class AlertWebsiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button copyBtn;

  @NonNull
  public final Button shareBtn;

  @NonNull
  public final TextInputEditText website;

  private AlertWebsiteBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull Button copyBtn, @NonNull Button shareBtn, @NonNull TextInputEditText website) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.copyBtn = copyBtn;
    this.shareBtn = shareBtn;
    this.website = website;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertWebsiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; the view is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.alert_website, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertWebsiteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: cancel_btn, copyBtn, share_btn, website. id is updated before
    // each one, so the first lookup that returns null breaks out with id still naming that view.
    // For example, a layout missing share_btn reports share_btn even if website is also absent.
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.copyBtn;
      Button copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.share_btn;
      Button shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.website;
      TextInputEditText website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      // Reached only when all four children were found; the root must be a LinearLayout or the
      // cast throws.
      return new AlertWebsiteBinding((LinearLayout) rootView, cancelBtn, copyBtn, shareBtn,
          website);
    }
    // getResourceName turns the numeric id into its resource name, so the NullPointerException
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
