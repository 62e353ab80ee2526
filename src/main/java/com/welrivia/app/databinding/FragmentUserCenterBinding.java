/*
 * Declares the binding for the fragment_user_center layout. It exposes containers, an image view,
 * text views, a swipe-refresh layout and the included toolbar binding as final fields. It also
 * holds two bindable variables: a UserCenterViewModel and a UserCenterFragment.ProxyClick handler.
 * Subclasses implement setVm and setClick, and the getters only return the stored fields. Each
 * static inflate and bind factory hands R.layout.fragment_user_center to ViewDataBinding, and the
 * overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrivia.app.R;
import com.welrivia.app.ui.fragment.user.UserCenterFragment;
import com.welrivia.app.viewmodel.state.UserCenterViewModel;

public abstract class FragmentUserCenterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout baseLL;

  @NonNull
  public final ImageFilterView imageView;

  @NonNull
  public final LinearLayout importVip;

  /**
   * Declared non-null here, so a subclass must always supply a toolbar binding for this layout.
   */
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final TextView isSign;

  @NonNull
  public final TextView meInfo;

  @NonNull
  public final ConstraintLayout meLinear;

  @NonNull
  public final TextView meName;

  @NonNull
  public final TextView meScore;

  @NonNull
  public final SwipeRefreshLayout meSwipe;

  @NonNull
  public final TextView vipBtn;

  @NonNull
  public final TextView vipTips;

  /**
   * View model read by the binding; null until setVm is called.
   */
  @Bindable
  protected UserCenterViewModel mVm;

  /**
   * Handler for the screen's click targets; null until setClick is called.
   */
  @Bindable
  protected UserCenterFragment.ProxyClick mClick;

  /**
   * Every view is handed in already located and stored once in a final field. _localFieldCount
   * passes straight to ViewDataBinding.
   */
  protected FragmentUserCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout baseLL, ImageFilterView imageView, LinearLayout importVip,
      IncludeToolbarBinding includeToolbar, TextView isSign, TextView meInfo,
      ConstraintLayout meLinear, TextView meName, TextView meScore, SwipeRefreshLayout meSwipe,
      TextView vipBtn, TextView vipTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseLL = baseLL;
    this.imageView = imageView;
    this.importVip = importVip;
    this.includeToolbar = includeToolbar;
    this.isSign = isSign;
    this.meInfo = meInfo;
    this.meLinear = meLinear;
    this.meName = meName;
    this.meScore = meScore;
    this.meSwipe = meSwipe;
    this.vipBtn = vipBtn;
    this.vipTips = vipTips;
  }

  /**
   * Subclasses decide how storing the view model triggers a rebind.
   */
  public abstract void setVm(@Nullable UserCenterViewModel Vm);

  @Nullable
  public UserCenterViewModel getVm() {
    return mVm;
  }

  /**
   * As with setVm, the subclass stores the handler and schedules any rebind.
   */
  public abstract void setClick(@Nullable UserCenterFragment.ProxyClick Click);

  @Nullable
  public UserCenterFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot false, root supplies only layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML layout is inflated; the result is typed as this binding.
    return ViewDataBinding.<FragmentUserCenterBinding>inflateInternal(inflater, R.layout.fragment_user_center, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null root and false, so the returned root view is detached and the caller must add
    // it.
    return ViewDataBinding.<FragmentUserCenterBinding>inflateInternal(inflater, R.layout.fragment_user_center, null, false, component);
  }

  public static FragmentUserCenterBinding bind(@NonNull View view) {
    // Binds a view inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view belongs to a different layout's binding.
    return (FragmentUserCenterBinding)bind(component, view, R.layout.fragment_user_center);
  }
}
