/*
 * Binds the polygon-measure editor layout by casting the views found in the inflated tree into
 * typed fields and sending taps on 18 of them to one click handler object. Eighteen listener
 * objects, each built with its own id, call back into _internalCallbackOnClick. That method reads
 * the handler stored by setClick at tap time and calls the matching method. Most actions can be
 * reached from two views; for example, ids 1 and 2 both call choosePath. A dirty-flag word,
 * guarded by synchronizing on this object, decides what executeBindings does: listeners are
 * attached only after invalidateAll, and a new handler needs no rewiring.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.R;

public class FragmentEditorPolygonMeasureBindingImpl extends FragmentEditorPolygonMeasureBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the one included layout, the toolbar, is found by id through
     * sViewsWithIds and then bound in the constructor like any other view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a layout view id to its slot in the array that mapBindings returns. These ten views
        // fill slots 19 to 28 and slots 0 to 18 are not listed here. The highest slot, 28, is why
        // the constructor asks mapBindings for 29 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.includeToolbar, 19);
        sViewsWithIds.put(R.id.locateLabel, 20);
        sViewsWithIds.put(R.id.editorName, 21);
        sViewsWithIds.put(R.id.lineColor, 22);
        sViewsWithIds.put(R.id.fillColor, 23);
        sViewsWithIds.put(R.id.fillOpacity, 24);
        sViewsWithIds.put(R.id.titleColor, 25);
        sViewsWithIds.put(R.id.titleSizeSet, 26);
        sViewsWithIds.put(R.id.addTime, 27);
        sViewsWithIds.put(R.id.editTime, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The mboundView fields hold views with no id, each named after its slot in the bindings
     * array. Every one except mboundView0, the root, gets a click listener in executeBindings.
     */
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView15;
    @NonNull
    private final android.widget.ImageView mboundView17;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    /**
     * Each listener forwards to _internalCallbackOnClick with the id it was built with, and the
     * number in the field name matches that id. For example, mCallback17 carries 17 and is set on
     * mboundView17.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Collects the views under root into a 29-slot array, then passes that array to the private
     * constructor.
     */
    public FragmentEditorPolygonMeasureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentEditorPolygonMeasureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observable local fields, which matches onFieldChange always returning false.
        // Slot 19 is the included toolbar's root: it is wrapped with IncludeToolbarBinding.bind,
        // or passed as null when that slot is empty.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.EditText) bindings[21]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[23]
            , (com.google.android.material.slider.Slider) bindings[24]
            , bindings[19] != null ? IncludeToolbarBinding.bind((View) bindings[19]) : null
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[18]
            , (android.view.View) bindings[25]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[26]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[13]
            );
        // Clears the tag of each view this class binds once mapping is done. The edotorRoad and
        // lineWidth fields were already assigned by the super constructor, so they can be used
        // here before the mboundView fields are set.
        this.edotorRoad.setTag(null);
        this.lineWidth.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.pointMaxZoom.setTag(null);
        this.pointMinZoom.setTag(null);
        this.showOnMap.setTag(null);
        this.titleSize.setTag(null);
        this.titleVisbile.setTag(null);
        // Links the root view to this binding so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback17 = new com.welrivia.app.generated.callback.OnClickListener(this, 17);
        // Listeners are built after every view field is assigned, but they reach the views only
        // when executeBindings runs with the 0x2 flag set.
        mCallback15 = new com.welrivia.app.generated.callback.OnClickListener(this, 15);
        mCallback13 = new com.welrivia.app.generated.callback.OnClickListener(this, 13);
        mCallback11 = new com.welrivia.app.generated.callback.OnClickListener(this, 11);
        mCallback8 = new com.welrivia.app.generated.callback.OnClickListener(this, 8);
        mCallback6 = new com.welrivia.app.generated.callback.OnClickListener(this, 6);
        mCallback4 = new com.welrivia.app.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.welrivia.app.generated.callback.OnClickListener(this, 2);
        mCallback16 = new com.welrivia.app.generated.callback.OnClickListener(this, 16);
        mCallback14 = new com.welrivia.app.generated.callback.OnClickListener(this, 14);
        mCallback12 = new com.welrivia.app.generated.callback.OnClickListener(this, 12);
        mCallback10 = new com.welrivia.app.generated.callback.OnClickListener(this, 10);
        mCallback9 = new com.welrivia.app.generated.callback.OnClickListener(this, 9);
        mCallback18 = new com.welrivia.app.generated.callback.OnClickListener(this, 18);
        mCallback7 = new com.welrivia.app.generated.callback.OnClickListener(this, 7);
        mCallback5 = new com.welrivia.app.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.welrivia.app.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.welrivia.app.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind flag and schedules a pass; without this call no click listener
        // would ever be attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than adding a bit, because 0x2 marks a full rebind
                // and covers the 0x1 handler-changed bit. The field starts with every bit set, so
                // hasPendingBindings already reports true before this runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any dirty bit is set; executeBindings clears all of them at once.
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
        // Variable id 1 is the click handler, and any other id is refused by returning false. A
        // value that is not a ProxyClick fails the cast with ClassCastException, while null is
        // accepted and clears the handler.
        if (1 == variableId) {
            setClick((com.welrivia.app.ui.fragment.mapdata.EditorPolygonMeasureFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.welrivia.app.ui.fragment.mapdata.EditorPolygonMeasureFragment.ProxyClick Click) {
        // Listeners read this field at tap time, so a new handler takes effect without rebinding
        // any view.
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 records the handler change, but executeBindings acts only on 0x2, so this
            // bit alone attaches nothing.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 1, the same id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so a field change never marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock, so flags set by setClick
        // or invalidateAll during the pass are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welrivia.app.ui.fragment.mapdata.EditorPolygonMeasureFragment.ProxyClick Click = mClick;
        // Only a full rebind wires the listeners; a handler change alone skips this block. Each
        // view gets its own callback id, and the switch in _internalCallbackOnClick maps that id
        // to an action.
        if ((dirtyFlags & 0x2L) != 0) {
            this.edotorRoad.setOnClickListener(mCallback1);
            this.lineWidth.setOnClickListener(mCallback3);
            this.mboundView10.setOnClickListener(mCallback10);
            this.mboundView12.setOnClickListener(mCallback12);
            this.mboundView15.setOnClickListener(mCallback15);
            this.mboundView17.setOnClickListener(mCallback17);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
            this.mboundView6.setOnClickListener(mCallback6);
            this.mboundView7.setOnClickListener(mCallback7);
            this.mboundView8.setOnClickListener(mCallback8);
            this.mboundView9.setOnClickListener(mCallback9);
            this.pointMaxZoom.setOnClickListener(mCallback16);
            this.pointMinZoom.setOnClickListener(mCallback14);
            this.showOnMap.setOnClickListener(mCallback18);
            this.titleSize.setOnClickListener(mCallback11);
            this.titleVisbile.setOnClickListener(mCallback13);
        }
    }

    // Dispatches a click by the callback id assigned in the constructor
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Reads the handler once so every case sees the same value. A tap before setClick, or
        // after setClick was given null, does nothing.
        com.welrivia.app.ui.fragment.mapdata.EditorPolygonMeasureFragment.ProxyClick Click = mClick;
        switch (sourceId) {
            // Most cases come in pairs for the same action, one id per view. For example, a tap on
            // mboundView2 arrives as id 2 and calls choosePath, just as id 1 from edotorRoad does.
            case 1: {
                if (Click != null) {
                    Click.choosePath();
                }
                break;
            }
            case 2: {
                if (Click != null) {
                    Click.choosePath();
                }
                break;
            }
            case 3: {
                if (Click != null) {
                    Click.changeLineWidth();
                }
                break;
            }
            case 4: {
                if (Click != null) {
                    Click.changeLineWidth();
                }
                break;
            }
            case 5: {
                if (Click != null) {
                    Click.changeLineColor();
                }
                break;
            }
            case 6: {
                if (Click != null) {
                    Click.changeLineColor();
                }
                break;
            }
            case 7: {
                if (Click != null) {
                    Click.changeFillColor();
                }
                break;
            }
            case 8: {
                if (Click != null) {
                    Click.changeFillColor();
                }
                break;
            }
            case 9: {
                if (Click != null) {
                    Click.changeTitlColor();
                }
                break;
            }
            case 10: {
                if (Click != null) {
                    Click.changeTitlColor();
                }
                break;
            }
            case 11: {
                if (Click != null) {
                    Click.changeTitleSize();
                }
                break;
            }
            case 12: {
                if (Click != null) {
                    Click.changeTitleSize();
                }
                break;
            }
            // Ids 13 and 18 have no partner: each comes only from titleVisbile and showOnMap
            // respectively.
            case 13: {
                if (Click != null) {
                    Click.setTitleVisbile();
                }
                break;
            }
            case 14: {
                if (Click != null) {
                    Click.changeMinZoom();
                }
                break;
            }
            case 15: {
                if (Click != null) {
                    Click.changeMinZoom();
                }
                break;
            }
            case 16: {
                if (Click != null) {
                    Click.changeMaxZoom();
                }
                break;
            }
            case 17: {
                if (Click != null) {
                    Click.changeMaxZoom();
                }
                break;
            }
            case 18: {
                if (Click != null) {
                    Click.setPointShow();
                }
                break;
            }
            // Ids outside 1 to 18 are ignored.
            default:
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
