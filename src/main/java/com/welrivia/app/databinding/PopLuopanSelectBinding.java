/*
 * Gives typed access to the pop_luopan_select layout, a LinearLayout root holding one RecyclerView
 * found by id. inflate builds the view tree and hands it to bind. bind either returns the binding
 * or throws an exception naming the id it could not find.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

public final class PopLuopanSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView luopanSelectRecyclerview;

  private PopLuopanSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView luopanSelectRecyclerview) {
    this.rootView = rootView;
    this.luopanSelectRecyclerview = luopanSelectRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLuopanSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLuopanSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view separately, so a non-null parent still
    // supplies layout params while attaching follows the caller's flag. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_luopan_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLuopanSelectBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // The labeled block returns on success. A break skips to the error report with id still
    // holding the view that was not found.
    missingId: {
      id = R.id.luopan_select_recyclerview;
      RecyclerView luopanSelectRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (luopanSelectRecyclerview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new PopLuopanSelectBinding((LinearLayout) rootView, luopanSelectRecyclerview);
    }
    // getResourceName turns the numeric id into its package:type/name text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
