/*
 * Declares the data-binding class for the fragment_create_group layout. It exposes the group name
 * and introduction EditTexts, the avatar ImageFilterView, the join-type MaterialButton and
 * TextView, two more TextViews and the included toolbar binding. It also holds one bindable
 * variable, click, of type CreateGroupFragment.ProxyClick. Every inflate and bind overload goes
 * through ViewDataBinding with the fragment_create_group layout id, which creates the concrete
 * subclass. Overloads without a component use DataBindingUtil's default component.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;
import com.welrivia.app.ui.fragment.im.CreateGroupFragment;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentCreateGroupBinding extends ViewDataBinding {
  /**
   * Backing field for the click variable; only the concrete subclass's setClick writes it, and
   * getClick below reads it.
   */
  @Bindable
  protected CreateGroupFragment.ProxyClick mClick;

  @NonNull
  public final MaterialButton changeGroupJoinType;

  @NonNull
  public final ImageFilterView createGroupAvatar;

  @NonNull
  public final TextView createGroupJoinType;

  @NonNull
  public final TextView groupAvatarMark;

  @NonNull
  public final EditText groupIntroduction;

  @NonNull
  public final EditText groupName;

  /**
   * Held as the included toolbar layout's own binding, created by the subclass from the include's
   * root view.
   */
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final TextView inviteText;

  /**
   * The subclass passes its observable field count and then the eight views in exactly this
   * parameter order, which must stay in step with the assignments below.
   */
  protected FragmentCreateGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton changeGroupJoinType, ImageFilterView createGroupAvatar,
      TextView createGroupJoinType, TextView groupAvatarMark, EditText groupIntroduction,
      EditText groupName, IncludeToolbarBinding includeToolbar, TextView inviteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeGroupJoinType = changeGroupJoinType;
    this.createGroupAvatar = createGroupAvatar;
    this.createGroupJoinType = createGroupJoinType;
    this.groupAvatarMark = groupAvatarMark;
    this.groupIntroduction = groupIntroduction;
    this.groupName = groupName;
    this.includeToolbar = includeToolbar;
    this.inviteText = inviteText;
  }

  /**
   * Abstract so the concrete binding can store the value in mClick and schedule a rebind that
   * applies it to the layout.
   */
  public abstract void setClick(@Nullable CreateGroupFragment.ProxyClick click);

  /**
   * Returns whatever setClick last stored, or null if it was never called.
   */
  @Nullable
  public CreateGroupFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so most callers, such as a fragment's onCreateView, need no
    // component argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_create_group and returns its binding; the view joins root
    // only when attachToRoot is true.
    return ViewDataBinding.<FragmentCreateGroupBinding>inflateInternal(inflater, R.layout.fragment_create_group, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateGroupBinding>inflateInternal(inflater, R.layout.fragment_create_group, null, false, component);
  }

  @NonNull
  public static FragmentCreateGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic bind returns ViewDataBinding, so the result is cast; the view must be the root
    // of fragment_create_group.
    return (FragmentCreateGroupBinding)bind(component, view, R.layout.fragment_create_group);
  }
}
