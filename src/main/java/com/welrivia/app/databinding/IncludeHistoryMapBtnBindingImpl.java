/*
 * Wires the eight buttons of the history map button bar to one click handler. At construction it
 * gathers nine views from the root, creates one click listener per button tagged with a source id,
 * and marks everything dirty. On the first executeBindings pass it attaches those listeners. Each
 * click then arrives in _internalCallbackOnClick, which reads the current mClick and calls the
 * method that matches the source id. Because the handler is read at click time, replacing it with
 * setClick needs no re-attachment of listeners. A long of dirty flags, guarded by
 * synchronized(this), records which parts still need binding.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.generated.callback.OnClickListener;

public class IncludeHistoryMapBtnBindingImpl extends IncludeHistoryMapBtnBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null: the layout has no nested includes and no views that are found only by
     * id, so mapBindings locates all nine views through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageButton mboundView1;
    @NonNull
    private final android.widget.ImageButton mboundView2;
    @NonNull
    private final android.widget.ImageButton mboundView6;
    @NonNull
    private final android.widget.ImageButton mboundView7;
    @NonNull
    private final android.widget.ImageButton mboundView8;
    // click callbacks
    @NonNull
    private final View.OnClickListener mCallback126;
    @NonNull
    private final View.OnClickListener mCallback127;
    @NonNull
    private final View.OnClickListener mCallback124;
    @NonNull
    private final View.OnClickListener mCallback125;
    @NonNull
    private final View.OnClickListener mCallback122;
    @NonNull
    private final View.OnClickListener mCallback123;
    @NonNull
    private final View.OnClickListener mCallback120;
    @NonNull
    private final View.OnClickListener mCallback121;

    public IncludeHistoryMapBtnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tagged view tree and fills an array of nine slots, indexed 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private IncludeHistoryMapBtnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed; slots 3, 4 and 5 become districtBtn,
        // fullscreenBtn and luwangBtn.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            );
        // Clears the binding tags once the views are captured, so that only the root tag set below
        // links a view back to this binding.
        this.districtBtn.setTag(null);
        this.fullscreenBtn.setTag(null);
        this.luwangBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.ImageButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageButton) bindings[8];
        this.mboundView8.setTag(null);
        // Tags the root so that a later bind on this view finds this binding instead of creating a
        // new one.
        setRootTag(root);
        // listeners
        mCallback126 = new OnClickListener(this, 7);
        mCallback127 = new OnClickListener(this, 8);
        mCallback124 = new OnClickListener(this, 5);
        mCallback125 = new OnClickListener(this, 6);
        mCallback122 = new OnClickListener(this, 3);
        mCallback123 = new OnClickListener(this, 4);
        mCallback120 = new OnClickListener(this, 1);
        mCallback121 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, leaving only flag 1 (0x2), the flag that
                // executeBindings checks before attaching listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any flag set, whether from invalidateAll or setClick, counts as pending work.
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
        // Id 1 is the click variable, the same id passed to notifyPropertyChanged; a value of
        // another type fails the cast with ClassCastException. Any other id returns false so the
        // caller knows the variable is not in this layout.
        if (1 == variableId) {
            setClick((com.welrivia.app.ui.fragment.web.HistoryMapFragment.BtnClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.welrivia.app.ui.fragment.web.HistoryMapFragment.BtnClick Click) {
        // The handler is stored before the flag is raised, so a rebind triggered by this call
        // already sees it.
        this.mClick = Click;
        synchronized(this) {
            // This sets flag 0 (0x1), which executeBindings does not act on; the listeners already
            // fetch mClick on each click.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here (the local field count is 0), so no field change ever triggers
        // a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh flags for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welrivia.app.ui.fragment.web.HistoryMapFragment.BtnClick click = mClick;

        // For example, after construction the flags are 0x2, so all eight listeners are attached;
        // after a bare setClick the flags are 0x1 and this block is skipped.
        if (((dirtyFlags & 0x2L) != 0)) {

            this.districtBtn.setOnClickListener(mCallback122);
            this.fullscreenBtn.setOnClickListener(mCallback123);
            this.luwangBtn.setOnClickListener(mCallback124);
            this.mboundView1.setOnClickListener(mCallback120);
            this.mboundView2.setOnClickListener(mCallback121);
            this.mboundView6.setOnClickListener(mCallback125);
            this.mboundView7.setOnClickListener(mCallback126);
            this.mboundView8.setOnClickListener(mCallback127);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 7: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.web.HistoryMapFragment.BtnClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                // With no handler set the click is dropped silently; the same holds in every case
                // below.
                if (clickJavaLangObjectNull) {


                    click.zoomDown();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.web.HistoryMapFragment.BtnClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.location();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.web.HistoryMapFragment.BtnClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.showRoad();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.web.HistoryMapFragment.BtnClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.zoomUp();
                }
                break;
            }
            // Source id 3 comes from districtBtn, whose listener is mCallback122.
            case 3: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.web.HistoryMapFragment.BtnClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.areaSelect();
                }
                break;
            }
            // Source id 4 comes from fullscreenBtn.
            case 4: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.web.HistoryMapFragment.BtnClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.fullscreen();
                }
                break;
            }
            // Source id 1 comes from mboundView1; source id 2 below comes from mboundView2.
            case 1: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.web.HistoryMapFragment.BtnClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.back();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.welrivia.app.ui.fragment.web.HistoryMapFragment.BtnClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.search();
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
