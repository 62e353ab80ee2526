/*
 * Wires the line-measure editor layout's clickable views to a ProxyClick handler. The constructor
 * takes the view array filled by mapBindings and passes the named views to the superclass. It
 * keeps the remaining views in private fields and creates one OnClickListener per clickable view,
 * each tagged with a source id from 1 to 16. invalidateAll sets dirty bit 0x2, and executeBindings
 * then attaches those listeners. A tap comes back through _internalCallbackOnClick, which reads
 * the current mClick and calls the ProxyClick method for that source id. setClick only swaps the
 * handler that taps read, so the listeners are not attached again.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.R;

public class FragmentEditorLineMeasureBindingImpl extends FragmentEditorLineMeasureBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because no included layout is resolved through this table; the toolbar include is
     * bound by hand in the constructor from slot 17.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource ids of views that are needed by id but have no click binding to their
     * slots in the bindings array. Slots 0 to 16 hold the views the constructor reads and untags,
     * so these views take 17 to 24, and mapBindings is asked for 25 entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.includeToolbar, 17);
        sViewsWithIds.put(R.id.locateLabel, 18);
        sViewsWithIds.put(R.id.editorName, 19);
        sViewsWithIds.put(R.id.lineColor, 20);
        sViewsWithIds.put(R.id.titleColor, 21);
        sViewsWithIds.put(R.id.titleSizeSet, 22);
        sViewsWithIds.put(R.id.addTime, 23);
        sViewsWithIds.put(R.id.editTime, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The private image views and rows share actions with public views through paired source ids.
     * For example, mboundView10 (id 10) and titleSize (id 9) both end in changeTitleSize.
     */
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final android.widget.ImageView mboundView15;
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
    /**
     * Each mCallback field is numbered 152 plus its source id, so mCallback153 carries id 1 and
     * mCallback168 carries id 16. They are created once in the constructor and reused on every
     * rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback168;
    @Nullable
    private final android.view.View.OnClickListener mCallback158;
    @Nullable
    private final android.view.View.OnClickListener mCallback166;
    @Nullable
    private final android.view.View.OnClickListener mCallback156;
    @Nullable
    private final android.view.View.OnClickListener mCallback164;
    @Nullable
    private final android.view.View.OnClickListener mCallback154;
    @Nullable
    private final android.view.View.OnClickListener mCallback162;
    @Nullable
    private final android.view.View.OnClickListener mCallback160;
    @Nullable
    private final android.view.View.OnClickListener mCallback159;
    @Nullable
    private final android.view.View.OnClickListener mCallback157;
    @Nullable
    private final android.view.View.OnClickListener mCallback155;
    @Nullable
    private final android.view.View.OnClickListener mCallback167;
    @Nullable
    private final android.view.View.OnClickListener mCallback153;
    @Nullable
    private final android.view.View.OnClickListener mCallback165;
    @Nullable
    private final android.view.View.OnClickListener mCallback163;
    @Nullable
    private final android.view.View.OnClickListener mCallback161;

    /**
     * 25 slots cover indexes 0 to 24; the highest one used is editTime, placed at 24 through
     * sViewsWithIds.
     */
    public FragmentEditorLineMeasureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type and passes the views in the superclass constructor's order.
     * The local field count is 0 because no observable fields are tracked, which matches
     * onFieldChange returning false. The toolbar binding is built only when slot 17 holds a view;
     * otherwise null is passed.
     */
    private FragmentEditorLineMeasureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.EditText) bindings[19]
            , (android.widget.TextView) bindings[1]
            , bindings[17] != null ? com.welrivia.app.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[17]) : null
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[16]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[22]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[11]
            );
        // Clearing the tag on every view read from slots 0 to 16 removes the layout tag through
        // which the view was located, so each of these views ends with a null tag.
        this.edotorRoad.setTag(null);
        this.lineWidth.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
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
        this.pointMaxZoom.setTag(null);
        this.pointMinZoom.setTag(null);
        this.showOnMap.setTag(null);
        this.titleSize.setTag(null);
        this.titleVisbile.setTag(null);
        // Stores this binding on the root view, so a later lookup of the root's binding returns
        // this instance.
        setRootTag(root);
        // listeners
        mCallback168 = new com.welrivia.app.generated.callback.OnClickListener(this, 16);
        mCallback158 = new com.welrivia.app.generated.callback.OnClickListener(this, 6);
        mCallback166 = new com.welrivia.app.generated.callback.OnClickListener(this, 14);
        mCallback156 = new com.welrivia.app.generated.callback.OnClickListener(this, 4);
        mCallback164 = new com.welrivia.app.generated.callback.OnClickListener(this, 12);
        mCallback154 = new com.welrivia.app.generated.callback.OnClickListener(this, 2);
        mCallback162 = new com.welrivia.app.generated.callback.OnClickListener(this, 10);
        mCallback160 = new com.welrivia.app.generated.callback.OnClickListener(this, 8);
        mCallback159 = new com.welrivia.app.generated.callback.OnClickListener(this, 7);
        mCallback157 = new com.welrivia.app.generated.callback.OnClickListener(this, 5);
        mCallback155 = new com.welrivia.app.generated.callback.OnClickListener(this, 3);
        mCallback167 = new com.welrivia.app.generated.callback.OnClickListener(this, 15);
        mCallback153 = new com.welrivia.app.generated.callback.OnClickListener(this, 1);
        mCallback165 = new com.welrivia.app.generated.callback.OnClickListener(this, 13);
        mCallback163 = new com.welrivia.app.generated.callback.OnClickListener(this, 11);
        mCallback161 = new com.welrivia.app.generated.callback.OnClickListener(this, 9);
        // Schedules the first bind, which attaches all sixteen listeners.
        invalidateAll();
    }

    /**
     * Overwrites the flags rather than OR-ing them in. This replaces the all-ones start value of
     * mDirtyFlags with 0x2 alone, and that is enough because executeBindings acts on no other bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set; it does not ask the included toolbar
     * binding.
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
     * Accepts only variable id 1; any other id returns false and leaves mClick as it is. For id 1,
     * a non-null value of another type fails the cast with ClassCastException, while null is
     * accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the click variable
        if (1 == variableId) {
            setClick((com.welrivia.app.ui.fragment.mapdata.EditorLineMeasureFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 and notifies property 1 so observers of the click property hear of the change.
     * executeBindings ignores that bit, yet the new handler is still used, because every tap reads
     * mClick afresh. Passing null turns every tap into a no-op.
     */
    @Override
    public void setClick(@Nullable com.welrivia.app.ui.fragment.mapdata.EditorLineMeasureFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags together under the lock. A setClick or invalidateAll that
        // runs during the bind therefore sets bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welrivia.app.ui.fragment.mapdata.EditorLineMeasureFragment.ProxyClick click = mClick;

        // Listener wiring depends only on bit 0x2, so a pass with just 0x1 set, as after setClick,
        // changes no view. Views are paired by action: edotorRoad and mboundView2 both lead to
        // choosePath, and lineWidth and mboundView4 both lead to changeLineWidth.
        if ((dirtyFlags & 0x2L) != 0) {
            this.edotorRoad.setOnClickListener(mCallback153);
            this.lineWidth.setOnClickListener(mCallback155);
            this.mboundView10.setOnClickListener(mCallback162);
            this.mboundView13.setOnClickListener(mCallback165);
            this.mboundView15.setOnClickListener(mCallback167);
            this.mboundView2.setOnClickListener(mCallback154);
            this.mboundView4.setOnClickListener(mCallback156);
            this.mboundView5.setOnClickListener(mCallback157);
            this.mboundView6.setOnClickListener(mCallback158);
            this.mboundView7.setOnClickListener(mCallback159);
            this.mboundView8.setOnClickListener(mCallback160);
            this.pointMaxZoom.setOnClickListener(mCallback166);
            this.pointMinZoom.setOnClickListener(mCallback164);
            this.showOnMap.setOnClickListener(mCallback168);
            this.titleSize.setOnClickListener(mCallback161);
            this.titleVisbile.setOnClickListener(mCallback163);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each OnClickListener hands back its own source id. A null mClick makes any tap a no-op,
        // and ids outside 1 to 16 fall to default and do nothing. Example: a tap on pointMinZoom
        // arrives as id 12, reads mClick and calls changeMinZoom; mboundView13 reaches the same
        // call through id 13.
        switch(sourceId) {
            // Id 1 comes from edotorRoad; id 2 (mboundView2) repeats the same call.
            case 1: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorLineMeasureFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.choosePath();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorLineMeasureFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.choosePath();
                }
                break;
            }
            // Ids 3 and 4 come from lineWidth and mboundView4.
            case 3: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorLineMeasureFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.changeLineWidth();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorLineMeasureFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.changeLineWidth();
                }
                break;
            }
            // Ids 5 and 6 come from the mboundView5 row and the mboundView6 image.
            case 5: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorLineMeasureFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.changeLineColor();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorLineMeasureFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.changeLineColor();
                }
                break;
            }
            // Ids 7 and 8 come from the mboundView7 row and the mboundView8 image.
            case 7: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorLineMeasureFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.changeTitlColor();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorLineMeasureFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.changeTitlColor();
                }
                break;
            }
            // Ids 9 and 10 come from titleSize and mboundView10.
            case 9: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorLineMeasureFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.changeTitleSize();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorLineMeasureFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.changeTitleSize();
                }
                break;
            }
            // Id 11 comes only from the titleVisbile switch and has no paired view.
            case 11: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorLineMeasureFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.setTitleVisbile();
                }
                break;
            }
            // Ids 12 and 13 come from pointMinZoom and mboundView13.
            case 12: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorLineMeasureFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.changeMinZoom();
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorLineMeasureFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.changeMinZoom();
                }
                break;
            }
            // Ids 14 and 15 come from pointMaxZoom and mboundView15.
            case 14: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorLineMeasureFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.changeMaxZoom();
                }
                break;
            }
            case 15: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorLineMeasureFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.changeMaxZoom();
                }
                break;
            }
            // Id 16 comes only from the showOnMap switch.
            case 16: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.mapdata.EditorLineMeasureFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.setPointShow();
                }
                break;
            }
            default:
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
