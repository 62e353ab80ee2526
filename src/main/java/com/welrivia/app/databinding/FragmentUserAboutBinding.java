/*
 * Declares the binding for the fragment_user_about layout. It exposes the layout's text views, a
 * plain view, an optional included toolbar binding and one bindable variable holding an
 * AboutFragment.ProxyClick handler. Subclasses supply setClick, while getClick only reads the
 * stored field. Every static inflate and bind factory passes the layout id
 * R.layout.fragment_user_about to ViewDataBinding, and the overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;
import com.welrivia.app.ui.fragment.user.AboutFragment;

public abstract class FragmentUserAboutBinding extends ViewDataBinding {
  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView currentVersion;

  /**
   * Nullable because a subclass may pass null when the included toolbar view is absent; callers
   * must check before use.
   */
  @Nullable
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final TextView toPrivacyBtn;

  @NonNull
  public final TextView toProtocolBtn;

  @NonNull
  public final View updateTips;

  @NonNull
  public final TextView updateVersion;

  /**
   * Handler for the screen's click targets; getClick reads it and the subclass's setClick writes
   * it.
   */
  @Bindable
  protected AboutFragment.ProxyClick mClick;

  /**
   * Receives views already located by the subclass, and stores each one in a final field so they
   * stay fixed for the binding's life.
   */
  protected FragmentUserAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView companyName, TextView currentVersion, IncludeToolbarBinding includeToolbar,
      TextView toPrivacyBtn, TextView toProtocolBtn, View updateTips, TextView updateVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.companyName = companyName;
    this.currentVersion = currentVersion;
    this.includeToolbar = includeToolbar;
    this.toPrivacyBtn = toPrivacyBtn;
    this.toProtocolBtn = toProtocolBtn;
    this.updateTips = updateTips;
    this.updateVersion = updateVersion;
  }

  /**
   * The implementation stores the handler in mClick, marks it dirty and requests a rebind.
   */
  public abstract void setClick(@Nullable AboutFragment.ProxyClick Click);

  @Nullable
  public AboutFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentUserAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the view is not added to root; standard LayoutInflater behaviour
    // uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserAboutBinding>inflateInternal(inflater, R.layout.fragment_user_about, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentUserAboutBinding>inflateInternal(inflater, R.layout.fragment_user_about, null, false, component);
  }

  public static FragmentUserAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a ViewDataBinding, so the cast fails if the view was bound to
    // another layout.
    return (FragmentUserAboutBinding)bind(component, view, R.layout.fragment_user_about);
  }
}
