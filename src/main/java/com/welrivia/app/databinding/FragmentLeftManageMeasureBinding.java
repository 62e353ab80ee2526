/*
 * Declares the typed view handles for the fragment_left_manage_measure layout and the static entry
 * points that produce a binding for it. inflate builds a new hierarchy from the layout resource,
 * and bind wraps a view already inflated from it. Both end in ViewDataBinding and yield a subclass
 * instance whose constructor fills these final fields once. A click proxy can be held as the
 * layout's single variable; it is set through the abstract setClick and read back through
 * getClick.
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
import com.welrivia.app.ui.fragment.mapdata.LeftManageMeasureFragment;
import com.google.android.material.button.MaterialButton;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class FragmentLeftManageMeasureBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor, so callers may keep a
   * reference for the binding's lifetime.
   */
  @NonNull
  public final LinearLayout collectionBox;

  @NonNull
  public final ImageView createNewLocateFile;

  @NonNull
  public final MaterialButton deleteBtn;

  @NonNull
  public final TextView locateMeasureBtn;

  @NonNull
  public final LinearLayout manageBox;

  @NonNull
  public final TextView manageMeasureFile;

  @NonNull
  public final SwipeRecyclerView mapMeasureList;

  @NonNull
  public final LinearLayout markerSeletBtns;

  @NonNull
  public final MaterialButton moveBtn;

  @NonNull
  public final TextView netMeasureBtn;

  @NonNull
  public final SwipeRecyclerView netMeasureList;

  @NonNull
  public final MaterialButton outputBtn;

  @NonNull
  public final LinearLayout shareBox;

  @NonNull
  public final Button shareDataBtn;

  @NonNull
  public final MaterialButton uploadBtn;

  @Bindable
  protected LeftManageMeasureFragment.ProxyClick mClick;

  /**
   * Parameters arrive in alphabetical field order. A subclass must pass views in exactly this
   * order: several share a type, so a swap would still compile yet bind the wrong view.
   */
  protected FragmentLeftManageMeasureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout collectionBox, ImageView createNewLocateFile, MaterialButton deleteBtn,
      TextView locateMeasureBtn, LinearLayout manageBox, TextView manageMeasureFile,
      SwipeRecyclerView mapMeasureList, LinearLayout markerSeletBtns, MaterialButton moveBtn,
      TextView netMeasureBtn, SwipeRecyclerView netMeasureList, MaterialButton outputBtn,
      LinearLayout shareBox, Button shareDataBtn, MaterialButton uploadBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionBox = collectionBox;
    this.createNewLocateFile = createNewLocateFile;
    this.deleteBtn = deleteBtn;
    this.locateMeasureBtn = locateMeasureBtn;
    this.manageBox = manageBox;
    this.manageMeasureFile = manageMeasureFile;
    this.mapMeasureList = mapMeasureList;
    this.markerSeletBtns = markerSeletBtns;
    this.moveBtn = moveBtn;
    this.netMeasureBtn = netMeasureBtn;
    this.netMeasureList = netMeasureList;
    this.outputBtn = outputBtn;
    this.shareBox = shareBox;
    this.shareDataBtn = shareDataBtn;
    this.uploadBtn = uploadBtn;
  }

  /**
   * Left abstract so the subclass decides whether storing the proxy also marks bindings dirty.
   */
  public abstract void setClick(@Nullable LeftManageMeasureFragment.ProxyClick click);

  @Nullable
  public LeftManageMeasureFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Uses the default DataBindingComponent. Pass attachToRoot false when the caller adds the
   * returned view to the parent itself.
   */
  @NonNull
  public static FragmentLeftManageMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeftManageMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_left_manage_measure and returns its binding; the component is
    // typed as Object, so callers need no DataBindingComponent reference.
    return ViewDataBinding.<FragmentLeftManageMeasureBinding>inflateInternal(inflater, R.layout.fragment_left_manage_measure, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLeftManageMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent, so the new root gets no layout params from a parent during inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeftManageMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLeftManageMeasureBinding>inflateInternal(inflater, R.layout.fragment_left_manage_measure, null, false, component);
  }

  /**
   * Wraps the root view of a hierarchy already inflated from fragment_left_manage_measure.
   */
  public static FragmentLeftManageMeasureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLeftManageMeasureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the layout id selects this binding type.
    return (FragmentLeftManageMeasureBinding)bind(component, view, R.layout.fragment_left_manage_measure);
  }
}
