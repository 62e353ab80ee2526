/*
 * Gives typed, non-null access to the five child views of the item_group_conversation layout,
 * whose root is a LinearLayout. Both inflate overloads end in bind, which can also be called on a
 * view inflated elsewhere. bind resolves every child once, so the public fields are fixed for the
 * life of the binding.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

public final class ItemGroupConversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView conversationLastMessage;

  @NonNull
  public final ImageFilterView faceUrl;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView noReadCount;

  @NonNull
  public final TextView time;

  /**
   * Private so that instances only come from bind, after every lookup has found its view.
   */
  private ItemGroupConversationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView conversationLastMessage, @NonNull ImageFilterView faceUrl,
      @NonNull TextView groupName, @NonNull TextView noReadCount, @NonNull TextView time) {
    this.rootView = rootView;
    this.conversationLastMessage = conversationLastMessage;
    this.faceUrl = faceUrl;
    this.groupName = groupName;
    this.noReadCount = noReadCount;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent still supplies layout
    // params, and the view returned is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_group_conversation, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupConversationBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      // Lookups run in a fixed order, so if both conversation_last_message and time are missing,
      // only conversation_last_message is reported.
      id = R.id.conversation_last_message;
      TextView conversationLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (conversationLastMessage == null) {
        break missingId;
      }

      id = R.id.face_url;
      ImageFilterView faceUrl = ViewBindings.findChildViewById(rootView, id);
      if (faceUrl == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.no_read_count;
      TextView noReadCount = ViewBindings.findChildViewById(rootView, id);
      if (noReadCount == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new ItemGroupConversationBinding((LinearLayout) rootView, conversationLastMessage,
          faceUrl, groupName, noReadCount, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
