/*
 * Gives typed access to the single TextView of item_emoji_list, which is also the layout's root,
 * through the data binding library. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with this layout id, and each bind overload ends in ViewDataBinding.bind with it. The shorter
 * forms supply DataBindingUtil's default component, and where no parent is taken they pass a null
 * parent and false.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;

/**
 * Binding for R.layout.item_emoji_list: the root is the emojiText TextView itself.
 */
public abstract class ItemEmojiListBinding extends ViewDataBinding {
  /**
   * The same object as the binding's root view.
   */
  @NonNull
  public final TextView emojiText;

  /**
   * Stores the TextView that the subclass took from slot 0 of its bindings array.
   */
  protected ItemEmojiListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emojiText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emojiText = emojiText;
  }

  @NonNull
  public static ItemEmojiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the TextView is added to root before it is returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmojiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEmojiListBinding>inflateInternal(inflater, R.layout.item_emoji_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmojiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmojiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the XML layout params of the root TextView are not resolved until it is
    // added to a container.
    return ViewDataBinding.<ItemEmojiListBinding>inflateInternal(inflater, R.layout.item_emoji_list, null, false, component);
  }

  public static ItemEmojiListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmojiListBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from item_emoji_list, since the cast depends on that layout
    // id.
    return (ItemEmojiListBinding)bind(component, view, R.layout.item_emoji_list);
  }
}
