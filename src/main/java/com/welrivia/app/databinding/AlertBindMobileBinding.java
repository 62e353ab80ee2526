/*
 * View binding for the alert_bind_mobile layout, whose root is a ScrollView. inflate builds the
 * layout without attaching it, adds it to the parent only when asked, and passes the root to bind.
 * bind looks up ten child views in a fixed order and builds the binding only if all ten are found.
 * Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

public final class AlertBindMobileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button bindMobileBtn;

  @NonNull
  public final LinearLayout bindmobileBox;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final EditText captcha;

  @NonNull
  public final ImageView captchaImg;

  @NonNull
  public final Button getMobileCodeBtn;

  @NonNull
  public final LinearLayout hasMobile;

  @NonNull
  public final EditText mobileCode;

  @NonNull
  public final LinearLayout mobileCodeLayout;

  @NonNull
  public final EditText mobileNumber;

  private AlertBindMobileBinding(@NonNull ScrollView rootView, @NonNull Button bindMobileBtn,
      @NonNull LinearLayout bindmobileBox, @NonNull Button cancelBtn, @NonNull EditText captcha,
      @NonNull ImageView captchaImg, @NonNull Button getMobileCodeBtn,
      @NonNull LinearLayout hasMobile, @NonNull EditText mobileCode,
      @NonNull LinearLayout mobileCodeLayout, @NonNull EditText mobileNumber) {
    this.rootView = rootView;
    this.bindMobileBtn = bindMobileBtn;
    this.bindmobileBox = bindmobileBox;
    this.cancelBtn = cancelBtn;
    this.captcha = captcha;
    this.captchaImg = captchaImg;
    this.getMobileCodeBtn = getMobileCodeBtn;
    this.hasMobile = hasMobile;
    this.mobileCode = mobileCode;
    this.mobileCodeLayout = mobileCodeLayout;
    this.mobileNumber = mobileNumber;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the returned view is the layout root, which bind
    // needs; addView then attaches it when asked. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.alert_bind_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertBindMobileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // Lookups run in the order written, so when several views are missing, only the first one in
    // this order is reported; id keeps that value after the break.
    missingId: {
      id = R.id.bindMobileBtn;
      Button bindMobileBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindMobileBtn == null) {
        break missingId;
      }

      id = R.id.bindmobileBox;
      LinearLayout bindmobileBox = ViewBindings.findChildViewById(rootView, id);
      if (bindmobileBox == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.captcha;
      EditText captcha = ViewBindings.findChildViewById(rootView, id);
      if (captcha == null) {
        break missingId;
      }

      id = R.id.captchaImg;
      ImageView captchaImg = ViewBindings.findChildViewById(rootView, id);
      if (captchaImg == null) {
        break missingId;
      }

      id = R.id.getMobileCodeBtn;
      Button getMobileCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (getMobileCodeBtn == null) {
        break missingId;
      }

      id = R.id.hasMobile;
      LinearLayout hasMobile = ViewBindings.findChildViewById(rootView, id);
      if (hasMobile == null) {
        break missingId;
      }

      id = R.id.mobileCode;
      EditText mobileCode = ViewBindings.findChildViewById(rootView, id);
      if (mobileCode == null) {
        break missingId;
      }

      id = R.id.mobileCodeLayout;
      LinearLayout mobileCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileCodeLayout == null) {
        break missingId;
      }

      id = R.id.mobileNumber;
      EditText mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      // All ten views are non-null at this point; the cast fails if the root is not a ScrollView.
      return new AlertBindMobileBinding((ScrollView) rootView, bindMobileBtn, bindmobileBox,
          cancelBtn, captcha, captchaImg, getMobileCodeBtn, hasMobile, mobileCode, mobileCodeLayout,
          mobileNumber);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
