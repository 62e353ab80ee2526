/*
 * Connects fragment_user_pay to a PayFragment.ProxyClick. The constructor maps 11 views, clears
 * their binding tags, builds five click callbacks with source ids 1 to 5 and schedules a full
 * rebind, on which executeBindings attaches each callback to its view. A tap comes back to
 * _internalCallbackOnClick with its source id, which reads the current handler and calls
 * changePayType, pay or showVipDetail. Dirty bits 0x1 (handler changed) and 0x2 (full rebind) are
 * shared under the instance lock.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.BR;
import com.welrivia.app.R;

/**
 * Wires 5 clickable views of fragment_user_pay to the click variable; each listener carries the
 * source id that comes back through _internalCallbackOnClick.
 */
public class FragmentUserPayBindingImpl extends FragmentUserPayBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 10 are the views without click handling, found by id; slots 0 to 5 are the
        // root, the three pay rows and the two buttons, found by their binding tags.
        sViewsWithIds.put(R.id.productIntro, 6);
        sViewsWithIds.put(R.id.pay_grid, 7);
        sViewsWithIds.put(R.id.wxpay_img, 8);
        sViewsWithIds.put(R.id.alipay_img, 9);
        sViewsWithIds.put(R.id.huaweipay_img, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView4;
    @NonNull
    private final android.widget.Button mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback348;
    @Nullable
    private final android.view.View.OnClickListener mCallback347;
    @Nullable
    private final android.view.View.OnClickListener mCallback346;
    @Nullable
    private final android.view.View.OnClickListener mCallback345;
    @Nullable
    private final android.view.View.OnClickListener mCallback344;

    public FragmentUserPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots, indexes 0 to 10, as mapped below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentUserPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to field: wxpay is slot 1, alipay 2, huaweipayBox 3, and the two unnamed buttons
        // are slots 4 and 5; these slot numbers also decide which callback each view gets.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.GridView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            );
        // Fields set by super are already usable, so the rows' tags are cleared through them
        // rather than through the array.
        this.alipay.setTag(null);
        this.huaweipayBox.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.wxpay.setTag(null);
        setRootTag(root);
        // listeners
        mCallback348 = new com.welrivia.app.generated.callback.OnClickListener(this, 5);
        // Callback field numbers run opposite to source ids: mCallback348 above carries 5, and
        // each later field carries one less, down to mCallback344 with 1.
        mCallback347 = new com.welrivia.app.generated.callback.OnClickListener(this, 4);
        mCallback346 = new com.welrivia.app.generated.callback.OnClickListener(this, 3);
        mCallback345 = new com.welrivia.app.generated.callback.OnClickListener(this, 2);
        mCallback344 = new com.welrivia.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2; the all-ones value from the field initializer is replaced here before
                // any pass runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // A value of another type under BR.click throws ClassCastException at the cast.
        if (BR.click == variableId) {
            setClick((com.welrivia.app.ui.fragment.user.PayFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.welrivia.app.ui.fragment.user.PayFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Example: flags 0 become 0x1; executeBindings then finds 0x1 & 0x2 == 0 and skips
            // re-attaching, and the callbacks still reach the new handler because they read mClick
            // at tap time.
            mDirtyFlags |= 0x1L;
        }
        // Observers registered on this binding through addOnPropertyChangedCallback learn that the
        // handler changed.
        notifyPropertyChanged(BR.click);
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
            // Copy and clear under the lock: a setClick racing with this pass sets its bit again
            // and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welrivia.app.ui.fragment.user.PayFragment.ProxyClick click = mClick;

        // Source ids by view: wxpay 1, alipay 2, huaweipayBox 3, slot-4 button 4, slot-5 button 5;
        // each must match the switch below, or a tap reaches the wrong handler method.
        if ((dirtyFlags & 0x2L) != 0) {
            this.alipay.setOnClickListener(mCallback345);
            this.huaweipayBox.setOnClickListener(mCallback346);
            this.mboundView4.setOnClickListener(mCallback347);
            this.mboundView5.setOnClickListener(mCallback348);
            this.wxpay.setOnClickListener(mCallback344);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A source id outside 1 to 5 matches no case and nothing is called.
        switch(sourceId) {
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.user.PayFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    // Reached only from the slot-5 button through mCallback348.
                    click.showVipDetail();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.user.PayFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    // Reached only from the slot-4 button through mCallback347.
                    click.pay();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.user.PayFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    // Example: a tap on huaweipayBox goes through mCallback346 with source id 3
                    // and arrives here as changePayType(2).
                    click.changePayType(2);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.user.PayFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    // alipay, source id 2, passes 1.
                    click.changePayType(1);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.welrivia.app.ui.fragment.user.PayFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    // wxpay, source id 1, passes 0; across cases 1 to 3 the pay type argument is
                    // always one less than the source id.
                    click.changePayType(0);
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
