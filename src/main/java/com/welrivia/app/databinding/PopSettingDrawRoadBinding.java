/*
 * Gives typed access to the views of the pop_setting_draw_road layout: four plain views with their
 * row containers, a close button, a set box, a third colour view with its row, and the text views
 * for line width and title size. inflate creates the tree and forwards its root to bind, while
 * bind alone serves trees inflated by other means. bind checks sixteen ids in name order and
 * throws on the first missing one, so a returned instance has every field set to a non-null view.
 * No field changes after construction.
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

public final class PopSettingDrawRoadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, like carColor, footColor, drawRoadColor and titleColorPick, so bind's
   * lookup imposes no class on these five.
   */
  @NonNull
  public final View bikeColor;

  @NonNull
  public final LinearLayout bikeColorSet;

  @NonNull
  public final View carColor;

  @NonNull
  public final LinearLayout carColorSet;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final View drawRoadColor;

  @NonNull
  public final LinearLayout drawRoadColorSet;

  @NonNull
  public final LinearLayout drawRoadSetBox;

  @NonNull
  public final View footColor;

  @NonNull
  public final LinearLayout footColorSet;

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

  private PopSettingDrawRoadBinding(@NonNull LinearLayout rootView, @NonNull View bikeColor,
      @NonNull LinearLayout bikeColorSet, @NonNull View carColor, @NonNull LinearLayout carColorSet,
      @NonNull ImageView closeBtn, @NonNull View drawRoadColor,
      @NonNull LinearLayout drawRoadColorSet, @NonNull LinearLayout drawRoadSetBox,
      @NonNull View footColor, @NonNull LinearLayout footColorSet,
      @NonNull LinearLayout lineWidthSet, @NonNull TextView lineWidthText,
      @NonNull View titleColorPick, @NonNull LinearLayout titleColorSet, @NonNull TextView titleSize,
      @NonNull LinearLayout titleSizeSet) {
    // Copies the sixteen child references and the root as given. The constructor is private and
    // reached only from bind after every null check has passed.
    this.rootView = rootView;
    this.bikeColor = bikeColor;
    this.bikeColorSet = bikeColorSet;
    this.carColor = carColor;
    this.carColorSet = carColorSet;
    this.closeBtn = closeBtn;
    this.drawRoadColor = drawRoadColor;
    this.drawRoadColorSet = drawRoadColorSet;
    this.drawRoadSetBox = drawRoadSetBox;
    this.footColor = footColor;
    this.footColorSet = footColorSet;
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
    // Returns the cast LinearLayout root rather than a fresh lookup, so it is the same object on
    // every call.
    return rootView;
  }

  @NonNull
  public static PopSettingDrawRoadBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent: the root is not attached and gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSettingDrawRoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent serves only to size the root's
    // LayoutParams. Attaching is done by hand below, so bind sees the layout's own root.
    View root = inflater.inflate(R.layout.pop_setting_draw_road, parent, false);
    // With attachToParent set to true, parent must be non-null, since addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSettingDrawRoadBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // id always holds the id of the lookup in progress, so after a break it identifies the missing
    // view. The order is by id name, which places closeBtn fifth: if bikeColor and closeBtn are
    // both absent, bikeColor is the one reported.
    missingId: {
      id = R.id.bikeColor;
      View bikeColor = ViewBindings.findChildViewById(rootView, id);
      if (bikeColor == null) {
        break missingId;
      }

      id = R.id.bikeColorSet;
      LinearLayout bikeColorSet = ViewBindings.findChildViewById(rootView, id);
      if (bikeColorSet == null) {
        break missingId;
      }

      id = R.id.carColor;
      View carColor = ViewBindings.findChildViewById(rootView, id);
      if (carColor == null) {
        break missingId;
      }

      id = R.id.carColorSet;
      LinearLayout carColorSet = ViewBindings.findChildViewById(rootView, id);
      if (carColorSet == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      // The typed assignment means a view of another class under this id throws ClassCastException
      // instead of producing null.
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.drawRoadColor;
      View drawRoadColor = ViewBindings.findChildViewById(rootView, id);
      if (drawRoadColor == null) {
        break missingId;
      }

      id = R.id.drawRoadColorSet;
      LinearLayout drawRoadColorSet = ViewBindings.findChildViewById(rootView, id);
      if (drawRoadColorSet == null) {
        break missingId;
      }

      id = R.id.drawRoadSetBox;
      LinearLayout drawRoadSetBox = ViewBindings.findChildViewById(rootView, id);
      if (drawRoadSetBox == null) {
        break missingId;
      }

      id = R.id.footColor;
      View footColor = ViewBindings.findChildViewById(rootView, id);
      if (footColor == null) {
        break missingId;
      }

      id = R.id.footColorSet;
      LinearLayout footColorSet = ViewBindings.findChildViewById(rootView, id);
      if (footColorSet == null) {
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

      id = R.id.titleSizeSet;
      LinearLayout titleSizeSet = ViewBindings.findChildViewById(rootView, id);
      if (titleSizeSet == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view. The cast requires the layout root to
      // be a LinearLayout.
      return new PopSettingDrawRoadBinding((LinearLayout) rootView, bikeColor, bikeColorSet,
          carColor, carColorSet, closeBtn, drawRoadColor, drawRoadColorSet, drawRoadSetBox,
          footColor, footColorSet, lineWidthSet, lineWidthText, titleColorPick, titleColorSet,
          titleSize, titleSizeSet);
    }
    // Resolves the failing id to its package:type/entry name. A missing footColor, for example,
    // yields a message ending in :id/footColor.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind and inflate see it at runtime without a throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
