/*
 * Base binding for the road-drawing panel. It holds the typed views the library finds by id and a
 * bindable ProxyClick that a concrete subclass receives through setClick. Every inflate and bind
 * overload resolves R.layout.include_map_add_drawroad through the data binding library, which
 * builds that subclass, and the subclass's constructor fills these final fields. Overloads without
 * a component argument use DataBindingUtil.getDefaultComponent(), and the ones that take a
 * component are deprecated.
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

import com.google.android.material.button.MaterialButton;
import com.welrivia.app.R;
import com.welrivia.app.ui.fragment.home.HomeFragment;

/**
 * Binding for R.layout.include_map_add_drawroad: the four road types and the drawing buttons.
 */
public abstract class IncludeMapAddDrawroadBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout drawDrawRoadBtns;

  @NonNull
  public final MaterialButton drawDrawRoadSuccess;

  @NonNull
  public final ImageView drawRoadBikeImg;

  @NonNull
  public final TextView drawRoadBikeText;

  @NonNull
  public final ImageView drawRoadCarImg;

  @NonNull
  public final TextView drawRoadCarText;

  @NonNull
  public final ImageView drawRoadFootImg;

  @NonNull
  public final TextView drawRoadFootText;

  @NonNull
  public final ImageView drawRoadLineImg;

  @NonNull
  public final TextView drawRoadLineText;

  /**
   * getClick returns null until a subclass's setClick assigns this field.
   */
  @Bindable
  protected HomeFragment.ProxyClick mClick;

  /**
   * Only subclasses call this, passing views taken from their mapped bindings array.
   */
  protected IncludeMapAddDrawroadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout drawDrawRoadBtns, MaterialButton drawDrawRoadSuccess, ImageView drawRoadBikeImg,
      TextView drawRoadBikeText, ImageView drawRoadCarImg, TextView drawRoadCarText,
      ImageView drawRoadFootImg, TextView drawRoadFootText, ImageView drawRoadLineImg,
      TextView drawRoadLineText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawDrawRoadBtns = drawDrawRoadBtns;
    this.drawDrawRoadSuccess = drawDrawRoadSuccess;
    this.drawRoadBikeImg = drawRoadBikeImg;
    this.drawRoadBikeText = drawRoadBikeText;
    this.drawRoadCarImg = drawRoadCarImg;
    this.drawRoadCarText = drawRoadCarText;
    this.drawRoadFootImg = drawRoadFootImg;
    this.drawRoadFootText = drawRoadFootText;
    this.drawRoadLineImg = drawRoadLineImg;
    this.drawRoadLineText = drawRoadLineText;
  }

  /**
   * Abstract here, so each concrete binding decides how the value reaches the views.
   */
  public abstract void setClick(@Nullable HomeFragment.ProxyClick click);

  @Nullable
  public HomeFragment.ProxyClick getClick() {
    // Returns the last value given to setClick, which may be null.
    return mClick;
  }

  @NonNull
  public static IncludeMapAddDrawroadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeMapAddDrawroadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is the parent used for inflation, and the view is added to it only when attachToRoot is
    // true.
    return ViewDataBinding.<IncludeMapAddDrawroadBinding>inflateInternal(inflater, R.layout.include_map_add_drawroad, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeMapAddDrawroadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeMapAddDrawroadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must add getRoot() to a container itself.
    return ViewDataBinding.<IncludeMapAddDrawroadBinding>inflateInternal(inflater, R.layout.include_map_add_drawroad, null, false, component);
  }

  public static IncludeMapAddDrawroadBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, for example through an include tag.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeMapAddDrawroadBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's general ViewDataBinding result to this layout's binding type.
    return (IncludeMapAddDrawroadBinding)bind(component, view, R.layout.include_map_add_drawroad);
  }
}
