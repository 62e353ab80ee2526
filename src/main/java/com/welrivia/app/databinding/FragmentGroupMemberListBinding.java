/*
 * Gives typed access to the views of the fragment_group_member_list layout: an included list
 * binding and an included toolbar binding, both fixed in the constructor as final fields. The
 * inflate overloads pass this layout id to ViewDataBinding.inflateInternal, and the bind overloads
 * wrap a view that is already inflated; forms without a component use DataBindingUtil's default.
 * Dirty tracking and rebinding are handled by the FragmentGroupMemberListBindingImpl subclass.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;

public abstract class FragmentGroupMemberListBinding extends ViewDataBinding {
  @NonNull
  public final IncludeListBinding includeList;

  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  /**
   * _localFieldCount sets how many observed child slots the base class allocates; the subclass
   * passes 1, for the included list.
   */
  protected FragmentGroupMemberListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeListBinding includeList, IncludeToolbarBinding includeToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeList = includeList;
    this.includeToolbar = includeToolbar;
  }

  /**
   * With attachToRoot true the tree is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentGroupMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form but with an explicit binding component.
   */
  @NonNull
  @Deprecated
  public static FragmentGroupMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGroupMemberListBinding>inflateInternal(inflater, R.layout.fragment_group_member_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the caller to attach the returned root view.
   */
  @NonNull
  public static FragmentGroupMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroupMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGroupMemberListBinding>inflateInternal(inflater, R.layout.fragment_group_member_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_group_member_list; the result is cast to this
   * type.
   */
  public static FragmentGroupMemberListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupMemberListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGroupMemberListBinding)bind(component, view, R.layout.fragment_group_member_list);
  }
}
