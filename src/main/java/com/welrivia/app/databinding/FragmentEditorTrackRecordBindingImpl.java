/*
 * Binds the track-record editor layout to a ProxyClick handler. It finds views by position in a
 * bindings array and wraps each clickable view in an OnClickListener that carries a numeric source
 * id. Every click is routed through _internalCallbackOnClick to one ProxyClick method.
 * Construction calls invalidateAll, which sets the 0x2 dirty bit and schedules a rebind;
 * executeBindings then attaches the twelve listeners only when that bit is set. setClick sets the
 * 0x1 bit, which executeBindings does not test, because each listener reads mClick at click time.
 * Dirty flags are read and changed only while holding the lock on this object.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.R;

public class FragmentEditorTrackRecordBindingImpl extends FragmentEditorTrackRecordBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to their slots 13 to 22 in the bindings array. Slots 0 to 12 hold the
        // views that get listeners or that the superclass receives by index.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 13 is not stored as a plain view: the constructor wraps it with
        // IncludeToolbarBinding.bind.
        sViewsWithIds.put(R.id.includeToolbar, 13);
        sViewsWithIds.put(R.id.locateLabel, 14);
        sViewsWithIds.put(R.id.title, 15);
        sViewsWithIds.put(R.id.des, 16);
        sViewsWithIds.put(R.id.lineColor, 17);
        sViewsWithIds.put(R.id.addTime, 18);
        sViewsWithIds.put(R.id.editTime, 19);
        sViewsWithIds.put(R.id.markerIconSelect, 20);
        sViewsWithIds.put(R.id.markerIconList, 21);
        sViewsWithIds.put(R.id.markerSeletBtns, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView8;
    // listeners
    private final View.OnClickListener mCallback69;
    /**
     * Each listener field holds a source id from 1 to 12, and that id picks a case in
     * _internalCallbackOnClick. The number in the field name does not match the id: for example,
     * mCallback58 carries id 1 and mCallback69 carries id 12.
     */
    private final View.OnClickListener mCallback59;
    private final View.OnClickListener mCallback67;
    private final View.OnClickListener mCallback65;
    private final View.OnClickListener mCallback64;
    private final View.OnClickListener mCallback62;
    private final View.OnClickListener mCallback60;
    private final View.OnClickListener mCallback58;
    private final View.OnClickListener mCallback68;
    private final View.OnClickListener mCallback66;
    private final View.OnClickListener mCallback63;
    private final View.OnClickListener mCallback61;

    public FragmentEditorTrackRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 23 slots, one for each index from 0 to 22. The private
        // constructor then casts the returned array by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentEditorTrackRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, so onFieldChange never has work to do.
        // Each index must hold the view type it is cast to, or the cast throws ClassCastException;
        // the arguments must follow the superclass constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[16]
            , (android.widget.TextView) bindings[19]
            , bindings[13] != null ? com.welrivia.app.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[13]) : null
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[11]
            , (android.widget.EditText) bindings[15]
            , (android.widget.TextView) bindings[1]
            );
        this.cancelBtn.setTag(null);
        this.lineWidth.setTag(null);
        this.maxZoom.setTag(null);
        // The mboundView fields keep views that receive listeners but have no public field in the
        // superclass.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.minZoom.setTag(null);
        this.showOnMap.setTag(null);
        this.trackType.setTag(null);
        setRootTag(root);
        // listeners
        mCallback69 = new com.welrivia.app.generated.callback.OnClickListener(this, 12);
        mCallback59 = new com.welrivia.app.generated.callback.OnClickListener(this, 2);
        mCallback67 = new com.welrivia.app.generated.callback.OnClickListener(this, 10);
        mCallback65 = new com.welrivia.app.generated.callback.OnClickListener(this, 8);
        mCallback64 = new com.welrivia.app.generated.callback.OnClickListener(this, 7);
        mCallback62 = new com.welrivia.app.generated.callback.OnClickListener(this, 5);
        mCallback60 = new com.welrivia.app.generated.callback.OnClickListener(this, 3);
        mCallback58 = new com.welrivia.app.generated.callback.OnClickListener(this, 1);
        mCallback68 = new com.welrivia.app.generated.callback.OnClickListener(this, 11);
        mCallback66 = new com.welrivia.app.generated.callback.OnClickListener(this, 9);
        mCallback63 = new com.welrivia.app.generated.callback.OnClickListener(this, 6);
        mCallback61 = new com.welrivia.app.generated.callback.OnClickListener(this, 4);
        // This call must come after the listeners are created, because the rebind it schedules
        // attaches these fields to the views; called earlier, it would attach null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is dropped. That is harmless,
                // since 0x1 is never tested.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings pass clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted. Its value must be a ProxyClick or null, or the
        // cast throws ClassCastException. Any other id returns false and leaves state unchanged.
        if (1 == variableId) {
            setClick((com.welrivia.app.ui.fragment.mapdata.EditorTrackRecordFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.welrivia.app.ui.fragment.mapdata.EditorTrackRecordFragment.ProxyClick Click) {
        // mClick is set before the dirty bit, so a click handled after this line already sees the
        // new object. A null handler turns every click into a no-op.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id that setVariable maps to the click handler.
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
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A bit set by a concurrent
            // setClick after this point then triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welrivia.app.ui.fragment.mapdata.EditorTrackRecordFragment.ProxyClick click = mClick;
        // Listeners are attached only on a full invalidation. For example, after setClick alone
        // dirtyFlags is 0x1, and 0x1 & 0x2 is 0, so the listeners from the first pass stay in
        // place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cancelBtn.setOnClickListener(mCallback69);
            this.lineWidth.setOnClickListener(mCallback60);
            this.maxZoom.setOnClickListener(mCallback66);
            this.mboundView10.setOnClickListener(mCallback67);
            this.mboundView2.setOnClickListener(mCallback59);
            this.mboundView4.setOnClickListener(mCallback61);
            this.mboundView5.setOnClickListener(mCallback62);
            this.mboundView6.setOnClickListener(mCallback63);
            this.mboundView8.setOnClickListener(mCallback65);
            this.minZoom.setOnClickListener(mCallback64);
            this.showOnMap.setOnClickListener(mCallback68);
            this.trackType.setOnClickListener(mCallback58);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Each case copies mClick into a local once, so the null check and the call use the
            // same reference even if setClick runs between them. Id 1 comes from trackType and id
            // 2 from mboundView2; both call changeRecordType. An id with no case does nothing.
            case 1: {
                // Click != null
                boolean Clickjava_lang_Objectnull = false;
                // Click
                com.welrivia.app.ui.fragment.mapdata.EditorTrackRecordFragment.ProxyClick Click = mClick;



                Clickjava_lang_Objectnull = (Click) != (null);
                if (Clickjava_lang_Objectnull) {


                    Click.changeRecordType();
                }
                break;
            }
            case 2: {
                // Click != null
                boolean Clickjava_lang_Objectnull = false;
                // Click
                com.welrivia.app.ui.fragment.mapdata.EditorTrackRecordFragment.ProxyClick Click = mClick;



                Clickjava_lang_Objectnull = (Click) != (null);
                if (Clickjava_lang_Objectnull) {


                    Click.changeRecordType();
                }
                break;
            }
            // Id 3 comes from lineWidth and id 4 from mboundView4; both call changeLineWidth.
            case 3: {
                // Click != null
                boolean Clickjava_lang_Objectnull = false;
                // Click
                com.welrivia.app.ui.fragment.mapdata.EditorTrackRecordFragment.ProxyClick Click = mClick;



                Clickjava_lang_Objectnull = (Click) != (null);
                if (Clickjava_lang_Objectnull) {


                    Click.changeLineWidth();
                }
                break;
            }
            case 4: {
                // Click != null
                boolean Clickjava_lang_Objectnull = false;
                // Click
                com.welrivia.app.ui.fragment.mapdata.EditorTrackRecordFragment.ProxyClick Click = mClick;



                Clickjava_lang_Objectnull = (Click) != (null);
                if (Clickjava_lang_Objectnull) {


                    Click.changeLineWidth();
                }
                break;
            }
            // Id 5 comes from mboundView5 and id 6 from mboundView6; both call changeLineColor.
            case 5: {
                // Click != null
                boolean Clickjava_lang_Objectnull = false;
                // Click
                com.welrivia.app.ui.fragment.mapdata.EditorTrackRecordFragment.ProxyClick Click = mClick;



                Clickjava_lang_Objectnull = (Click) != (null);
                if (Clickjava_lang_Objectnull) {


                    Click.changeLineColor();
                }
                break;
            }
            case 6: {
                // Click != null
                boolean Clickjava_lang_Objectnull = false;
                // Click
                com.welrivia.app.ui.fragment.mapdata.EditorTrackRecordFragment.ProxyClick Click = mClick;



                Clickjava_lang_Objectnull = (Click) != (null);
                if (Clickjava_lang_Objectnull) {


                    Click.changeLineColor();
                }
                break;
            }
            // Id 7 comes from minZoom and id 8 from mboundView8; both call changeMinZoom.
            case 7: {
                // Click != null
                boolean Clickjava_lang_Objectnull = false;
                // Click
                com.welrivia.app.ui.fragment.mapdata.EditorTrackRecordFragment.ProxyClick Click = mClick;



                Clickjava_lang_Objectnull = (Click) != (null);
                if (Clickjava_lang_Objectnull) {


                    Click.changeMinZoom();
                }
                break;
            }
            case 8: {
                // Click != null
                boolean Clickjava_lang_Objectnull = false;
                // Click
                com.welrivia.app.ui.fragment.mapdata.EditorTrackRecordFragment.ProxyClick Click = mClick;



                Clickjava_lang_Objectnull = (Click) != (null);
                if (Clickjava_lang_Objectnull) {


                    Click.changeMinZoom();
                }
                break;
            }
            // Id 9 comes from maxZoom and id 10 from mboundView10; both call changeMaxZoom.
            case 9: {
                // Click != null
                boolean Clickjava_lang_Objectnull = false;
                // Click
                com.welrivia.app.ui.fragment.mapdata.EditorTrackRecordFragment.ProxyClick Click = mClick;



                Clickjava_lang_Objectnull = (Click) != (null);
                if (Clickjava_lang_Objectnull) {


                    Click.changeMaxZoom();
                }
                break;
            }
            case 10: {
                // Click != null
                boolean Clickjava_lang_Objectnull = false;
                // Click
                com.welrivia.app.ui.fragment.mapdata.EditorTrackRecordFragment.ProxyClick Click = mClick;



                Clickjava_lang_Objectnull = (Click) != (null);
                if (Clickjava_lang_Objectnull) {


                    Click.changeMaxZoom();
                }
                break;
            }
            // Id 11 is attached only to showOnMap.
            case 11: {
                // Click != null
                boolean Clickjava_lang_Objectnull = false;
                // Click
                com.welrivia.app.ui.fragment.mapdata.EditorTrackRecordFragment.ProxyClick Click = mClick;



                Clickjava_lang_Objectnull = (Click) != (null);
                if (Clickjava_lang_Objectnull) {


                    Click.setPointShow();
                }
                break;
            }
            // Id 12 is attached only to cancelBtn.
            case 12: {
                // Click != null
                boolean Clickjava_lang_Objectnull = false;
                // Click
                com.welrivia.app.ui.fragment.mapdata.EditorTrackRecordFragment.ProxyClick Click = mClick;



                Clickjava_lang_Objectnull = (Click) != (null);
                if (Clickjava_lang_Objectnull) {


                    Click.cancelMarkerIconSelect();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Click
        flag 1 (0x2L): null
    flag mapping end*/
}
