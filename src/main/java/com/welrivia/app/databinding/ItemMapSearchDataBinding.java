/*
 * Gives typed access to the twelve child views of the item_map_search_data layout and to its
 * LinearLayout root, so callers can skip repeated findViewById calls. Both inflate overloads end
 * in bind. bind looks up each child by id under the root and passes them all to the private
 * constructor, so a binding exists only when every child was found. Callers get an instance from
 * inflate or bind, then use the public final fields and getRoot.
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

public final class ItemMapSearchDataBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so the layout's root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBtn;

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
   * The constructor is private, so instances come only from bind. bind passes only views it has
   * already found under rootView, so no field is ever null.
   */
  private ItemMapSearchDataBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBtn,
      @NonNull ImageView closeBtn, @NonNull ConstraintLayout collectionList,
      @NonNull TextView dataText, @NonNull ImageView editorBtn, @NonNull ImageView expandMapDataBtn,
      @NonNull TextView fileCount, @NonNull ImageView fileImg, @NonNull TextView fileName,
      @NonNull ImageView isShow, @NonNull LinearLayout mapDataItems, @NonNull TextView showMore) {
    this.rootView = rootView;
    this.checkBtn = checkBtn;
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
  public static ItemMapSearchDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapSearchDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and the
    // attach happens below. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_map_search_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapSearchDataBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out past the return, and id still holds the failing resource id. For
    // example, if checkBtn is found but closeBtn is not, id is R.id.closeBtn at the throw, and no
    // later child is looked up.
    missingId: {
      id = R.id.checkBtn;
      CheckBox checkBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkBtn == null) {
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

      // The lookup id is spelled file_img while the field is fileImg. The layout must use
      // file_img.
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

      // Likewise, the field isShow is filled from the id is_show.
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

      // Reached only when all twelve lookups succeed. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ItemMapSearchDataBinding((LinearLayout) rootView, checkBtn, closeBtn,
          collectionList, dataText, editorBtn, expandMapDataBtn, fileCount, fileImg, fileName,
          isShow, mapDataItems, showMore);
    }
    // getResourceName gives the id's full package:type/entry name, so the message names the exact
    // view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
