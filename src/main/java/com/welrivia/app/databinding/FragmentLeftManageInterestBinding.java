/*
 * Holds typed references to the views of the fragment_left_manage_interest layout, with a bindable
 * click-handler variable. Static inflate and bind factories pass this layout resource to
 * ViewDataBinding, which returns the concrete instance for the layout. The protected constructor
 * fills each final view field once. Callers register a handler with setClick and then use the
 * exposed lists and buttons.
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
import com.welrivia.app.ui.fragment.mapdata.LeftManageInterestFragment;
import com.google.android.material.button.MaterialButton;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

@SuppressWarnings("unchecked")
public abstract class FragmentLeftManageInterestBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout collectionBox;

  @NonNull
  public final ImageView createNewLocateFile;

  @NonNull
  public final MaterialButton deleteBtn;

  @NonNull
  public final TextView locateInterestBtn;

  @NonNull
  public final LinearLayout manageBox;

  @NonNull
  public final TextView manageInterestFile;

  @NonNull
  public final SwipeRecyclerView mapInterestList;

  @NonNull
  public final LinearLayout markerSeletBtns;

  @NonNull
  public final MaterialButton moveBtn;

  @NonNull
  public final TextView netInterestBtn;

  @NonNull
  public final SwipeRecyclerView netInterestList;

  @NonNull
  public final LinearLayout shareBox;

  @NonNull
  public final Button shareDataBtn;

  @NonNull
  public final MaterialButton uploadBtn;

  /**
   * Click handler variable; the implementing class's setClick writes it, and getClick returns it,
   * or null before any call.
   */
  @Bindable
  protected LeftManageInterestFragment.ProxyClick mClick;

  /**
   * Only subclasses call this; it stores each view argument into its final field, and
   * _localFieldCount is how many observable objects the base class will watch.
   */
  protected FragmentLeftManageInterestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout collectionBox, ImageView createNewLocateFile,
      MaterialButton deleteBtn, TextView locateInterestBtn, LinearLayout manageBox,
      TextView manageInterestFile, SwipeRecyclerView mapInterestList, LinearLayout markerSeletBtns,
      MaterialButton moveBtn, TextView netInterestBtn, SwipeRecyclerView netInterestList,
      LinearLayout shareBox, Button shareDataBtn, MaterialButton uploadBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionBox = collectionBox;
    this.createNewLocateFile = createNewLocateFile;
    this.deleteBtn = deleteBtn;
    this.locateInterestBtn = locateInterestBtn;
    this.manageBox = manageBox;
    this.manageInterestFile = manageInterestFile;
    this.mapInterestList = mapInterestList;
    this.markerSeletBtns = markerSeletBtns;
    this.moveBtn = moveBtn;
    this.netInterestBtn = netInterestBtn;
    this.netInterestList = netInterestList;
    this.shareBox = shareBox;
    this.shareDataBtn = shareDataBtn;
    this.uploadBtn = uploadBtn;
  }

  /**
   * The subclass implements this and stores the value in mClick.
   */
  public abstract void setClick(@Nullable LeftManageInterestFragment.ProxyClick click);

  @Nullable
  public LeftManageInterestFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentLeftManageInterestBinding inflate(@NonNull LayoutInflater inflater) {
    // Applies the library's default component, so adapters set through
    // DataBindingUtil.setDefaultComponent are used.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeftManageInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root to a container.
    return ViewDataBinding.<FragmentLeftManageInterestBinding>inflateInternal(inflater, R.layout.fragment_left_manage_interest, null, false, component);
  }

  @NonNull
  public static FragmentLeftManageInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeftManageInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params even when attachToRoot is false.
    return ViewDataBinding.<FragmentLeftManageInterestBinding>inflateInternal(inflater, R.layout.fragment_left_manage_interest, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLeftManageInterestBinding bind(@NonNull View view) {
    // Binds to a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeftManageInterestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be this layout's root; the base bind chooses the implementation by layout id,
    // and the cast relies on that.
    return (FragmentLeftManageInterestBinding)bind(component, view, R.layout.fragment_left_manage_interest);
  }
}
