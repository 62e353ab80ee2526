/*
 * Gives typed access to the toolbar include and the ZXingView of activity_qrcode_scan, and offers
 * static factories that inflate that layout or wrap a view already inflated from it. Overloads
 * without a component argument forward to their component overload with DataBindingUtil's default
 * component. That overload passes R.layout.activity_qrcode_scan to ViewDataBinding to build the
 * matching binding.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import com.welrivia.app.R;

/**
 * Binding for R.layout.activity_qrcode_scan: a toolbar include and the ZXing scanner view.
 */
public abstract class ActivityQrcodeScanBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included toolbar, not a view.
   */
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  /**
   * The scanner view from the cn.bingoogolapple qrcode library, exposed as is for the caller to
   * drive.
   */
  @NonNull
  public final ZXingView zxingview;

  protected ActivityQrcodeScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeToolbarBinding includeToolbar, ZXingView zxingview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    this.zxingview = zxingview;
  }

  @NonNull
  public static ActivityQrcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the binding type the library builds.
    return ViewDataBinding.<ActivityQrcodeScanBinding>inflateInternal(inflater, R.layout.activity_qrcode_scan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQrcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached tree for the caller to attach.
    return ViewDataBinding.<ActivityQrcodeScanBinding>inflateInternal(inflater, R.layout.activity_qrcode_scan, null, false, component);
  }

  public static ActivityQrcodeScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQrcodeScanBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityQrcodeScanBinding)bind(component, view, R.layout.activity_qrcode_scan);
  }
}
