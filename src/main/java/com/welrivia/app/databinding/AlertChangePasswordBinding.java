/*
 * Holds typed references to the eight views of the alert_change_password layout, which has a
 * ScrollView root: three buttons, three EditTexts, a LinearLayout and a TextView. Inflating goes
 * through the same path as the other bindings in this package: inflate reads the layout,
 * optionally attaches it, and hands the root to bind. bind checks the children one at a time in a
 * fixed order and stops at the first missing one. A binding is therefore returned only when all
 * eight views exist, and its public final fields then stay fixed for the life of the instance.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

public final class AlertChangePasswordBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot returns the scrolling container itself and not one of its
   * children.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCloseBtn;

  @NonNull
  public final Button changePasswordBtn;

  @NonNull
  public final Button getMobileCodeBtn;

  @NonNull
  public final EditText mobileCode;

  @NonNull
  public final LinearLayout mobileCodeLayout;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final EditText passwordInputCheck;

  @NonNull
  public final TextView usermobile;

  /**
   * Private; bind is the only caller, and it passes the views in the same order as the fields.
   */
  private AlertChangePasswordBinding(@NonNull ScrollView rootView, @NonNull Button btnCloseBtn,
      @NonNull Button changePasswordBtn, @NonNull Button getMobileCodeBtn,
      @NonNull EditText mobileCode, @NonNull LinearLayout mobileCodeLayout,
      @NonNull EditText passwordInput, @NonNull EditText passwordInputCheck,
      @NonNull TextView usermobile) {
    this.rootView = rootView;
    this.btnCloseBtn = btnCloseBtn;
    this.changePasswordBtn = changePasswordBtn;
    this.getMobileCodeBtn = getMobileCodeBtn;
    this.mobileCode = mobileCode;
    this.mobileCodeLayout = mobileCodeLayout;
    this.passwordInput = passwordInput;
    this.passwordInputCheck = passwordInputCheck;
    this.usermobile = usermobile;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller must add getRoot to a
    // window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching, so the attach below happens at most
    // once.
    View root = inflater.inflate(R.layout.alert_change_password, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertChangePasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order of the eight lookups decides which id is reported. If both mobileCode and
    // usermobile are missing, the break happens at mobileCode, because it is checked first, and
    // usermobile is never looked up.
    missingId: {
      id = R.id.btn_closeBtn;
      Button btnCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseBtn == null) {
        break missingId;
      }

      id = R.id.changePasswordBtn;
      Button changePasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordBtn == null) {
        break missingId;
      }

      id = R.id.getMobileCodeBtn;
      Button getMobileCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (getMobileCodeBtn == null) {
        break missingId;
      }

      id = R.id.mobileCode;
      EditText mobileCode = ViewBindings.findChildViewById(rootView, id);
      if (mobileCode == null) {
        break missingId;
      }

      id = R.id.mobileCodeLayout;
      // mobileCodeLayout is a container and not an input, but it is still required: a null here
      // aborts the binding just as a missing button would.
      LinearLayout mobileCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileCodeLayout == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.passwordInputCheck;
      EditText passwordInputCheck = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputCheck == null) {
        break missingId;
      }

      id = R.id.usermobile;
      TextView usermobile = ViewBindings.findChildViewById(rootView, id);
      if (usermobile == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ScrollView, even when all eight
      // children were found.
      return new AlertChangePasswordBinding((ScrollView) rootView, btnCloseBtn, changePasswordBtn,
          getMobileCodeBtn, mobileCode, mobileCodeLayout, passwordInput, passwordInputCheck,
          usermobile);
    }
    // At this point id holds the last id that was tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
