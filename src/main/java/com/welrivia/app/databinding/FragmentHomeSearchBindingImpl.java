/*
 * Binds the home search layout to a click handler. The constructor maps the inflated view tree
 * into a 27-slot array, passes the typed views to the base class, and creates seven click
 * listeners, each with its own numeric source id. On the first rebind after invalidateAll,
 * executeBindings attaches those listeners to seven views. A tap comes back through
 * _internalCallbackOnClick, which switches on the source id and calls the matching method on
 * mClick as it stands at tap time. mDirtyFlags is the state shared between the setters and
 * executeBindings, and every access to it synchronizes on this.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.R;

/**
 * Implements the callback listener interface so that each tap on a bound view returns to this
 * object's _internalCallbackOnClick with the id given at construction.
 */
public class FragmentHomeSearchBindingImpl extends FragmentHomeSearchBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The library resolves no includes here; the constructor wraps the four included layouts
        // itself by calling each binding's bind on its slot.
        sIncludes = null;
        // Maps view ids to bindings-array slots 9 through 26. Slots 0 through 8 are the views
        // mapBindings finds by their binding tags, and the constructor clears those tags
        // afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.includeToolbar, 9);
        sViewsWithIds.put(R.id.include_search_d, 10);
        sViewsWithIds.put(R.id.include_search_dm, 11);
        sViewsWithIds.put(R.id.include_search_dms, 12);
        sViewsWithIds.put(R.id.tabLayout, 13);
        sViewsWithIds.put(R.id.inChina, 14);
        sViewsWithIds.put(R.id.outChina, 15);
        sViewsWithIds.put(R.id.latlng, 16);
        sViewsWithIds.put(R.id.searchAddressBox, 17);
        sViewsWithIds.put(R.id.search_input, 18);
        sViewsWithIds.put(R.id.search_text1, 19);
        sViewsWithIds.put(R.id.search_hotRv, 20);
        sViewsWithIds.put(R.id.search_text2, 21);
        sViewsWithIds.put(R.id.search_clear, 22);
        sViewsWithIds.put(R.id.search_historyRv, 23);
        sViewsWithIds.put(R.id.searchResult, 24);
        sViewsWithIds.put(R.id.search_text3, 25);
        sViewsWithIds.put(R.id.listview, 26);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback239;
    @Nullable
    private final android.view.View.OnClickListener mCallback237;
    @Nullable
    private final android.view.View.OnClickListener mCallback241;
    @Nullable
    private final android.view.View.OnClickListener mCallback238;
    @Nullable
    private final android.view.View.OnClickListener mCallback236;
    @Nullable
    private final android.view.View.OnClickListener mCallback242;
    @Nullable
    private final android.view.View.OnClickListener mCallback240;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x2 before
     * any rebind. Per the trailing mapping, 0x1 marks a new click handler and 0x2 forces a full
     * pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHomeSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the array size, one more than 26, the highest slot used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentHomeSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked, which is why onFieldChange
        // just returns false. Slots 9 to 12 are include roots; each is wrapped in its binding, or
        // passed as null when its slot is empty.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.tabs.TabItem) bindings[14]
            , (bindings[10] != null) ? com.welrivia.app.databinding.IncludeSearchDBinding.bind((android.view.View) bindings[10]) : null
            , (bindings[11] != null) ? com.welrivia.app.databinding.IncludeSearchDmBinding.bind((android.view.View) bindings[11]) : null
            , (bindings[12] != null) ? com.welrivia.app.databinding.IncludeSearchDmsBinding.bind((android.view.View) bindings[12]) : null
            , (bindings[9] != null) ? com.welrivia.app.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[9]) : null
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.tabs.TabItem) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (com.google.android.material.tabs.TabItem) bindings[15]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.EditText) bindings[18]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[24]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (com.google.android.material.tabs.TabLayout) bindings[13]
            );
        // Clears the binding tags that mapBindings used to locate the views in slots 0 to 8, so
        // those tags do not stay on the views.
        this.baseLL.setTag(null);
        this.coordinateImg.setTag(null);
        this.coordinateText.setTag(null);
        this.hotSearchReload.setTag(null);
        this.latLngType.setTag(null);
        this.latLngTypeImg.setTag(null);
        this.searchBtn.setTag(null);
        this.searchLatlngBox.setTag(null);
        this.searchResultClear.setTag(null);
        // Tags the root with this binding, so a later lookup on the same view can return this
        // instance instead of mapping the tree again.
        setRootTag(root);
        // listeners
        mCallback239 = new com.welrivia.app.generated.callback.OnClickListener(this, 4);
        mCallback237 = new com.welrivia.app.generated.callback.OnClickListener(this, 2);
        mCallback241 = new com.welrivia.app.generated.callback.OnClickListener(this, 6);
        mCallback238 = new com.welrivia.app.generated.callback.OnClickListener(this, 3);
        mCallback236 = new com.welrivia.app.generated.callback.OnClickListener(this, 1);
        mCallback242 = new com.welrivia.app.generated.callback.OnClickListener(this, 7);
        mCallback240 = new com.welrivia.app.generated.callback.OnClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any pending 0x1; nothing is lost, because
                // executeBindings does nothing for 0x1 alone.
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
        // Only variable id 1, the click handler, is accepted; any other id returns false so the
        // caller knows the value was ignored. A value of the wrong type makes the cast throw
        // ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((com.welrivia.app.ui.fragment.home.HomeSearchFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.welrivia.app.ui.fragment.home.HomeSearchFragment.ProxyClick Click) {
        // The listeners read this field at tap time, so a new handler takes effect on the next tap
        // without re-attaching any listener.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the bindable click property, and requestRebind then schedules
        // executeBindings. Because that method acts only on 0x2, the 0x1 set here is simply
        // cleared.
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
        // Takes a snapshot of the flags and clears them in one locked step. A setter that runs
        // after the snapshot sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welrivia.app.ui.fragment.home.HomeSearchFragment.ProxyClick Click = mClick;
        // Listeners are attached only on a full pass (0x2), such as the first one after
        // construction. Each view gets the listener that carries its source id.
        if ((dirtyFlags & 0x2L) != 0) {

            this.coordinateImg.setOnClickListener(mCallback240);
            this.coordinateText.setOnClickListener(mCallback239);
            this.hotSearchReload.setOnClickListener(mCallback241);
            this.latLngType.setOnClickListener(mCallback237);
            this.latLngTypeImg.setOnClickListener(mCallback238);
            this.searchBtn.setOnClickListener(mCallback236);
            this.searchResultClear.setOnClickListener(mCallback242);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mClick into a local before the null check, so a concurrent setClick
        // cannot null it between the check and the call, and a tap while no handler is set does
        // nothing. Example: tapping coordinateImg fires mCallback240 with id 5, and case 5 calls
        // changeCoordinate on the current handler.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeSearchFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.search();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeSearchFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.changeLatLngType();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeSearchFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Ids 2 and 3 both call changeLatLngType, so latLngType and latLngTypeImg
                    // behave as one target.
                    click.changeLatLngType();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeSearchFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Ids 4 and 5 share changeCoordinate, covering both coordinateText and
                    // coordinateImg.
                    click.changeCoordinate();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeSearchFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.changeCoordinate();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeSearchFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.getHotSearch();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeSearchFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.searchResultClear();
                }
                break;
            }
        }
    }
}
/* flag mapping
    flag 0 (0x1L): click
    flag 1 (0x2L): null
    flag mapping end*/
