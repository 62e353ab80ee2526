/*
 * Holds typed references to the views of the fragment_left_manage_drawroad layout and a bindable
 * click-handler variable. It offers static inflate and bind factories, and each one delegates to
 * ViewDataBinding with that layout resource, so the library creates the concrete instance. The
 * fields are final and set once in the protected constructor. After creation a caller only
 * registers a handler with setClick and works with the exposed views.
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
import com.welrivia.app.ui.fragment.mapdata.LeftManageDrawRoadFragment;
import com.google.android.material.button.MaterialButton;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

@SuppressWarnings("unchecked")
public abstract class FragmentLeftManageDrawroadBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout collectionBox;

  @NonNull
  public final ImageView createNewLocateFile;

  @NonNull
  public final MaterialButton deleteBtn;

  @NonNull
  public final TextView locateDrawRoadBtn;

  @NonNull
  public final LinearLayout manageBox;

  @NonNull
  public final TextView manageDrawRoadFile;

  @NonNull
  public final SwipeRecyclerView mapDrawRoadList;

  @NonNull
  public final LinearLayout markerSeletBtns;

  @NonNull
  public final MaterialButton moveBtn;

  @NonNull
  public final TextView netDrawRoadBtn;

  @NonNull
  public final SwipeRecyclerView netDrawRoadList;

  @NonNull
  public final MaterialButton outputBtn;

  @NonNull
  public final LinearLayout shareBox;

  @NonNull
  public final Button shareDataBtn;

  @NonNull
  public final MaterialButton uploadBtn;

  /**
   * Click handler variable; only the implementing class writes it through setClick, and getClick
   * returns the last value stored, or null before any call.
   */
  @Bindable
  protected LeftManageDrawRoadFragment.ProxyClick mClick;

  /**
   * Used by implementing subclasses only; every view argument is copied into its final field, and
   * _localFieldCount sets how many observable objects the base class tracks.
   */
  protected FragmentLeftManageDrawroadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout collectionBox, ImageView createNewLocateFile,
      MaterialButton deleteBtn, TextView locateDrawRoadBtn, LinearLayout manageBox,
      TextView manageDrawRoadFile, SwipeRecyclerView mapDrawRoadList, LinearLayout markerSeletBtns,
      MaterialButton moveBtn, TextView netDrawRoadBtn, SwipeRecyclerView netDrawRoadList,
      MaterialButton outputBtn, LinearLayout shareBox, Button shareDataBtn,
      MaterialButton uploadBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionBox = collectionBox;
    this.createNewLocateFile = createNewLocateFile;
    this.deleteBtn = deleteBtn;
    this.locateDrawRoadBtn = locateDrawRoadBtn;
    this.manageBox = manageBox;
    this.manageDrawRoadFile = manageDrawRoadFile;
    this.mapDrawRoadList = mapDrawRoadList;
    this.markerSeletBtns = markerSeletBtns;
    this.moveBtn = moveBtn;
    this.netDrawRoadBtn = netDrawRoadBtn;
    this.netDrawRoadList = netDrawRoadList;
    this.outputBtn = outputBtn;
    this.shareBox = shareBox;
    this.shareDataBtn = shareDataBtn;
    this.uploadBtn = uploadBtn;
  }

  /**
   * Implemented by the subclass, which stores the handler in mClick.
   */
  public abstract void setClick(@Nullable LeftManageDrawRoadFragment.ProxyClick click);

  @Nullable
  public LeftManageDrawRoadFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentLeftManageDrawroadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the library's default component, so adapters registered through
    // DataBindingUtil.setDefaultComponent apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeftManageDrawroadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller receives a detached root and must add it to
    // a container itself.
    return ViewDataBinding.<FragmentLeftManageDrawroadBinding>inflateInternal(inflater, R.layout.fragment_left_manage_drawroad, null, false, component);
  }

  @NonNull
  public static FragmentLeftManageDrawroadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience form that supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeftManageDrawroadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, the layout's params are resolved against it; attachToRoot decides
    // whether the inflated root is also added to it.
    return ViewDataBinding.<FragmentLeftManageDrawroadBinding>inflateInternal(inflater, R.layout.fragment_left_manage_drawroad, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLeftManageDrawroadBinding bind(@NonNull View view) {
    // For a view that is already inflated, such as a fragment's existing root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeftManageDrawroadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout; the base bind picks the implementation by layout
    // id, and the cast depends on that.
    return (FragmentLeftManageDrawroadBinding)bind(component, view, R.layout.fragment_left_manage_drawroad);
  }
}
