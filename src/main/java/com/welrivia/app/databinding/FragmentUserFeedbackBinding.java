/*
 * Exposes the fragment_user_feedback form fields and its toolbar include as typed fields, and
 * holds the click handler that the subclass reads when the send button is tapped. The static
 * inflate and bind methods route through ViewDataBinding to build the subclass. setClick is
 * abstract so the subclass can mark itself dirty and notify observers whenever the handler
 * changes.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;
import com.welrivia.app.ui.fragment.user.FeedBackFragment;

/**
 * Binding for R.layout.fragment_user_feedback: the feedback form and its send button.
 */
public abstract class FragmentUserFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final EditText contact;

  @NonNull
  public final EditText description;

  /**
   * Binding of the included toolbar layout, built by the subclass from the include's root view;
   * the subclass passes null when no view carries that id.
   */
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final EditText title;

  @Bindable
  protected FeedBackFragment.ProxyClick mClick;

  /**
   * Parameters follow the field names in alphabetical order, not layout order; contact,
   * description and title are all EditText, so a swapped argument would still compile.
   */
  protected FragmentUserFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText contact, EditText description, IncludeToolbarBinding includeToolbar,
      EditText title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contact = contact;
    this.description = description;
    this.includeToolbar = includeToolbar;
    this.title = title;
  }

  public abstract void setClick(@Nullable FeedBackFragment.ProxyClick click);

  @Nullable
  public FeedBackFragment.ProxyClick getClick() {
    // Returns the handler as last stored, which may be null.
    return mClick;
  }

  /**
   * Same as the four-argument form with the default binding component.
   */
  @NonNull
  public static FragmentUserFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserFeedbackBinding>inflateInternal(inflater, R.layout.fragment_user_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserFeedbackBinding>inflateInternal(inflater, R.layout.fragment_user_feedback, null, false, component);
  }

  /**
   * For views already inflated from fragment_user_feedback; the cast assumes the lookup returns a
   * binding for this layout.
   */
  public static FragmentUserFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUserFeedbackBinding)bind(component, view, R.layout.fragment_user_feedback);
  }
}
