/*
 * Holds typed references to the views of the pop_mapselect layout so callers can reach them
 * without repeated lookups. Callers get an instance from inflate, which builds the layout and
 * hands its root to bind, or they call bind directly on a root view they already have. bind looks
 * up each required child by id and wraps every included sub-layout in that layout's own binding
 * object. It constructs the holder only once all lookups succeed, and the first missing id aborts
 * with an exception that names it. No reference is reassigned after construction.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

public final class PopMapselectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final AppCompatButton historyMapManageBtn;

  @NonNull
  public final RecyclerView historyMapRecyclerview;

  /**
   * The IncludeNodataBinding and IncludeNologinBinding fields hold nested binding objects, not
   * views. bind finds the included layout's root view by id and passes it to that layout's own
   * bind, so the included children are reached through these objects.
   */
  @NonNull
  public final IncludeNodataBinding noHistoryData;

  @NonNull
  public final IncludeNologinBinding noLoginHistory;

  @NonNull
  public final IncludeNologinBinding noLoginUserMap;

  @NonNull
  public final TextView noOutSideStreet;

  @NonNull
  public final IncludeNodataBinding noRoadMapData;

  @NonNull
  public final IncludeNodataBinding noSystemMapData;

  @NonNull
  public final IncludeNodataBinding noUserMapData;

  @NonNull
  public final LinearLayout otherMapView;

  @NonNull
  public final RecyclerView otherRecyclerview;

  @NonNull
  public final LinearLayout roadMapView;

  @NonNull
  public final RecyclerView roadRecyclerview;

  @NonNull
  public final LinearLayout roadSelectMap;

  @NonNull
  public final RecyclerView roadmapRecyclerview;

  @NonNull
  public final LinearLayout satelliteMapView;

  @NonNull
  public final RecyclerView satelliteRecyclerview;

  @NonNull
  public final TextView streetMap;

  @NonNull
  public final AppCompatButton streetMapManageBtn;

  @NonNull
  public final LinearLayout topoMapView;

  @NonNull
  public final RecyclerView topoRecyclerview;

  @NonNull
  public final LinearLayout userMapLL;

  @NonNull
  public final AppCompatButton userMapManageBtn;

  @NonNull
  public final RecyclerView userMapRecyclerview;

  /**
   * Private, so instances come only from bind, which has already checked every view. Arguments are
   * positional, and many share a type, so swapping two RecyclerView or LinearLayout arguments
   * would still compile but would silently assign the views to the wrong fields.
   */
  private PopMapselectBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
      @NonNull AppCompatButton historyMapManageBtn, @NonNull RecyclerView historyMapRecyclerview,
      @NonNull IncludeNodataBinding noHistoryData, @NonNull IncludeNologinBinding noLoginHistory,
      @NonNull IncludeNologinBinding noLoginUserMap, @NonNull TextView noOutSideStreet,
      @NonNull IncludeNodataBinding noRoadMapData, @NonNull IncludeNodataBinding noSystemMapData,
      @NonNull IncludeNodataBinding noUserMapData, @NonNull LinearLayout otherMapView,
      @NonNull RecyclerView otherRecyclerview, @NonNull LinearLayout roadMapView,
      @NonNull RecyclerView roadRecyclerview, @NonNull LinearLayout roadSelectMap,
      @NonNull RecyclerView roadmapRecyclerview, @NonNull LinearLayout satelliteMapView,
      @NonNull RecyclerView satelliteRecyclerview, @NonNull TextView streetMap,
      @NonNull AppCompatButton streetMapManageBtn, @NonNull LinearLayout topoMapView,
      @NonNull RecyclerView topoRecyclerview, @NonNull LinearLayout userMapLL,
      @NonNull AppCompatButton userMapManageBtn, @NonNull RecyclerView userMapRecyclerview) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.historyMapManageBtn = historyMapManageBtn;
    this.historyMapRecyclerview = historyMapRecyclerview;
    this.noHistoryData = noHistoryData;
    this.noLoginHistory = noLoginHistory;
    this.noLoginUserMap = noLoginUserMap;
    this.noOutSideStreet = noOutSideStreet;
    this.noRoadMapData = noRoadMapData;
    this.noSystemMapData = noSystemMapData;
    this.noUserMapData = noUserMapData;
    this.otherMapView = otherMapView;
    this.otherRecyclerview = otherRecyclerview;
    this.roadMapView = roadMapView;
    this.roadRecyclerview = roadRecyclerview;
    this.roadSelectMap = roadSelectMap;
    this.roadmapRecyclerview = roadmapRecyclerview;
    this.satelliteMapView = satelliteMapView;
    this.satelliteRecyclerview = satelliteRecyclerview;
    this.streetMap = streetMap;
    this.streetMapManageBtn = streetMapManageBtn;
    this.topoMapView = topoMapView;
    this.topoRecyclerview = topoRecyclerview;
    this.userMapLL = userMapLL;
    this.userMapManageBtn = userMapManageBtn;
    this.userMapRecyclerview = userMapRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, typed as LinearLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static PopMapselectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root's layout_ attributes then have no container to produce
    // LayoutParams from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMapselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because LayoutInflater returns the parent rather
    // than the new view when it attaches. Inflating detached keeps root as the layout's own root
    // for bind, and the addView below does the attaching. The parent is still passed so the root
    // gets LayoutParams suited to it.
    View root = inflater.inflate(R.layout.pop_mapselect, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMapselectBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup fails and the block is left, it still
    // holds that id, and the error below reports it.
    int id;
    // Labelled block used as a single exit: each failed lookup breaks out of it, skipping the
    // constructor call and falling through to the throw. Lookups run in a fixed order, so when
    // several views are absent only the first one in that order is reported. For example, if both
    // closeBtn and streetMap are missing, the message names closeBtn.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.historyMapManageBtn;
      AppCompatButton historyMapManageBtn = ViewBindings.findChildViewById(rootView, id);
      if (historyMapManageBtn == null) {
        break missingId;
      }

      id = R.id.history_map_recyclerview;
      RecyclerView historyMapRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (historyMapRecyclerview == null) {
        break missingId;
      }

      id = R.id.noHistoryData;
      // Included layouts are fetched as plain View, because the id sits on the root of the
      // included layout. Their typed children are then resolved by the included layout's own bind
      // call.
      View noHistoryData = ViewBindings.findChildViewById(rootView, id);
      if (noHistoryData == null) {
        break missingId;
      }
      IncludeNodataBinding binding_noHistoryData = IncludeNodataBinding.bind(noHistoryData);

      id = R.id.noLoginHistory;
      View noLoginHistory = ViewBindings.findChildViewById(rootView, id);
      if (noLoginHistory == null) {
        break missingId;
      }
      IncludeNologinBinding binding_noLoginHistory = IncludeNologinBinding.bind(noLoginHistory);

      id = R.id.noLoginUserMap;
      View noLoginUserMap = ViewBindings.findChildViewById(rootView, id);
      if (noLoginUserMap == null) {
        break missingId;
      }
      IncludeNologinBinding binding_noLoginUserMap = IncludeNologinBinding.bind(noLoginUserMap);

      id = R.id.noOutSideStreet;
      TextView noOutSideStreet = ViewBindings.findChildViewById(rootView, id);
      if (noOutSideStreet == null) {
        break missingId;
      }

      id = R.id.noRoadMapData;
      View noRoadMapData = ViewBindings.findChildViewById(rootView, id);
      if (noRoadMapData == null) {
        break missingId;
      }
      IncludeNodataBinding binding_noRoadMapData = IncludeNodataBinding.bind(noRoadMapData);

      id = R.id.noSystemMapData;
      View noSystemMapData = ViewBindings.findChildViewById(rootView, id);
      if (noSystemMapData == null) {
        break missingId;
      }
      IncludeNodataBinding binding_noSystemMapData = IncludeNodataBinding.bind(noSystemMapData);

      id = R.id.noUserMapData;
      View noUserMapData = ViewBindings.findChildViewById(rootView, id);
      if (noUserMapData == null) {
        break missingId;
      }
      IncludeNodataBinding binding_noUserMapData = IncludeNodataBinding.bind(noUserMapData);

      id = R.id.otherMapView;
      LinearLayout otherMapView = ViewBindings.findChildViewById(rootView, id);
      if (otherMapView == null) {
        break missingId;
      }

      id = R.id.other_recyclerview;
      RecyclerView otherRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (otherRecyclerview == null) {
        break missingId;
      }

      id = R.id.roadMapView;
      LinearLayout roadMapView = ViewBindings.findChildViewById(rootView, id);
      if (roadMapView == null) {
        break missingId;
      }

      id = R.id.road_recyclerview;
      RecyclerView roadRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (roadRecyclerview == null) {
        break missingId;
      }

      id = R.id.roadSelectMap;
      LinearLayout roadSelectMap = ViewBindings.findChildViewById(rootView, id);
      if (roadSelectMap == null) {
        break missingId;
      }

      id = R.id.roadmap_recyclerview;
      RecyclerView roadmapRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (roadmapRecyclerview == null) {
        break missingId;
      }

      id = R.id.satelliteMapView;
      LinearLayout satelliteMapView = ViewBindings.findChildViewById(rootView, id);
      if (satelliteMapView == null) {
        break missingId;
      }

      id = R.id.satellite_recyclerview;
      RecyclerView satelliteRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (satelliteRecyclerview == null) {
        break missingId;
      }

      id = R.id.streetMap;
      TextView streetMap = ViewBindings.findChildViewById(rootView, id);
      if (streetMap == null) {
        break missingId;
      }

      id = R.id.streetMapManageBtn;
      AppCompatButton streetMapManageBtn = ViewBindings.findChildViewById(rootView, id);
      if (streetMapManageBtn == null) {
        break missingId;
      }

      id = R.id.topoMapView;
      LinearLayout topoMapView = ViewBindings.findChildViewById(rootView, id);
      if (topoMapView == null) {
        break missingId;
      }

      id = R.id.topo_recyclerview;
      RecyclerView topoRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (topoRecyclerview == null) {
        break missingId;
      }

      id = R.id.userMapLL;
      LinearLayout userMapLL = ViewBindings.findChildViewById(rootView, id);
      if (userMapLL == null) {
        break missingId;
      }

      id = R.id.userMapManageBtn;
      AppCompatButton userMapManageBtn = ViewBindings.findChildViewById(rootView, id);
      if (userMapManageBtn == null) {
        break missingId;
      }

      id = R.id.user_map_recyclerview;
      RecyclerView userMapRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (userMapRecyclerview == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast assumes the root is a
      // LinearLayout.
      return new PopMapselectBinding((LinearLayout) rootView, closeBtn, historyMapManageBtn,
          historyMapRecyclerview, binding_noHistoryData, binding_noLoginHistory,
          binding_noLoginUserMap, noOutSideStreet, binding_noRoadMapData, binding_noSystemMapData,
          binding_noUserMapData, otherMapView, otherRecyclerview, roadMapView, roadRecyclerview,
          roadSelectMap, roadmapRecyclerview, satelliteMapView, satelliteRecyclerview, streetMap,
          streetMapManageBtn, topoMapView, topoRecyclerview, userMapLL, userMapManageBtn,
          userMapRecyclerview);
    }
    // Turns the numeric id into its resource name so the message is readable. getResourceName
    // throws Resources.NotFoundException if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here, at bind time, as a NullPointerException, rather than later at
    // the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
