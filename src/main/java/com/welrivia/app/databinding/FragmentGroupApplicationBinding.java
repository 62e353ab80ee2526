/*
 * Holds the views of the fragment_group_application layout: a RecyclerView, an included toolbar
 * and an included no-data binding, fixed in the constructor, plus a bindable click handler of type
 * GroupApplicationFragment.ProxyClick. Storing the handler goes through the abstract setClick,
 * implemented by FragmentGroupApplicationBindingImpl, while getClick reads the protected field
 * directly. The inflate overloads hand this layout id to ViewDataBinding.inflateInternal, and the
 * bind overloads wrap an existing view; overloads without a component use DataBindingUtil's
 * default.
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
import androidx.recyclerview.widget.RecyclerView;

import com.welrivia.app.R;
import com.welrivia.app.ui.fragment.im.GroupApplicationFragment;

public abstract class FragmentGroupApplicationBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView groupApplicationList;

  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final IncludeNodataBinding noData;

  /**
   * Null until setClick runs; the shown subclass stores it without marking anything dirty.
   */
  @Bindable
  protected GroupApplicationFragment.ProxyClick mClick;

  /**
   * The subclass passes 0 as _localFieldCount, so no child field is observed.
   */
  protected FragmentGroupApplicationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView groupApplicationList, IncludeToolbarBinding includeToolbar,
      IncludeNodataBinding noData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupApplicationList = groupApplicationList;
    this.includeToolbar = includeToolbar;
    this.noData = noData;
  }

  /**
   * Also reached through setVariable with the click variable id.
   */
  public abstract void setClick(@Nullable GroupApplicationFragment.ProxyClick click);

  @Nullable
  public GroupApplicationFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * With attachToRoot true the tree is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentGroupApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form but with an explicit binding component.
   */
  @NonNull
  @Deprecated
  public static FragmentGroupApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGroupApplicationBinding>inflateInternal(inflater, R.layout.fragment_group_application, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root view.
   */
  @NonNull
  public static FragmentGroupApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroupApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGroupApplicationBinding>inflateInternal(inflater, R.layout.fragment_group_application, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_group_application instead of inflating a new tree.
   */
  public static FragmentGroupApplicationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupApplicationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGroupApplicationBinding)bind(component, view, R.layout.fragment_group_application);
  }
}
