/*
 * Binds the pop_usermap_manage layout: four buttons, a close image, a list and an included no-data
 * layout are found once and kept in final fields. Both inflate overloads create the views and
 * funnel into bind, and bind also accepts a view inflated elsewhere. bind checks each ID in order,
 * wraps the included layout in an IncludeNodataBinding, and throws naming the first ID that is not
 * found.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;
import com.google.android.material.button.MaterialButton;

public final class PopUsermapManageBinding implements ViewBinding {
  /**
   * The root view, obtained by casting the bound view to LinearLayout. A root of another type
   * fails the cast inside bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addUserMapBtn;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final MaterialButton importMapFromIdBtn;

  @NonNull
  public final MaterialButton joinQQqun;

  /**
   * A nested binding for the included no-data layout. Its inner views are reached through this
   * object rather than through fields here.
   */
  @NonNull
  public final IncludeNodataBinding noUserMapData;

  @NonNull
  public final MaterialButton scanQrcodeBtn;

  @NonNull
  public final RecyclerView userMapList;

  private PopUsermapManageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addUserMapBtn, @NonNull ImageView closeBtn,
      @NonNull MaterialButton importMapFromIdBtn, @NonNull MaterialButton joinQQqun,
      @NonNull IncludeNodataBinding noUserMapData, @NonNull MaterialButton scanQrcodeBtn,
      @NonNull RecyclerView userMapList) {
    this.rootView = rootView;
    this.addUserMapBtn = addUserMapBtn;
    this.closeBtn = closeBtn;
    this.importMapFromIdBtn = importMapFromIdBtn;
    this.joinQQqun = joinQQqun;
    this.noUserMapData = noUserMapData;
    this.scanQrcodeBtn = scanQrcodeBtn;
    this.userMapList = userMapList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUsermapManageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither given layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUsermapManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so root stays the layout's own view. The
    // add is done manually below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_usermap_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUsermapManageBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks out with id naming the missing view, so only the first
    // missing view in this order is reported.
    missingId: {
      id = R.id.addUserMapBtn;
      MaterialButton addUserMapBtn = ViewBindings.findChildViewById(rootView, id);
      if (addUserMapBtn == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.importMapFromIdBtn;
      MaterialButton importMapFromIdBtn = ViewBindings.findChildViewById(rootView, id);
      if (importMapFromIdBtn == null) {
        break missingId;
      }

      id = R.id.joinQQqun;
      MaterialButton joinQQqun = ViewBindings.findChildViewById(rootView, id);
      if (joinQQqun == null) {
        break missingId;
      }

      id = R.id.noUserMapData;
      // The included layout's root is found as a plain View, then bound by
      // IncludeNodataBinding.bind, which checks its own children and may throw for them.
      View noUserMapData = ViewBindings.findChildViewById(rootView, id);
      if (noUserMapData == null) {
        break missingId;
      }
      IncludeNodataBinding binding_noUserMapData = IncludeNodataBinding.bind(noUserMapData);

      id = R.id.scanQrcodeBtn;
      MaterialButton scanQrcodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanQrcodeBtn == null) {
        break missingId;
      }

      id = R.id.userMapList;
      RecyclerView userMapList = ViewBindings.findChildViewById(rootView, id);
      if (userMapList == null) {
        break missingId;
      }

      // Reached only after every required view, including the included layout, was found.
      return new PopUsermapManageBinding((LinearLayout) rootView, addUserMapBtn, closeBtn,
          importMapFromIdBtn, joinQQqun, binding_noUserMapData, scanQrcodeBtn, userMapList);
    }
    // Converts the failing int ID to a name of the form package:id/name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
