/*
 * Declares the data-binding type for the item_marker_icon_item layout and exposes its ImageView as
 * markerIconImg. Every inflate and bind overload ends in a ViewDataBinding helper that either
 * inflates the layout or takes an existing view, then returns the binding for this layout. The
 * shorter overloads fill in DataBindingUtil.getDefaultComponent as the DataBindingComponent, and
 * the two-argument inflate also uses no parent and no attach.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;

public abstract class ItemMarkerIconItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView markerIconImg;

  /**
   * _localFieldCount is the number of observable fields the base class tracks; the concrete
   * subclass passes 0.
   */
  protected ItemMarkerIconItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView markerIconImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.markerIconImg = markerIconImg;
  }

  @NonNull
  public static ItemMarkerIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMarkerIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaches it when attachToRoot is true, and
    // returns the binding built for that layout.
    return ViewDataBinding.<ItemMarkerIconItemBinding>inflateInternal(inflater, R.layout.item_marker_icon_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMarkerIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMarkerIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMarkerIconItemBinding>inflateInternal(inflater, R.layout.item_marker_icon_item, null, false, component);
  }

  @NonNull
  public static ItemMarkerIconItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMarkerIconItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind returns the binding for the given layout id on the view. The
    // cast relies on that layout id producing this type.
    return (ItemMarkerIconItemBinding)bind(component, view, R.layout.item_marker_icon_item);
  }
}
