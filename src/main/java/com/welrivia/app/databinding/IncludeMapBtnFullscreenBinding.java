/*
 * Declares the typed binding for the include_map_btn_fullscreen layout: one exit ImageButton and a
 * bindable ProxyClick handler that a subclass stores through setClick. The static inflate and bind
 * methods all call into ViewDataBinding, which inflates or wraps the layout and returns the
 * binding for it. The overloads without a component use DataBindingUtil's default component.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;
import com.welrivia.app.ui.fragment.home.HomeFragment;

public abstract class IncludeMapBtnFullscreenBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton fullscreenBtnExit;
    @Bindable
    protected HomeFragment.ProxyClick mClick;
    protected IncludeMapBtnFullscreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton fullscreenBtnExit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fullscreenBtnExit = fullscreenBtnExit;
    }
    public abstract void setClick(@Nullable HomeFragment.ProxyClick click);
    @Nullable
    public HomeFragment.ProxyClick getClick() {
        return mClick;
    }
    /**
     * attachToRoot decides whether the inflated layout is added to root at once.
     */
    @NonNull
    public static IncludeMapBtnFullscreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeMapBtnFullscreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IncludeMapBtnFullscreenBinding>inflateInternal(inflater, R.layout.include_map_btn_fullscreen, root, attachToRoot, component);
    }
    @NonNull
    public static IncludeMapBtnFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeMapBtnFullscreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<IncludeMapBtnFullscreenBinding>inflateInternal(inflater, R.layout.include_map_btn_fullscreen, null, false, component);
    }
    public static IncludeMapBtnFullscreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeMapBtnFullscreenBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view; the cast assumes it came from
        // include_map_btn_fullscreen.
        return (IncludeMapBtnFullscreenBinding)bind(component, view, R.layout.include_map_btn_fullscreen);
    }
}
