/*
 * Binds the item_import_file_list row: a LinearLayout root with three TextViews and one ImageView.
 * inflate creates the view tree and always delegates to bind, which checks all four children in
 * order and builds the binding only if every one is present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

public final class ItemImportFileListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addTimeTxt;

  @NonNull
  public final TextView deleteTips;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView ivMoreBtn;

  /**
   * Called only by bind. The three TextView parameters cannot be told apart by type, so their
   * order matters.
   */
  private ItemImportFileListBinding(@NonNull LinearLayout rootView, @NonNull TextView addTimeTxt,
      @NonNull TextView deleteTips, @NonNull TextView fileName, @NonNull ImageView ivMoreBtn) {
    this.rootView = rootView;
    this.addTimeTxt = addTimeTxt;
    this.deleteTips = deleteTips;
    this.fileName = fileName;
    this.ivMoreBtn = ivMoreBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImportFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImportFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root, while attachToRoot
    // false keeps the returned view the row itself.
    View root = inflater.inflate(R.layout.item_import_file_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImportFileListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.addTimeTxt;
      TextView addTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (addTimeTxt == null) {
        break missingId;
      }

      id = R.id.deleteTips;
      TextView deleteTips = ViewBindings.findChildViewById(rootView, id);
      if (deleteTips == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      // If addTimeTxt through fileName were all found but this view is missing, the exception
      // names iv_more_btn.
      id = R.id.iv_more_btn;
      ImageView ivMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreBtn == null) {
        break missingId;
      }

      return new ItemImportFileListBinding((LinearLayout) rootView, addTimeTxt, deleteTips,
          fileName, ivMoreBtn);
    }
    // getResourceName returns the package, type and entry name, so the message points at the exact
    // ID in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
