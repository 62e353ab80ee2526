/*
 * Binds item_map_data: a LinearLayout root with a CheckBox, a SwipeRecyclerView, five ImageViews,
 * four TextViews, a ConstraintLayout and a nested LinearLayout. Control runs inflate, then bind,
 * then the private constructor. bind probes thirteen IDs in a fixed order and stops at the first
 * one not found, so the exception names exactly one view even if several are absent. Every
 * reference is final once built.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ItemMapDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBtn;

  @NonNull
  public final SwipeRecyclerView childAreaList;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ConstraintLayout collectionList;

  @NonNull
  public final TextView dataText;

  @NonNull
  public final ImageView editorBtn;

  @NonNull
  public final ImageView expandMapDataBtn;

  @NonNull
  public final TextView fileCount;

  @NonNull
  public final ImageView fileImg;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView isShow;

  @NonNull
  public final LinearLayout mapDataItems;

  @NonNull
  public final TextView showMore;

  /**
   * Arguments arrive in the same order bind looks them up. Several share a type, so swapping two
   * ImageViews or two TextViews here would still compile.
   */
  private ItemMapDataBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBtn,
      @NonNull SwipeRecyclerView childAreaList, @NonNull ImageView closeBtn,
      @NonNull ConstraintLayout collectionList, @NonNull TextView dataText,
      @NonNull ImageView editorBtn, @NonNull ImageView expandMapDataBtn, @NonNull TextView fileCount,
      @NonNull ImageView fileImg, @NonNull TextView fileName, @NonNull ImageView isShow,
      @NonNull LinearLayout mapDataItems, @NonNull TextView showMore) {
    this.rootView = rootView;
    this.checkBtn = checkBtn;
    this.childAreaList = childAreaList;
    this.closeBtn = closeBtn;
    this.collectionList = collectionList;
    this.dataText = dataText;
    this.editorBtn = editorBtn;
    this.expandMapDataBtn = expandMapDataBtn;
    this.fileCount = fileCount;
    this.fileImg = fileImg;
    this.fileName = fileName;
    this.isShow = isShow;
    this.mapDataItems = mapDataItems;
    this.showMore = showMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_map_data, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapDataBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.checkBtn;
      CheckBox checkBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkBtn == null) {
        break missingId;
      }

      id = R.id.childAreaList;
      // The lookup is generic, so whatever view carries this ID is cast to SwipeRecyclerView on
      // assignment. A different class there fails with ClassCastException rather than the
      // missing-view error.
      SwipeRecyclerView childAreaList = ViewBindings.findChildViewById(rootView, id);
      if (childAreaList == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.collectionList;
      ConstraintLayout collectionList = ViewBindings.findChildViewById(rootView, id);
      if (collectionList == null) {
        break missingId;
      }

      id = R.id.dataText;
      TextView dataText = ViewBindings.findChildViewById(rootView, id);
      if (dataText == null) {
        break missingId;
      }

      id = R.id.editorBtn;
      ImageView editorBtn = ViewBindings.findChildViewById(rootView, id);
      if (editorBtn == null) {
        break missingId;
      }

      id = R.id.expandMapDataBtn;
      ImageView expandMapDataBtn = ViewBindings.findChildViewById(rootView, id);
      if (expandMapDataBtn == null) {
        break missingId;
      }

      id = R.id.fileCount;
      TextView fileCount = ViewBindings.findChildViewById(rootView, id);
      if (fileCount == null) {
        break missingId;
      }

      // The resource name uses an underscore while the field is camelCase, so a missing view is
      // reported as "com.welrivia.app:id/file_img", not fileImg.
      id = R.id.file_img;
      ImageView fileImg = ViewBindings.findChildViewById(rootView, id);
      if (fileImg == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      // The same naming split applies here: the message would read is_show.
      id = R.id.is_show;
      ImageView isShow = ViewBindings.findChildViewById(rootView, id);
      if (isShow == null) {
        break missingId;
      }

      id = R.id.mapDataItems;
      LinearLayout mapDataItems = ViewBindings.findChildViewById(rootView, id);
      if (mapDataItems == null) {
        break missingId;
      }

      id = R.id.showMore;
      TextView showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      // This is reached only when all thirteen lookups return non-null. The root must also be a
      // LinearLayout for this cast.
      return new ItemMapDataBinding((LinearLayout) rootView, checkBtn, childAreaList, closeBtn,
          collectionList, dataText, editorBtn, expandMapDataBtn, fileCount, fileImg, fileName,
          isShow, mapDataItems, showMore);
    }
    // Because lookups stop at the first gap, fixing one missing ID can reveal the next one on the
    // following run. For example, if checkBtn and showMore were both absent, only checkBtn would
    // be reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
