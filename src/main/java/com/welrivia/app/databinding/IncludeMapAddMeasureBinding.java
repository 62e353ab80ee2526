/*
 * Holds typed references to the views of the include_map_add_measure layout, together with the
 * HomeFragment.ProxyClick handler those views report taps to. Callers get an instance from one of
 * the static inflate overloads, which build a new view tree, or from bind, which wraps a tree that
 * already exists. Every path ends in ViewDataBinding with R.layout.include_map_add_measure. The
 * handler is kept in mClick and read back by getClick, while setClick is abstract so the subclass
 * can both store it and schedule a rebind.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;
import com.welrivia.app.ui.fragment.home.HomeFragment;
import com.google.android.material.button.MaterialButton;

public abstract class IncludeMapAddMeasureBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton drawCollectionCancel;

  @NonNull
  public final MaterialButton drawCollectionRevoke;

  @NonNull
  public final MaterialButton drawElevationRevoke;

  @NonNull
  public final ImageView drawLineMeasureImg;

  @NonNull
  public final TextView drawLineMeasureText;

  @NonNull
  public final LinearLayout drawMeasureBtns;

  @NonNull
  public final LinearLayout drawMeasureLine;

  @NonNull
  public final MaterialButton drawMeasureSuccess;

  @NonNull
  public final ImageView drawPolygonMeasureImg;

  @NonNull
  public final TextView drawPolygonMeasureText;

  @NonNull
  public final MaterialButton getElevation;

  @NonNull
  public final LinearLayout getElevationBtns;

  @NonNull
  public final MaterialButton getElevationImg;

  @NonNull
  public final ImageView haibaImg;

  @NonNull
  public final TextView haibaText;

  @NonNull
  public final LinearLayout startDrawMeasure;

  @Bindable
  protected HomeFragment.ProxyClick mClick;

  /**
   * Only subclasses call this, after they have located each view. The views arrive in the same
   * order as the public fields and are assigned once, so a field can never be pointed at another
   * view later.
   */
  protected IncludeMapAddMeasureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton drawCollectionCancel, MaterialButton drawCollectionRevoke,
      MaterialButton drawElevationRevoke, ImageView drawLineMeasureImg,
      TextView drawLineMeasureText, LinearLayout drawMeasureBtns, LinearLayout drawMeasureLine,
      MaterialButton drawMeasureSuccess, ImageView drawPolygonMeasureImg,
      TextView drawPolygonMeasureText, MaterialButton getElevation, LinearLayout getElevationBtns,
      MaterialButton getElevationImg, ImageView haibaImg, TextView haibaText,
      LinearLayout startDrawMeasure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawCollectionCancel = drawCollectionCancel;
    this.drawCollectionRevoke = drawCollectionRevoke;
    this.drawElevationRevoke = drawElevationRevoke;
    this.drawLineMeasureImg = drawLineMeasureImg;
    this.drawLineMeasureText = drawLineMeasureText;
    this.drawMeasureBtns = drawMeasureBtns;
    this.drawMeasureLine = drawMeasureLine;
    this.drawMeasureSuccess = drawMeasureSuccess;
    this.drawPolygonMeasureImg = drawPolygonMeasureImg;
    this.drawPolygonMeasureText = drawPolygonMeasureText;
    this.getElevation = getElevation;
    this.getElevationBtns = getElevationBtns;
    this.getElevationImg = getElevationImg;
    this.haibaImg = haibaImg;
    this.haibaText = haibaText;
    this.startDrawMeasure = startDrawMeasure;
  }

  /**
   * Abstract so the concrete binding can store the handler in mClick and also mark its views for
   * rebinding. Null is accepted.
   */
  public abstract void setClick(@Nullable HomeFragment.ProxyClick click);

  @Nullable
  public HomeFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Inflates with no parent and the default binding component. With no parent, the root layout
   * parameters from the layout file are not applied and the tree is left unattached.
   */
  @NonNull
  public static IncludeMapAddMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this form when a parent is available so that its layout parameters apply. attachToRoot
   * decides whether the new tree is added to root at once.
   */
  @NonNull
  public static IncludeMapAddMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path reaches this call or its sibling below, so this is where the layout
   * resource is tied to this binding type.
   */
  @NonNull
  @Deprecated
  public static IncludeMapAddMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeMapAddMeasureBinding>inflateInternal(inflater, R.layout.include_map_add_measure, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null root and no attachment.
   */
  @NonNull
  @Deprecated
  public static IncludeMapAddMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeMapAddMeasureBinding>inflateInternal(inflater, R.layout.include_map_add_measure, null, false, component);
  }

  /**
   * Wraps a view already inflated from include_map_add_measure instead of creating a new tree,
   * using the default binding component.
   */
  public static IncludeMapAddMeasureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is needed because ViewDataBinding.bind returns the general binding type for the given
   * layout id.
   */
  @Deprecated
  public static IncludeMapAddMeasureBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeMapAddMeasureBinding)bind(component, view, R.layout.include_map_add_measure);
  }
}
