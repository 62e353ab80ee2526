/*
 * Concrete binding for include_luopan_btn: it locates the layout's views in a 28-slot array,
 * attaches ten click listeners on the first bind, and sends each tap to a method of the current
 * HomeFragment.ProxyClick. A single dirty bitmask, guarded by synchronized(this), records what
 * must be rebound: 0x1 means click changed and 0x2 means a full rebind. setClick and invalidateAll
 * set bits and schedule a rebind, and executeBindings takes a snapshot of the bits and clears
 * them. Views are touched only when 0x2 is set. The listeners look up mClick when a tap happens,
 * so a new handler takes effect without the views being rebound.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.R;

public class IncludeLuopanBtnBindingImpl extends IncludeLuopanBtnBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout declares no nested include that needs its own binding object.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view resource ids to fixed slots 11 to 27 of the bindings array; slots 0 to 10 hold
        // views found through the layout's binding tags, which is why the constructor reads
        // luopanQuit from slot 9 and magSwitch from slot 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tianxinxianView, 11);
        sViewsWithIds.put(R.id.opacityImg, 12);
        sViewsWithIds.put(R.id.opacityTxt, 13);
        sViewsWithIds.put(R.id.crossLineImg, 14);
        sViewsWithIds.put(R.id.crossLineTxt, 15);
        sViewsWithIds.put(R.id.luopanFixedImg, 16);
        sViewsWithIds.put(R.id.luopanFixedTxt, 17);
        sViewsWithIds.put(R.id.luopanFollowImg, 18);
        sViewsWithIds.put(R.id.luopanFollowTxt, 19);
        sViewsWithIds.put(R.id.magSwitchImg, 20);
        sViewsWithIds.put(R.id.magSwitchTxt, 21);
        sViewsWithIds.put(R.id.magValueTxt, 22);
        sViewsWithIds.put(R.id.opacitySlider, 23);
        sViewsWithIds.put(R.id.crossLineSliderGroup, 24);
        sViewsWithIds.put(R.id.crossLineSlider, 25);
        sViewsWithIds.put(R.id.luopanRotateValueTxt, 26);
        sViewsWithIds.put(R.id.mapRotationBtn, 27);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The mboundView fields are layout views without public names; apart from mboundView0, the
     * root, they exist only to receive click listeners in executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView10;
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
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback79;
    /**
     * Each mCallback field is a listener tagged with a source id from 1 to 10, and the id is
     * always the field number minus 69; for example, mCallback74 carries id 5, which
     * _internalCallbackOnClick routes to luopanCrossLine.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback77;
    @Nullable
    private final android.view.View.OnClickListener mCallback74;
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    @Nullable
    private final android.view.View.OnClickListener mCallback70;
    @Nullable
    private final android.view.View.OnClickListener mCallback78;
    @Nullable
    private final android.view.View.OnClickListener mCallback76;
    @Nullable
    private final android.view.View.OnClickListener mCallback75;
    @Nullable
    private final android.view.View.OnClickListener mCallback73;
    @Nullable
    private final android.view.View.OnClickListener mCallback71;

    /**
     * mapBindings walks the root's view tree once and fills 28 slots, which is the 11 tagged views
     * plus the 17 ids in sViewsWithIds; the private constructor then takes the views out of the
     * array.
     */
    public IncludeLuopanBtnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private IncludeLuopanBtnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type its field expects, so a layout whose view types do not
        // match these slots fails here with a ClassCastException; the 0 passed as the local field
        // count means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (com.google.android.material.slider.Slider) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (com.google.android.material.slider.Slider) bindings[27]
            , (android.widget.ImageView) bindings[12]
            , (com.google.android.material.slider.Slider) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            );
        // Clears the tag that mapBindings used to find this view, so the view's tag is free for
        // other use once binding is set up.
        this.luopanQuit.setTag(null);
        this.magSwitch.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.google.android.material.button.MaterialButton) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        // Marks the root as belonging to this binding so the library can find the binding from the
        // view later.
        setRootTag(root);
        // listeners
        mCallback79 = new com.welrivia.app.generated.callback.OnClickListener(this, 10);
        mCallback77 = new com.welrivia.app.generated.callback.OnClickListener(this, 8);
        mCallback74 = new com.welrivia.app.generated.callback.OnClickListener(this, 5);
        mCallback72 = new com.welrivia.app.generated.callback.OnClickListener(this, 3);
        mCallback70 = new com.welrivia.app.generated.callback.OnClickListener(this, 1);
        mCallback78 = new com.welrivia.app.generated.callback.OnClickListener(this, 9);
        mCallback76 = new com.welrivia.app.generated.callback.OnClickListener(this, 7);
        mCallback75 = new com.welrivia.app.generated.callback.OnClickListener(this, 6);
        mCallback73 = new com.welrivia.app.generated.callback.OnClickListener(this, 4);
        mCallback71 = new com.welrivia.app.generated.callback.OnClickListener(this, 2);
        // Schedules the first bind, which is when the listeners get attached; until then taps do
        // nothing.
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than OR-ing it in, so a full rebind replaces any pending bits;
     * requestRebind then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set; executeBindings clears the mask, which returns this
     * to false.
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
     * Variable id 1 is the same id setClick passes to notifyPropertyChanged for click; any other
     * id leaves the binding unchanged and returns false, so the caller can tell the variable does
     * not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // The cast throws ClassCastException when variable is not a ProxyClick; null passes
            // the cast and clears the handler.
            setClick((com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler, sets bit 0x1, notifies observers of property 1 and schedules a rebind.
     * Worked case: if the mask is 0, it becomes 0x1, and executeBindings then sees no 0x2 bit and
     * touches no view; the new handler is used anyway because each tap reads mClick.
     */
    @Override
    public void setClick(@Nullable com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Returns false because the local field count is 0, so no observable field can report a
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs on the rebind the library schedules; it only attaches listeners, since no view in this
     * layout shows a value taken from click.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots the mask and resets it inside one lock, so a setClick that runs during binding
        // sets a fresh bit for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;
        // Listeners are attached only on a full rebind; after invalidateAll the mask is 0x2, so
        // all ten views get their listener, while a mask of just 0x1 skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.luopanQuit.setOnClickListener(mCallback78);
            this.magSwitch.setOnClickListener(mCallback77);
            this.mboundView1.setOnClickListener(mCallback70);
            this.mboundView10.setOnClickListener(mCallback79);
            this.mboundView2.setOnClickListener(mCallback71);
            this.mboundView3.setOnClickListener(mCallback72);
            this.mboundView4.setOnClickListener(mCallback73);
            this.mboundView5.setOnClickListener(mCallback74);
            this.mboundView6.setOnClickListener(mCallback75);
            this.mboundView7.setOnClickListener(mCallback76);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source id each listener was built with; an id outside 1 to 10 matches
        // no case and the tap is ignored.
        switch(sourceId) {
            case 1: {
                // mClick is read at tap time, not captured when listeners are attached, so the
                // handler in force at the moment of the tap receives it.
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                // When no handler has been set, or it was cleared with null, the tap does nothing
                // instead of throwing.
                if (clickJavaLangObjectNull) {




                    // Id 1 comes from mCallback70, which is attached to mboundView1.
                    click.changeLuopan();
                }
                break;
            }
            case 2: {
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.luopanScaleDown();
                }
                break;
            }
            case 3: {
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.luopanScaleUp();
                }
                break;
            }
            case 4: {
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.luopanOpacityShow();
                }
                break;
            }
            case 5: {
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Id 5 comes from mCallback74, which is attached to mboundView5.
                    click.luopanCrossLine();
                }
                break;
            }
            case 6: {
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.luopanFixed();
                }
                break;
            }
            case 7: {
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.luopanFollow();
                }
                break;
            }
            case 8: {
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Id 8 comes from mCallback77, which is attached to the magSwitch container.
                    click.magSwitchOpen();
                }
                break;
            }
            case 9: {
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Id 9 comes from mCallback78, which is attached to the luopanQuit container.
                    click.hideCompass();
                }
                break;
            }
            case 10: {
                com.welrivia.app.ui.fragment.home.HomeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Id 10 comes from mCallback79, which is attached to the MaterialButton in
                    // slot 10.
                    click.resetCrossLine();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
