/*
 * Holds typed references to the views of the pop_streetmap_manage layout, so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree and end in bind, and bind
 * can also wrap a view the caller has already inflated. bind looks up each required child by ID in
 * a fixed order and wraps the included no-data view in its own IncludeNodataBinding. It builds the
 * instance only after every view is found, and the first missing ID aborts with an exception that
 * names it. Every field is final and set once in the private constructor, so an instance does not
 * change after bind returns.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;
import com.google.android.material.button.MaterialButton;

public final class PopStreetmapManageBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the view it is given to LinearLayout, so a root of any
   * other type fails with a ClassCastException before the constructor runs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addStreetMapBtn;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final MaterialButton importMapFromIdBtn;

  @NonNull
  public final TextView insideStreetBtn;

  /**
   * One of two RecyclerViews in this layout; streetMapList is the other. bind fails if either one
   * is absent.
   */
  @NonNull
  public final RecyclerView insideStreetMapList;

  @NonNull
  public final MaterialButton joinQQqun;

  /**
   * A nested binding rather than a plain view. bind finds the included layout's root by ID and
   * hands it to IncludeNodataBinding.bind, so the included views are reached through this field's
   * own members.
   */
  @NonNull
  public final IncludeNodataBinding nostreetMapData;

  @NonNull
  public final LinearLayout outSideBox;

  @NonNull
  public final TextView outsideStreetBtn;

  @NonNull
  public final LinearLayout pathTap;

  @NonNull
  public final MaterialButton scanQrcodeBtn;

  @NonNull
  public final RecyclerView streetMapList;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private PopStreetmapManageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addStreetMapBtn, @NonNull ImageView closeBtn,
      @NonNull MaterialButton importMapFromIdBtn, @NonNull TextView insideStreetBtn,
      @NonNull RecyclerView insideStreetMapList, @NonNull MaterialButton joinQQqun,
      @NonNull IncludeNodataBinding nostreetMapData, @NonNull LinearLayout outSideBox,
      @NonNull TextView outsideStreetBtn, @NonNull LinearLayout pathTap,
      @NonNull MaterialButton scanQrcodeBtn, @NonNull RecyclerView streetMapList) {
    this.rootView = rootView;
    this.addStreetMapBtn = addStreetMapBtn;
    this.closeBtn = closeBtn;
    this.importMapFromIdBtn = importMapFromIdBtn;
    this.insideStreetBtn = insideStreetBtn;
    this.insideStreetMapList = insideStreetMapList;
    this.joinQQqun = joinQQqun;
    this.nostreetMapData = nostreetMapData;
    this.outSideBox = outSideBox;
    this.outsideStreetBtn = outsideStreetBtn;
    this.pathTap = pathTap;
    this.scanQrcodeBtn = scanQrcodeBtn;
    this.streetMapList = streetMapList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopStreetmapManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere. The caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopStreetmapManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true, so the result is the layout's
    // own root rather than parent. parent only supplies layout params, and the attach happens on
    // the next lines. With attachToParent true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.pop_streetmap_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopStreetmapManageBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the ID that was not found,
    // so the code after the block can name it. Lookups run in the order listed, so when several
    // views are missing only the first one is reported.
    missingId: {
      id = R.id.addStreetMapBtn;
      MaterialButton addStreetMapBtn = ViewBindings.findChildViewById(rootView, id);
      if (addStreetMapBtn == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.importMapFromIdBtn;
      MaterialButton importMapFromIdBtn = ViewBindings.findChildViewById(rootView, id);
      if (importMapFromIdBtn == null) {
        break missingId;
      }

      id = R.id.insideStreetBtn;
      TextView insideStreetBtn = ViewBindings.findChildViewById(rootView, id);
      if (insideStreetBtn == null) {
        break missingId;
      }

      id = R.id.insideStreetMapList;
      RecyclerView insideStreetMapList = ViewBindings.findChildViewById(rootView, id);
      if (insideStreetMapList == null) {
        break missingId;
      }

      id = R.id.joinQQqun;
      MaterialButton joinQQqun = ViewBindings.findChildViewById(rootView, id);
      if (joinQQqun == null) {
        break missingId;
      }

      id = R.id.nostreetMapData;
      // Looked up as a plain View because it is the root of an included layout. Its children are
      // checked inside IncludeNodataBinding.bind, which can throw for its own missing IDs.
      View nostreetMapData = ViewBindings.findChildViewById(rootView, id);
      if (nostreetMapData == null) {
        break missingId;
      }
      IncludeNodataBinding binding_nostreetMapData = IncludeNodataBinding.bind(nostreetMapData);

      id = R.id.outSideBox;
      LinearLayout outSideBox = ViewBindings.findChildViewById(rootView, id);
      if (outSideBox == null) {
        break missingId;
      }

      id = R.id.outsideStreetBtn;
      TextView outsideStreetBtn = ViewBindings.findChildViewById(rootView, id);
      if (outsideStreetBtn == null) {
        break missingId;
      }

      id = R.id.pathTap;
      LinearLayout pathTap = ViewBindings.findChildViewById(rootView, id);
      if (pathTap == null) {
        break missingId;
      }

      id = R.id.scanQrcodeBtn;
      MaterialButton scanQrcodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanQrcodeBtn == null) {
        break missingId;
      }

      id = R.id.streetMapList;
      RecyclerView streetMapList = ViewBindings.findChildViewById(rootView, id);
      if (streetMapList == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast assumes the bound root is a
      // LinearLayout.
      return new PopStreetmapManageBinding((LinearLayout) rootView, addStreetMapBtn, closeBtn,
          importMapFromIdBtn, insideStreetBtn, insideStreetMapList, joinQQqun, binding_nostreetMapData,
          outSideBox, outsideStreetBtn, pathTap, scanQrcodeBtn, streetMapList);
    }
    // Turns the numeric ID into its resource name. A missing closeBtn, for example, yields text of
    // the form package:id/closeBtn, which is appended to the message. The local String can share
    // the label's name because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
