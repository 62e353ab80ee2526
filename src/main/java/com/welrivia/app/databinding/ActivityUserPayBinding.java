/*
 * Gives typed access to the views of activity_user_pay, among them the alipay, huaweipay and wxpay
 * views, the payGrid, the product and VIP texts and the toolbar include. It also holds a
 * PayActivity as the layout's click variable. setClick is abstract, so the subclass decides how a
 * new value reaches mClick and the views, and getClick only returns the current mClick. Static
 * factories inflate the layout or wrap a view already inflated from it, forwarding to their
 * component overloads with DataBindingUtil's default component.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;
import com.welrivia.app.ui.activity.PayActivity;
import com.welrivia.app.ui.components.LabelGridView;

/**
 * Binding for R.layout.activity_user_pay: products, the three pay types and the pay, VIP and
 * protocol buttons.
 */
public abstract class ActivityUserPayBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout alipay;

  @NonNull
  public final ImageView alipayIcon;

  @NonNull
  public final ImageView alipayImg;

  @NonNull
  public final Button giftVip;

  @NonNull
  public final ImageView huaweipay;

  @NonNull
  public final RelativeLayout huaweipayBox;

  @NonNull
  public final ImageView huaweipayImg;

  /**
   * Holds the binding of the included toolbar rather than a view.
   */
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  /**
   * A LabelGridView from the app's components package, exposed without further setup here.
   */
  @NonNull
  public final LabelGridView payGrid;

  @NonNull
  public final TextView productIntro;

  @NonNull
  public final TextView vipTips;

  @NonNull
  public final RelativeLayout wxpay;

  @NonNull
  public final ImageView wxpayIcon;

  @NonNull
  public final ImageView wxpayImg;

  @Bindable
  protected PayActivity mClick;

  /**
   * Views arrive in alphabetical field order, from alipay to wxpayImg, not in layout order, so a
   * subclass must pass them in this sequence.
   */
  protected ActivityUserPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout alipay, ImageView alipayIcon, ImageView alipayImg, Button giftVip,
      ImageView huaweipay, RelativeLayout huaweipayBox, ImageView huaweipayImg,
      IncludeToolbarBinding includeToolbar, LabelGridView payGrid, TextView productIntro,
      TextView vipTips, RelativeLayout wxpay, ImageView wxpayIcon, ImageView wxpayImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alipay = alipay;
    this.alipayIcon = alipayIcon;
    this.alipayImg = alipayImg;
    this.giftVip = giftVip;
    this.huaweipay = huaweipay;
    this.huaweipayBox = huaweipayBox;
    this.huaweipayImg = huaweipayImg;
    this.includeToolbar = includeToolbar;
    this.payGrid = payGrid;
    this.productIntro = productIntro;
    this.vipTips = vipTips;
    this.wxpay = wxpay;
    this.wxpayIcon = wxpayIcon;
    this.wxpayImg = wxpayImg;
  }

  /**
   * Abstract, so the subclass stores the value and schedules the rebind; the annotation allows
   * null.
   */
  public abstract void setClick(@Nullable PayActivity click);

  @Nullable
  public PayActivity getClick() {
    // Returns the stored reference, which may be null before any setClick call.
    return mClick;
  }

  @NonNull
  public static ActivityUserPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the binding type the library builds.
    return ViewDataBinding.<ActivityUserPayBinding>inflateInternal(inflater, R.layout.activity_user_pay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached tree for the caller to attach.
    return ViewDataBinding.<ActivityUserPayBinding>inflateInternal(inflater, R.layout.activity_user_pay, null, false, component);
  }

  public static ActivityUserPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserPayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUserPayBinding)bind(component, view, R.layout.activity_user_pay);
  }
}
