/*
 * Wraps the pop_map_navagation layout, a LinearLayout root containing four TextViews and a Button,
 * in an object whose final fields point straight at each child view. Both inflate overloads
 * inflate the layout unattached, optionally add it to the parent, and pass the root to bind. bind
 * looks each child up by id and builds the object only when all five are found.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

public final class PopMapNavagationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView baiduBtn;

  @NonNull
  public final TextView btnNoMapTips;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView gaodeBtn;

  @NonNull
  public final TextView tencentBtn;

  private PopMapNavagationBinding(@NonNull LinearLayout rootView, @NonNull TextView baiduBtn,
      @NonNull TextView btnNoMapTips, @NonNull Button cancelBtn, @NonNull TextView gaodeBtn,
      @NonNull TextView tencentBtn) {
    this.rootView = rootView;
    this.baiduBtn = baiduBtn;
    this.btnNoMapTips = btnNoMapTips;
    this.cancelBtn = cancelBtn;
    this.gaodeBtn = gaodeBtn;
    this.tencentBtn = tencentBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMapNavagationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMapNavagationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which is what bind needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.pop_map_navagation, parent, false);
    // parent must be non-null whenever attachToParent is true, or the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMapNavagationBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so the throw below can name the view that was not found.
    int id;
    missingId: {
      id = R.id.baidu_btn;
      TextView baiduBtn = ViewBindings.findChildViewById(rootView, id);
      if (baiduBtn == null) {
        break missingId;
      }

      id = R.id.btn_noMapTips;
      TextView btnNoMapTips = ViewBindings.findChildViewById(rootView, id);
      if (btnNoMapTips == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.gaode_btn;
      TextView gaodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (gaodeBtn == null) {
        break missingId;
      }

      id = R.id.tencent_btn;
      TextView tencentBtn = ViewBindings.findChildViewById(rootView, id);
      if (tencentBtn == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the passed root to be a
      // LinearLayout.
      return new PopMapNavagationBinding((LinearLayout) rootView, baiduBtn, btnNoMapTips,
          cancelBtn, gaodeBtn, tencentBtn);
    }
    // For example, if cancel_btn is absent the block exits with id equal to R.id.cancel_btn, and
    // getResourceName turns it into the readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
