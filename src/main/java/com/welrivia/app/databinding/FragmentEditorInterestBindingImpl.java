/*
 * Wires the editor screen's clickable views to the ProxyClick handler. The constructor maps the
 * view tree into a 32-slot array, stores the views, and clears their lookup tags. It then creates
 * eleven listeners, each carrying a distinct source id from 1 to 11 and all calling back into
 * _internalCallbackOnClick. The dirty-flag bitmask is guarded by synchronized(this): invalidateAll
 * sets 0x2, setClick sets 0x1, and executeBindings attaches the listeners only when 0x2 is set.
 * Because clicks read mClick at the moment they happen, replacing the handler with setClick needs
 * no new listeners.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.R;
import com.welrivia.app.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that one method handles clicks from every listener, told
 * apart by the source id each listener was built with.
 */
public class FragmentEditorInterestBindingImpl extends FragmentEditorInterestBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached only by id go into slots 12 to 31; slots 0 to 11 hold views found through
        // binding tags, and slot 0 is the root that is passed on as llContent.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.includeToolbar, 12);
        sViewsWithIds.put(R.id.editorName, 13);
        sViewsWithIds.put(R.id.interestndes, 14);
        sViewsWithIds.put(R.id.edotorRoad, 15);
        sViewsWithIds.put(R.id.lnglatText, 16);
        sViewsWithIds.put(R.id.pointMarker, 17);
        sViewsWithIds.put(R.id.interestTypeName, 18);
        sViewsWithIds.put(R.id.pointTitlePosition, 19);
        sViewsWithIds.put(R.id.titleColor, 20);
        sViewsWithIds.put(R.id.titleSize, 21);
        sViewsWithIds.put(R.id.pointMinZoom, 22);
        sViewsWithIds.put(R.id.pointMaxZoom, 23);
        sViewsWithIds.put(R.id.addTimeLL, 24);
        sViewsWithIds.put(R.id.addTime, 25);
        sViewsWithIds.put(R.id.editTimeLL, 26);
        sViewsWithIds.put(R.id.editTime, 27);
        sViewsWithIds.put(R.id.add_interest_img_recyclerview, 28);
        sViewsWithIds.put(R.id.markerIconSelect, 29);
        sViewsWithIds.put(R.id.interestTypeList, 30);
        sViewsWithIds.put(R.id.markerSeletBtns, 31);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    // listeners
    private final View.OnClickListener mCallback289;
    private final View.OnClickListener mCallback287;
    private final View.OnClickListener mCallback285;
    private final View.OnClickListener mCallback293;
    private final View.OnClickListener mCallback291;
    private final View.OnClickListener mCallback288;
    private final View.OnClickListener mCallback286;
    private final View.OnClickListener mCallback294;
    private final View.OnClickListener mCallback284;
    private final View.OnClickListener mCallback292;
    private final View.OnClickListener mCallback290;

    public FragmentEditorInterestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the total slot count, covering indices 0 to 31 used below; sIncludes is null, so
        // the toolbar is found by id and then wrapped by IncludeToolbarBinding.bind.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentEditorInterestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable values are watched. The casts follow the
        // slot numbers, for example slot 10 becomes addImg and slot 9 becomes showOnMap, and the
        // toolbar binding is built only when slot 12 holds a view.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[15]
            , bindings[12] != null ? com.welrivia.app.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[12]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (android.widget.TextView) bindings[18]
            , (android.widget.EditText) bindings[14]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[9]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[6]
            );
        // Clears the tags that mapBindings relied on to find the tagged views, leaving each view's
        // tag free for other use.
        this.addImg.setTag(null);
        this.cancelBtn.setTag(null);
        this.llContent.setTag(null);
        // Six containers that have click handlers but no public field are kept privately so that
        // executeBindings can attach their listeners.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.showOnMap.setTag(null);
        this.titleSizeSet.setTag(null);
        this.titleVisbile.setTag(null);
        // Stores this binding on the root so that later lookups on that view return this same
        // instance.
        setRootTag(root);
        // listeners
        mCallback289 = new OnClickListener(this, 6);
        mCallback287 = new OnClickListener(this, 4);
        mCallback285 = new OnClickListener(this, 2);
        mCallback293 = new OnClickListener(this, 10);
        mCallback291 = new OnClickListener(this, 8);
        mCallback288 = new OnClickListener(this, 5);
        mCallback286 = new OnClickListener(this, 3);
        mCallback294 = new OnClickListener(this, 11);
        mCallback284 = new OnClickListener(this, 1);
        mCallback292 = new OnClickListener(this, 9);
        mCallback290 = new OnClickListener(this, 7);
        // Marks everything dirty and schedules the first pass, which attaches all eleven
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 from setClick is replaced; 0x2 already
                // causes a full pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including a lone 0x1 left by setClick, even though a pass with
            // only 0x1 changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the click handler, and any other id returns false so the caller knows
        // the value was not taken; a value of another type fails the cast with ClassCastException.
        if (1 == variableId) {
            setClick((com.welrivia.app.ui.fragment.mapdata.EditorInterestFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.welrivia.app.ui.fragment.mapdata.EditorInterestFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Sets 0x1 under the lock before notifying observers and requesting a rebind, so the
            // pass that follows sees the change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock; a setClick that runs after this point sets
        // its bit again and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read but not used here, because the listeners look up mClick when a click happens.
        com.welrivia.app.ui.fragment.mapdata.EditorInterestFragment.ProxyClick click = mClick;
        // Listeners are attached only on a full pass: after construction the flags are 0x2 and all
        // eleven are set, while a later setClick leaves only 0x1 and the pass touches no view.
        if ((dirtyFlags & 0x2L) != 0) {

            this.addImg.setOnClickListener(mCallback293);
            this.cancelBtn.setOnClickListener(mCallback294);
            this.mboundView1.setOnClickListener(mCallback284);
            this.mboundView2.setOnClickListener(mCallback285);
            this.mboundView3.setOnClickListener(mCallback286);
            this.mboundView4.setOnClickListener(mCallback287);
            this.mboundView7.setOnClickListener(mCallback290);
            this.mboundView8.setOnClickListener(mCallback291);
            this.showOnMap.setOnClickListener(mCallback292);
            this.titleSizeSet.setOnClickListener(mCallback288);
            this.titleVisbile.setOnClickListener(mCallback289);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.welrivia.app.ui.fragment.mapdata.EditorInterestFragment.ProxyClick click = mClick;
        boolean clickJavaLangObjectNull = false;



        // With no handler set, the click is dropped without error.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            // Source ids map to views as follows: 1 to 4 are mboundView1 to mboundView4, 5 is
            // titleSizeSet, 6 is titleVisbile, 7 and 8 are mboundView7 and mboundView8, 9 is
            // showOnMap, 10 is addImg and 11 is cancelBtn.
            switch(sourceId) {
                case 1: {
                    click.choosePath();
                    break;
                }
                case 2: {
                    click.showMarkerIconSelect();
                    break;
                }
                case 3: {
                    click.changeTitlePosition();
                    break;
                }
                case 4: {
                    click.changeTitlColor();
                    break;
                }
                case 5: {
                    click.changeTitleSize();
                    break;
                }
                case 6: {
                    click.setTitleVisbile();
                    break;
                }
                case 7: {
                    click.changeMinZoom();
                    break;
                }
                case 8: {
                    click.changeMaxZoom();
                    break;
                }
                case 9: {
                    click.setPointShow();
                    break;
                }
                case 10: {
                    click.addImg();
                    break;
                }
                case 11: {
                    click.cancelMarkerIconSelect();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
