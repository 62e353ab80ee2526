/*
 * Holds typed references to the file name, add time, delete tip and more-button views of
 * item_export_file_list under its LinearLayout root, using view binding. Both inflate overloads
 * inflate detached and, if asked, add the view to the parent themselves before passing the
 * inflated root to bind. bind looks up the four ids in order and either returns an instance with
 * every field filled or throws a NullPointerException that names the first missing id.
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

/**
 * Holds the views of R.layout.item_export_file_list: name, time and state of one exported file.
 */
public final class ItemExportFileListBinding implements ViewBinding {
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
   * Private, so every instance comes from bind after all four views have been found.
   */
  private ItemExportFileListBinding(@NonNull LinearLayout rootView, @NonNull TextView addTimeTxt,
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
  public static ItemExportFileListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExportFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the new root and not the parent.
    View root = inflater.inflate(R.layout.item_export_file_list, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExportFileListBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first view not found.
    int id;
    // Any failed lookup breaks to the error path after this labeled block.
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

      id = R.id.iv_more_btn;
      // findChildViewById is generic, so a view of another class under this id fails with
      // ClassCastException at this assignment rather than breaking to the error path.
      ImageView ivMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ItemExportFileListBinding((LinearLayout) rootView, addTimeTxt, deleteTips,
          fileName, ivMoreBtn);
    }
    // Converts the numeric id to its package:type/name form; for example, a row without
    // iv_more_btn fails here after the first three lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
