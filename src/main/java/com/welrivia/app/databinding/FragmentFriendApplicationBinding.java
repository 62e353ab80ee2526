/*
 * Holds the views of the fragment_friend_application layout: a RecyclerView, an included toolbar
 * and an included no-data binding, all fixed in the constructor, plus a bindable click-handler
 * slot of type FriendApplicationFragment.ProxyClick. Writing the handler goes through the abstract
 * setClick, which FragmentFriendApplicationBindingImpl implements, while getClick reads the
 * protected field directly. Instances come from the inflate overloads, which hand this layout id
 * to ViewDataBinding.inflateInternal, or from bind on an existing view; overloads without a
 * component use DataBindingUtil's default.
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
import com.welrivia.app.ui.fragment.im.FriendApplicationFragment;

public abstract class FragmentFriendApplicationBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView groupApplicationList;

  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final IncludeNodataBinding noData;

  /**
   * Holds whatever setClick last stored and is null until then; the shown subclass stores it
   * without marking anything dirty.
   */
  @Bindable
  protected FriendApplicationFragment.ProxyClick mClick;

  /**
   * The subclass passes 0 as _localFieldCount, so no child field of this layout is observed.
   */
  protected FragmentFriendApplicationBinding(Object _bindingComponent, View _root,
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
  public abstract void setClick(@Nullable FriendApplicationFragment.ProxyClick click);

  @Nullable
  public FriendApplicationFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentFriendApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form but with an explicit binding component.
   */
  @NonNull
  @Deprecated
  public static FragmentFriendApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFriendApplicationBinding>inflateInternal(inflater, R.layout.fragment_friend_application, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller attaches the returned root view itself.
   */
  @NonNull
  public static FragmentFriendApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFriendApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFriendApplicationBinding>inflateInternal(inflater, R.layout.fragment_friend_application, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_friend_application instead of inflating a new
   * tree.
   */
  public static FragmentFriendApplicationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFriendApplicationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFriendApplicationBinding)bind(component, view, R.layout.fragment_friend_application);
  }
}
