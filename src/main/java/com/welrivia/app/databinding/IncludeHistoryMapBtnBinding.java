/*
 * Gives typed access to the views of the include_history_map_btn layout and holds the click
 * handler variable that the layout binds to. The static inflate and bind methods either inflate
 * that layout or wrap a view that is already inflated, and return a binding of this type. The
 * overloads without a component pass DataBindingUtil's default component. A concrete subclass
 * fills the three public view fields through the protected constructor and implements setClick.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;
import com.welrivia.app.ui.fragment.web.HistoryMapFragment;

public abstract class IncludeHistoryMapBtnBinding extends ViewDataBinding {
  /**
   * Handler that the layout's buttons call on click; it stays null until setClick is called, and
   * while it is null clicks are ignored by the implementing subclass.
   */
  @Bindable
  protected HistoryMapFragment.BtnClick mClick;

  public final ImageView districtBtn;

  public final ImageButton fullscreenBtn;

  public final ImageButton luwangBtn;

  /**
   * The subclass passes in the views it has already looked up; _localFieldCount is how many
   * observable fields the binding tracks.
   */
  protected IncludeHistoryMapBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView districtBtn, ImageButton fullscreenBtn, ImageButton luwangBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.districtBtn = districtBtn;
    this.fullscreenBtn = fullscreenBtn;
    this.luwangBtn = luwangBtn;
  }

  /**
   * Implementations must store the handler in mClick and schedule a rebind, so that later clicks
   * reach the new handler.
   */
  public abstract void setClick(@Nullable HistoryMapFragment.BtnClick click);

  @Nullable
  public HistoryMapFragment.BtnClick getClick() {
    return mClick;
  }

  /**
   * Inflates into root's layout params; attachToRoot decides whether the new view is also added to
   * root.
   */
  @NonNull
  public static IncludeHistoryMapBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeHistoryMapBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.include_history_map_btn and returns the binding attached
    // to the new root view.
    return ViewDataBinding.<IncludeHistoryMapBtnBinding>inflateInternal(inflater, R.layout.include_history_map_btn, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeHistoryMapBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeHistoryMapBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view gets no layout params from a container and is not
    // attached anywhere.
    return ViewDataBinding.<IncludeHistoryMapBtnBinding>inflateInternal(inflater, R.layout.include_history_map_btn, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from include_history_map_btn, such as one pulled in by
   * an include tag.
   */
  public static IncludeHistoryMapBtnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeHistoryMapBtnBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's layout is include_history_map_btn, because the lookup is
    // keyed by that layout id.
    return (IncludeHistoryMapBtnBinding)bind(component, view, R.layout.include_history_map_btn);
  }
}
