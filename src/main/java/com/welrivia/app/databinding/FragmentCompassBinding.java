/*
 * Declares the data-binding class for the fragment_compass layout. It exposes the included toolbar
 * binding, two LinearLayouts, a CompassView and the TextView tv_dir_name. Every inflate and bind
 * overload goes through ViewDataBinding with the fragment_compass layout id. That call creates the
 * concrete subclass, which fills these fields through the protected constructor. The overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;
import com.welrivia.app.ui.components.CompassView;

public abstract class FragmentCompassBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final LinearLayout mAngleLayout;

  @NonNull
  public final LinearLayout mDirectionLayout;

  @NonNull
  public final CompassView mDrawPointer;

  @NonNull
  public final TextView tvDirName;

  /**
   * _localFieldCount is the number of observable fields the concrete binding tracks; the subclass
   * passes the view references in the order declared here.
   */
  protected FragmentCompassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeToolbarBinding includeToolbar, LinearLayout mAngleLayout,
      LinearLayout mDirectionLayout, CompassView mDrawPointer, TextView tvDirName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    this.mAngleLayout = mAngleLayout;
    this.mDirectionLayout = mDirectionLayout;
    this.mDrawPointer = mDrawPointer;
    this.tvDirName = tvDirName;
  }

  /**
   * Wraps the component-taking overload and supplies the default component, so most callers need
   * no component of their own.
   */
  @NonNull
  public static FragmentCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_compass and returns the binding created for it, attached
    // to root when attachToRoot is true.
    return ViewDataBinding.<FragmentCompassBinding>inflateInternal(inflater, R.layout.fragment_compass, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCompassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCompassBinding>inflateInternal(inflater, R.layout.fragment_compass, null, false, component);
  }

  @NonNull
  public static FragmentCompassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCompassBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast; the view must come from
    // fragment_compass.
    return (FragmentCompassBinding)bind(component, view, R.layout.fragment_compass);
  }
}
