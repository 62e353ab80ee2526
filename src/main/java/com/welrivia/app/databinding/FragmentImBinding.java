/*
 * Declares the typed view fields and factory methods for the fragment_im layout's binding. inflate
 * and bind obtain an instance through ViewDataBinding, and the concrete subclass fills every field
 * exactly once through the protected constructor. The fields expose the tab items, tab layout,
 * list containers, recycler views and the bindings of the included layouts. mClick holds the click
 * handler, which the subclass stores through its setClick and getClick reads back.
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

public abstract class FragmentImBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.tabs.TabItem conversationTap;
    @NonNull
    public final com.google.android.material.tabs.TabItem friendTap;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView groupConversationRecyclerview;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView groupListRecyclerview;
    @NonNull
    public final com.google.android.material.tabs.TabItem groupTap;
    @NonNull
    public final android.widget.LinearLayout imFriendList;
    @NonNull
    public final android.widget.LinearLayout imGroupConversation;
    @NonNull
    public final android.widget.LinearLayout imGroupList;
    @NonNull
    public final com.google.android.material.tabs.TabLayout imgrouptabLayout;
    /**
     * Unlike the other includes, this one reaches the subclass already built by the mapping step,
     * and the subclass tracks it as a child binding.
     */
    @NonNull
    public final com.welrivia.app.databinding.IncludeListBinding includeFriendList;
    @NonNull
    public final com.welrivia.app.databinding.IncludeToolbarBinding includeToolbar;
    @NonNull
    public final com.welrivia.app.databinding.IncludeNodataBinding noConversationData;
    @NonNull
    public final com.welrivia.app.databinding.IncludeNodataBinding noFriendData;
    @NonNull
    public final com.welrivia.app.databinding.IncludeNodataBinding noGroupData;
    /**
     * Marked bindable so a change notification for the click property can reach observers;
     * protected so the subclass setter can write it directly.
     */
    @Bindable
    protected com.welrivia.app.ui.fragment.im.IMFragment.ProxyClick mClick;

    /**
     * Receives each view already resolved by the subclass. _localFieldCount sizes the base class's
     * table of observed fields.
     */
    protected FragmentImBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.tabs.TabItem conversationTap,
        com.google.android.material.tabs.TabItem friendTap,
        androidx.recyclerview.widget.RecyclerView groupConversationRecyclerview,
        androidx.recyclerview.widget.RecyclerView groupListRecyclerview,
        com.google.android.material.tabs.TabItem groupTap,
        android.widget.LinearLayout imFriendList,
        android.widget.LinearLayout imGroupConversation,
        android.widget.LinearLayout imGroupList,
        com.google.android.material.tabs.TabLayout imgrouptabLayout,
        com.welrivia.app.databinding.IncludeListBinding includeFriendList,
        com.welrivia.app.databinding.IncludeToolbarBinding includeToolbar,
        com.welrivia.app.databinding.IncludeNodataBinding noConversationData,
        com.welrivia.app.databinding.IncludeNodataBinding noFriendData,
        com.welrivia.app.databinding.IncludeNodataBinding noGroupData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.conversationTap = conversationTap;
        this.friendTap = friendTap;
        this.groupConversationRecyclerview = groupConversationRecyclerview;
        this.groupListRecyclerview = groupListRecyclerview;
        this.groupTap = groupTap;
        this.imFriendList = imFriendList;
        this.imGroupConversation = imGroupConversation;
        this.imGroupList = imGroupList;
        this.imgrouptabLayout = imgrouptabLayout;
        this.includeFriendList = includeFriendList;
        this.includeToolbar = includeToolbar;
        this.noConversationData = noConversationData;
        this.noFriendData = noFriendData;
        this.noGroupData = noGroupData;
    }

    /**
     * Left to the subclass, which decides whether storing a handler also schedules a rebind.
     */
    public abstract void setClick(@Nullable com.welrivia.app.ui.fragment.im.IMFragment.ProxyClick Click);

    @Nullable
    public com.welrivia.app.ui.fragment.im.IMFragment.ProxyClick getClick() {
        return mClick;
    }

    @NonNull
    public static FragmentImBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentImBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentImBinding>inflateInternal(inflater, R.layout.fragment_im, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentImBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentImBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentImBinding>inflateInternal(inflater, R.layout.fragment_im, null, false, component);
    }
    @NonNull
    public static FragmentImBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentImBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentImBinding)bind(component, view, R.layout.fragment_im);
    }
}
