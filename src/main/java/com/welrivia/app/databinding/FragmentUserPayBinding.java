/*
 * Declares the typed view fields of fragment_user_pay, the PayFragment.ProxyClick variable and the
 * factory methods that create or attach a binding. The base class only stores what its subclass's
 * constructor passes; listeners, dirty tracking and setClick live in the subclass. The inflate
 * overloads without a component use DataBindingUtil's default, and those that take one are
 * deprecated.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;
import com.welrivia.app.ui.fragment.user.PayFragment;

/**
 * Binding for R.layout.fragment_user_pay: the products, the three pay types and the pay button.
 * The toolbar include has no id, so its Toolbar keeps R.id.toolbar for findViewById.
 */
public abstract class FragmentUserPayBinding extends ViewDataBinding {
  /**
   * Each clickable row, alipay, huaweipayBox and wxpay, has a matching ImageView field; the
   * subclass sets click listeners on the rows only, not on the images.
   */
  @NonNull
  public final RelativeLayout alipay;

  @NonNull
  public final ImageView alipayImg;

  @NonNull
  public final RelativeLayout huaweipayBox;

  @NonNull
  public final ImageView huaweipayImg;

  /**
   * Holds the product choices; nothing in this binding sets its adapter.
   */
  @NonNull
  public final GridView payGrid;

  @NonNull
  public final TextView productIntro;

  @NonNull
  public final RelativeLayout wxpay;

  @NonNull
  public final ImageView wxpayImg;

  /**
   * Null until setClick runs; while it is null, taps on the rows and buttons are ignored.
   */
  @Bindable
  protected PayFragment.ProxyClick mClick;

  /**
   * Parameters follow the field names alphabetically; alipay and huaweipayBox are both
   * RelativeLayout, so passing them in the wrong order would compile and swap the two rows.
   */
  protected FragmentUserPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout alipay, ImageView alipayImg, RelativeLayout huaweipayBox,
      ImageView huaweipayImg, GridView payGrid, TextView productIntro, RelativeLayout wxpay,
      ImageView wxpayImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alipay = alipay;
    this.alipayImg = alipayImg;
    this.huaweipayBox = huaweipayBox;
    this.huaweipayImg = huaweipayImg;
    this.payGrid = payGrid;
    this.productIntro = productIntro;
    this.wxpay = wxpay;
    this.wxpayImg = wxpayImg;
  }

  /**
   * The subclass stores the handler, flags itself dirty and notifies observers of BR.click.
   */
  public abstract void setClick(@Nullable PayFragment.ProxyClick click);

  @Nullable
  public PayFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentUserPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the given component on, so a custom binding component can take the default's place.
   */
  @NonNull
  @Deprecated
  public static FragmentUserPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserPayBinding>inflateInternal(inflater, R.layout.fragment_user_pay, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout params from a container.
    return ViewDataBinding.<FragmentUserPayBinding>inflateInternal(inflater, R.layout.fragment_user_pay, null, false, component);
  }

  public static FragmentUserPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserPayBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an existing view tree from fragment_user_pay instead of inflating a new one; the
    // cast assumes that layout.
    return (FragmentUserPayBinding)bind(component, view, R.layout.fragment_user_pay);
  }
}
