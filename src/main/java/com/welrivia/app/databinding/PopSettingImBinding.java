/*
 * Gives typed access to the four views of the pop_setting_im layout: a switch, a text view, a row
 * container and a close button. inflate creates the tree and calls bind, which finds each id and
 * throws on the first one missing before building the instance. All four fields of a returned
 * instance are non-null and final.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class PopSettingImBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial IMNotice;

  @NonNull
  public final TextView ImAddFriendText;

  @NonNull
  public final LinearLayout ImChangeAddType;

  @NonNull
  public final ImageView closeBtn;

  private PopSettingImBinding(@NonNull LinearLayout rootView, @NonNull SwitchMaterial IMNotice,
      @NonNull TextView ImAddFriendText, @NonNull LinearLayout ImChangeAddType,
      @NonNull ImageView closeBtn) {
    this.rootView = rootView;
    this.IMNotice = IMNotice;
    this.ImAddFriendText = ImAddFriendText;
    this.ImChangeAddType = ImChangeAddType;
    this.closeBtn = closeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSettingImBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSettingImBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams, and attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_setting_im, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSettingImBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // The ids are looked up in the order shown. Uppercase names sort first, so closeBtn is checked
    // last and reported only when the other three are all present.
    missingId: {
      id = R.id.IMNotice;
      SwitchMaterial IMNotice = ViewBindings.findChildViewById(rootView, id);
      if (IMNotice == null) {
        break missingId;
      }

      id = R.id.ImAddFriendText;
      TextView ImAddFriendText = ViewBindings.findChildViewById(rootView, id);
      if (ImAddFriendText == null) {
        break missingId;
      }

      id = R.id.ImChangeAddType;
      LinearLayout ImChangeAddType = ViewBindings.findChildViewById(rootView, id);
      if (ImChangeAddType == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // Runs only when all four lookups succeeded. The cast assumes the layout's root element is a
      // LinearLayout.
      return new PopSettingImBinding((LinearLayout) rootView, IMNotice, ImAddFriendText,
          ImChangeAddType, closeBtn);
    }
    // Turns the failing id into its package:type/entry name. A missing closeBtn, for example,
    // gives a message ending in :id/closeBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
