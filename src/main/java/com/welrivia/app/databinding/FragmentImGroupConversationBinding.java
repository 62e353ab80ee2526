/*
 * Holds the typed views and factory methods for the fragment_im_group_conversation layout's
 * binding: a conversation list, a text input with a send button, an emoji list, and share and
 * complain buttons. inflate and bind obtain an instance through ViewDataBinding, which returns the
 * concrete subclass for this layout. That subclass passes every view once through the protected
 * constructor, and the fields never change afterwards. mClick holds a ConversationFragment click
 * handler, which the subclass writes in setClick and getClick reads back.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;

public abstract class FragmentImGroupConversationBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton complainBtn;
    @NonNull
    public final android.widget.EditText conversationInput;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView emojiList;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView groupConversationListRecyclerview;
    /**
     * A binding of the included toolbar layout rather than a plain view, so the toolbar's own
     * views are reached through it.
     */
    @NonNull
    public final com.welrivia.app.databinding.IncludeToolbarBinding includeToolbar;
    @NonNull
    public final android.widget.RelativeLayout scrollBox;
    @NonNull
    public final android.widget.LinearLayout sendBox;
    @NonNull
    public final android.widget.TextView sendBtn;
    @NonNull
    public final androidx.core.widget.NestedScrollView sendEmojiBox;
    @NonNull
    public final android.widget.LinearLayout sendMoreBox;
    @NonNull
    public final com.google.android.material.button.MaterialButton shareLocateBtn;
    @NonNull
    public final android.widget.ImageView showConversationImage;
    @NonNull
    public final android.widget.LinearLayout showImg;
    @NonNull
    public final android.widget.ImageView showSendEmojieBox;
    @NonNull
    public final android.widget.ImageView showSendMoreBox;
    /**
     * Bindable field that the subclass writes in setClick; it stays null until a handler is set.
     */
    @Bindable
    protected com.welrivia.app.ui.fragment.im.ConversationFragment.ProxyClick mClick;

    /**
     * Every field is final and assigned only here, so views cannot be swapped after construction.
     * _localFieldCount goes to the base class to size its observed-field table.
     */
    protected FragmentImGroupConversationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.button.MaterialButton complainBtn,
        android.widget.EditText conversationInput,
        androidx.recyclerview.widget.RecyclerView emojiList,
        androidx.recyclerview.widget.RecyclerView groupConversationListRecyclerview,
        com.welrivia.app.databinding.IncludeToolbarBinding includeToolbar,
        android.widget.RelativeLayout scrollBox,
        android.widget.LinearLayout sendBox,
        android.widget.TextView sendBtn,
        androidx.core.widget.NestedScrollView sendEmojiBox,
        android.widget.LinearLayout sendMoreBox,
        com.google.android.material.button.MaterialButton shareLocateBtn,
        android.widget.ImageView showConversationImage,
        android.widget.LinearLayout showImg,
        android.widget.ImageView showSendEmojieBox,
        android.widget.ImageView showSendMoreBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.complainBtn = complainBtn;
        this.conversationInput = conversationInput;
        this.emojiList = emojiList;
        this.groupConversationListRecyclerview = groupConversationListRecyclerview;
        this.includeToolbar = includeToolbar;
        this.scrollBox = scrollBox;
        this.sendBox = sendBox;
        this.sendBtn = sendBtn;
        this.sendEmojiBox = sendEmojiBox;
        this.sendMoreBox = sendMoreBox;
        this.shareLocateBtn = shareLocateBtn;
        this.showConversationImage = showConversationImage;
        this.showImg = showImg;
        this.showSendEmojieBox = showSendEmojieBox;
        this.showSendMoreBox = showSendMoreBox;
    }

    /**
     * Abstract, so the concrete binding decides whether setting a handler also triggers a rebind.
     */
    public abstract void setClick(@Nullable com.welrivia.app.ui.fragment.im.ConversationFragment.ProxyClick Click);

    @Nullable
    public com.welrivia.app.ui.fragment.im.ConversationFragment.ProxyClick getClick() {
        return mClick;
    }

    @NonNull
    public static FragmentImGroupConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentImGroupConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here with the fragment_im_group_conversation layout id, so each
        // inflated binding belongs to this layout.
        return ViewDataBinding.<FragmentImGroupConversationBinding>inflateInternal(inflater, R.layout.fragment_im_group_conversation, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentImGroupConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentImGroupConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated root is returned detached from
        // any container.
        return ViewDataBinding.<FragmentImGroupConversationBinding>inflateInternal(inflater, R.layout.fragment_im_group_conversation, null, false, component);
    }
    @NonNull
    public static FragmentImGroupConversationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentImGroupConversationBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the library's result to this binding type for the caller.
        return (FragmentImGroupConversationBinding)bind(component, view, R.layout.fragment_im_group_conversation);
    }
}
