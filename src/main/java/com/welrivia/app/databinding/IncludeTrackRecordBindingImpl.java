/*
 * Implements the track-record binding by collecting the layout's views into a 17-slot array,
 * wiring six click listeners and forwarding each click to the matching method of the current click
 * handler. A two-bit dirty mask decides what executeBindings must redo. Bit 0x1 marks a changed
 * click variable. Bit 0x2 marks a full rebind, and only that bit attaches the listeners. The
 * listeners read mClick at click time, so replacing the handler later takes effect without
 * reattaching anything. mDirtyFlags is shared between setters and executeBindings and is always
 * read and written while holding the binding's own lock.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.R;

public class IncludeTrackRecordBindingImpl extends IncludeTrackRecordBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to a slot in the bindings array, slots 7 to 16; slots 0 to 6 are
        // filled by mapBindings from views located without these ids, and those are the ones that
        // get listeners.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.startRecordLL, 7);
        sViewsWithIds.put(R.id.trackRecordStatus, 8);
        sViewsWithIds.put(R.id.recordTypeTxt, 9);
        sViewsWithIds.put(R.id.trackSpeed, 10);
        sViewsWithIds.put(R.id.trackAlt, 11);
        sViewsWithIds.put(R.id.trackTotalLength, 12);
        sViewsWithIds.put(R.id.trackUsedTime, 13);
        sViewsWithIds.put(R.id.track_pause_img, 14);
        sViewsWithIds.put(R.id.track_pause_txt, 15);
        sViewsWithIds.put(R.id.takePhotoBtn, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageButton mboundView1;
    @NonNull
    private final android.widget.ImageButton mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback265;
    private final android.view.View.OnClickListener mCallback266;
    private final android.view.View.OnClickListener mCallback263;
    private final android.view.View.OnClickListener mCallback264;
    private final android.view.View.OnClickListener mCallback261;
    private final android.view.View.OnClickListener mCallback262;

    public IncludeTrackRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills 17 slots using sViewsWithIds; there are no included
        // sub-layouts, so sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private IncludeTrackRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; nothing here is observed, which is why
        // onFieldChange always returns false. Each argument picks its slot, for example
        // recordTypeTxt from slot 9 as mapped above.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Tags are cleared once the views have been collected into the array, so they are not left
        // on the views as binding data.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageButton) bindings[2];
        this.mboundView2.setTag(null);
        this.startRecordBtn.setTag(null);
        this.trackFinishBtn.setTag(null);
        this.trackPauseBtn.setTag(null);
        this.uploadImg.setTag(null);
        // Links the root view back to this binding so it can be retrieved from the view later.
        setRootTag(root);
        // listeners
        mCallback265 = new com.welrivia.app.generated.callback.OnClickListener(this, 5);
        mCallback266 = new com.welrivia.app.generated.callback.OnClickListener(this, 6);
        mCallback263 = new com.welrivia.app.generated.callback.OnClickListener(this, 3);
        mCallback264 = new com.welrivia.app.generated.callback.OnClickListener(this, 4);
        mCallback261 = new com.welrivia.app.generated.callback.OnClickListener(this, 1);
        mCallback262 = new com.welrivia.app.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty and schedules the first pass, which attaches all listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any pending click bit is dropped, but the full-rebind
                // bit 0x2 covers it, since executeBindings reads mClick anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, click change or full rebind, means executeBindings still has work
            // queued.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id of "click"
        if (1 == variableId) {
            // A value of the wrong type makes this cast throw ClassCastException; unknown ids make
            // the method return false instead.
            setClick((com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Only marks the click bit; executeBindings ignores 0x1 on its own, because the
            // listeners fetch mClick when clicked.
            mDirtyFlags |= 0x1L;
        }
        // 1 is the click variable id, the same one setVariable tests, so observers of this binding
        // hear about the new handler.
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under the lock, so a setter that runs during the pass sets fresh
            // bits for the next pass. Example: after construction and one setClick the mask is
            // 0x3; 0x3 & 0x2 is nonzero, so listeners attach. A later setClick alone gives 0x1,
            // and 0x1 & 0x2 is zero, so nothing is reattached.
            mDirtyFlags = 0;
        }
        com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;

        // Listener attachment happens only on a full rebind, since the listener objects never
        // change.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback261);
            this.mboundView2.setOnClickListener(mCallback262);
            this.startRecordBtn.setOnClickListener(mCallback263);
            this.trackFinishBtn.setOnClickListener(mCallback266);
            this.trackPauseBtn.setOnClickListener(mCallback264);
            this.uploadImg.setOnClickListener(mCallback265);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;

        // Source ids map as follows: 1 is the first image button, quit; 2 the second, settings; 3
        // start; 4 pause; 5 upload image; 6 finish. With no handler set, a click does nothing.
        switch(sourceId) {
            case 5: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // mClick was copied into a local first, so a concurrent setClick cannot turn
                    // it null between the check and this call.
                    click.uploadTrackImg();
                }
                break;
            }
            case 6: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.finishTrackRecord();
                }
                break;
            }
            case 3: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.startTrackRecord();
                }
                break;
            }
            case 4: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.pauseTrackRecord();
                }
                break;
            }
            case 1: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.quitTrackRecord();
                }
                break;
            }
            case 2: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.trackRecordSetting();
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
