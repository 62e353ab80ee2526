/*
 * Binds the user-center layout to a UserCenterViewModel and a ProxyClick handler. It finds the
 * layout's views once, watches nine observable fields of the view model, and copies their values
 * into text views and one visibility whenever they change. Edits typed into the name field flow
 * back into the view model. Taps on seventeen views go through numbered listener wrappers into one
 * dispatch method that calls the handler. All of this shares one bit mask, mDirtyFlags, guarded by
 * synchronized(this): setters and field callbacks set bits, and executeBindings reads and clears
 * them, so the constructor's closing invalidateAll must run before any view shows data.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;

/**
 * Implements the callback Listener so that each numbered click wrapper built in the constructor
 * can call back into _internalCallbackOnClick with its own source id.
 */
public class FragmentUserCenterBindingImpl extends FragmentUserCenterBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

    /**
     * Null means there are no include entries to resolve by index; the toolbar include is instead
     * found through sViewsWithIds at slot 28 and bound by hand in the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to fixed slots in the bindings array for views that have an id but no
        // binding expression; the constructor reads exactly these slots (28 to 32) when it calls
        // the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.includeToolbar, 28);
        sViewsWithIds.put(R.id.imageView, 29);
        sViewsWithIds.put(R.id.vip_tips, 30);
        sViewsWithIds.put(R.id.vipBtn, 31);
        sViewsWithIds.put(R.id.is_sign, 32);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Each mboundViewN holds bindings[N], the view at slot N of the array that mapBindings filled;
     * slots with no field here (0 to 4, 17, 22, 28 to 32) are passed to the superclass constructor
     * instead.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView18;
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    @NonNull
    private final android.widget.LinearLayout mboundView20;
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView23;
    @NonNull
    private final android.widget.LinearLayout mboundView24;
    @NonNull
    private final android.widget.LinearLayout mboundView25;
    @NonNull
    private final android.widget.LinearLayout mboundView26;
    @NonNull
    private final android.widget.LinearLayout mboundView27;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback225;
    /**
     * Each wrapper carries a source id from 1 to 17, set in the constructor, and the id is the
     * field number minus 218: mCallback225 gets 7, mCallback219 gets 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback221;
    @Nullable
    private final android.view.View.OnClickListener mCallback233;
    @Nullable
    private final android.view.View.OnClickListener mCallback229;
    @Nullable
    private final android.view.View.OnClickListener mCallback226;
    @Nullable
    private final android.view.View.OnClickListener mCallback234;
    @Nullable
    private final android.view.View.OnClickListener mCallback222;
    @Nullable
    private final android.view.View.OnClickListener mCallback230;
    @Nullable
    private final android.view.View.OnClickListener mCallback227;
    @Nullable
    private final android.view.View.OnClickListener mCallback223;
    @Nullable
    private final android.view.View.OnClickListener mCallback235;
    @Nullable
    private final android.view.View.OnClickListener mCallback231;
    @Nullable
    private final android.view.View.OnClickListener mCallback219;
    @Nullable
    private final android.view.View.OnClickListener mCallback228;
    @Nullable
    private final android.view.View.OnClickListener mCallback224;
    @Nullable
    private final android.view.View.OnClickListener mCallback232;
    @Nullable
    private final android.view.View.OnClickListener mCallback220;
    // listeners
    private InverseBindingListener meNameandroidTextAttrChanged = new InverseBindingListener() {
        // Reads the current text of meName and stores it in mVm.userName, which makes the name
        // field two-way; if the view model or its userName field is null, the typed text is
        // dropped and nothing else happens.
        @Override
        public void onChange() {
            // Inverse of mVm.userName.get()
            //         is mVm.userName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(meName);
            // localize variables for thread safety
            // mVm.userName
            me.hgj.jetpackmvvm.callback.databind.StringObservableField mVmUserName = null;
            // mVm != null
            boolean mVmJavaLangObjectNull = false;
            // mVm.userName != null
            boolean mVmUserNameJavaLangObjectNull = false;
            // mVm
            com.welrivia.app.viewmodel.state.UserCenterViewModel mVm = FragmentUserCenterBindingImpl.this.mVm;



            // The outer mVm is copied to a local first, so both null checks and the set act on one
            // view model even if setVm runs on another thread in between.
            mVmJavaLangObjectNull = (mVm) != (null);
            if (mVmJavaLangObjectNull) {


                mVmUserName = mVm.getUserName();

                mVmUserNameJavaLangObjectNull = (mVmUserName) != (null);
                if (mVmUserNameJavaLangObjectNull) {




                    // set() notifies observers of userName, and this binding is one of them
                    // through registration slot 5, so it sets flag 0x20 and schedules a pass that
                    // writes the same text back into meName.
                    mVmUserName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Dirty flags
    private  long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and fills an array of 33 slots (0 to 32); the
     * private constructor below then casts each slot to its view type.
     */
    public FragmentUserCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentUserCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots, 0 to 8, that updateRegistration and
        // onFieldChange use; slot 28 is bound as the toolbar include only when mapBindings found
        // it, and is null otherwise.
        super(bindingComponent, root, 9
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[29]
            , (android.widget.LinearLayout) bindings[22]
            , (bindings[28] != null) ? com.welrivia.app.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[28]) : null
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            );
        // Clears the marker tag that mapBindings read to locate each bound view; every bound view
        // gets the same treatment below.
        this.baseLL.setTag(null);
        this.importVip.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (com.google.android.material.button.MaterialButton) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView23 = (android.widget.LinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.LinearLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.LinearLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.LinearLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.meInfo.setTag(null);
        this.meLinear.setTag(null);
        this.meName.setTag(null);
        this.meScore.setTag(null);
        this.meSwipe.setTag(null);
        // Ties this binding to its root view so the binding can be looked up later from that view.
        setRootTag(root);
        // listeners
        mCallback225 = new com.welrivia.app.generated.callback.OnClickListener(this, 7);
        // The wrappers must exist before invalidateAll below, because the first pass attaches them
        // to views under flag 0x800; built after it, the fields would still be null when attached.
        mCallback221 = new com.welrivia.app.generated.callback.OnClickListener(this, 3);
        mCallback233 = new com.welrivia.app.generated.callback.OnClickListener(this, 15);
        mCallback229 = new com.welrivia.app.generated.callback.OnClickListener(this, 11);
        mCallback226 = new com.welrivia.app.generated.callback.OnClickListener(this, 8);
        mCallback234 = new com.welrivia.app.generated.callback.OnClickListener(this, 16);
        mCallback222 = new com.welrivia.app.generated.callback.OnClickListener(this, 4);
        mCallback230 = new com.welrivia.app.generated.callback.OnClickListener(this, 12);
        mCallback227 = new com.welrivia.app.generated.callback.OnClickListener(this, 9);
        mCallback223 = new com.welrivia.app.generated.callback.OnClickListener(this, 5);
        mCallback235 = new com.welrivia.app.generated.callback.OnClickListener(this, 17);
        mCallback231 = new com.welrivia.app.generated.callback.OnClickListener(this, 13);
        mCallback219 = new com.welrivia.app.generated.callback.OnClickListener(this, 1);
        mCallback228 = new com.welrivia.app.generated.callback.OnClickListener(this, 10);
        mCallback224 = new com.welrivia.app.generated.callback.OnClickListener(this, 6);
        mCallback232 = new com.welrivia.app.generated.callback.OnClickListener(this, 14);
        mCallback220 = new com.welrivia.app.generated.callback.OnClickListener(this, 2);
        // Starts the first full pass; without it no listener, text watcher or text would ever be
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting the mask to 0x800 alone is enough: every field branch in executeBindings tests a
        // mask that includes 0x800 (0x800 & 0xa01 is non-zero), so all fields are read again and
        // all listeners are attached again. It also replaces the -1L that the field starts with.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x400 from setClick, which forces no view
            // update of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setVm((com.welrivia.app.viewmodel.state.UserCenterViewModel) variable);
        }
        else if (1 == variableId) {
            setClick((com.welrivia.app.ui.fragment.user.UserCenterFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.welrivia.app.viewmodel.state.UserCenterViewModel Vm) {
        // Bit 0x200 is in every field mask, so a new view model makes every branch read its fields
        // again and move its registrations. With null, each field becomes null, the old listeners
        // are removed, the int texts show "0", the string texts get null and mboundView6 gets
        // visibility 0, which is View.VISIBLE.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.welrivia.app.ui.fragment.user.UserCenterFragment.ProxyClick Click) {
        // Bit 0x400 is tested by no branch of executeBindings; the click wrappers read mClick at
        // the moment of the tap, so a new handler takes effect with no rebind.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings (0 is userId, 8
        // is favorite); returning true marks that the binding must run again.
        switch (localFieldId) {
            case 0 :
                return onChangeVmUserId((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeVmRoadRecord((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
            case 2 :
                return onChangeVmScore((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 3 :
                return onChangeVmMeasure((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
            case 4 :
                return onChangeVmCollection((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
            case 5 :
                return onChangeVmUserName((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 6 :
                return onChangeVmDrawRoad((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
            case 7 :
                return onChangeVmIsVip((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
            case 8 :
                return onChangeVmFavorite((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object change that ObservableField.set sends, marks the field
     * dirty; any other id returns false and changes nothing. Bit 0x1 drives the text of meInfo.
     */
    private boolean onChangeVmUserId(me.hgj.jetpackmvvm.callback.databind.StringObservableField VmUserId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives the text of mboundView16.
     */
    private boolean onChangeVmRoadRecord(me.hgj.jetpackmvvm.callback.databind.IntObservableField VmRoadRecord, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the text of meScore.
     */
    private boolean onChangeVmScore(me.hgj.jetpackmvvm.callback.databind.StringObservableField VmScore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives the text of mboundView12.
     */
    private boolean onChangeVmMeasure(me.hgj.jetpackmvvm.callback.databind.IntObservableField VmMeasure, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives the text of mboundView8.
     */
    private boolean onChangeVmCollection(me.hgj.jetpackmvvm.callback.databind.IntObservableField VmCollection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives the text of meName, which is also the field written back by the inverse
     * listener.
     */
    private boolean onChangeVmUserName(me.hgj.jetpackmvvm.callback.databind.StringObservableField VmUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives the text of mboundView14.
     */
    private boolean onChangeVmDrawRoad(me.hgj.jetpackmvvm.callback.databind.IntObservableField VmDrawRoad, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives the visibility of mboundView6.
     */
    private boolean onChangeVmIsVip(me.hgj.jetpackmvvm.callback.databind.IntObservableField VmIsVip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives the text of mboundView10.
     */
    private boolean onChangeVmFavorite(me.hgj.jetpackmvvm.callback.databind.IntObservableField VmFavorite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets a fresh bit and schedules another pass instead of being wiped out by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field com.welrivia.app.viewmodel.state.UserCenterViewModel.userId.get()
        java.lang.String vmUserIdGet = null;
        // String.valueOf(Vm.roadRecord.get())
        java.lang.String vmRoadRecordGet = null;
        // field com.welrivia.app.viewmodel.state.UserCenterViewModel.score.get()
        java.lang.String vmScoreGet = null;
        // String.valueOf(Vm.measure.get())
        java.lang.String vmMeasureGet = null;
        // String.valueOf(Vm.collection.get())
        java.lang.String vmCollectionGet = null;
        // Vm.roadRecord
        me.hgj.jetpackmvvm.callback.databind.IntObservableField vmRoadRecord = null;
        // Vm.measure
        me.hgj.jetpackmvvm.callback.databind.IntObservableField vmMeasure = null;
        // field com.welrivia.app.viewmodel.state.UserCenterViewModel.userName.get()
        java.lang.String vmUserNameGet = null;
        // String.valueOf(Vm.drawRoad.get())
        java.lang.String vmDrawRoadGet = null;
        // Vm.collection
        me.hgj.jetpackmvvm.callback.databind.IntObservableField vmCollection = null;
        // String.valueOf(Vm.favorite.get())
        java.lang.String vmFavoriteGet = null;
        // field com.welrivia.app.viewmodel.state.UserCenterViewModel.isVip.get()
        int vmIsVipGet = 0;
        // Vm.favorite
        me.hgj.jetpackmvvm.callback.databind.IntObservableField vmFavorite = null;
        // Vm.drawRoad
        me.hgj.jetpackmvvm.callback.databind.IntObservableField vmDrawRoad = null;
        // Vm.isVip
        me.hgj.jetpackmvvm.callback.databind.IntObservableField vmIsVip = null;
        // Vm.userId.get()
        java.lang.String vmUserIdVmUserIdGet = null;
        // Vm
        com.welrivia.app.viewmodel.state.UserCenterViewModel vm = mVm;
        // Vm.score
        me.hgj.jetpackmvvm.callback.databind.StringObservableField vmScore = null;
        // Vm.measure.get()
        int vmMeasureVmMeasureGet = 0;
        // Vm.score.get()
        java.lang.String vmScoreVmScoreGet = null;
        // Vm.roadRecord.get()
        int vmRoadRecordVmRoadRecordGet = 0;
        // click
        com.welrivia.app.ui.fragment.user.UserCenterFragment.ProxyClick click = mClick;
        // Vm.collection.get()
        int vmCollectionVmCollectionGet = 0;
        // Vm.userName
        me.hgj.jetpackmvvm.callback.databind.StringObservableField vmUserName = null;
        // Vm.favorite.get()
        int vmFavoriteVmFavoriteGet = 0;
        // Vm.userName.get()
        java.lang.String vmUserNameVmUserNameGet = null;
        // Vm.userId
        me.hgj.jetpackmvvm.callback.databind.StringObservableField vmUserId = null;
        // Vm.drawRoad.get()
        int vmDrawRoadVmDrawRoadGet = 0;
        // Vm.isVip.get()
        int vmIsVipVmIsVipGet = 0;

        // 0xbff holds every bit except 0x400 (click), so a pass caused only by setClick skips all
        // the reads.
        if ((dirtyFlags & 0xbffL) != 0) {


            // Each branch mask is its field's bit plus 0x200 (view model) plus 0x800 (full pass):
            // 0xa01 is 0x1, 0x200 and 0x800.
            if ((dirtyFlags & 0xa01L) != 0) {

                    if (vm != null) {
                        // read Vm.userId
                        vmUserId = vm.getUserId();
                    }
                    // Moves the change listener from the previously watched field object to the
                    // current one, or removes it when the view model is null; without this, later
                    // set() calls on a replaced field would never reach onChangeVmUserId.
                    updateRegistration(0, vmUserId);


                    if (vmUserId != null) {
                        // read Vm.userId.get()
                        vmUserIdVmUserIdGet = vmUserId.get();
                    }


                    // read com.welrivia.app.viewmodel.state.UserCenterViewModel.userId.get()
                    vmUserIdGet = vmUserIdVmUserIdGet;
            }
            if ((dirtyFlags & 0xa02L) != 0) {

                    if (vm != null) {
                        // read Vm.roadRecord
                        vmRoadRecord = vm.getRoad_record();
                    }
                    // The int fields follow one pattern: safeUnbox turns a null Integer into 0,
                    // and String.valueOf turns the int into text, so a roadRecord of 12 shows "12"
                    // and a missing one shows "0".
                    updateRegistration(1, vmRoadRecord);


                    if (vmRoadRecord != null) {
                        // read Vm.roadRecord.get()
                        vmRoadRecordVmRoadRecordGet = ViewDataBinding.safeUnbox(vmRoadRecord.get());
                    }


                    // read String.valueOf(Vm.roadRecord.get())
                    vmRoadRecordGet = java.lang.String.valueOf(vmRoadRecordVmRoadRecordGet);
            }
            if ((dirtyFlags & 0xa04L) != 0) {

                    if (vm != null) {
                        // read Vm.score
                        vmScore = vm.getScore();
                    }
                    updateRegistration(2, vmScore);


                    // The string fields need no conversion, so a null view model or field leaves
                    // vmScoreGet null and that null is passed to setText.
                    if (vmScore != null) {
                        // read Vm.score.get()
                        vmScoreVmScoreGet = vmScore.get();
                    }


                    // read com.welrivia.app.viewmodel.state.UserCenterViewModel.score.get()
                    vmScoreGet = vmScoreVmScoreGet;
            }
            if ((dirtyFlags & 0xa08L) != 0) {

                    if (vm != null) {
                        // read Vm.measure
                        vmMeasure = vm.getMeasure();
                    }
                    updateRegistration(3, vmMeasure);


                    if (vmMeasure != null) {
                        // read Vm.measure.get()
                        vmMeasureVmMeasureGet = ViewDataBinding.safeUnbox(vmMeasure.get());
                    }


                    // read String.valueOf(Vm.measure.get())
                    vmMeasureGet = java.lang.String.valueOf(vmMeasureVmMeasureGet);
            }
            if ((dirtyFlags & 0xa10L) != 0) {

                    if (vm != null) {
                        // read Vm.collection
                        vmCollection = vm.getCollection();
                    }
                    updateRegistration(4, vmCollection);


                    if (vmCollection != null) {
                        // read Vm.collection.get()
                        vmCollectionVmCollectionGet = ViewDataBinding.safeUnbox(vmCollection.get());
                    }


                    // read String.valueOf(Vm.collection.get())
                    vmCollectionGet = java.lang.String.valueOf(vmCollectionVmCollectionGet);
            }
            if ((dirtyFlags & 0xa20L) != 0) {

                    if (vm != null) {
                        // read Vm.userName
                        vmUserName = vm.getUserName();
                    }
                    // Registration slot 5 is also what lets the inverse listener's set() call come
                    // back as flag 0x20.
                    updateRegistration(5, vmUserName);


                    if (vmUserName != null) {
                        // read Vm.userName.get()
                        vmUserNameVmUserNameGet = vmUserName.get();
                    }


                    // read com.welrivia.app.viewmodel.state.UserCenterViewModel.userName.get()
                    vmUserNameGet = vmUserNameVmUserNameGet;
            }
            if ((dirtyFlags & 0xa40L) != 0) {

                    if (vm != null) {
                        // read Vm.drawRoad
                        vmDrawRoad = vm.getDraw_road();
                    }
                    updateRegistration(6, vmDrawRoad);


                    if (vmDrawRoad != null) {
                        // read Vm.drawRoad.get()
                        vmDrawRoadVmDrawRoadGet = ViewDataBinding.safeUnbox(vmDrawRoad.get());
                    }


                    // read String.valueOf(Vm.drawRoad.get())
                    vmDrawRoadGet = java.lang.String.valueOf(vmDrawRoadVmDrawRoadGet);
            }
            // isVip is read as a plain int and passed straight to setVisibility further down, so
            // its value is used as View.VISIBLE (0), INVISIBLE (4) or GONE (8).
            if ((dirtyFlags & 0xa80L) != 0) {

                    if (vm != null) {
                        // read Vm.isVip
                        vmIsVip = vm.isVip();
                    }
                    updateRegistration(7, vmIsVip);


                    if (vmIsVip != null) {
                        // read Vm.isVip.get()
                        vmIsVipVmIsVipGet = ViewDataBinding.safeUnbox(vmIsVip.get());
                    }


                    // read com.welrivia.app.viewmodel.state.UserCenterViewModel.isVip.get()
                    vmIsVipGet = vmIsVipVmIsVipGet;
            }
            // 0xb00 is 0x100 (favorite) plus 0x200 plus 0x800.
            if ((dirtyFlags & 0xb00L) != 0) {

                    if (vm != null) {
                        // read Vm.favorite
                        vmFavorite = vm.getFavorite();
                    }
                    updateRegistration(8, vmFavorite);


                    if (vmFavorite != null) {
                        // read Vm.favorite.get()
                        vmFavoriteVmFavoriteGet = ViewDataBinding.safeUnbox(vmFavorite.get());
                    }


                    // read String.valueOf(Vm.favorite.get())
                    vmFavoriteGet = java.lang.String.valueOf(vmFavoriteVmFavoriteGet);
            }
        }
        // Only invalidateAll sets 0x800, so the click listeners and the text watcher are attached
        // on full passes and not on every field change.
        if ((dirtyFlags & 0x800L) != 0) {

            this.importVip.setOnClickListener(mCallback230);
            this.mboundView11.setOnClickListener(mCallback223);
            this.mboundView13.setOnClickListener(mCallback224);
            this.mboundView15.setOnClickListener(mCallback225);
            this.mboundView18.setOnClickListener(mCallback226);
            this.mboundView19.setOnClickListener(mCallback227);
            this.mboundView20.setOnClickListener(mCallback228);
            this.mboundView21.setOnClickListener(mCallback229);
            this.mboundView23.setOnClickListener(mCallback231);
            this.mboundView24.setOnClickListener(mCallback232);
            this.mboundView25.setOnClickListener(mCallback233);
            this.mboundView26.setOnClickListener(mCallback234);
            this.mboundView27.setOnClickListener(mCallback235);
            this.mboundView5.setOnClickListener(mCallback220);
            this.mboundView7.setOnClickListener(mCallback221);
            this.mboundView9.setOnClickListener(mCallback222);
            this.meLinear.setOnClickListener(mCallback219);
            // Only the inverse listener is passed, with the before, on and after callbacks left
            // null, so each edit in meName reaches the onChange method above.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.meName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, meNameandroidTextAttrChanged);
        }
        // All writes to views come after all reads and test the same masks. If only userName
        // changed, dirtyFlags is 0x20: 0x20 & 0xa20 is non-zero, so meName is updated, while 0x20
        // & 0xa01 is 0, so meInfo is left as it is.
        if ((dirtyFlags & 0xb00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, vmFavoriteGet);
        }
        if ((dirtyFlags & 0xa08L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, vmMeasureGet);
        }
        if ((dirtyFlags & 0xa40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, vmDrawRoadGet);
        }
        if ((dirtyFlags & 0xa02L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, vmRoadRecordGet);
        }
        if ((dirtyFlags & 0xa80L) != 0) {

            // The only binding here that sets a visibility rather than text.
            this.mboundView6.setVisibility(vmIsVipGet);
        }
        if ((dirtyFlags & 0xa10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, vmCollectionGet);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.meInfo, vmUserIdGet);
        }
        if ((dirtyFlags & 0xa20L) != 0) {

            // Writing meName can fire its text watcher and so the inverse listener; the round trip
            // sets userName to the text it already held.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.meName, vmUserNameGet);
        }
        if ((dirtyFlags & 0xa04L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.meScore, vmScoreGet);
        }
    }
    /**
     * sourceId is the id a wrapper got in the constructor. Each case reads mClick at tap time and
     * does nothing when no handler is set. Ids 3 to 7 call toHomeDataManage with the id minus 3:
     * id 5 comes from mCallback223 on mboundView11 and calls toHomeDataManage(2).
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 7 is mCallback225 on mboundView15, the last of the five data-manage entries.
            case 7: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.user.UserCenterFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Index 4, from id 7 minus 3.
                    click.toHomeDataManage(4);
                }
                break;
            }
            // Id 3 is mCallback221 on mboundView7, the first of the data-manage entries.
            case 3: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.user.UserCenterFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Index 0, from id 3 minus 3.
                    click.toHomeDataManage(0);
                }
                break;
            }
            // Id 15 is mCallback233 on mboundView25.
            case 15: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.user.UserCenterFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.goToAbout();
                }
                break;
            }
            // Id 11 is mCallback229 on mboundView21.
            case 11: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.user.UserCenterFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.goToOperation();
                }
                break;
            }
            // Id 8 is mCallback226 on mboundView18, the MaterialButton.
            case 8: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.user.UserCenterFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toExchange();
                }
                break;
            }
            // Id 16 is mCallback234 on mboundView26.
            case 16: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.user.UserCenterFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.contactUs();
                }
                break;
            }
            // Id 4 is mCallback222 on mboundView9.
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.user.UserCenterFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toHomeDataManage(1);
                }
                break;
            }
            // Id 12 is mCallback230, the one wrapper attached to a superclass view, importVip.
            case 12: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.user.UserCenterFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toImportVip();
                }
                break;
            }
            // Id 9 is mCallback227 on mboundView19.
            case 9: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.user.UserCenterFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toExportPage();
                }
                break;
            }
            // Id 5 is mCallback223 on mboundView11.
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.user.UserCenterFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toHomeDataManage(2);
                }
                break;
            }
            // Id 17 is mCallback235 on mboundView27, the highest id.
            case 17: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.user.UserCenterFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.goToServiceCenter();
                }
                break;
            }
            // Id 13 is mCallback231 on mboundView23.
            case 13: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.user.UserCenterFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toShowWeb();
                }
                break;
            }
            // Id 10 is mCallback228 on mboundView20.
            case 10: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.user.UserCenterFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.addQQQun();
                }
                break;
            }
            // Id 6 is mCallback224 on mboundView13.
            case 6: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.user.UserCenterFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toHomeDataManage(3);
                }
                break;
            }
            // Id 14 is mCallback232 on mboundView24.
            case 14: {
                // localize variables for thread safety
                // click
                com.welrivia.app.ui.fragment.user.UserCenterFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toShareApp();
                }
                break;
            }
            // Id 2 is mCallback220 on mboundView5.
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.user.UserCenterFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.pay();
                }
                break;
            }
            // Id 1 is mCallback219 on meLinear, the lowest id.
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.user.UserCenterFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // An id with no case falls out of the switch and does nothing; the constructor
                    // only hands out ids 1 to 17, and each of them has a case.
                    click.login();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.userId
        flag 1 (0x2L): vm.roadRecord
        flag 2 (0x4L): vm.score
        flag 3 (0x8L): vm.measure
        flag 4 (0x10L): vm.collection
        flag 5 (0x20L): vm.userName
        flag 6 (0x40L): vm.drawRoad
        flag 7 (0x80L): vm.isVip
        flag 8 (0x100L): vm.favorite
        flag 9 (0x200L): vm
        flag 10 (0x400L): click
        flag 11 (0x800L): null
    flag mapping end*/
}
