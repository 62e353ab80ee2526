/*
 * Declares the data-binding holder for item_interest_type_item and exposes its TextView and
 * ImageView as final fields. Every inflate overload reaches ViewDataBinding.inflateInternal with
 * this layout ID, and both bind overloads go through ViewDataBinding.bind. The library returns the
 * concrete subclass for the layout, and this class casts it to its own type. Overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent().
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;

public abstract class ItemInterestTypeItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView interestTypeName;

  @NonNull
  public final ImageView interesttypeIcon;

  /**
   * Subclasses pass in views they have already looked up. _localFieldCount sizes the base class's
   * table of observed fields.
   */
  protected ItemInterestTypeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView interestTypeName, ImageView interesttypeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.interestTypeName = interestTypeName;
    this.interesttypeIcon = interesttypeIcon;
  }

  @NonNull
  public static ItemInterestTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInterestTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID decides which generated implementation inflateInternal returns. root and
    // attachToRoot keep their usual LayoutInflater meaning.
    return ViewDataBinding.<ItemInterestTypeItemBinding>inflateInternal(inflater, R.layout.item_interest_type_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInterestTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInterestTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemInterestTypeItemBinding>inflateInternal(inflater, R.layout.item_interest_type_item, null, false, component);
  }

  public static ItemInterestTypeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInterestTypeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_interest_type_item, because bind
    // works from that layout ID.
    return (ItemInterestTypeItemBinding)bind(component, view, R.layout.item_interest_type_item);
  }
}
