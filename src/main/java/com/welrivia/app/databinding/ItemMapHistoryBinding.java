/*
 * Binds item_map_history, whose RelativeLayout root holds a single mapName TextView. Both inflate
 * overloads end in bind, which finds that child and wraps it with the root, or throws
 * NullPointerException naming the ID if it is absent.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

public final class ItemMapHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mapName;

  private ItemMapHistoryBinding(@NonNull RelativeLayout rootView, @NonNull TextView mapName) {
    this.rootView = rootView;
    this.mapName = mapName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent, so the addView branch is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_map_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.mapName;
      // With one child, the only failure this block can report is mapName, i.e.
      // "com.welrivia.app:id/mapName".
      TextView mapName = ViewBindings.findChildViewById(rootView, id);
      if (mapName == null) {
        break missingId;
      }

      return new ItemMapHistoryBinding((RelativeLayout) rootView, mapName);
    }
    // getResourceName uses rootView's Resources to turn the integer ID back into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
