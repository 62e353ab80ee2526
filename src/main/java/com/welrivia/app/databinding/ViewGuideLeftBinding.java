/*
 * Binds the view_guide_left layout, which has a RelativeLayout root with three images and a text
 * view, to final typed fields. The inflate overloads build the tree and always end in bind, and
 * bind can also wrap an existing view. bind looks up btnIv, closeIv, directionIv and displayTxt in
 * that order and throws a NullPointerException naming the first one that is absent.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

public final class ViewGuideLeftBinding implements ViewBinding {
  /**
   * Obtained by casting the bound view to RelativeLayout, so another root type fails inside bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnIv;

  /**
   * Required here in place of the replayIv that the bottom guide binding expects.
   */
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView directionIv;

  @NonNull
  public final TextView displayTxt;

  private ViewGuideLeftBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnIv,
      @NonNull ImageView closeIv, @NonNull ImageView directionIv, @NonNull TextView displayTxt) {
    this.rootView = rootView;
    this.btnIv = btnIv;
    this.closeIv = closeIv;
    this.directionIv = directionIv;
    this.displayTxt = displayTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is this layout's own view. A true attachToParent adds
    // it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_guide_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideLeftBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still naming that view, so only the first missing view in
    // this order is reported.
    missingId: {
      id = R.id.btnIv;
      ImageView btnIv = ViewBindings.findChildViewById(rootView, id);
      if (btnIv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.directionIv;
      ImageView directionIv = ViewBindings.findChildViewById(rootView, id);
      if (directionIv == null) {
        break missingId;
      }

      id = R.id.displayTxt;
      TextView displayTxt = ViewBindings.findChildViewById(rootView, id);
      if (displayTxt == null) {
        break missingId;
      }

      // Runs only after all four views were found.
      return new ViewGuideLeftBinding((RelativeLayout) rootView, btnIv, closeIv, directionIv,
          displayTxt);
    }
    // Turns the failing ID into a name such as package:id/closeIv for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
