/*
 * Finds and holds the views of the pop_historymap_manage layout without data binding. inflate
 * creates the tree and passes its root to bind. bind looks up each required view by id in a fixed
 * order, and wraps the included no-data layout in its own IncludeNodataBinding. The first id not
 * found stops the lookup and is reported by resource name in a NullPointerException, so a binding
 * is only returned with every field set.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.welrivia.app.R;

/**
 * Holds the views of R.layout.pop_historymap_manage: the history map list and its add and import
 * buttons.
 */
public final class PopHistorymapManageBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind casts the view it receives to LinearLayout, so any other
   * root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addHistoryMapBtn;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RecyclerView historyMapList;

  @NonNull
  public final MaterialButton importMapFromIdBtn;

  @NonNull
  public final MaterialButton joinQQqun;

  /**
   * A binding of the included layout rather than a view; its root is the view with id
   * noHistoryMapData.
   */
  @NonNull
  public final IncludeNodataBinding noHistoryMapData;

  @NonNull
  public final MaterialButton scanQrcodeBtn;

  private PopHistorymapManageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addHistoryMapBtn, @NonNull ImageView closeBtn,
      @NonNull RecyclerView historyMapList, @NonNull MaterialButton importMapFromIdBtn,
      @NonNull MaterialButton joinQQqun, @NonNull IncludeNodataBinding noHistoryMapData,
      @NonNull MaterialButton scanQrcodeBtn) {
    this.rootView = rootView;
    this.addHistoryMapBtn = addHistoryMapBtn;
    this.closeBtn = closeBtn;
    this.historyMapList = historyMapList;
    this.importMapFromIdBtn = importMapFromIdBtn;
    this.joinQQqun = joinQQqun;
    this.noHistoryMapData = noHistoryMapData;
    this.scanQrcodeBtn = scanQrcodeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopHistorymapManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopHistorymapManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so parent still supplies the
    // layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.pop_historymap_manage, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopHistorymapManageBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.addHistoryMapBtn;
      MaterialButton addHistoryMapBtn = ViewBindings.findChildViewById(rootView, id);
      if (addHistoryMapBtn == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.historyMapList;
      RecyclerView historyMapList = ViewBindings.findChildViewById(rootView, id);
      if (historyMapList == null) {
        break missingId;
      }

      id = R.id.importMapFromIdBtn;
      MaterialButton importMapFromIdBtn = ViewBindings.findChildViewById(rootView, id);
      if (importMapFromIdBtn == null) {
        break missingId;
      }

      id = R.id.joinQQqun;
      MaterialButton joinQQqun = ViewBindings.findChildViewById(rootView, id);
      if (joinQQqun == null) {
        break missingId;
      }

      id = R.id.noHistoryMapData;
      // Found as a plain View because it is the root of an included layout; the next step wraps it
      // in its own binding.
      View noHistoryMapData = ViewBindings.findChildViewById(rootView, id);
      if (noHistoryMapData == null) {
        break missingId;
      }
      IncludeNodataBinding binding_noHistoryMapData = IncludeNodataBinding.bind(noHistoryMapData);

      id = R.id.scanQrcodeBtn;
      MaterialButton scanQrcodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanQrcodeBtn == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view.
      return new PopHistorymapManageBinding((LinearLayout) rootView, addHistoryMapBtn, closeBtn,
          historyMapList, importMapFromIdBtn, joinQQqun, binding_noHistoryMapData, scanQrcodeBtn);
    }
    // getResourceName gives the full name, for example com.welrivia.app:id/historyMapList when
    // that list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
