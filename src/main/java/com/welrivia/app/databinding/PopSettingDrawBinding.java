/*
 * Gives typed access to the views of the pop_setting_draw layout: a close button, row containers,
 * three plain views, an opacity slider, a switch, and the text views for line width and title size
 * and position. Both inflate overloads end in bind, and bind may also be used on its own with a
 * view tree that already exists. bind resolves all seventeen ids one after another, throws on the
 * first that has no match, and builds the instance only when every lookup returned a view. All
 * fields are therefore non-null and fixed for the life of the object.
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
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class PopSettingDrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout collectionSetBox;

  /**
   * Declared as plain View, so the lookup in bind accepts a view of any class with this id. The
   * same holds for lineColor and titleColorPick.
   */
  @NonNull
  public final View fillColor;

  @NonNull
  public final LinearLayout fillColorSet;

  /**
   * The only Slider in this binding. Its lookup fails with ClassCastException if the view under
   * this id is of an unrelated class.
   */
  @NonNull
  public final Slider fillOpacity;

  @NonNull
  public final View lineColor;

  @NonNull
  public final LinearLayout lineColorSet;

  @NonNull
  public final LinearLayout lineWidthSet;

  @NonNull
  public final TextView lineWidthText;

  @NonNull
  public final SwitchMaterial openDrawPointBtn;

  @NonNull
  public final LinearLayout pointSet;

  @NonNull
  public final View titleColorPick;

  @NonNull
  public final LinearLayout titleColorSet;

  @NonNull
  public final TextView titlePosition;

  @NonNull
  public final LinearLayout titlePositionSet;

  @NonNull
  public final TextView titleSize;

  @NonNull
  public final LinearLayout titleSizeSet;

  private PopSettingDrawBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
      @NonNull LinearLayout collectionSetBox, @NonNull View fillColor,
      @NonNull LinearLayout fillColorSet, @NonNull Slider fillOpacity, @NonNull View lineColor,
      @NonNull LinearLayout lineColorSet, @NonNull LinearLayout lineWidthSet,
      @NonNull TextView lineWidthText, @NonNull SwitchMaterial openDrawPointBtn,
      @NonNull LinearLayout pointSet, @NonNull View titleColorPick,
      @NonNull LinearLayout titleColorSet, @NonNull TextView titlePosition,
      @NonNull LinearLayout titlePositionSet, @NonNull TextView titleSize,
      @NonNull LinearLayout titleSizeSet) {
    // Stores the references unchanged. bind is the sole caller and guarantees that none of the
    // eighteen arguments is null.
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.collectionSetBox = collectionSetBox;
    this.fillColor = fillColor;
    this.fillColorSet = fillColorSet;
    this.fillOpacity = fillOpacity;
    this.lineColor = lineColor;
    this.lineColorSet = lineColorSet;
    this.lineWidthSet = lineWidthSet;
    this.lineWidthText = lineWidthText;
    this.openDrawPointBtn = openDrawPointBtn;
    this.pointSet = pointSet;
    this.titleColorPick = titleColorPick;
    this.titleColorSet = titleColorSet;
    this.titlePosition = titlePosition;
    this.titlePositionSet = titlePositionSet;
    this.titleSize = titleSize;
    this.titleSizeSet = titleSizeSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received and cast, which is the root every field was
    // looked up under.
    return rootView;
  }

  @NonNull
  public static PopSettingDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSettingDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when the caller asks to attach. The parent only supplies
    // LayoutParams here, and the explicit addView below does the attaching, so the inflated root,
    // not the parent, reaches bind.
    View root = inflater.inflate(R.layout.pop_setting_draw, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSettingDrawBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // Each step sets id before looking it up, so on a break id names the view that was missing.
    // Lookups run in the listed, name-sorted order: if both fillOpacity and titleSize are absent,
    // only fillOpacity, the fifth lookup, is reported.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.collectionSetBox;
      LinearLayout collectionSetBox = ViewBindings.findChildViewById(rootView, id);
      if (collectionSetBox == null) {
        break missingId;
      }

      id = R.id.fillColor;
      // No type check applies here, since the target is View. Any child carrying this id satisfies
      // the lookup.
      View fillColor = ViewBindings.findChildViewById(rootView, id);
      if (fillColor == null) {
        break missingId;
      }

      id = R.id.fillColorSet;
      LinearLayout fillColorSet = ViewBindings.findChildViewById(rootView, id);
      if (fillColorSet == null) {
        break missingId;
      }

      id = R.id.fillOpacity;
      // Assigned to a Slider variable, so a non-Slider view with this id fails with
      // ClassCastException rather than reaching the null check.
      Slider fillOpacity = ViewBindings.findChildViewById(rootView, id);
      if (fillOpacity == null) {
        break missingId;
      }

      id = R.id.lineColor;
      View lineColor = ViewBindings.findChildViewById(rootView, id);
      if (lineColor == null) {
        break missingId;
      }

      id = R.id.lineColorSet;
      LinearLayout lineColorSet = ViewBindings.findChildViewById(rootView, id);
      if (lineColorSet == null) {
        break missingId;
      }

      id = R.id.lineWidthSet;
      LinearLayout lineWidthSet = ViewBindings.findChildViewById(rootView, id);
      if (lineWidthSet == null) {
        break missingId;
      }

      id = R.id.lineWidthText;
      TextView lineWidthText = ViewBindings.findChildViewById(rootView, id);
      if (lineWidthText == null) {
        break missingId;
      }

      id = R.id.openDrawPointBtn;
      SwitchMaterial openDrawPointBtn = ViewBindings.findChildViewById(rootView, id);
      if (openDrawPointBtn == null) {
        break missingId;
      }

      id = R.id.pointSet;
      LinearLayout pointSet = ViewBindings.findChildViewById(rootView, id);
      if (pointSet == null) {
        break missingId;
      }

      id = R.id.titleColorPick;
      View titleColorPick = ViewBindings.findChildViewById(rootView, id);
      if (titleColorPick == null) {
        break missingId;
      }

      id = R.id.titleColorSet;
      LinearLayout titleColorSet = ViewBindings.findChildViewById(rootView, id);
      if (titleColorSet == null) {
        break missingId;
      }

      id = R.id.titlePosition;
      TextView titlePosition = ViewBindings.findChildViewById(rootView, id);
      if (titlePosition == null) {
        break missingId;
      }

      id = R.id.titlePositionSet;
      LinearLayout titlePositionSet = ViewBindings.findChildViewById(rootView, id);
      if (titlePositionSet == null) {
        break missingId;
      }

      id = R.id.titleSize;
      TextView titleSize = ViewBindings.findChildViewById(rootView, id);
      if (titleSize == null) {
        break missingId;
      }

      id = R.id.titleSizeSet;
      LinearLayout titleSizeSet = ViewBindings.findChildViewById(rootView, id);
      if (titleSizeSet == null) {
        break missingId;
      }

      // Runs only after all seventeen checks passed. The cast assumes the layout's root element is
      // a LinearLayout and throws ClassCastException otherwise.
      return new PopSettingDrawBinding((LinearLayout) rootView, closeBtn, collectionSetBox,
          fillColor, fillColorSet, fillOpacity, lineColor, lineColorSet, lineWidthSet, lineWidthText,
          openDrawPointBtn, pointSet, titleColorPick, titleColorSet, titlePosition,
          titlePositionSet, titleSize, titleSizeSet);
    }
    // Converts the failing numeric id into its package:type/entry name. A missing titleSize, for
    // example, gives a message ending in :id/titleSize.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, an unchecked type, so neither bind nor the inflate overloads
    // declare it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
