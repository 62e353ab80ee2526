/*
 * Connects the pay screen layout to a PayActivity click handler. The constructor maps the layout's
 * views into a bindings array, creates seven click listeners that each carry a source id, and
 * calls invalidateAll so that the first executeBindings pass attaches those listeners. Each click
 * returns through _internalCallbackOnClick, which reads the current handler and calls the
 * PayActivity method chosen by the source id. mDirtyFlags is shared by setClick, invalidateAll,
 * hasPendingBindings and executeBindings, and every access to it runs under synchronized(this).
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.R;

public class ActivityUserPayBindingImpl extends ActivityUserPayBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the ids of views that have no binding expressions to their slots in the bindings
        // array (8 to 17), so mapBindings can place them next to the slots 0 to 7 that the
        // constructor casts directly.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.includeToolbar, 8);
        sViewsWithIds.put(R.id.vipTips, 9);
        sViewsWithIds.put(R.id.pay_grid, 10);
        sViewsWithIds.put(R.id.productIntro, 11);
        sViewsWithIds.put(R.id.huaweipay_img, 12);
        sViewsWithIds.put(R.id.huaweipay, 13);
        sViewsWithIds.put(R.id.wxpay_img, 14);
        sViewsWithIds.put(R.id.wxpayIcon, 15);
        sViewsWithIds.put(R.id.alipay_img, 16);
        sViewsWithIds.put(R.id.alipayIcon, 17);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView4;
    @NonNull
    private final android.widget.Button mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    // 0x1L: click changed, 0x2L: listeners need binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityUserPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, so indexes 0 to 17 are valid; it must grow if a
        // slot above 17 is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityUserPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which matches onFieldChange returning
        // false for every id.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , bindings[8] != null ? IncludeToolbarBinding.bind((android.view.View) bindings[8]) : null
            , (com.welrivia.app.ui.components.LabelGridView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            );
        // Clears the tags that mapBindings used to find the bound views; setRootTag then marks the
        // root so the binding can be found from it again.
        this.alipay.setTag(null);
        this.giftVip.setTag(null);
        this.huaweipayBox.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.wxpay.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.welrivia.app.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.welrivia.app.generated.callback.OnClickListener(this, 3);
        mCallback5 = new com.welrivia.app.generated.callback.OnClickListener(this, 5);
        mCallback7 = new com.welrivia.app.generated.callback.OnClickListener(this, 7);
        mCallback1 = new com.welrivia.app.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.welrivia.app.generated.callback.OnClickListener(this, 2);
        mCallback6 = new com.welrivia.app.generated.callback.OnClickListener(this, 6);
        // Starts with only the listener bit set, so the first binding pass attaches all seven
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which drops the initial all-ones value; 0x2 is the
                // only bit that executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 left by setClick.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Any other id returns false so the caller knows it was
        // not handled, and a value that is not a PayActivity fails the cast.
        if (1 == variableId) {
            setClick((com.welrivia.app.ui.activity.PayActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.welrivia.app.ui.activity.PayActivity Click) {
        // The listeners read mClick when a click happens, so a new handler takes effect without
        // attaching them again; the 0x1 bit only schedules a rebind, and that pass attaches
        // nothing.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so flags set while this pass runs
            // stay for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welrivia.app.ui.activity.PayActivity click = mClick;
        // Wiring: alipay gets id 3 (changePayType 1), giftVip id 5 (appShop), huaweipayBox id 1
        // (changePayType 2), mboundView4 id 4 (pay), mboundView6 id 6 (showVipDetail), mboundView7
        // id 7 (toProtocol), and wxpay id 2 (changePayType 0).
        if ((dirtyFlags & 0x2L) != 0) {
            this.alipay.setOnClickListener(mCallback3);
            this.giftVip.setOnClickListener(mCallback5);
            this.huaweipayBox.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView6.setOnClickListener(mCallback6);
            this.mboundView7.setOnClickListener(mCallback7);
            this.wxpay.setOnClickListener(mCallback2);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mClick once into a local, so a setClick running at the same time cannot
        // null it between the check and the call; with no handler set, every click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.welrivia.app.ui.activity.PayActivity click = mClick;
                boolean clickNotNull = (click) != (null);
                if (clickNotNull) {
                    click.changePayType(2);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.welrivia.app.ui.activity.PayActivity click = mClick;
                boolean clickNotNull = (click) != (null);
                if (clickNotNull) {
                    click.changePayType(0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.welrivia.app.ui.activity.PayActivity click = mClick;
                boolean clickNotNull = (click) != (null);
                if (clickNotNull) {
                    click.changePayType(1);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.welrivia.app.ui.activity.PayActivity click = mClick;
                boolean clickNotNull = (click) != (null);
                if (clickNotNull) {
                    click.pay();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.welrivia.app.ui.activity.PayActivity click = mClick;
                boolean clickNotNull = (click) != (null);
                if (clickNotNull) {
                    click.appShop();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.welrivia.app.ui.activity.PayActivity click = mClick;
                boolean clickNotNull = (click) != (null);
                if (clickNotNull) {
                    click.showVipDetail();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                com.welrivia.app.ui.activity.PayActivity click = mClick;
                boolean clickNotNull = (click) != (null);
                if (clickNotNull) {
                    click.toProtocol();
                }
                break;
            }
            // An unknown source id is ignored.
            default:
                break;
        }
    }
}
