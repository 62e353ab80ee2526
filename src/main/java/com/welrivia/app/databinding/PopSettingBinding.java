/*
 * Gives typed access to the views of the pop_setting layout: a close button, several setting rows,
 * a size label and six switches. inflate builds the view tree from the layout and passes its root
 * to bind, and bind can also be called directly on a tree inflated elsewhere. bind looks up every
 * child by id in a fixed order, stops at the first one that is absent, and only calls the private
 * constructor when all of them were found. As a result, every public field of a returned instance
 * is non-null. getRoot hands back the same LinearLayout those fields were found under.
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

public final class PopSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once, from a lookup in bind that has already been checked for
   * null, and is never reassigned.
   */
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout lvFollowDirection;

  @NonNull
  public final LinearLayout lvHideAllCollectionTitle;

  @NonNull
  public final LinearLayout mapSetBox;

  @NonNull
  public final LinearLayout mapSetting;

  @NonNull
  public final LinearLayout mapSizeSetting;

  @NonNull
  public final TextView mapSizeText;

  @NonNull
  public final SwitchMaterial openRotateBtn;

  @NonNull
  public final LinearLayout otherSetting;

  @NonNull
  public final SwitchMaterial setFollowDirection;

  @NonNull
  public final SwitchMaterial setFollowLocation;

  @NonNull
  public final SwitchMaterial setHideAllCollectionTitle;

  @NonNull
  public final SwitchMaterial setOfflineBtn;

  @NonNull
  public final SwitchMaterial showCenterCrossBtn;

  private PopSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
      @NonNull LinearLayout lvFollowDirection, @NonNull LinearLayout lvHideAllCollectionTitle,
      @NonNull LinearLayout mapSetBox, @NonNull LinearLayout mapSetting,
      @NonNull LinearLayout mapSizeSetting, @NonNull TextView mapSizeText,
      @NonNull SwitchMaterial openRotateBtn, @NonNull LinearLayout otherSetting,
      @NonNull SwitchMaterial setFollowDirection, @NonNull SwitchMaterial setFollowLocation,
      @NonNull SwitchMaterial setHideAllCollectionTitle, @NonNull SwitchMaterial setOfflineBtn,
      @NonNull SwitchMaterial showCenterCrossBtn) {
    // Plain assignments with no checks of their own. The constructor is private, so bind is its
    // only caller and has already rejected every null argument.
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.lvFollowDirection = lvFollowDirection;
    this.lvHideAllCollectionTitle = lvHideAllCollectionTitle;
    this.mapSetBox = mapSetBox;
    this.mapSetting = mapSetting;
    this.mapSizeSetting = mapSizeSetting;
    this.mapSizeText = mapSizeText;
    this.openRotateBtn = openRotateBtn;
    this.otherSetting = otherSetting;
    this.setFollowDirection = setFollowDirection;
    this.setFollowLocation = setFollowLocation;
    this.setHideAllCollectionTitle = setHideAllCollectionTitle;
    this.setOfflineBtn = setOfflineBtn;
    this.showCenterCrossBtn = showCenterCrossBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and nothing is attached. The
    // caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build LayoutParams from the root's
    // layout attributes without adding the view. Attaching happens below, so the value handed to
    // bind is always the inflated root and never the parent.
    View root = inflater.inflate(R.layout.pop_setting, parent, false);
    // Calling addView on a null parent throws, so attachToParent set to true needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been attached, so a missing id fails with the root already
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static PopSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // id is written before every lookup, so a break leaves it holding the id that failed. The
    // checks run in the order shown, which sorts the ids by name, and only the first absent view
    // is reported. For example, with closeBtn present and lv_followDirection absent, the block
    // exits at the second check.
    missingId: {
      id = R.id.closeBtn;
      // findChildViewById searches rootView's children and their descendants and gives null when
      // nothing matches. Because the result is assigned to a typed variable, a view of another
      // class carrying this id fails with ClassCastException instead of null.
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.lv_followDirection;
      LinearLayout lvFollowDirection = ViewBindings.findChildViewById(rootView, id);
      if (lvFollowDirection == null) {
        break missingId;
      }

      id = R.id.lv_hideAllCollectionTitle;
      LinearLayout lvHideAllCollectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (lvHideAllCollectionTitle == null) {
        break missingId;
      }

      id = R.id.mapSetBox;
      LinearLayout mapSetBox = ViewBindings.findChildViewById(rootView, id);
      if (mapSetBox == null) {
        break missingId;
      }

      id = R.id.mapSetting;
      LinearLayout mapSetting = ViewBindings.findChildViewById(rootView, id);
      if (mapSetting == null) {
        break missingId;
      }

      id = R.id.mapSizeSetting;
      LinearLayout mapSizeSetting = ViewBindings.findChildViewById(rootView, id);
      if (mapSizeSetting == null) {
        break missingId;
      }

      id = R.id.mapSizeText;
      TextView mapSizeText = ViewBindings.findChildViewById(rootView, id);
      if (mapSizeText == null) {
        break missingId;
      }

      id = R.id.openRotateBtn;
      SwitchMaterial openRotateBtn = ViewBindings.findChildViewById(rootView, id);
      if (openRotateBtn == null) {
        break missingId;
      }

      id = R.id.otherSetting;
      LinearLayout otherSetting = ViewBindings.findChildViewById(rootView, id);
      if (otherSetting == null) {
        break missingId;
      }

      id = R.id.setFollowDirection;
      SwitchMaterial setFollowDirection = ViewBindings.findChildViewById(rootView, id);
      if (setFollowDirection == null) {
        break missingId;
      }

      id = R.id.setFollowLocation;
      SwitchMaterial setFollowLocation = ViewBindings.findChildViewById(rootView, id);
      if (setFollowLocation == null) {
        break missingId;
      }

      id = R.id.setHideAllCollectionTitle;
      SwitchMaterial setHideAllCollectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (setHideAllCollectionTitle == null) {
        break missingId;
      }

      id = R.id.setOfflineBtn;
      SwitchMaterial setOfflineBtn = ViewBindings.findChildViewById(rootView, id);
      if (setOfflineBtn == null) {
        break missingId;
      }

      id = R.id.showCenterCrossBtn;
      SwitchMaterial showCenterCrossBtn = ViewBindings.findChildViewById(rootView, id);
      if (showCenterCrossBtn == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast requires the layout's root
      // element to be a LinearLayout.
      return new PopSettingBinding((LinearLayout) rootView, closeBtn, lvFollowDirection,
          lvHideAllCollectionTitle, mapSetBox, mapSetting, mapSizeSetting, mapSizeText,
          openRotateBtn, otherSetting, setFollowDirection, setFollowLocation,
          setHideAllCollectionTitle, setOfflineBtn, showCenterCrossBtn);
    }
    // getResourceName returns the full package:type/entry name, so the lv_followDirection case
    // above produces a message ending in :id/lv_followDirection.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so both bind and the inflate methods can throw it without
    // declaring it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
