/*
 * Declares the typed views of the user detail screen, its two included bindings and a bindable
 * click handler whose setter a subclass supplies. The protected constructor copies the 11 views
 * and bindings a subclass found into final fields. The static inflate and bind methods reach
 * ViewDataBinding with R.layout.fragment_im_user_detail, inflating a new tree or wrapping an
 * existing one, and the overloads without a component use DataBindingUtil's default component.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;
import com.welrivia.app.ui.fragment.im.IMUserDetailFragment;

/**
 * Binding for R.layout.fragment_im_user_detail: the user card, its remark box and the friend
 * actions.
 */
public abstract class FragmentImUserDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button addFriend;

  @NonNull
  public final Button deleteFriend;

  @NonNull
  public final LinearLayout hasData;

  /**
   * includeToolbar and noData are bindings of included layouts, not views; their views are reached
   * through those bindings.
   */
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final IncludeNodataBinding noData;

  @NonNull
  public final LinearLayout remarkBox;

  @NonNull
  public final Button sendMessage;

  @NonNull
  public final ImageFilterView userAvatar;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userRemark;

  @Bindable
  protected IMUserDetailFragment.ProxyClick mClick;

  /**
   * Arguments follow field-name order; userId comes before userName, so swapping those two
   * TextViews still compiles but crosses the fields.
   */
  protected FragmentImUserDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addFriend, Button deleteFriend, LinearLayout hasData,
      IncludeToolbarBinding includeToolbar, IncludeNodataBinding noData, LinearLayout remarkBox,
      Button sendMessage, ImageFilterView userAvatar, TextView userId, TextView userName,
      TextView userRemark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFriend = addFriend;
    this.deleteFriend = deleteFriend;
    this.hasData = hasData;
    this.includeToolbar = includeToolbar;
    this.noData = noData;
    this.remarkBox = remarkBox;
    this.sendMessage = sendMessage;
    this.userAvatar = userAvatar;
    this.userId = userId;
    this.userName = userName;
    this.userRemark = userRemark;
  }

  /**
   * Implemented by the subclass; null is accepted by the annotation.
   */
  public abstract void setClick(@Nullable IMUserDetailFragment.ProxyClick click);

  @Nullable
  public IMUserDetailFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentImUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the caller adds the view
    // itself.
    return ViewDataBinding.<FragmentImUserDetailBinding>inflateInternal(inflater, R.layout.fragment_im_user_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout attributes on the root are not resolved against any
    // container.
    return ViewDataBinding.<FragmentImUserDetailBinding>inflateInternal(inflater, R.layout.fragment_im_user_detail, null, false, component);
  }

  public static FragmentImUserDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImUserDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (FragmentImUserDetailBinding)bind(component, view, R.layout.fragment_im_user_detail);
  }
}
