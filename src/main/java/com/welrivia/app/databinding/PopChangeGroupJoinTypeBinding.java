/*
 * Wraps pop_change_group_join_type, a LinearLayout root holding four buttons with ids ADD_ANY,
 * ADD_AUTH, ADD_FORBID and closeBtn. inflate builds and optionally attaches the tree, then bind
 * finds each button in that order. The first missing button ends the labelled block, and its
 * resource name is reported in a NullPointerException. Otherwise the binding is returned with all
 * four fields set.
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

public final class PopChangeGroupJoinTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names drop the underscores of their ids: ADDANY binds R.id.ADD_ANY, and ADDAUTH and
   * ADDFORBID follow the same pattern.
   */
  @NonNull
  public final Button ADDANY;

  @NonNull
  public final Button ADDAUTH;

  @NonNull
  public final Button ADDFORBID;

  @NonNull
  public final Button closeBtn;

  private PopChangeGroupJoinTypeBinding(@NonNull LinearLayout rootView, @NonNull Button ADDANY,
      @NonNull Button ADDAUTH, @NonNull Button ADDFORBID, @NonNull Button closeBtn) {
    this.rootView = rootView;
    this.ADDANY = ADDANY;
    this.ADDAUTH = ADDAUTH;
    this.ADDFORBID = ADDFORBID;
    this.closeBtn = closeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopChangeGroupJoinTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopChangeGroupJoinTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment happens below when the flag is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_change_group_join_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopChangeGroupJoinTypeBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the resource that could not be found.
    int id;
    missingId: {
      id = R.id.ADD_ANY;
      Button ADDANY = ViewBindings.findChildViewById(rootView, id);
      if (ADDANY == null) {
        break missingId;
      }

      id = R.id.ADD_AUTH;
      Button ADDAUTH = ViewBindings.findChildViewById(rootView, id);
      if (ADDAUTH == null) {
        break missingId;
      }

      id = R.id.ADD_FORBID;
      Button ADDFORBID = ViewBindings.findChildViewById(rootView, id);
      if (ADDFORBID == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      // closeBtn is a Button here while other bindings type the same id as ImageView; the assigned
      // type decides the cast, so each binding must match its own layout.
      Button closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      return new PopChangeGroupJoinTypeBinding((LinearLayout) rootView, ADDANY, ADDAUTH, ADDFORBID,
          closeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
