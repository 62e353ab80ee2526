/*
 * Builds PopEditUserMapBinding from an inflated pop_edit_user_map tree. The public constructor has
 * mapBindings walk the views once into a 23-slot array, with slot 0 for the tagged root
 * LinearLayout and slots 1 to 22 taken from the sViewsWithIds table. The private constructor casts
 * each slot into the superclass's fields, then tags the root and schedules the first rebind. With
 * nothing to compute, a rebind only reads and clears mDirtyFlags.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.R;

/**
 * Binds the views of pop_edit_user_map; the layout has no binding expressions.
 */
public class PopEditUserMapBindingImpl extends PopEditUserMapBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is both the index mapBindings stores that view under and the index the
        // private constructor reads back.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.closeBtn, 2);
        sViewsWithIds.put(R.id.tv_mapName, 3);
        sViewsWithIds.put(R.id.url_template, 4);
        sViewsWithIds.put(R.id.subdomains, 5);
        sViewsWithIds.put(R.id.road_url_template, 6);
        sViewsWithIds.put(R.id.road_subdomains, 7);
        sViewsWithIds.put(R.id.lv_mapType, 8);
        sViewsWithIds.put(R.id.mapTypeDisplay, 9);
        sViewsWithIds.put(R.id.lv_crs, 10);
        sViewsWithIds.put(R.id.crs_display, 11);
        sViewsWithIds.put(R.id.lv_projection, 12);
        sViewsWithIds.put(R.id.projection_display, 13);
        sViewsWithIds.put(R.id.min_level, 14);
        sViewsWithIds.put(R.id.min_level_display, 15);
        sViewsWithIds.put(R.id.max_level, 16);
        sViewsWithIds.put(R.id.max_level_display, 17);
        sViewsWithIds.put(R.id.lv_search, 18);
        sViewsWithIds.put(R.id.tv_is_search, 19);
        sViewsWithIds.put(R.id.lv_editor, 20);
        sViewsWithIds.put(R.id.tv_is_editor, 21);
        sViewsWithIds.put(R.id.submit_btn, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PopEditUserMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the twenty-two id slots plus slot 0 for the root, so it must follow the highest
        // slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private PopEditUserMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in PopEditUserMapBinding's parameter order. So crsDisplay is read from
        // slot 11 before lvCrs from slot 10, and maxLevel from slot 16 before minLevel from slot
        // 14.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.Button) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag mapBindings used to recognise the root; setRootTag below puts
        // this binding on the root in its place.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This is the last step, so the rebind it requests runs against a fully assigned binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones value from the field initializer with the single defined
                // flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is nonzero from construction or invalidateAll until executeBindings clears
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 local fields, so no observed field can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock means an invalidateAll that races with this pass is either
            // consumed here or left set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
