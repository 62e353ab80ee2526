/*
 * Gives typed access to the pop_manage_map_data layout, a LinearLayout root holding six Buttons
 * found by id. inflate builds the tree and passes it to bind. bind looks the buttons up one at a
 * time in a fixed order: CREATE, DELETE, EDITOR, EMPTY, SYNCHRO, closeBtn. It either returns a
 * binding holding all six or throws, naming the first one that is missing.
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

public final class PopManageMapDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button CREATE;

  @NonNull
  public final Button DELETE;

  @NonNull
  public final Button EDITOR;

  @NonNull
  public final Button EMPTY;

  @NonNull
  public final Button SYNCHRO;

  @NonNull
  public final Button closeBtn;

  private PopManageMapDataBinding(@NonNull LinearLayout rootView, @NonNull Button CREATE,
      @NonNull Button DELETE, @NonNull Button EDITOR, @NonNull Button EMPTY,
      @NonNull Button SYNCHRO, @NonNull Button closeBtn) {
    this.rootView = rootView;
    this.CREATE = CREATE;
    this.DELETE = DELETE;
    this.EDITOR = EDITOR;
    this.EMPTY = EMPTY;
    this.SYNCHRO = SYNCHRO;
    this.closeBtn = closeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopManageMapDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopManageMapDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view separately, so a non-null parent still
    // supplies layout params; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_manage_map_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopManageMapDataBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Each step sets id before searching, so after a break id names the failed view. If CREATE and
    // DELETE are found but EDITOR is not, the message names EDITOR's resource, and EMPTY, SYNCHRO
    // and closeBtn are never searched.
    missingId: {
      id = R.id.CREATE;
      Button CREATE = ViewBindings.findChildViewById(rootView, id);
      if (CREATE == null) {
        break missingId;
      }

      id = R.id.DELETE;
      Button DELETE = ViewBindings.findChildViewById(rootView, id);
      if (DELETE == null) {
        break missingId;
      }

      id = R.id.EDITOR;
      Button EDITOR = ViewBindings.findChildViewById(rootView, id);
      if (EDITOR == null) {
        break missingId;
      }

      id = R.id.EMPTY;
      Button EMPTY = ViewBindings.findChildViewById(rootView, id);
      if (EMPTY == null) {
        break missingId;
      }

      id = R.id.SYNCHRO;
      Button SYNCHRO = ViewBindings.findChildViewById(rootView, id);
      if (SYNCHRO == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      Button closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new PopManageMapDataBinding((LinearLayout) rootView, CREATE, DELETE, EDITOR, EMPTY,
          SYNCHRO, closeBtn);
    }
    // Converts the failed numeric id into its package:type/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
