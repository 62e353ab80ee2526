/*
 * Binds the measurement settings popup, pop_setting_measure: a LinearLayout root and thirteen
 * required children, three of them typed only as View and one a Material Slider. Inflation and
 * binding follow one path, inflate then bind, and the private constructor runs only once every id
 * has resolved. The result is a set of final references with no other state; any setup of the
 * widgets, such as colours or the slider value, is left to the caller.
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

public final class PopSettingMeasureBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout collectionSetBox;

  /**
   * Typed as plain View, so callers get only View methods, such as a background colour, without a
   * cast.
   */
  @NonNull
  public final View fillColor;

  @NonNull
  public final LinearLayout fillColorSet;

  /**
   * Only the Slider instance is held here; its value range and listeners are not set by this
   * class.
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
  public final View titleColorPick;

  @NonNull
  public final LinearLayout titleColorSet;

  @NonNull
  public final TextView titleSize;

  @NonNull
  public final LinearLayout titleSizeSet;

  /**
   * Private, so it is called only from bind, after every lookup has found its view.
   */
  private PopSettingMeasureBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
      @NonNull LinearLayout collectionSetBox, @NonNull View fillColor,
      @NonNull LinearLayout fillColorSet, @NonNull Slider fillOpacity, @NonNull View lineColor,
      @NonNull LinearLayout lineColorSet, @NonNull LinearLayout lineWidthSet,
      @NonNull TextView lineWidthText, @NonNull View titleColorPick,
      @NonNull LinearLayout titleColorSet, @NonNull TextView titleSize,
      @NonNull LinearLayout titleSizeSet) {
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
    this.titleColorPick = titleColorPick;
    this.titleColorSet = titleColorSet;
    this.titleSize = titleSize;
    this.titleSizeSet = titleSizeSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSettingMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSettingMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here; attaching is done by hand below so bind
    // always gets the inflated root.
    View root = inflater.inflate(R.layout.pop_setting_measure, parent, false);
    // A true flag with a null parent fails at addView, so the two arguments have to agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSettingMeasureBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its id.
    int id;
    // The labeled block holds each lookup in turn; the first null leaves it with id still naming
    // that view.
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
      // This slot and the other plain View slots accept any view class in the layout, because no
      // narrower cast is made.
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
      // The generic return is cast to Slider, so a view of another class with this id throws
      // ClassCastException rather than breaking out.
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

      id = R.id.titleSize;
      TextView titleSize = ViewBindings.findChildViewById(rootView, id);
      if (titleSize == null) {
        break missingId;
      }

      // Last check: if every id before it resolved but titleSizeSet is missing, the message names
      // titleSizeSet.
      id = R.id.titleSizeSet;
      LinearLayout titleSizeSet = ViewBindings.findChildViewById(rootView, id);
      if (titleSizeSet == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all thirteen children are found.
      return new PopSettingMeasureBinding((LinearLayout) rootView, closeBtn, collectionSetBox,
          fillColor, fillColorSet, fillOpacity, lineColor, lineColorSet, lineWidthSet, lineWidthText,
          titleColorPick, titleColorSet, titleSize, titleSizeSet);
    }
    // getResourceName gives the package:type/entry form of the failing id for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown as NullPointerException, so no partly bound object escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
