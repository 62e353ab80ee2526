/*
 * Binding for the include_map_add_clooection layout: it exposes the layout's named views as final
 * fields and holds one bindable HomeFragment.ProxyClick named click. These views include image and
 * text pairs for circle, line, marker and polygon, three MaterialButtons and two LinearLayout
 * containers. Every inflate overload goes through ViewDataBinding.inflateInternal with
 * R.layout.include_map_add_clooection, and bind goes through ViewDataBinding.bind with the same
 * id, so the library supplies the concrete subclass. The abstract setClick is where a subclass
 * stores the handler.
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

public abstract class IncludeMapAddClooectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView drawCircleCollectionImg;

  @NonNull
  public final TextView drawCircleCollectionText;

  /**
   * Container that holds the three MaterialButton fields below, which are drawCollectionCancel,
   * drawCollectionRevoke and drawCollectionSuccess.
   */
  @NonNull
  public final LinearLayout drawCollectionBtns;

  @NonNull
  public final MaterialButton drawCollectionCancel;

  @NonNull
  public final MaterialButton drawCollectionRevoke;

  @NonNull
  public final MaterialButton drawCollectionSuccess;

  @NonNull
  public final ImageView drawLineCollectionImg;

  @NonNull
  public final TextView drawLineCollectionText;

  @NonNull
  public final ImageView drawMarkerCollectionImg;

  @NonNull
  public final TextView drawMarkerCollectionText;

  @NonNull
  public final ImageView drawPolygonCollectionImg;

  @NonNull
  public final TextView drawPolygonCollectionText;

  @NonNull
  public final LinearLayout startDrawCollection;

  @Bindable
  protected HomeFragment.ProxyClick mClick;

  /**
   * Stores each view found in the inflated layout into a public final field, so references cannot
   * be swapped after construction; _localFieldCount goes to ViewDataBinding for tracking
   * observable fields.
   */
  protected IncludeMapAddClooectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView drawCircleCollectionImg, TextView drawCircleCollectionText,
      LinearLayout drawCollectionBtns, MaterialButton drawCollectionCancel,
      MaterialButton drawCollectionRevoke, MaterialButton drawCollectionSuccess,
      ImageView drawLineCollectionImg, TextView drawLineCollectionText,
      ImageView drawMarkerCollectionImg, TextView drawMarkerCollectionText,
      ImageView drawPolygonCollectionImg, TextView drawPolygonCollectionText,
      LinearLayout startDrawCollection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawCircleCollectionImg = drawCircleCollectionImg;
    this.drawCircleCollectionText = drawCircleCollectionText;
    this.drawCollectionBtns = drawCollectionBtns;
    this.drawCollectionCancel = drawCollectionCancel;
    this.drawCollectionRevoke = drawCollectionRevoke;
    this.drawCollectionSuccess = drawCollectionSuccess;
    this.drawLineCollectionImg = drawLineCollectionImg;
    this.drawLineCollectionText = drawLineCollectionText;
    this.drawMarkerCollectionImg = drawMarkerCollectionImg;
    this.drawMarkerCollectionText = drawMarkerCollectionText;
    this.drawPolygonCollectionImg = drawPolygonCollectionImg;
    this.drawPolygonCollectionText = drawPolygonCollectionText;
    this.startDrawCollection = startDrawCollection;
  }

  /**
   * Subclasses store the handler; null is accepted and clears it.
   */
  public abstract void setClick(@Nullable HomeFragment.ProxyClick click);

  @Nullable
  public HomeFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static IncludeMapAddClooectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeMapAddClooectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeMapAddClooectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends in this one or the next, so R.layout.include_map_add_clooection
    // is named only in these calls and in bind.
    return ViewDataBinding.<IncludeMapAddClooectionBinding>inflateInternal(inflater, R.layout.include_map_add_clooection, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeMapAddClooectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root has no parent layout parameters until it is
    // added to a container.
    return ViewDataBinding.<IncludeMapAddClooectionBinding>inflateInternal(inflater, R.layout.include_map_add_clooection, null, false, component);
  }

  /**
   * Wraps an already inflated include_map_add_clooection view using the default component.
   */
  public static IncludeMapAddClooectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeMapAddClooectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.include_map_add_clooection, since the
    // layout id passed here selects the binding class.
    return (IncludeMapAddClooectionBinding)bind(component, view, R.layout.include_map_add_clooection);
  }
}
