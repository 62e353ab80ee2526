/*
 * Holds typed handles to the track record management layout and the static inflate and bind entry
 * points for it. Unlike the two other management layouts in this package, it declares no variable.
 * One handle, noDataTips, is a nested binding for an included layout rather than a view. The
 * constructor assigns each handle once, and all later access is read-only.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welrivia.app.R;

public abstract class FragmentLeftManageTrackrecordBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout collectionBox;

  @NonNull
  public final LinearLayout controlBtn;

  @NonNull
  public final LinearLayout deleteBox;

  @NonNull
  public final Button deleteDataBtn;

  @NonNull
  public final TextView manageTrack;

  @Nullable
  public final IncludeNodataBinding noDataTips;

  @NonNull
  public final LinearLayout shareBox;

  @NonNull
  public final Button shareDataBtn;

  @NonNull
  public final Button startNewRecord;

  @NonNull
  public final RecyclerView trackRecordListView;

  /**
   * Parameters follow alphabetical field order, with the include binding among them; a subclass
   * passes an already-built IncludeNodataBinding, not its raw view.
   */
  protected FragmentLeftManageTrackrecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout collectionBox, LinearLayout controlBtn,
      LinearLayout deleteBox, Button deleteDataBtn, TextView manageTrack,
      IncludeNodataBinding noDataTips, LinearLayout shareBox, Button shareDataBtn,
      Button startNewRecord, RecyclerView trackRecordListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionBox = collectionBox;
    this.controlBtn = controlBtn;
    this.deleteBox = deleteBox;
    this.deleteDataBtn = deleteDataBtn;
    this.manageTrack = manageTrack;
    this.noDataTips = noDataTips;
    this.shareBox = shareBox;
    this.shareDataBtn = shareDataBtn;
    this.startNewRecord = startNewRecord;
    this.trackRecordListView = trackRecordListView;
  }

  @NonNull
  public static FragmentLeftManageTrackrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeftManageTrackrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_left_manage_trackrecord under the given parent, attaching only if
    // attachToRoot is true.
    return ViewDataBinding.<FragmentLeftManageTrackrecordBinding>inflateInternal(inflater, R.layout.fragment_left_manage_trackrecord, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLeftManageTrackrecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeftManageTrackrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching; the caller places the returned root view itself.
    return ViewDataBinding.<FragmentLeftManageTrackrecordBinding>inflateInternal(inflater, R.layout.fragment_left_manage_trackrecord, null, false, component);
  }

  /**
   * For a view tree already inflated from this layout.
   */
  public static FragmentLeftManageTrackrecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLeftManageTrackrecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid because the layout id picks this binding class.
    return (FragmentLeftManageTrackrecordBinding)bind(component, view, R.layout.fragment_left_manage_trackrecord);
  }
}
