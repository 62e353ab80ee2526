/*
 * Wires the views of the add-measure map panel to a HomeFragment.ProxyClick handler. On
 * construction, mapBindings fills a 22-slot array with the layout's views, and the constructor
 * copies them into fields. It then creates twelve click listeners, each carrying a fixed source
 * id, and calls invalidateAll. The first executeBindings attaches those listeners to their views;
 * after that, every tap comes back through _internalCallbackOnClick, which reads the current
 * mClick at tap time and calls the matching method. Because the handler is looked up on each tap,
 * setClick only has to store it and set a dirty bit.
 */
package com.welrivia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;
import com.welrivia.app.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so each per-view listener can call back into this object
 * with its numeric source id, rather than holding its own logic.
 */
public class IncludeMapAddMeasureBindingImpl extends IncludeMapAddMeasureBinding implements OnClickListener.Listener {

    /**
     * Null because this layout contains no included sub-layouts that would need their own binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that carry no binding expression and
     * are therefore found by id rather than by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 13 to 21 hold id-only views, and slots 0 to 12 hold views with expressions, which
        // are located through their tags. The two ranges must not overlap, and together they fill
        // the 22 slots passed to mapBindings.
        sViewsWithIds.put(R.id.drawLineMeasureImg, 13);
        sViewsWithIds.put(R.id.drawLineMeasureText, 14);
        sViewsWithIds.put(R.id.drawPolygonMeasureImg, 15);
        sViewsWithIds.put(R.id.drawPolygonMeasureText, 16);
        sViewsWithIds.put(R.id.haibaImg, 17);
        sViewsWithIds.put(R.id.haibaText, 18);
        sViewsWithIds.put(R.id.startDrawMeasure, 19);
        sViewsWithIds.put(R.id.drawMeasureBtns, 20);
        sViewsWithIds.put(R.id.getElevationBtns, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * mboundView2 through mboundView6 are unnamed containers that get click listeners but have no
     * public field, so they are kept privately here. mboundView0 is the root.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    // listeners
    private final View.OnClickListener mCallback304;
    /**
     * The number in each listener's name differs from the source id it is created with. For
     * example, mCallback299 carries id 1 and mCallback310 carries id 12; the source id is what
     * _internalCallbackOnClick switches on.
     */
    private final View.OnClickListener mCallback302;
    private final View.OnClickListener mCallback300;
    private final View.OnClickListener mCallback310;
    private final View.OnClickListener mCallback299;
    private final View.OnClickListener mCallback306;
    private final View.OnClickListener mCallback308;
    private final View.OnClickListener mCallback305;
    private final View.OnClickListener mCallback303;
    private final View.OnClickListener mCallback301;
    private final View.OnClickListener mCallback309;
    private final View.OnClickListener mCallback307;

    public IncludeMapAddMeasureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the bindings array: one slot for each view index from 0 through 21,
        // whether the view is found by tag or by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the filled array and hands the public views to the parent constructor. A local field
     * count of 0 means no observable object is watched, which is why onFieldChange returns false.
     */
    private IncludeMapAddMeasureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (android.widget.LinearLayout) bindings[21]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            );
        // Clears the tags by which mapBindings located these views, leaving each view's tag free
        // once it is bound.
        this.drawCollectionCancel.setTag(null);
        this.drawCollectionRevoke.setTag(null);
        this.drawElevationRevoke.setTag(null);
        this.drawMeasureLine.setTag(null);
        this.drawMeasureSuccess.setTag(null);
        this.getElevation.setTag(null);
        this.getElevationImg.setTag(null);
        // initialize mboundView0
        mboundView0 = (android.widget.RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        // initialize mboundView2
        mboundView2 = (android.widget.LinearLayout) bindings[2];
        mboundView2.setTag(null);
        // initialize mboundView3
        mboundView3 = (android.widget.LinearLayout) bindings[3];
        mboundView3.setTag(null);
        // initialize mboundView4
        mboundView4 = (android.widget.LinearLayout) bindings[4];
        mboundView4.setTag(null);
        // initialize mboundView5
        mboundView5 = (android.widget.LinearLayout) bindings[5];
        mboundView5.setTag(null);
        // initialize mboundView6
        mboundView6 = (android.widget.LinearLayout) bindings[6];
        mboundView6.setTag(null);
        // Stores this binding on the root view so that a later lookup from that view returns this
        // same instance.
        setRootTag(root);
        // listeners
        mCallback304 = new OnClickListener(this, 6);
        mCallback302 = new OnClickListener(this, 4);
        mCallback300 = new OnClickListener(this, 2);
        mCallback310 = new OnClickListener(this, 12);
        mCallback299 = new OnClickListener(this, 1);
        mCallback306 = new OnClickListener(this, 8);
        mCallback308 = new OnClickListener(this, 10);
        mCallback305 = new OnClickListener(this, 7);
        mCallback303 = new OnClickListener(this, 5);
        mCallback301 = new OnClickListener(this, 3);
        mCallback309 = new OnClickListener(this, 11);
        mCallback307 = new OnClickListener(this, 9);
        // Marks the layout as needing its first full bind, so the listeners get attached on the
        // first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the full-rebind flag, and replaces any other pending bits.
                // executeBindings attaches listeners only when this bit is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that the writers use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 1 is the only one this layout accepts. For any other id nothing is stored, and
     * the false result tells the caller the variable does not belong here.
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
     * Accepts null; after that, taps do nothing, because every callback case checks for a null
     * handler.
     */
    @Override
    public void setClick(@Nullable com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 records the handler change. executeBindings does nothing for this bit alone,
            // because listeners read mClick when tapped rather than capturing it.
            mDirtyFlags |= 0x1L;
        }
        // Id 1 is the same id that setVariable maps to the handler, so observers learn that the
        // click property changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no field change can require a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs when a rebind is due. It copies and clears the dirty bits under the lock, so a flag set
     * while the views are being updated is kept for the next pass rather than lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;
        // Only the full-rebind bit attaches listeners. For example, after setClick alone
        // dirtyFlags is 0x1; since 0x1 & 0x2 is 0, the views keep the listeners set earlier.
        if ((dirtyFlags & 0x2L) != 0) {

            // Pairs each view with a listener. For example, drawCollectionCancel gets
            // mCallback305, which was built with id 7, so a tap on it reaches case 7 and calls
            // drawMeasureCancel.
            this.drawCollectionCancel.setOnClickListener(mCallback305);
            this.drawCollectionRevoke.setOnClickListener(mCallback306);
            this.drawElevationRevoke.setOnClickListener(mCallback310);
            this.drawMeasureLine.setOnClickListener(mCallback299);
            this.drawMeasureSuccess.setOnClickListener(mCallback307);
            this.getElevation.setOnClickListener(mCallback308);
            this.getElevationImg.setOnClickListener(mCallback309);
            // The unnamed containers in slots 2 to 6 get ids 2 to 6 in order. Their taps call
            // drawMeasurePolygon, drawElevation, showSetMeasure, quitAddMeasure and
            // drawMeasureOnMap.
            this.mboundView2.setOnClickListener(mCallback300);
            this.mboundView3.setOnClickListener(mCallback301);
            this.mboundView4.setOnClickListener(mCallback302);
            this.mboundView5.setOnClickListener(mCallback303);
            this.mboundView6.setOnClickListener(mCallback304);
        }
    }
    /**
     * Single entry point for every listener: sourceId picks the handler method. An id outside 1 to
     * 12 matches no case and is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                // The null test and the call use the same local copy, so a handler replaced or
                // cleared between them cannot cause a null dereference. With no handler, the tap
                // is dropped.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Source id 1 belongs to the drawMeasureLine container.
                    click.drawMeasureLine();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.drawMeasurePolygon();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Id 3 comes from mboundView3.
                    click.drawElevation();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.showSetMeasure();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.quitAddMeasure();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.drawMeasureOnMap();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.drawMeasureCancel();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.drawMeasureRevoke();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Id 9 comes from the drawMeasureSuccess button; the view and the method share
                    // a name.
                    click.drawMeasureSuccess();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Id 10 comes from the getElevation button.
                    click.getElevation();
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.getElevationImg();
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Id 12 comes from the drawElevationRevoke button and is the highest listener
                    // id.
                    click.drawElevationRevoke();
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
