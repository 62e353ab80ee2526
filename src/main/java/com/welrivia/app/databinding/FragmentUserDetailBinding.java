/*
 * Holds typed references to the views of the user detail layout and two bindable variables, a
 * ProxyClick handler and a UserDetailViewModel. It also offers static inflate and bind entry
 * points, all of which resolve to R.layout.fragment_user_detail. The overloads without a component
 * pass DataBindingUtil's default component down to the deprecated overloads, which do the actual
 * work. The abstract setters are implemented by FragmentUserDetailBindingImpl, which turns each
 * new variable into dirty flags and a rebind, so callers set the view model and click handler
 * after creating the binding.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;
import com.welrivia.app.ui.fragment.user.UserDetailFragment;
import com.welrivia.app.viewmodel.state.UserDetailViewModel;

public abstract class FragmentUserDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView bindHuawei;

  @NonNull
  public final RelativeLayout bindHuaweiBox;

  @NonNull
  public final TextView bindMobile;

  @NonNull
  public final TextView bindQQ;

  @NonNull
  public final TextView bindWeixin;

  @NonNull
  public final ImageFilterView imageView;

  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final Button onkeyLogin;

  /**
   * Read by the click callbacks in the implementation only when a tap happens, so replacing it
   * takes effect on the next tap without a rebind.
   */
  @Bindable
  protected UserDetailFragment.ProxyClick mClick;

  @Bindable
  protected UserDetailViewModel mVm;

  /**
   * Receives views the implementation has already located in the inflated hierarchy;
   * includeToolbar arrives as a nested binding rather than as a raw view.
   */
  protected FragmentUserDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bindHuawei, RelativeLayout bindHuaweiBox, TextView bindMobile, TextView bindQQ,
      TextView bindWeixin, ImageFilterView imageView, IncludeToolbarBinding includeToolbar,
      Button onkeyLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindHuawei = bindHuawei;
    this.bindHuaweiBox = bindHuaweiBox;
    this.bindMobile = bindMobile;
    this.bindQQ = bindQQ;
    this.bindWeixin = bindWeixin;
    this.imageView = imageView;
    this.includeToolbar = includeToolbar;
    this.onkeyLogin = onkeyLogin;
  }

  public abstract void setClick(@Nullable UserDetailFragment.ProxyClick click);

  @Nullable
  public UserDetailViewModel getVm() {
    return mVm;
  }

  public abstract void setVm(@Nullable UserDetailViewModel vm);

  @Nullable
  public UserDetailFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout params; use the parent overload
    // when inflating inside a fragment's container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull Object dataBindingComponent) {
    return ViewDataBinding.<FragmentUserDetailBinding>inflateInternal(inflater, R.layout.fragment_user_detail, null, false, dataBindingComponent);
  }

  @NonNull
  public static FragmentUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @NonNull Object dataBindingComponent) {
    return ViewDataBinding.<FragmentUserDetailBinding>inflateInternal(inflater, R.layout.fragment_user_detail, parent, attachToParent, dataBindingComponent);
  }

  @NonNull
  public static FragmentUserDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserDetailBinding bind(@NonNull View view,
      @NonNull Object dataBindingComponent) {
    // The result is cast to this type, so the view must come from fragment_user_detail.
    return (FragmentUserDetailBinding)bind(dataBindingComponent, view, R.layout.fragment_user_detail);
  }
}
