/*
 * Resolves the 41 child views of R.layout.item_group_chat_box under its LinearLayout root and
 * keeps them as final public fields. Most fields come in matched pairs with an other prefix and a
 * self prefix and the same view type, such as otherTime and selfTime or otherLocate and
 * selfLocate. There are also pairs like left and right, and deleteMessage and deleteOtherMessage;
 * groupTips stands alone. An instance comes from inflate, which builds the layout and calls bind,
 * or from bind directly. bind constructs the holder only when all 41 children are found, so the
 * layout must keep every one of these ids.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

/**
 * Every field is final and set only by the private constructor, so one instance stays tied to one
 * inflated hierarchy. Changing what is shown means writing into these same view objects; a new
 * instance comes only from another bind call.
 */
public final class ItemGroupChatBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * In the deleteMessage/deleteOtherMessage and revokeMessage/revokeOtherMessage pairs, the side
   * without Other has no self prefix, unlike most pairs. Both ids use the same camelCase spelling
   * as their fields.
   */
  @NonNull
  public final TextView deleteMessage;

  @NonNull
  public final TextView deleteOtherMessage;

  /**
   * faceUrl pairs with selfFaceUrl, not with an otherFaceUrl. Both are ImageFilterView, and
   * faceUrl maps to R.id.face_url.
   */
  @NonNull
  public final ImageFilterView faceUrl;

  /**
   * groupTips is the only field with no counterpart among the other and self views.
   */
  @NonNull
  public final TextView groupTips;

  @NonNull
  public final ImageView icOtherTop;

  @NonNull
  public final ImageView icSelfTop;

  @NonNull
  public final ImageView left;

  @NonNull
  public final TextView otherAddress;

  /**
   * otherChat and otherChatBox are two distinct LinearLayouts with separate ids, other_chat and
   * other_chat_box. The self side mirrors this with self_chat and self_chat_box.
   */
  @NonNull
  public final LinearLayout otherChat;

  @NonNull
  public final LinearLayout otherChatBox;

  @NonNull
  public final TextView otherFileName;

  @NonNull
  public final TextView otherFileSize;

  @NonNull
  public final TextView otherFileType;

  @NonNull
  public final ImageView otherImg;

  @NonNull
  public final TextView otherImportData;

  /**
   * otherLocate and selfLocate are the only RelativeLayout fields. If their tag changes in the
   * layout, these declared types must change too, or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout otherLocate;

  @NonNull
  public final LinearLayout otherMenu;

  @NonNull
  public final TextView otherMessage;

  @NonNull
  public final TextView otherNickname;

  @NonNull
  public final LinearLayout otherShareBox;

  @NonNull
  public final ImageView otherShareData;

  @NonNull
  public final TextView otherTime;

  @NonNull
  public final TextView revokeMessage;

  @NonNull
  public final TextView revokeOtherMessage;

  @NonNull
  public final ImageView right;

  @NonNull
  public final TextView selfAddress;

  @NonNull
  public final LinearLayout selfChat;

  @NonNull
  public final LinearLayout selfChatBox;

  @NonNull
  public final ImageFilterView selfFaceUrl;

  @NonNull
  public final TextView selfFileName;

  @NonNull
  public final TextView selfFileSize;

  @NonNull
  public final TextView selfFileType;

  @NonNull
  public final ImageView selfImg;

  @NonNull
  public final TextView selfImportData;

  @NonNull
  public final RelativeLayout selfLocate;

  @NonNull
  public final LinearLayout selfMenu;

  @NonNull
  public final TextView selfMessage;

  @NonNull
  public final TextView selfNickname;

  @NonNull
  public final LinearLayout selfShareBox;

  @NonNull
  public final ImageView selfShareData;

  @NonNull
  public final TextView selfTime;

  /**
   * Takes the root followed by the 41 children in the same order bind looks them up. With this
   * many TextView parameters, a swapped argument still compiles, so edits must keep the bind call
   * and this list aligned by position.
   */
  private ItemGroupChatBoxBinding(@NonNull LinearLayout rootView, @NonNull TextView deleteMessage,
      @NonNull TextView deleteOtherMessage, @NonNull ImageFilterView faceUrl,
      @NonNull TextView groupTips, @NonNull ImageView icOtherTop, @NonNull ImageView icSelfTop,
      @NonNull ImageView left, @NonNull TextView otherAddress, @NonNull LinearLayout otherChat,
      @NonNull LinearLayout otherChatBox, @NonNull TextView otherFileName,
      @NonNull TextView otherFileSize, @NonNull TextView otherFileType, @NonNull ImageView otherImg,
      @NonNull TextView otherImportData, @NonNull RelativeLayout otherLocate,
      @NonNull LinearLayout otherMenu, @NonNull TextView otherMessage,
      @NonNull TextView otherNickname, @NonNull LinearLayout otherShareBox,
      @NonNull ImageView otherShareData, @NonNull TextView otherTime,
      @NonNull TextView revokeMessage, @NonNull TextView revokeOtherMessage, @NonNull ImageView right,
      @NonNull TextView selfAddress, @NonNull LinearLayout selfChat,
      @NonNull LinearLayout selfChatBox, @NonNull ImageFilterView selfFaceUrl,
      @NonNull TextView selfFileName, @NonNull TextView selfFileSize,
      @NonNull TextView selfFileType, @NonNull ImageView selfImg, @NonNull TextView selfImportData,
      @NonNull RelativeLayout selfLocate, @NonNull LinearLayout selfMenu,
      @NonNull TextView selfMessage, @NonNull TextView selfNickname,
      @NonNull LinearLayout selfShareBox, @NonNull ImageView selfShareData,
      @NonNull TextView selfTime) {
    this.rootView = rootView;
    this.deleteMessage = deleteMessage;
    this.deleteOtherMessage = deleteOtherMessage;
    this.faceUrl = faceUrl;
    this.groupTips = groupTips;
    this.icOtherTop = icOtherTop;
    this.icSelfTop = icSelfTop;
    this.left = left;
    this.otherAddress = otherAddress;
    this.otherChat = otherChat;
    this.otherChatBox = otherChatBox;
    this.otherFileName = otherFileName;
    this.otherFileSize = otherFileSize;
    this.otherFileType = otherFileType;
    this.otherImg = otherImg;
    this.otherImportData = otherImportData;
    this.otherLocate = otherLocate;
    this.otherMenu = otherMenu;
    this.otherMessage = otherMessage;
    this.otherNickname = otherNickname;
    this.otherShareBox = otherShareBox;
    this.otherShareData = otherShareData;
    this.otherTime = otherTime;
    this.revokeMessage = revokeMessage;
    this.revokeOtherMessage = revokeOtherMessage;
    this.right = right;
    this.selfAddress = selfAddress;
    this.selfChat = selfChat;
    this.selfChatBox = selfChatBox;
    this.selfFaceUrl = selfFaceUrl;
    this.selfFileName = selfFileName;
    this.selfFileSize = selfFileSize;
    this.selfFileType = selfFileType;
    this.selfImg = selfImg;
    this.selfImportData = selfImportData;
    this.selfLocate = selfLocate;
    this.selfMenu = selfMenu;
    this.selfMessage = selfMessage;
    this.selfNickname = selfNickname;
    this.selfShareBox = selfShareBox;
    this.selfShareData = selfShareData;
    this.selfTime = selfTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupChatBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so no container turns the root's layout_ attributes into layout
    // params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupChatBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the inflated LinearLayout root rather than
    // parent; bind's cast to LinearLayout depends on that. Attaching happens after inflation and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_group_chat_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupChatBoxBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // The ids mix camelCase, such as deleteMessage, otherFileName and selfShareData, with
      // snake_case, such as face_url, other_chat and self_time, while every field is camelCase.
      // When renaming a layout id, match the exact R.id spelling used in each lookup below.
      id = R.id.deleteMessage;
      TextView deleteMessage = ViewBindings.findChildViewById(rootView, id);
      if (deleteMessage == null) {
        break missingId;
      }

      id = R.id.deleteOtherMessage;
      TextView deleteOtherMessage = ViewBindings.findChildViewById(rootView, id);
      if (deleteOtherMessage == null) {
        break missingId;
      }

      // As with every lookup here, findChildViewById searches the views below rootView, and the
      // generic result is cast to ImageFilterView on assignment. A view with this id but another
      // class throws ClassCastException instead of reaching the null check.
      id = R.id.face_url;
      ImageFilterView faceUrl = ViewBindings.findChildViewById(rootView, id);
      if (faceUrl == null) {
        break missingId;
      }

      id = R.id.group_tips;
      TextView groupTips = ViewBindings.findChildViewById(rootView, id);
      if (groupTips == null) {
        break missingId;
      }

      id = R.id.ic_other_top;
      ImageView icOtherTop = ViewBindings.findChildViewById(rootView, id);
      if (icOtherTop == null) {
        break missingId;
      }

      id = R.id.ic_self_top;
      ImageView icSelfTop = ViewBindings.findChildViewById(rootView, id);
      if (icSelfTop == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.otherAddress;
      TextView otherAddress = ViewBindings.findChildViewById(rootView, id);
      if (otherAddress == null) {
        break missingId;
      }

      id = R.id.other_chat;
      LinearLayout otherChat = ViewBindings.findChildViewById(rootView, id);
      if (otherChat == null) {
        break missingId;
      }

      id = R.id.other_chat_box;
      LinearLayout otherChatBox = ViewBindings.findChildViewById(rootView, id);
      if (otherChatBox == null) {
        break missingId;
      }

      // otherFileName, otherFileSize and otherFileType are each required on their own. A layout
      // that drops any one of them makes every bind call fail.
      id = R.id.otherFileName;
      TextView otherFileName = ViewBindings.findChildViewById(rootView, id);
      if (otherFileName == null) {
        break missingId;
      }

      id = R.id.otherFileSize;
      TextView otherFileSize = ViewBindings.findChildViewById(rootView, id);
      if (otherFileSize == null) {
        break missingId;
      }

      id = R.id.otherFileType;
      TextView otherFileType = ViewBindings.findChildViewById(rootView, id);
      if (otherFileType == null) {
        break missingId;
      }

      id = R.id.other_img;
      ImageView otherImg = ViewBindings.findChildViewById(rootView, id);
      if (otherImg == null) {
        break missingId;
      }

      id = R.id.otherImportData;
      TextView otherImportData = ViewBindings.findChildViewById(rootView, id);
      if (otherImportData == null) {
        break missingId;
      }

      // Lookup order follows field declaration order, and it decides which id is reported. If both
      // otherLocate and other_menu were absent, only otherLocate would appear in the message.
      id = R.id.otherLocate;
      RelativeLayout otherLocate = ViewBindings.findChildViewById(rootView, id);
      if (otherLocate == null) {
        break missingId;
      }

      id = R.id.other_menu;
      LinearLayout otherMenu = ViewBindings.findChildViewById(rootView, id);
      if (otherMenu == null) {
        break missingId;
      }

      id = R.id.other_message;
      TextView otherMessage = ViewBindings.findChildViewById(rootView, id);
      if (otherMessage == null) {
        break missingId;
      }

      id = R.id.other_nickname;
      TextView otherNickname = ViewBindings.findChildViewById(rootView, id);
      if (otherNickname == null) {
        break missingId;
      }

      id = R.id.otherShareBox;
      LinearLayout otherShareBox = ViewBindings.findChildViewById(rootView, id);
      if (otherShareBox == null) {
        break missingId;
      }

      id = R.id.otherShareData;
      ImageView otherShareData = ViewBindings.findChildViewById(rootView, id);
      if (otherShareData == null) {
        break missingId;
      }

      id = R.id.other_time;
      TextView otherTime = ViewBindings.findChildViewById(rootView, id);
      if (otherTime == null) {
        break missingId;
      }

      id = R.id.revokeMessage;
      TextView revokeMessage = ViewBindings.findChildViewById(rootView, id);
      if (revokeMessage == null) {
        break missingId;
      }

      id = R.id.revokeOtherMessage;
      TextView revokeOtherMessage = ViewBindings.findChildViewById(rootView, id);
      if (revokeOtherMessage == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // The self views start here, after 25 lookups have succeeded. A missing self view is
      // reported only once every earlier view in the list is present.
      id = R.id.selfAddress;
      TextView selfAddress = ViewBindings.findChildViewById(rootView, id);
      if (selfAddress == null) {
        break missingId;
      }

      id = R.id.self_chat;
      LinearLayout selfChat = ViewBindings.findChildViewById(rootView, id);
      if (selfChat == null) {
        break missingId;
      }

      id = R.id.self_chat_box;
      LinearLayout selfChatBox = ViewBindings.findChildViewById(rootView, id);
      if (selfChatBox == null) {
        break missingId;
      }

      // selfFaceUrl maps to R.id.self_face_url, while its partner faceUrl uses R.id.face_url with
      // no other prefix.
      id = R.id.self_face_url;
      ImageFilterView selfFaceUrl = ViewBindings.findChildViewById(rootView, id);
      if (selfFaceUrl == null) {
        break missingId;
      }

      id = R.id.selfFileName;
      TextView selfFileName = ViewBindings.findChildViewById(rootView, id);
      if (selfFileName == null) {
        break missingId;
      }

      id = R.id.selfFileSize;
      TextView selfFileSize = ViewBindings.findChildViewById(rootView, id);
      if (selfFileSize == null) {
        break missingId;
      }

      id = R.id.selfFileType;
      TextView selfFileType = ViewBindings.findChildViewById(rootView, id);
      if (selfFileType == null) {
        break missingId;
      }

      id = R.id.self_img;
      ImageView selfImg = ViewBindings.findChildViewById(rootView, id);
      if (selfImg == null) {
        break missingId;
      }

      id = R.id.selfImportData;
      TextView selfImportData = ViewBindings.findChildViewById(rootView, id);
      if (selfImportData == null) {
        break missingId;
      }

      id = R.id.selfLocate;
      RelativeLayout selfLocate = ViewBindings.findChildViewById(rootView, id);
      if (selfLocate == null) {
        break missingId;
      }

      id = R.id.self_menu;
      LinearLayout selfMenu = ViewBindings.findChildViewById(rootView, id);
      if (selfMenu == null) {
        break missingId;
      }

      id = R.id.self_message;
      TextView selfMessage = ViewBindings.findChildViewById(rootView, id);
      if (selfMessage == null) {
        break missingId;
      }

      id = R.id.self_nickname;
      TextView selfNickname = ViewBindings.findChildViewById(rootView, id);
      if (selfNickname == null) {
        break missingId;
      }

      id = R.id.selfShareBox;
      LinearLayout selfShareBox = ViewBindings.findChildViewById(rootView, id);
      if (selfShareBox == null) {
        break missingId;
      }

      id = R.id.selfShareData;
      ImageView selfShareData = ViewBindings.findChildViewById(rootView, id);
      if (selfShareData == null) {
        break missingId;
      }

      id = R.id.self_time;
      TextView selfTime = ViewBindings.findChildViewById(rootView, id);
      if (selfTime == null) {
        break missingId;
      }

      // All 41 locals are non-null here, so every field of the new holder is set. The cast fails
      // with ClassCastException if the layout root is not a LinearLayout.
      return new ItemGroupChatBoxBinding((LinearLayout) rootView, deleteMessage, deleteOtherMessage,
          faceUrl, groupTips, icOtherTop, icSelfTop, left, otherAddress, otherChat, otherChatBox,
          otherFileName, otherFileSize, otherFileType, otherImg, otherImportData, otherLocate,
          otherMenu, otherMessage, otherNickname, otherShareBox, otherShareData, otherTime,
          revokeMessage, revokeOtherMessage, right, selfAddress, selfChat, selfChatBox, selfFaceUrl,
          selfFileName, selfFileSize, selfFileType, selfImg, selfImportData, selfLocate, selfMenu,
          selfMessage, selfNickname, selfShareBox, selfShareData, selfTime);
    }
    // id still holds the value assigned just before the failed lookup. For example, if every view
    // through self_chat exists but self_chat_box does not, the message names self_chat_box and the
    // remaining 13 lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
