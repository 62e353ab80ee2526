/*
 * Abstract data-binding class for the activity_welcome layout. The constructor fills the public
 * view fields once, and the subclass keeps the bindable click handler in mClick. The static
 * inflate and bind overloads all pass the activity_welcome layout id to ViewDataBinding, and the
 * overloads without a component use DataBindingUtil's default component.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;
import com.welrivia.app.ui.activity.WelcomeActivity;

public abstract class ActivityWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout agreementView;

  @NonNull
  public final TextView btnQuit;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ImageView splashImage;

  @NonNull
  public final TextView tvIp1;

  @NonNull
  public final TextView tvIp2;

  @NonNull
  public final ConstraintLayout welcomeBaseview;

  /**
   * Written by the subclass's setClick, which reports it as bindable property 1; the subclass's
   * click callbacks read it at click time.
   */
  @Bindable
  protected WelcomeActivity.ProxyClick mClick;

  protected ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout agreementView, TextView btnQuit, TextView btnSure, ProgressBar loadingProgress,
      ImageView splashImage, TextView tvIp1, TextView tvIp2, ConstraintLayout welcomeBaseview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementView = agreementView;
    this.btnQuit = btnQuit;
    this.btnSure = btnSure;
    this.loadingProgress = loadingProgress;
    this.splashImage = splashImage;
    this.tvIp1 = tvIp1;
    this.tvIp2 = tvIp2;
    this.welcomeBaseview = welcomeBaseview;
  }

  /**
   * The implementation stores the handler, marks it dirty and requests a rebind.
   */
  public abstract void setClick(@Nullable WelcomeActivity.ProxyClick click);

  @Nullable
  public WelcomeActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The attach decision is passed straight through, so with attachToRoot false the caller must
    // add the root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, null, false, component);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_welcome.
    return (ActivityWelcomeBinding)bind(component, view, R.layout.activity_welcome);
  }
}
