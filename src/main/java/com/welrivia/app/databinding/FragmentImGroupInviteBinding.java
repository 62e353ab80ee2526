/*
 * Holds the add-group button, the list include and the toolbar include for the
 * fragment_im_group_invite layout, plus a GroupInviteFragment.ProxyClick handler field. Its static
 * inflate and bind methods forward to ViewDataBinding with that layout id, using DataBindingUtil's
 * default component when none is given. setClick is abstract, so a subclass must supply it.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;
import com.welrivia.app.ui.fragment.im.GroupInviteFragment;

public abstract class FragmentImGroupInviteBinding extends ViewDataBinding {
  @NonNull
  public final Button addGroup;

  /**
   * Nested binding for the included list layout; its views are reached through this object.
   */
  @NonNull
  public final IncludeListBinding includeList;

  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  /**
   * Null until setClick runs; getClick returns it unchanged.
   */
  @Bindable
  protected GroupInviteFragment.ProxyClick mClick;

  /**
   * Stores the three parts as given and passes the observable field count on to ViewDataBinding.
   */
  protected FragmentImGroupInviteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addGroup, IncludeListBinding includeList,
      IncludeToolbarBinding includeToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addGroup = addGroup;
    this.includeList = includeList;
    this.includeToolbar = includeToolbar;
  }

  public abstract void setClick(@Nullable GroupInviteFragment.ProxyClick click);

  @Nullable
  public GroupInviteFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Inflates with no parent and attachToRoot false, using DataBindingUtil's default component.
   */
  @NonNull
  public static FragmentImGroupInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImGroupInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImGroupInviteBinding>inflateInternal(inflater, R.layout.fragment_im_group_invite, null, false, component);
  }

  @NonNull
  public static FragmentImGroupInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImGroupInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImGroupInviteBinding>inflateInternal(inflater, R.layout.fragment_im_group_invite, root, attachToRoot, component);
  }

  /**
   * Binds a view already inflated from fragment_im_group_invite, using the default component.
   */
  @NonNull
  public static FragmentImGroupInviteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImGroupInviteBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImGroupInviteBinding)bind(component, view, R.layout.fragment_im_group_invite);
  }
}
