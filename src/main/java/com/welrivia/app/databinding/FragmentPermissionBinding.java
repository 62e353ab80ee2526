/*
 * View binding for the permission screen, built without data-binding expressions. bind looks up
 * six required children by id in a fixed order: two buttons, then four cards. The first lookup
 * that returns null ends the search, and the id is turned into a resource name for a
 * NullPointerException. Each inflate overload inflates the layout, attaches it by hand if asked,
 * and then calls bind.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

/**
 * Holds the views of R.layout.fragment_permission: one card per permission, shown by the caller,
 * and the two buttons.
 */
public final class FragmentPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnToPermission;

  @NonNull
  public final CardView card1;

  @NonNull
  public final CardView card2;

  @NonNull
  public final CardView card3;

  @NonNull
  public final CardView card5;

  /**
   * Only bind calls this, and only after every lookup succeeded, so none of the fields is null.
   */
  private FragmentPermissionBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnToPermission, @NonNull CardView card1, @NonNull CardView card2,
      @NonNull CardView card3, @NonNull CardView card5) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnToPermission = btnToPermission;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.card5 = card5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be built for it; attachToParent true
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break the throw names the first view that was
    // missing.
    int id;
    // A labelled block: break missingId skips the return below and falls through to the throw.
    missingId: {
      id = R.id.btn_close;
      // Returns null when no view below rootView has this id.
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_toPermission;
      Button btnToPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnToPermission == null) {
        break missingId;
      }

      id = R.id.card1;
      CardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card2;
      CardView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card3;
      CardView card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.card5;
      CardView card5 = ViewBindings.findChildViewById(rootView, id);
      if (card5 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast needs the layout root to be a
      // LinearLayout.
      return new FragmentPermissionBinding((LinearLayout) rootView, btnClose, btnToPermission,
          card1, card2, card3, card5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing id, for example the package, type
    // and entry of btn_close if that button is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
