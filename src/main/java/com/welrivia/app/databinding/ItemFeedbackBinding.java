/*
 * Wraps one inflated R.layout.item_feedback hierarchy, a CardView root plus four child views, and
 * keeps them as final fields so callers need no repeated view lookups. Both inflate overloads lead
 * into bind, which finds every child once. It then either builds the holder or throws, naming the
 * first absent id. The fields are set only through the private constructor, so a returned instance
 * always has every reference filled.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

public final class ItemFeedbackBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView addTime;

  @NonNull
  public final TextView des;

  @NonNull
  public final ImageView readImg;

  @NonNull
  public final TextView title;

  private ItemFeedbackBinding(@NonNull CardView rootView, @NonNull TextView addTime,
      @NonNull TextView des, @NonNull ImageView readImg, @NonNull TextView title) {
    this.rootView = rootView;
    this.addTime = addTime;
    this.des = des;
    this.readImg = readImg;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the parent only supplies layout
    // params and the child is added afterwards by hand. When attachToParent is true the parent
    // must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.item_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.add_time;
      TextView addTime = ViewBindings.findChildViewById(rootView, id);
      if (addTime == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.read_img;
      ImageView readImg = ViewBindings.findChildViewById(rootView, id);
      if (readImg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type makes bind throw
      // ClassCastException. Example: if read_img is absent, id still holds R.id.read_img at the
      // break, so title is never searched and the message names read_img.
      return new ItemFeedbackBinding((CardView) rootView, addTime, des, readImg, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
