/*
 * Declares the typed binding for the include_map_rewrite_clooection layout: a LinearLayout
 * container, two MaterialButtons and a bindable ProxyClick handler. A subclass passes the views
 * into the constructor and implements setClick. Callers get an instance from the inflate
 * overloads, which create the layout, or from the bind overloads, which wrap a view that is
 * already inflated. Overloads without a component pass DataBindingUtil's default one.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;
import com.welrivia.app.ui.fragment.home.HomeFragment;
import com.google.android.material.button.MaterialButton;

public abstract class IncludeMapRewriteClooectionBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout drawCollectionBtns;
    @NonNull
    public final MaterialButton drawCollectionCancel;
    @NonNull
    public final MaterialButton drawCollectionSuccess;
    @Bindable
    protected HomeFragment.ProxyClick mClick;
    /**
     * The three views are final and assigned once here; _localFieldCount tells the base class how
     * many observable fields the subclass tracks.
     */
    protected IncludeMapRewriteClooectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout drawCollectionBtns, MaterialButton drawCollectionCancel,
        MaterialButton drawCollectionSuccess) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawCollectionBtns = drawCollectionBtns;
        this.drawCollectionCancel = drawCollectionCancel;
        this.drawCollectionSuccess = drawCollectionSuccess;
    }
    public abstract void setClick(@Nullable HomeFragment.ProxyClick click);
    @Nullable
    public HomeFragment.ProxyClick getClick() {
        return mClick;
    }
    @NonNull
    public static IncludeMapRewriteClooectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeMapRewriteClooectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated layout is added to root at once.
        return ViewDataBinding.<IncludeMapRewriteClooectionBinding>inflateInternal(inflater, R.layout.include_map_rewrite_clooection, root, attachToRoot, component);
    }
    @NonNull
    public static IncludeMapRewriteClooectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeMapRewriteClooectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must add the returned root to a hierarchy.
        return ViewDataBinding.<IncludeMapRewriteClooectionBinding>inflateInternal(inflater, R.layout.include_map_rewrite_clooection, null, false, component);
    }
    public static IncludeMapRewriteClooectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeMapRewriteClooectionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from include_map_rewrite_clooection.
        return (IncludeMapRewriteClooectionBinding)bind(component, view, R.layout.include_map_rewrite_clooection);
    }
}
