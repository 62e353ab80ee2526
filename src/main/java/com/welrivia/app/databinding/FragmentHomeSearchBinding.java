/*
 * Declares the typed view fields and the factory methods for the home search screen layout,
 * fragment_home_search, leaving setClick to a subclass. The inflate and bind methods create or
 * attach a binding through ViewDataBinding, and the constructor fills every field once, so the
 * fields stay fixed for the binding's life. The click handler is held in mClick and read back with
 * getClick.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welrivia.app.R;
import com.welrivia.app.ui.fragment.home.HomeSearchFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentHomeSearchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout baseLL;

  @NonNull
  public final ImageView coordinateImg;

  @NonNull
  public final TextView coordinateText;

  @NonNull
  public final MaterialButton hotSearchReload;

  @NonNull
  public final TabItem inChina;

  @NonNull
  public final IncludeSearchDBinding includeSearchD;

  @NonNull
  public final IncludeSearchDmBinding includeSearchDm;

  @NonNull
  public final IncludeSearchDmsBinding includeSearchDms;

  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final TextView latLngType;

  @NonNull
  public final ImageView latLngTypeImg;

  @NonNull
  public final TabItem latlng;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final TabItem outChina;

  @NonNull
  public final RelativeLayout searchAddressBox;

  @NonNull
  public final ImageView searchBtn;

  @NonNull
  public final MaterialButton searchClear;

  @NonNull
  public final RecyclerView searchHistoryRv;

  @NonNull
  public final RecyclerView searchHotRv;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final LinearLayout searchLatlngBox;

  @NonNull
  public final LinearLayout searchResult;

  @NonNull
  public final MaterialButton searchResultClear;

  @NonNull
  public final TextView searchText1;

  @NonNull
  public final TextView searchText2;

  @NonNull
  public final TextView searchText3;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Bindable click handler, null until a subclass's setClick stores one; getClick returns it as
   * is.
   */
  @Bindable
  protected HomeSearchFragment.ProxyClick mClick;

  /**
   * Called by a subclass with the views it found in the inflated layout; _localFieldCount goes to
   * ViewDataBinding as the number of local fields the subclass tracks. Many parameters share a
   * type (several TextView, RecyclerView, TabItem and MaterialButton), so swapping two in the
   * caller would still compile.
   */
  protected FragmentHomeSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout baseLL, ImageView coordinateImg, TextView coordinateText,
      MaterialButton hotSearchReload, TabItem inChina, IncludeSearchDBinding includeSearchD,
      IncludeSearchDmBinding includeSearchDm, IncludeSearchDmsBinding includeSearchDms,
      IncludeToolbarBinding includeToolbar, TextView latLngType, ImageView latLngTypeImg,
      TabItem latlng, RecyclerView listview, TabItem outChina, RelativeLayout searchAddressBox,
      ImageView searchBtn, MaterialButton searchClear, RecyclerView searchHistoryRv,
      RecyclerView searchHotRv, EditText searchInput, LinearLayout searchLatlngBox,
      LinearLayout searchResult, MaterialButton searchResultClear, TextView searchText1,
      TextView searchText2, TextView searchText3, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseLL = baseLL;
    this.coordinateImg = coordinateImg;
    this.coordinateText = coordinateText;
    this.hotSearchReload = hotSearchReload;
    this.inChina = inChina;
    this.includeSearchD = includeSearchD;
    this.includeSearchDm = includeSearchDm;
    this.includeSearchDms = includeSearchDms;
    this.includeToolbar = includeToolbar;
    this.latLngType = latLngType;
    this.latLngTypeImg = latLngTypeImg;
    this.latlng = latlng;
    this.listview = listview;
    this.outChina = outChina;
    this.searchAddressBox = searchAddressBox;
    this.searchBtn = searchBtn;
    this.searchClear = searchClear;
    this.searchHistoryRv = searchHistoryRv;
    this.searchHotRv = searchHotRv;
    this.searchInput = searchInput;
    this.searchLatlngBox = searchLatlngBox;
    this.searchResult = searchResult;
    this.searchResultClear = searchResultClear;
    this.searchText1 = searchText1;
    this.searchText2 = searchText2;
    this.searchText3 = searchText3;
    this.tabLayout = tabLayout;
  }

  /**
   * Implemented in a subclass; callers set the handler here rather than writing mClick directly.
   */
  public abstract void setClick(@Nullable HomeSearchFragment.ProxyClick Click);

  @Nullable
  public HomeSearchFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot false, root is only used for layout
   * parameters, and the caller adds the view.
   */
  @NonNull
  public static FragmentHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead
   */
  @NonNull
  @Deprecated
  public static FragmentHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_home_search and returns its binding as this type; the
    // other inflate overloads end up here.
    return ViewDataBinding.<FragmentHomeSearchBinding>inflateInternal(inflater, R.layout.fragment_home_search, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the returned binding's
   * root view itself.
   */
  @NonNull
  public static FragmentHomeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #inflate(LayoutInflater)} instead
   */
  @NonNull
  @Deprecated
  public static FragmentHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach mean the layout gets no parent layout parameters.
    return ViewDataBinding.<FragmentHomeSearchBinding>inflateInternal(inflater, R.layout.fragment_home_search, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_home_search, using the default component.
   */
  @NonNull
  public static FragmentHomeSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #bind(View)} instead
   */
  @NonNull
  @Deprecated
  public static FragmentHomeSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for this view and the fragment_home_search layout id, then
    // casts it to this type.
    return (FragmentHomeSearchBinding)bind(component, view, R.layout.fragment_home_search);
  }
}
