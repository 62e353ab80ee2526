/*
 * Exposes the toolbar include and the payGrid view of the exchange layout, plus one bindable
 * ProxyClick variable. It also provides static inflate and bind entry points for
 * R.layout.fragment_user_exchange. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads, which do the inflation or binding.
 * FragmentUserExchangeBindingImpl implements setClick, turning a new handler into a dirty flag and
 * a rebind.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;
import com.welrivia.app.ui.components.LabelGridView;
import com.welrivia.app.ui.fragment.user.ExchangeFragment;

public abstract class FragmentUserExchangeBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final LabelGridView payGrid;

  /**
   * Read by the button callbacks only when they fire, so it can be set or replaced at any time
   * after inflation; until it is set, taps do nothing.
   */
  @Bindable
  protected ExchangeFragment.ProxyClick mClick;

  /**
   * includeToolbar arrives already wrapped as a nested binding, or as null if the include was not
   * found.
   */
  protected FragmentUserExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeToolbarBinding includeToolbar, LabelGridView payGrid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    this.payGrid = payGrid;
  }

  public abstract void setClick(@Nullable ExchangeFragment.ProxyClick click);

  @Nullable
  public ExchangeFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentUserExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull Object dataBindingComponent) {
    // Passing a null parent and false keeps the inflated layout detached, so the caller must add
    // the root view itself.
    return ViewDataBinding.<FragmentUserExchangeBinding>inflateInternal(inflater, R.layout.fragment_user_exchange, null, false, dataBindingComponent);
  }

  @NonNull
  public static FragmentUserExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @NonNull Object dataBindingComponent) {
    return ViewDataBinding.<FragmentUserExchangeBinding>inflateInternal(inflater, R.layout.fragment_user_exchange, parent, attachToParent, dataBindingComponent);
  }

  @NonNull
  public static FragmentUserExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserExchangeBinding bind(@NonNull View view,
      @NonNull Object dataBindingComponent) {
    return (FragmentUserExchangeBinding)bind(dataBindingComponent, view, R.layout.fragment_user_exchange);
  }
}
