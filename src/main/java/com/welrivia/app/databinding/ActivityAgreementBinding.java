/*
 * Exposes the views of activity_agreement as typed final fields and offers static factories that
 * inflate the layout or bind an existing view. Each factory without a component argument passes
 * DataBindingUtil.getDefaultComponent() on to its deprecated overload. That overload calls
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_agreement. The concrete subclass
 * fills the fields through the protected constructor. includeToolbar is itself a binding for the
 * included toolbar layout.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.welrivia.app.R;

/**
 * Binding for R.layout.activity_agreement: a toolbar include, the TitleBar of the agreement pages
 * and the WebView.
 */
public abstract class ActivityAgreementBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final WebView webView;

  protected ActivityAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeToolbarBinding includeToolbar, TitleBar titleBar, WebView webView) {
    // The local field count goes to ViewDataBinding unchanged. The concrete subclass passes 0
    // because the layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root. root also supplies the layout
    // params for the layout's top element.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAgreementBinding>inflateInternal(inflater, R.layout.activity_agreement, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent means the root element's layout_ attributes are not applied until
    // the caller adds it to a parent.
    return ViewDataBinding.<ActivityAgreementBinding>inflateInternal(inflater, R.layout.activity_agreement, null, false, component);
  }

  public static ActivityAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAgreementBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_agreement. The cast assumes the binding
    // found for that layout is this type.
    return (ActivityAgreementBinding)bind(component, view, R.layout.activity_agreement);
  }
}
