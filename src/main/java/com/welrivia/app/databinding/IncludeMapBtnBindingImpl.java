/*
 * Binds a map screen's button overlay to a HomeFragment.ProxyClick handler through Android data
 * binding. The constructor takes the view array that mapBindings builds from the inflated layout.
 * It passes the named views to the superclass, keeps five unnamed ones in private fields, and
 * creates 22 click listeners that all route back into _internalCallbackOnClick, each with its own
 * source id. invalidateAll marks the first pass dirty, and executeBindings then attaches every
 * listener. Each tap reads the current mClick, so setClick can run before or after that pass and
 * still applies to the next tap.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.R;

/**
 * Implements the OnClickListener.Listener callback so one method, _internalCallbackOnClick, serves
 * every button; the source id given to each listener selects the action.
 */
public class IncludeMapBtnBindingImpl extends IncludeMapBtnBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

    /**
     * No other layouts are included here, so mapBindings gets null for the include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots of the bindings array for views that have an id but no binding
     * expression, so mapBindings can find them by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The 23 views whose tags are cleared in the constructor take slots 0 to 22, so the
        // id-only views continue at 23 to 26; that is why mapBindings is asked for 27 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: the view with id shareLocation is stored at bindings[23] and reaches the
        // superclass as its LinearLayout argument.
        sViewsWithIds.put(R.id.shareLocation, 23);
        sViewsWithIds.put(R.id.history_btn, 24);
        sViewsWithIds.put(R.id.controllerBtns, 25);
        // The announcement view lands in slot 26, which is the TextView passed first to the
        // superclass constructor.
        sViewsWithIds.put(R.id.announcement, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Views without an id in the layout can only be reached through their slot, so they are kept
     * in private mboundView fields for executeBindings.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageButton mboundView5;
    @NonNull
    private final android.widget.ImageButton mboundView6;
    @NonNull
    private final android.widget.ImageButton mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback188;
    /**
     * Each listener field wraps this binding with a fixed source id equal to the number in its
     * name minus 171. Example: mCallback178 carries 7, which _internalCallbackOnClick turns into
     * fullscreen().
     */
    private final android.view.View.OnClickListener mCallback178;
    private final android.view.View.OnClickListener mCallback186;
    private final android.view.View.OnClickListener mCallback176;
    private final android.view.View.OnClickListener mCallback184;
    private final android.view.View.OnClickListener mCallback174;
    private final android.view.View.OnClickListener mCallback182;
    private final android.view.View.OnClickListener mCallback172;
    private final android.view.View.OnClickListener mCallback180;
    private final android.view.View.OnClickListener mCallback192;
    private final android.view.View.OnClickListener mCallback179;
    private final android.view.View.OnClickListener mCallback177;
    private final android.view.View.OnClickListener mCallback189;
    private final android.view.View.OnClickListener mCallback175;
    private final android.view.View.OnClickListener mCallback187;
    private final android.view.View.OnClickListener mCallback173;
    private final android.view.View.OnClickListener mCallback185;
    private final android.view.View.OnClickListener mCallback193;
    private final android.view.View.OnClickListener mCallback183;
    private final android.view.View.OnClickListener mCallback191;
    private final android.view.View.OnClickListener mCallback181;
    private final android.view.View.OnClickListener mCallback190;

    /**
     * Asks mapBindings for a 27-slot array of the root's views, using sViewsWithIds for the
     * id-only views, then hands that array to the private constructor.
     */
    public IncludeMapBtnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private IncludeMapBtnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its view type and passed in the order of the superclass
        // constructor's parameters; the 0 means this binding tracks no observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageButton) bindings[24]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[22]
            );
        // Clears the tag that mapBindings read to locate the view; this is repeated for all 23
        // views that carry bindings, after the superclass has stored the named ones in fields.
        this.compassBtn.setTag(null);
        this.discoveryBtn.setTag(null);
        this.districtBtn.setTag(null);
        this.drawMarkerBtn.setTag(null);
        this.drawMeasureBtn.setTag(null);
        this.drawroadBtn.setTag(null);
        this.exploreBtn.setTag(null);
        this.folderBtn.setTag(null);
        this.imGroupBtn.setTag(null);
        this.layerBtn.setTag(null);
        this.luwangBtn.setTag(null);
        this.mapResourceBtn.setTag(null);
        // Slot 0 is the root ConstraintLayout of the included layout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.ImageButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageButton) bindings[7];
        this.mboundView7.setTag(null);
        this.searchBtnHome.setTag(null);
        this.streetBtn.setTag(null);
        this.threeMapBtn.setTag(null);
        this.trackRecordBtn.setTag(null);
        this.trackRecordingTips.setTag(null);
        this.userBtn.setTag(null);
        // Tags the root with this binding so later lookups on the same view return this instance.
        setRootTag(root);
        // listeners
        mCallback188 = new com.welrivia.app.generated.callback.OnClickListener(this, 17);
        mCallback178 = new com.welrivia.app.generated.callback.OnClickListener(this, 7);
        mCallback186 = new com.welrivia.app.generated.callback.OnClickListener(this, 15);
        mCallback176 = new com.welrivia.app.generated.callback.OnClickListener(this, 5);
        mCallback184 = new com.welrivia.app.generated.callback.OnClickListener(this, 13);
        mCallback174 = new com.welrivia.app.generated.callback.OnClickListener(this, 3);
        mCallback182 = new com.welrivia.app.generated.callback.OnClickListener(this, 11);
        mCallback172 = new com.welrivia.app.generated.callback.OnClickListener(this, 1);
        mCallback180 = new com.welrivia.app.generated.callback.OnClickListener(this, 9);
        mCallback192 = new com.welrivia.app.generated.callback.OnClickListener(this, 21);
        mCallback179 = new com.welrivia.app.generated.callback.OnClickListener(this, 8);
        mCallback177 = new com.welrivia.app.generated.callback.OnClickListener(this, 6);
        mCallback189 = new com.welrivia.app.generated.callback.OnClickListener(this, 18);
        mCallback175 = new com.welrivia.app.generated.callback.OnClickListener(this, 4);
        mCallback187 = new com.welrivia.app.generated.callback.OnClickListener(this, 16);
        mCallback173 = new com.welrivia.app.generated.callback.OnClickListener(this, 2);
        mCallback185 = new com.welrivia.app.generated.callback.OnClickListener(this, 14);
        mCallback193 = new com.welrivia.app.generated.callback.OnClickListener(this, 22);
        mCallback183 = new com.welrivia.app.generated.callback.OnClickListener(this, 12);
        mCallback191 = new com.welrivia.app.generated.callback.OnClickListener(this, 20);
        mCallback181 = new com.welrivia.app.generated.callback.OnClickListener(this, 10);
        mCallback190 = new com.welrivia.app.generated.callback.OnClickListener(this, 19);
        // Called only after all 22 listeners exist, because the pass it schedules hands those
        // fields to the views.
        invalidateAll();
    }

    /**
     * Assigns 0x2 instead of OR-ing it in. This also replaces the all-ones value from the field
     * initializer, which is already set when the constructor body runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set, including a 0x1 left by setClick, even
     * though executeBindings changes no view for that bit alone.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used when the variable is set by id. Id 1 is the click handler; any other id
     * returns false and leaves state unchanged. A value of the wrong type for id 1 fails the cast
     * with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler, marks bit 0x1, notifies observers of property 1, then schedules a
     * rebind. Each callback reads mClick at tap time, so a new handler (or null) takes effect on
     * the next tap without reattaching listeners.
     */
    @Override
    public void setClick(@Nullable com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is never a field change to react to and no
     * rebind is requested from here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A setClick that arrives during this pass
        // then sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;
        // Only the 0x2 bit from invalidateAll attaches listeners. Example: after construction the
        // flags are 0x2, so the first pass sets all 22 listeners; a later setClick leaves only
        // 0x1, and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.compassBtn.setOnClickListener(mCallback186);
            this.discoveryBtn.setOnClickListener(mCallback175);
            this.districtBtn.setOnClickListener(mCallback179);
            this.drawMarkerBtn.setOnClickListener(mCallback189);
            this.drawMeasureBtn.setOnClickListener(mCallback188);
            this.drawroadBtn.setOnClickListener(mCallback190);
            this.exploreBtn.setOnClickListener(mCallback174);
            this.folderBtn.setOnClickListener(mCallback182);
            this.imGroupBtn.setOnClickListener(mCallback187);
            this.layerBtn.setOnClickListener(mCallback180);
            this.luwangBtn.setOnClickListener(mCallback183);
            this.mapResourceBtn.setOnClickListener(mCallback181);
            // mboundView1 (id 1) is the only view whose tap calls endShareLocation.
            this.mboundView1.setOnClickListener(mCallback172);
            this.mboundView5.setOnClickListener(mCallback176);
            this.mboundView6.setOnClickListener(mCallback177);
            this.mboundView7.setOnClickListener(mCallback178);
            // The search button uses id 2, the only action that passes an argument.
            this.searchBtnHome.setOnClickListener(mCallback173);
            this.streetBtn.setOnClickListener(mCallback185);
            this.threeMapBtn.setOnClickListener(mCallback184);
            // trackRecordBtn (id 20) and trackRecordingTips (id 21) both end in showTrackRecord.
            this.trackRecordBtn.setOnClickListener(mCallback191);
            this.trackRecordingTips.setOnClickListener(mCallback192);
            // userBtn uses id 22, which calls login.
            this.userBtn.setOnClickListener(mCallback193);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source id fixed when each listener was created; an id with no case
        // does nothing. Each case reads mClick into a local once, so the null check and the call
        // see the same handler even if setClick runs between them; with no handler set, a tap is
        // ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;



                // A null handler is expected before setClick is first called, and the tap is then
                // dropped.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.endShareLocation();
                }
                break;
            }
            case 17: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.startDrawMeasure();
                }
                break;
            }
            case 15: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.showCompass();
                }
                break;
            }
            case 19: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.showDrawRoadView();
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.show3d();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.fullscreen();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.districtSelect();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.mapSelect();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.explore();
                }
                break;
            }
            case 16: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toolIM();
                }
                break;
            }
            case 18: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.startDrawMarker();
                }
                break;
            }
            case 14: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.showStreet();
                }
                break;
            }
            case 21: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.showTrackRecord();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // The search action always receives true from this button.
                    click.search(true);
                }
                break;
            }
            case 20: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Same call as case 21, so the two track-record views behave alike.
                    click.showTrackRecord();
                }
                break;
            }
            case 22: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Id 22 belongs to userBtn.
                    click.login();
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.showRoad();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toolDiscovery();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toolSelect();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.overLaySelect();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.setting();
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Id 11 belongs to folderBtn.
                    click.showDataManage();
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
