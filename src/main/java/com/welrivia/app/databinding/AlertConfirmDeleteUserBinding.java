/*
 * Holds typed references to the views of the alert_confirm_delete_user layout: two buttons, a
 * TextView and an EditText under a LinearLayout root. inflate builds the tree from that layout and
 * bind then requires all four children. If one is missing, bind throws a NullPointerException
 * naming it, so a caller never receives a binding with a null field.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

public final class AlertConfirmDeleteUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button confirmDeleteBtn;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final EditText userInputText;

  /**
   * Private; bind calls it once all four lookups have succeeded.
   */
  private AlertConfirmDeleteUserBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull Button confirmDeleteBtn, @NonNull TextView confirmText,
      @NonNull EditText userInputText) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.confirmDeleteBtn = confirmDeleteBtn;
    this.confirmText = confirmText;
    this.userInputText = userInputText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertConfirmDeleteUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertConfirmDeleteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the parent is used only for layout params at this step.
    View root = inflater.inflate(R.layout.alert_confirm_delete_user, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertConfirmDeleteUserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The four ids are checked in the order btn_close, confirmDeleteBtn, confirmText,
    // userInputText, and only the first gap is reported.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.confirmDeleteBtn;
      Button confirmDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmDeleteBtn == null) {
        break missingId;
      }

      id = R.id.confirmText;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.userInputText;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; an
      // existing view of another class throws ClassCastException rather than breaking out.
      EditText userInputText = ViewBindings.findChildViewById(rootView, id);
      if (userInputText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a LinearLayout.
      return new AlertConfirmDeleteUserBinding((LinearLayout) rootView, btnClose, confirmDeleteBtn,
          confirmText, userInputText);
    }
    // Turns the failing id into its resource name, such as package:id/confirmText, so the message
    // names a view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
