/*
 * Holds typed references to the views of the fragment_left_manage_collection layout and one
 * bindable click-handler variable. It also offers static factories that build an instance, either
 * by inflating that layout or by wrapping a view that is already inflated. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout resource, and the
 * data binding library then builds the implementing instance, which fills these final fields
 * through the protected constructor. Callers inflate or bind once, set the handler with setClick,
 * and then use the public view fields directly.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;
import com.welrivia.app.ui.fragment.mapdata.LeftManageCollectionFragment;
import com.google.android.material.button.MaterialButton;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

@SuppressWarnings("unchecked")
public abstract class FragmentLeftManageCollectionBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBtn;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout collectionBox;

  @NonNull
  public final ConstraintLayout collectionList;

  @NonNull
  public final ImageView createNewLocateFile;

  @NonNull
  public final MaterialButton deleteBtn;

  @NonNull
  public final TextView fileImport;

  @NonNull
  public final TextView locateCollectionBtn;

  @NonNull
  public final LinearLayout manageBox;

  @NonNull
  public final TextView manageCollectionFile;

  @NonNull
  public final LinearLayout mapDataItems;

  @NonNull
  public final SwipeRecyclerView mapDataList;

  @NonNull
  public final LinearLayout markerSeletBtns;

  @NonNull
  public final MaterialButton moveBtn;

  @NonNull
  public final TextView netCollectionBtn;

  @NonNull
  public final SwipeRecyclerView netCollectionList;

  /**
   * Binding object for the included no-data layout rather than a plain View, so the views inside
   * that include are reached through its own fields.
   */
  @NonNull
  public final IncludeNodataBinding noData;

  @NonNull
  public final MaterialButton outputBtn;

  @NonNull
  public final ImageView searchCollection;

  @NonNull
  public final SwipeRecyclerView searchDataList;

  @NonNull
  public final LinearLayout searchDataListBox;

  @NonNull
  public final TextView searchResultCount;

  @NonNull
  public final ImageView searchShow;

  @NonNull
  public final LinearLayout shareBox;

  @NonNull
  public final Button shareDataBtn;

  @NonNull
  public final MaterialButton uploadBtn;

  /**
   * Click handler variable; only the implementing class's setClick writes it, and getClick returns
   * whatever was last stored, or null before any call.
   */
  @Bindable
  protected LeftManageCollectionFragment.ProxyClick mClick;

  /**
   * Called only by an implementing subclass: each view argument is stored unchanged into the
   * matching final field, and _localFieldCount tells the base class how many observable objects it
   * must watch.
   */
  protected FragmentLeftManageCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBtn, ImageView closeBtn, LinearLayout collectionBox,
      ConstraintLayout collectionList, ImageView createNewLocateFile, MaterialButton deleteBtn,
      TextView fileImport, TextView locateCollectionBtn, LinearLayout manageBox,
      TextView manageCollectionFile, LinearLayout mapDataItems, SwipeRecyclerView mapDataList,
      LinearLayout markerSeletBtns, MaterialButton moveBtn, TextView netCollectionBtn,
      SwipeRecyclerView netCollectionList, IncludeNodataBinding noData, MaterialButton outputBtn,
      ImageView searchCollection, SwipeRecyclerView searchDataList, LinearLayout searchDataListBox,
      TextView searchResultCount, ImageView searchShow, LinearLayout shareBox, Button shareDataBtn,
      MaterialButton uploadBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBtn = checkBtn;
    this.closeBtn = closeBtn;
    this.collectionBox = collectionBox;
    this.collectionList = collectionList;
    this.createNewLocateFile = createNewLocateFile;
    this.deleteBtn = deleteBtn;
    this.fileImport = fileImport;
    this.locateCollectionBtn = locateCollectionBtn;
    this.manageBox = manageBox;
    this.manageCollectionFile = manageCollectionFile;
    this.mapDataItems = mapDataItems;
    this.mapDataList = mapDataList;
    this.markerSeletBtns = markerSeletBtns;
    this.moveBtn = moveBtn;
    this.netCollectionBtn = netCollectionBtn;
    this.netCollectionList = netCollectionList;
    this.noData = noData;
    this.outputBtn = outputBtn;
    this.searchCollection = searchCollection;
    this.searchDataList = searchDataList;
    this.searchDataListBox = searchDataListBox;
    this.searchResultCount = searchResultCount;
    this.searchShow = searchShow;
    this.shareBox = shareBox;
    this.shareDataBtn = shareDataBtn;
    this.uploadBtn = uploadBtn;
  }

  /**
   * The implementing class decides what setting the handler does besides storing it in mClick.
   */
  public abstract void setClick(@Nullable LeftManageCollectionFragment.ProxyClick click);

  @Nullable
  public LeftManageCollectionFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentLeftManageCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the library's default component, so binding adapters installed through
    // DataBindingUtil.setDefaultComponent take part in this binding.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeftManageCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root comes back detached and without
    // parent-derived layout params; the caller must add it to a container.
    return ViewDataBinding.<FragmentLeftManageCollectionBinding>inflateInternal(inflater, R.layout.fragment_left_manage_collection, null, false, component);
  }

  @NonNull
  public static FragmentLeftManageCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeftManageCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root lets the layout's layout params be resolved against that parent even when
    // attachToRoot is false.
    return ViewDataBinding.<FragmentLeftManageCollectionBinding>inflateInternal(inflater, R.layout.fragment_left_manage_collection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLeftManageCollectionBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeftManageCollectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout; the base bind resolves the implementation by
    // layout id, and the cast relies on it returning this type.
    return (FragmentLeftManageCollectionBinding)bind(component, view, R.layout.fragment_left_manage_collection);
  }
}
