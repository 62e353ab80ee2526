/*
 * Connects the welcome screen layout to a WelcomeActivity.ProxyClick handler. The constructor maps
 * eight views into a bindings array, creates four click listeners that each carry a source id 1 to
 * 4, and calls invalidateAll so that the first executeBindings pass attaches them. Each click
 * comes back through _internalCallbackOnClick, which calls the handler method chosen by that id.
 * The mDirtyFlags bits are read and written only under synchronized(this).
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.R;

public class ActivityWelcomeBindingImpl extends ActivityWelcomeBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 7 hold views found by id alone, because they have no binding expressions.
        sViewsWithIds.put(R.id.splash_image, 5);
        sViewsWithIds.put(R.id.loading_progress, 6);
        sViewsWithIds.put(R.id.agreement_view, 7);
    }

    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // 0x1L: click changed, 0x2L: listeners need binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityWelcomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array (indexes 0 to 7); index 0, the root, becomes
        // welcomeBaseview.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityWelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags used to locate the bound views in slots 0 to 4; setRootTag then marks
        // the root with this binding.
        this.btnQuit.setTag(null);
        this.btnSure.setTag(null);
        this.tvIp1.setTag(null);
        this.tvIp2.setTag(null);
        this.welcomeBaseview.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.welrivia.app.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.welrivia.app.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.welrivia.app.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.welrivia.app.generated.callback.OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the listener bit, the one bit executeBindings acts on.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x1 left by setClick, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // Variable id 1 is the click handler, and any other id returns false; a value of the
            // wrong type fails the cast.
            setClick((com.welrivia.app.ui.activity.WelcomeActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.welrivia.app.ui.activity.WelcomeActivity.ProxyClick Click) {
        // Callbacks read mClick when a click happens, so a new handler takes effect at once; the
        // 0x1 bit alone does not attach listeners again.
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
            // The flags are copied and cleared inside the lock, so a change made during the pass
            // is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welrivia.app.ui.activity.WelcomeActivity.ProxyClick click = mClick;
        // Wiring: btnQuit gets id 3 (quit), btnSure id 4 (toMain), tvIp1 id 1 (toProtocol), and
        // tvIp2 id 2 (toPrivacy).
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnQuit.setOnClickListener(mCallback3);
            this.btnSure.setOnClickListener(mCallback4);
            this.tvIp1.setOnClickListener(mCallback1);
            this.tvIp2.setOnClickListener(mCallback2);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // There is no default branch, so an id outside 1 to 4 does nothing; with no handler set,
        // every click is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.welrivia.app.ui.activity.WelcomeActivity.ProxyClick click = mClick;
                boolean clickNotNull = (click) != (null);
                if (clickNotNull) {
                    click.toProtocol();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.welrivia.app.ui.activity.WelcomeActivity.ProxyClick click = mClick;
                boolean clickNotNull = (click) != (null);
                if (clickNotNull) {
                    click.toPrivacy();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.welrivia.app.ui.activity.WelcomeActivity.ProxyClick click = mClick;
                boolean clickNotNull = (click) != (null);
                if (clickNotNull) {
                    click.quit();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.welrivia.app.ui.activity.WelcomeActivity.ProxyClick click = mClick;
                boolean clickNotNull = (click) != (null);
                if (clickNotNull) {
                    click.toMain();
                }
                break;
            }
        }
    }
}
