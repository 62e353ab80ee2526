/*
 * Connects the views of the fragment_map_route layout to a MapRouteFragment.ProxyClick handler.
 * The constructor has mapBindings collect the layout's views into a 43-slot array and passes them
 * to FragmentMapRouteBinding. It then creates seventeen OnClickListener objects, with source ids 1
 * to 17, and requests a first binding pass. That pass attaches the listeners. A later click
 * reaches _internalCallbackOnClick with its id, reads the current mClick, and calls the matching
 * ProxyClick method only when a handler is set. Dirty flags in mDirtyFlags are guarded by
 * synchronizing on this.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.R;
import com.welrivia.app.generated.callback.OnClickListener;

/**
 * Each OnClickListener built with this and an id reports its click back here through
 * _internalCallbackOnClick, carrying that id.
 */
public class FragmentMapRouteBindingImpl extends FragmentMapRouteBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps resource ids of views that have no binding expressions to slots 18 to 42. Slots 0
        // to 17 are taken by the tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        // None of the id-only views from here through slot 42 gets a click listener.
        sViewsWithIds.put(R.id.mapRouteView, 18);
        sViewsWithIds.put(R.id.crossImg, 19);
        sViewsWithIds.put(R.id.driveWayView, 20);
        sViewsWithIds.put(R.id.searchBox, 21);
        sViewsWithIds.put(R.id.routeCar, 22);
        sViewsWithIds.put(R.id.routeBike, 23);
        sViewsWithIds.put(R.id.routeWalk, 24);
        sViewsWithIds.put(R.id.startNaviBox, 25);
        sViewsWithIds.put(R.id.naviPathsList, 26);
        sViewsWithIds.put(R.id.naviTopInfo, 27);
        sViewsWithIds.put(R.id.navImg, 28);
        sViewsWithIds.put(R.id.navInfoRoadText, 29);
        sViewsWithIds.put(R.id.navInfoDistanceText, 30);
        sViewsWithIds.put(R.id.naviDirverBottomInfo, 31);
        sViewsWithIds.put(R.id.lastDistance, 32);
        sViewsWithIds.put(R.id.lastLight, 33);
        sViewsWithIds.put(R.id.lastTime, 34);
        sViewsWithIds.put(R.id.naviSpeed, 35);
        sViewsWithIds.put(R.id.allowRouteSpeed, 36);
        sViewsWithIds.put(R.id.routeSpeed, 37);
        sViewsWithIds.put(R.id.speedUnity, 38);
        sViewsWithIds.put(R.id.qiuteBikeOrFootRoute, 39);
        sViewsWithIds.put(R.id.currentRoadName, 40);
        sViewsWithIds.put(R.id.showAllLineText, 41);
        // Slot 42 is the highest index, which is why mapBindings is asked for 43 entries.
        sViewsWithIds.put(R.id.longPressBox, 42);
    }
    // views
    @NonNull
    private final android.widget.Button mboundView11;
    /**
     * These private views, named by their slot (6, 7, 8, 9, 11, 14, 16, 17), are not public fields
     * of the base class. In the code shown, they are used only to receive click listeners.
     */
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView14;
    @NonNull
    private final android.widget.Button mboundView16;
    @NonNull
    private final android.widget.Button mboundView17;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback39;
    /**
     * Each mCallbackN is built with source id N minus 37; for example, mCallback42 gets id 5. The
     * id, not the field name, decides which ProxyClick method runs.
     */
    private final android.view.View.OnClickListener mCallback47;
    private final android.view.View.OnClickListener mCallback43;
    private final android.view.View.OnClickListener mCallback42;
    private final android.view.View.OnClickListener mCallback50;
    private final android.view.View.OnClickListener mCallback48;
    private final android.view.View.OnClickListener mCallback44;
    private final android.view.View.OnClickListener mCallback51;
    private final android.view.View.OnClickListener mCallback49;
    private final android.view.View.OnClickListener mCallback45;
    private final android.view.View.OnClickListener mCallback52;
    private final android.view.View.OnClickListener mCallback40;
    private final android.view.View.OnClickListener mCallback38;
    private final android.view.View.OnClickListener mCallback46;
    private final android.view.View.OnClickListener mCallback54;
    private final android.view.View.OnClickListener mCallback41;
    private final android.view.View.OnClickListener mCallback53;

    public FragmentMapRouteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once. Tagged views land at their tag index, 0 to
        // 17, and id-only views land at the slot that sViewsWithIds gives them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private FragmentMapRouteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields. The slot order must match the base constructor's
        // parameters: slot 5 becomes addEnd, slot 3 becomes addStart, and slot 0 becomes the root
        // ConstraintLayout baseLL.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[40]
            , (com.amap.api.navi.view.DriveWayView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.LinearLayout) bindings[42]
            , (org.osmdroid.views.MapView) bindings[18]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.GridView) bindings[26]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[41]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[25]
            );
        this.mboundView11 = (android.widget.Button) bindings[11];
        // Clearing the tag removes the marker mapBindings used to find this view.
        this.mboundView11.setTag(null);
        this.mboundView14 = (com.google.android.material.button.MaterialButton) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.Button) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.Button) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Clears the same marker on the tagged views held by the base class. Together with the
        // lines above, this covers every slot from 0 to 17.
        this.addEnd.setTag(null);
        this.addStart.setTag(null);
        this.baseLL.setTag(null);
        this.endAddress.setTag(null);
        this.hotSearchReload.setTag(null);
        this.returnBtn.setTag(null);
        this.setRouteSpeed.setTag(null);
        this.showAllLine.setTag(null);
        this.simulationNav.setTag(null);
        this.startAddress.setTag(null);
        // Records this binding on the root view, so binding lookups on that view return this
        // object.
        setRootTag(root);
        // listeners
        mCallback39 = new OnClickListener(this, 2);
        mCallback47 = new OnClickListener(this, 10);
        mCallback43 = new OnClickListener(this, 6);
        mCallback42 = new OnClickListener(this, 5);
        mCallback50 = new OnClickListener(this, 13);
        mCallback48 = new OnClickListener(this, 11);
        mCallback44 = new OnClickListener(this, 7);
        mCallback51 = new OnClickListener(this, 14);
        mCallback49 = new OnClickListener(this, 12);
        mCallback45 = new OnClickListener(this, 8);
        mCallback52 = new OnClickListener(this, 15);
        mCallback40 = new OnClickListener(this, 3);
        mCallback38 = new OnClickListener(this, 1);
        mCallback46 = new OnClickListener(this, 9);
        mCallback54 = new OnClickListener(this, 17);
        mCallback41 = new OnClickListener(this, 4);
        mCallback53 = new OnClickListener(this, 16);
        // Until the pass scheduled here runs, none of the seventeen listeners is attached to its
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts as all ones before the constructor body runs, and this
                // assignment narrows it to 0x2. Because it overwrites instead of OR-ing, a pending
                // 0x1 is dropped; executeBindings never tests 0x1, so the next pass does the same
                // work either way.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any flag is set, including a 0x1 left by setClick, even though
            // that pass attaches nothing.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this layout accepts, the same id setClick reports to
        // notifyPropertyChanged. A non-ProxyClick value fails the cast with ClassCastException,
        // while null clears the handler.
        if (1 == variableId) {
            setClick((com.welrivia.app.ui.fragment.home.MapRouteFragment.ProxyClick) variable);
        }
        else {
            // Returning false lets generic callers see that the variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler first, then sets bit 0x1 under the lock, notifies property 1 and requests
     * a rebind. The new handler takes effect at once because each callback reads mClick when the
     * click happens. For example, after setClick(null), the next tap on returnBtn skips
     * returnToHome.
     */
    public void setClick(@Nullable com.welrivia.app.ui.fragment.home.MapRouteFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered 0 observable fields, so no local field id can arrive and the
        // method always reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setClick that arrives mid-pass sets
        // a fresh bit for a later pass instead of being cleared with this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welrivia.app.ui.fragment.home.MapRouteFragment.ProxyClick click = mClick;
        // Only bit 0x2, set by invalidateAll, attaches listeners. After construction the flags are
        // 0x2, so the first pass attaches all seventeen. A later setClick leaves only 0x1, and
        // that pass attaches nothing.
        if ((dirtyFlags & 0x2L) != 0) {

            this.addEnd.setOnClickListener(mCallback42);
            this.addStart.setOnClickListener(mCallback40);
            this.endAddress.setOnClickListener(mCallback41);
            this.hotSearchReload.setOnClickListener(mCallback49);
            this.mboundView11.setOnClickListener(mCallback48);
            this.mboundView14.setOnClickListener(mCallback51);
            this.mboundView16.setOnClickListener(mCallback53);
            this.mboundView17.setOnClickListener(mCallback54);
            this.mboundView6.setOnClickListener(mCallback43);
            this.mboundView7.setOnClickListener(mCallback44);
            this.mboundView8.setOnClickListener(mCallback45);
            this.mboundView9.setOnClickListener(mCallback46);
            this.returnBtn.setOnClickListener(mCallback38);
            this.setRouteSpeed.setOnClickListener(mCallback50);
            this.showAllLine.setOnClickListener(mCallback52);
            this.simulationNav.setOnClickListener(mCallback47);
            this.startAddress.setOnClickListener(mCallback39);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // An id outside 1 to 17 matches no case and the click is ignored.
        switch(sourceId) {
            // From startAddress (mCallback39). It passes 1 to searchAddress, while endAddress uses
            // case 4 and passes 2.
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.MapRouteFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // With no handler set, the click is dropped: no exception and no fallback action.
                if (clickJavaLangObjectNull) {
                    click.searchAddress(1);
                }
                break;
            }
            // From the simulationNav button (mCallback47).
            case 10: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.MapRouteFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.inventedRoute();
                }
                break;
            }
            // From the ImageView in slot 6 (mboundView6, mCallback43).
            case 6: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.MapRouteFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.switchPosition();
                }
                break;
            }
            // From addEnd (mCallback42).
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.MapRouteFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.addEndWithMap();
                }
                break;
            }
            // From the setRouteSpeed text (mCallback50).
            case 13: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.MapRouteFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.changeNaviSpeed();
                }
                break;
            }
            // From the Button in slot 11 (mboundView11, mCallback48).
            case 11: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.MapRouteFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.startRoute();
                }
                break;
            }
            // Cases 7, 8 and 9 come from the LinearLayouts in slots 7, 8 and 9, and pass 0, 1 and
            // 2 to changeSearchType.
            case 7: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.MapRouteFragment.ProxyClick click = mClick;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.changeSearchType(0);
                }
                break;
            }
            // From the MaterialButton in slot 14 (mCallback51). Case 12 calls the same quiteRoute.
            case 14: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.MapRouteFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.quiteRoute();
                }
                break;
            }
            // From hotSearchReload (mCallback49); it shares quiteRoute with case 14.
            case 12: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.MapRouteFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.quiteRoute();
                }
                break;
            }
            // From the LinearLayout in slot 8; the argument is 1.
            case 8: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.MapRouteFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.changeSearchType(1);
                }
                break;
            }
            // From the showAllLine LinearLayout (mCallback52).
            case 15: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.MapRouteFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.showAllLine();
                }
                break;
            }
            // From addStart (mCallback40).
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.MapRouteFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.addStartWithMap();
                }
                break;
            }
            // From the Button in slot 16 (mCallback53). The Button in slot 17 uses case 17, which
            // calls setEnd.
            case 16: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.MapRouteFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.setStart();
                }
                break;
            }
            // From endAddress (mCallback41).
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.MapRouteFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.searchAddress(2);
                }
                break;
            }
            // From the LinearLayout in slot 9; the argument is 2.
            case 9: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.MapRouteFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.changeSearchType(2);
                }
                break;
            }
            // From the Button in slot 17 (mCallback54).
            case 17: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.MapRouteFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.setEnd();
                }
                break;
            }
            // From returnBtn (mCallback38), the view in slot 1.
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.MapRouteFragment.ProxyClick click = mClick;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.returnToHome();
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
