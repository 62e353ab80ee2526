/*
 * Declares the data-binding holder for the include_track_record layout: typed references to the
 * record controls and status text views, plus a bindable click variable of type
 * HomeFragment.ProxyClick. The class is abstract; setClick is left to the concrete implementation,
 * which stores the value in mClick and schedules a rebind. Every inflate and bind overload routes
 * through the ViewDataBinding helpers with a binding component, and the DataBindingUtil default is
 * used when none is given. Callers get the concrete instance back typed as this class.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;
import com.welrivia.app.ui.fragment.home.HomeFragment;

public abstract class IncludeTrackRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView recordTypeTxt;

  @NonNull
  public final Button startRecordBtn;

  @NonNull
  public final LinearLayout startRecordLL;

  @NonNull
  public final ImageView takePhotoBtn;

  @NonNull
  public final TextView trackAlt;

  @NonNull
  public final LinearLayout trackFinishBtn;

  @NonNull
  public final LinearLayout trackPauseBtn;

  @NonNull
  public final ImageView trackPauseImg;

  @NonNull
  public final TextView trackPauseTxt;

  @NonNull
  public final LinearLayout trackRecordStatus;

  @NonNull
  public final TextView trackSpeed;

  @NonNull
  public final TextView trackTotalLength;

  @NonNull
  public final TextView trackUsedTime;

  @NonNull
  public final LinearLayout uploadImg;

  /**
   * Holds the click handler object; it is null until setClick runs. Because it is protected and
   * bindable, the implementation reads it both when binding and when a view is clicked.
   */
  @Bindable
  protected HomeFragment.ProxyClick mClick;

  protected IncludeTrackRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView recordTypeTxt, Button startRecordBtn, LinearLayout startRecordLL,
      ImageView takePhotoBtn, TextView trackAlt, LinearLayout trackFinishBtn,
      LinearLayout trackPauseBtn, ImageView trackPauseImg, TextView trackPauseTxt,
      LinearLayout trackRecordStatus, TextView trackSpeed, TextView trackTotalLength,
      TextView trackUsedTime, LinearLayout uploadImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recordTypeTxt = recordTypeTxt;
    this.startRecordBtn = startRecordBtn;
    this.startRecordLL = startRecordLL;
    this.takePhotoBtn = takePhotoBtn;
    this.trackAlt = trackAlt;
    this.trackFinishBtn = trackFinishBtn;
    this.trackPauseBtn = trackPauseBtn;
    this.trackPauseImg = trackPauseImg;
    this.trackPauseTxt = trackPauseTxt;
    this.trackRecordStatus = trackRecordStatus;
    this.trackSpeed = trackSpeed;
    this.trackTotalLength = trackTotalLength;
    this.trackUsedTime = trackUsedTime;
    this.uploadImg = uploadImg;
  }

  /**
   * Implementations must store the value in mClick and request a rebind; passing null is allowed
   * and makes later clicks do nothing.
   */
  public abstract void setClick(@Nullable HomeFragment.ProxyClick click);

  /**
   * Returns whatever setClick last stored, or null if it was never called.
   */
  @Nullable
  public HomeFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static IncludeTrackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component so callers do not have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeTrackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates include_track_record and returns the binding created for that
    // layout, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<IncludeTrackRecordBinding>inflateInternal(inflater, R.layout.include_track_record, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeTrackRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, giving a detached tree that has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeTrackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachToRoot leave the inflated tree detached, and no container
    // supplies its layout parameters.
    return ViewDataBinding.<IncludeTrackRecordBinding>inflateInternal(inflater, R.layout.include_track_record, null, false, component);
  }

  public static IncludeTrackRecordBinding bind(@NonNull View view) {
    // Binds an already inflated tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeTrackRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from include_track_record; a view from another layout
    // would not yield this type.
    return (IncludeTrackRecordBinding)bind(component, view, R.layout.include_track_record);
  }
}
