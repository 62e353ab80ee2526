/*
 * Binds the route search screen's views to a click handler object and sends taps on two of those
 * views to it. The public constructor has the views gathered into a 13-slot array through the
 * static id map, hands them to the superclass and creates two click callbacks. Its closing
 * invalidateAll then schedules the executeBindings pass that attaches those callbacks to the
 * views. A dirty-flag word, guarded by synchronizing on this binding, records what needs
 * rebinding, and setClick stores the handler that each tap reads at the moment it happens.
 */
package com.welrivia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welrivia.app.R;
import com.welrivia.app.generated.callback.OnClickListener;
import com.welrivia.app.ui.fragment.home.RouteSearchFragment;
import com.google.android.material.button.MaterialButton;

@SuppressWarnings("unchecked")
public class FragmentRouteSearchBindingImpl extends FragmentRouteSearchBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array so mapBindings can place views found
        // by id. The array size of 13 covers slots 0 to 12. Slots 0, 1 and 2 are absent from this
        // map, yet the constructor still reads them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.includeToolbar, 3);
        sViewsWithIds.put(R.id.searchAddressBox, 4);
        sViewsWithIds.put(R.id.search_input, 5);
        sViewsWithIds.put(R.id.searchBtn, 6);
        sViewsWithIds.put(R.id.search_text2, 7);
        sViewsWithIds.put(R.id.search_clear, 8);
        sViewsWithIds.put(R.id.search_historyRv, 9);
        sViewsWithIds.put(R.id.searchResult, 10);
        sViewsWithIds.put(R.id.search_text3, 11);
        sViewsWithIds.put(R.id.listview, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback97;
    private final android.view.View.OnClickListener mCallback98;

    public FragmentRouteSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentRouteSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 holds the included toolbar's root view. That view is wrapped in its own binding,
        // or passed as null when it was not found.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.welrivia.app.databinding.IncludeToolbarBinding) (bindings[3] != null ? com.welrivia.app.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[3]) : null)
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tags on the views this class handles itself, then setRootTag associates the
        // root with this binding.
        this.baseLL.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.searchResultClear.setTag(null);
        setRootTag(root);
        // listeners
        mCallback98 = new OnClickListener(this, 2);
        // The second argument is the source id that _internalCallbackOnClick switches on: 1 for
        // the view in slot 1 and 2 for searchResultClear.
        mCallback97 = new OnClickListener(this, 1);
        // Replaces the initial all-ones flag word with bit 0x2 alone, which is the bit
        // executeBindings checks before attaching listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted here. A value of another type fails the cast with
        // ClassCastException, and any other id returns false and changes nothing.
        if (1 == variableId) {
            setClick((com.welrivia.app.ui.fragment.home.RouteSearchFragment.ProxyClick) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.welrivia.app.ui.fragment.home.RouteSearchFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 is recorded, but executeBindings acts only on bit 0x2, so nothing is pushed
            // into the views. The new handler still takes effect on the next tap, because the
            // callbacks read mClick at that moment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a flag set while the views are
        // being updated is kept for a later pass instead of lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welrivia.app.ui.fragment.home.RouteSearchFragment.ProxyClick click = mClick;

        // Only invalidateAll sets this bit, so listeners are attached on the first pass after
        // construction and after later full invalidations, not after setClick.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback97);
            this.searchResultClear.setOnClickListener(mCallback98);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.RouteSearchFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                // A tap before setClick, or after setClick(null), does nothing.
                if (clickJavaLangObjectNull) {


                    click.useCurrentLocate();
                }
                break;
            }
            case 2: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.RouteSearchFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    // Taps on searchResultClear arrive here through mCallback98, and they are
                    // likewise ignored while no handler is set.
                    click.searchResultClear();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
            flag 0 (0x1L): click
            flag 1 (0x2L): null
    flag mapping end*/
}
