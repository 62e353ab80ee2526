/*
 * Binds the "others" settings popup, pop_setting_others: a LinearLayout root holding four required
 * views, two of them switches. inflate creates the view tree and passes it to bind, which looks up
 * each id and returns a binding only when all of them are found.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class PopSettingOthersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout lvFollowDirection;

  @NonNull
  public final SwitchMaterial pushSwitch;

  @NonNull
  public final SwitchMaterial updateAppSwitch;

  /**
   * Only bind reaches this, once every lookup has succeeded.
   */
  private PopSettingOthersBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
      @NonNull LinearLayout lvFollowDirection, @NonNull SwitchMaterial pushSwitch,
      @NonNull SwitchMaterial updateAppSwitch) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.lvFollowDirection = lvFollowDirection;
    this.pushSwitch = pushSwitch;
    this.updateAppSwitch = updateAppSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSettingOthersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSettingOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; adding the view to parent is done in the
    // next step.
    View root = inflater.inflate(R.layout.pop_setting_others, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSettingOthersBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its id.
    int id;
    // Four lookups in order; the first one that returns null ends the block with id set to that
    // view's id.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // The resource id is lv_followDirection while the field is lvFollowDirection, so a
      // missing-view message shows the underscored resource name.
      id = R.id.lv_followDirection;
      LinearLayout lvFollowDirection = ViewBindings.findChildViewById(rootView, id);
      if (lvFollowDirection == null) {
        break missingId;
      }

      id = R.id.pushSwitch;
      SwitchMaterial pushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushSwitch == null) {
        break missingId;
      }

      id = R.id.updateAppSwitch;
      SwitchMaterial updateAppSwitch = ViewBindings.findChildViewById(rootView, id);
      if (updateAppSwitch == null) {
        break missingId;
      }

      // Cast of rootView to LinearLayout; a root of any other class throws ClassCastException
      // here.
      return new PopSettingOthersBinding((LinearLayout) rootView, closeBtn, lvFollowDirection,
          pushSwitch, updateAppSwitch);
    }
    // Only reached by a break. The id is turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
