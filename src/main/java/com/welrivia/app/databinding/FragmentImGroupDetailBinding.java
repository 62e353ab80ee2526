/*
 * Declares the typed view fields and the click-handler variable for the fragment_im_group_detail
 * layout, and provides the static inflate and bind factories that produce it. The overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated
 * overloads. Those overloads call ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_im_group_detail. The constructor only stores the views it is handed, and
 * setClick is abstract, so a subclass must supply it.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;
import com.welrivia.app.ui.fragment.im.IMGroupDetailFragment;
import com.google.android.material.button.MaterialButton;

/**
 * Abstract: FragmentImGroupDetailBindingImpl supplies setClick, the dirty flags and the listener
 * wiring.
 */
public abstract class FragmentImGroupDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button addGroup;

  @NonNull
  public final MaterialButton changeGroupIntroduction;

  @NonNull
  public final MaterialButton changeGroupJoinType;

  @NonNull
  public final MaterialButton changeGroupName;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final Button dismissGroup;

  @NonNull
  public final ImageFilterView groupAvatar;

  @NonNull
  public final TextView groupDes;

  @NonNull
  public final TextView groupId;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final TextView joinType;

  @NonNull
  public final ImageFilterView ownerFaceUrl;

  @NonNull
  public final Button quitGroup;

  @NonNull
  public final Button sendMessage;

  /**
   * Set through setClick and read when a view is clicked; getClick returns it as stored, which is
   * null until the first setClick.
   */
  @Bindable
  protected IMGroupDetailFragment.ProxyClick mClick;

  /**
   * Only stores the views it receives; FragmentImGroupDetailBindingImpl picks which layout slot
   * feeds each field and passes 0 as the observable field count.
   */
  protected FragmentImGroupDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addGroup, MaterialButton changeGroupIntroduction, MaterialButton changeGroupJoinType,
      MaterialButton changeGroupName, TextView createTime, Button dismissGroup,
      ImageFilterView groupAvatar, TextView groupDes, TextView groupId, TextView groupName,
      IncludeToolbarBinding includeToolbar, TextView joinType, ImageFilterView ownerFaceUrl,
      Button quitGroup, Button sendMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addGroup = addGroup;
    this.changeGroupIntroduction = changeGroupIntroduction;
    this.changeGroupJoinType = changeGroupJoinType;
    this.changeGroupName = changeGroupName;
    this.createTime = createTime;
    this.dismissGroup = dismissGroup;
    this.groupAvatar = groupAvatar;
    this.groupDes = groupDes;
    this.groupId = groupId;
    this.groupName = groupName;
    this.includeToolbar = includeToolbar;
    this.joinType = joinType;
    this.ownerFaceUrl = ownerFaceUrl;
    this.quitGroup = quitGroup;
    this.sendMessage = sendMessage;
  }

  public abstract void setClick(@Nullable IMGroupDetailFragment.ProxyClick click);

  @Nullable
  public IMGroupDetailFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Inflates without a parent and with attachToRoot false, using the default component.
   */
  @NonNull
  public static FragmentImGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImGroupDetailBinding>inflateInternal(inflater, R.layout.fragment_im_group_detail, null, false, component);
  }

  /**
   * With attachToRoot true the new view is added to root; the binding is returned in both cases.
   */
  @NonNull
  public static FragmentImGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImGroupDetailBinding>inflateInternal(inflater, R.layout.fragment_im_group_detail, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from fragment_im_group_detail instead of inflating a new one.
   */
  @NonNull
  public static FragmentImGroupDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImGroupDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the library to return a binding made for this layout id.
    return (FragmentImGroupDetailBinding)bind(component, view, R.layout.fragment_im_group_detail);
  }
}
