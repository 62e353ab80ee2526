/*
 * Gives typed access to the views of the alert_search_map_data layout: a LinearLayout root holding
 * the ImageView closeBtn, the Button searchBtn and the EditText tv_mapId. Both inflate overloads
 * end in bind. A caller with an already inflated root can call bind directly. bind looks up each
 * child once and keeps the references in final fields.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

public final class AlertSearchMapDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final Button searchBtn;

  @NonNull
  public final EditText tvMapId;

  private AlertSearchMapDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
      @NonNull Button searchBtn, @NonNull EditText tvMapId) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.searchBtn = searchBtn;
    this.tvMapId = tvMapId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertSearchMapDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertSearchMapDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from parent
    // without adding the view; the addView below attaches it only when the caller asks.
    View root = inflater.inflate(R.layout.alert_search_map_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertSearchMapDataBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a failed lookup leaves the block with id naming the first
    // missing view. If closeBtn is found but searchBtn is not, the message names searchBtn and
    // tv_mapId is never searched.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      Button searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.tv_mapId;
      EditText tvMapId = ViewBindings.findChildViewById(rootView, id);
      if (tvMapId == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new AlertSearchMapDataBinding((LinearLayout) rootView, closeBtn, searchBtn, tvMapId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
