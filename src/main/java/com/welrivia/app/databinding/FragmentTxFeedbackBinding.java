/*
 * Gives typed access to the fragment_tx_feedback layout: the static inflate methods build a new
 * view tree and the bind methods attach to views that already exist, both routing through
 * ViewDataBinding to create the subclass. The constructor stores the one view the layout exposes,
 * so callers never search for it themselves.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;

/**
 * Binding for R.layout.fragment_tx_feedback: the LinearLayout that hosts the feedback web page.
 * The toolbar include has no id, so its Toolbar keeps R.id.toolbar for findViewById.
 */
public abstract class FragmentTxFeedbackBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view carrying R.id.txFeedBackView; it is not the layout's
   * root view.
   */
  @NonNull
  public final LinearLayout txFeedBackView;

  protected FragmentTxFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout txFeedBackView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txFeedBackView = txFeedBackView;
  }

  /**
   * Uses the default binding component; root only supplies layout params unless attachToRoot is
   * true, in which case the inflated views are also added to it.
   */
  @NonNull
  public static FragmentTxFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the given component on, so a custom binding component can take the default's place.
   */
  @NonNull
  @Deprecated
  public static FragmentTxFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTxFeedbackBinding>inflateInternal(inflater, R.layout.fragment_tx_feedback, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no container layout params until it is added
   * somewhere.
   */
  @NonNull
  public static FragmentTxFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTxFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTxFeedbackBinding>inflateInternal(inflater, R.layout.fragment_tx_feedback, null, false, component);
  }

  /**
   * For a view tree already inflated from fragment_tx_feedback; the cast assumes the lookup
   * returns a binding for this layout.
   */
  public static FragmentTxFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTxFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTxFeedbackBinding)bind(component, view, R.layout.fragment_tx_feedback);
  }
}
