/*
 * Binds the view_guide_bottom layout, which has a RelativeLayout root holding three images and a
 * text view, to final typed fields. The inflate overloads create the tree and hand it to bind, and
 * bind can also wrap a view inflated elsewhere. bind checks the four IDs in a fixed order and
 * throws a NullPointerException naming the first one not found.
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

public final class ViewGuideBottomBinding implements ViewBinding {
  /**
   * The root is cast to RelativeLayout in bind, so passing a view whose top level is another type
   * fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnIv;

  @NonNull
  public final ImageView directionIv;

  @NonNull
  public final TextView displayTxt;

  /**
   * Required by bind, unlike the closeIv that the left and right guide bindings require in its
   * place.
   */
  @NonNull
  public final ImageView replayIv;

  private ViewGuideBottomBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnIv,
      @NonNull ImageView directionIv, @NonNull TextView displayTxt, @NonNull ImageView replayIv) {
    this.rootView = rootView;
    this.btnIv = btnIv;
    this.directionIv = directionIv;
    this.displayTxt = displayTxt;
    this.replayIv = replayIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, the root is added by hand,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_guide_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideBottomBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup leaves this labeled block with id set to the missing ID, so the exception
    // below names the first absent view in this order.
    missingId: {
      id = R.id.btnIv;
      ImageView btnIv = ViewBindings.findChildViewById(rootView, id);
      if (btnIv == null) {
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

      id = R.id.replayIv;
      ImageView replayIv = ViewBindings.findChildViewById(rootView, id);
      if (replayIv == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view.
      return new ViewGuideBottomBinding((RelativeLayout) rootView, btnIv, directionIv, displayTxt,
          replayIv);
    }
    // Maps the int ID to a name of the form package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
