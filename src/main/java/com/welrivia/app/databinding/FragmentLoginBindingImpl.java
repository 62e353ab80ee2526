/*
 * Maps the inflated fragment_login tree, a form inside a NestedScrollView root, into the fields of
 * FragmentLoginBinding. Twenty-one views are found by id and passed with the root to the
 * superclass constructor. There are no includes or observed fields, so the only state is a one-bit
 * dirty mask that invalidateAll sets and executeBindings clears.
 */
package com.welrivia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrivia.app.R;

/**
 * Binds the views of fragment_login; the layout has no binding expressions.
 */
public class FragmentLoginBindingImpl extends FragmentLoginBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes; every view, the HuaweiIdAuthButton among them, is located by id.
        sIncludes = null;
        // Each id names a slot in the array mapBindings returns; slot 0 is the root, so the ids
        // use slots 1 to 21.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.closeBtn, 1);
        sViewsWithIds.put(R.id.username, 2);
        sViewsWithIds.put(R.id.clearVisible, 3);
        sViewsWithIds.put(R.id.passwordInputLayout, 4);
        sViewsWithIds.put(R.id.password, 5);
        sViewsWithIds.put(R.id.passwordVisible, 6);
        sViewsWithIds.put(R.id.mobileCodeLayout, 7);
        sViewsWithIds.put(R.id.captcha_input, 8);
        sViewsWithIds.put(R.id.captcha, 9);
        sViewsWithIds.put(R.id.mobileCode, 10);
        sViewsWithIds.put(R.id.getMobileCodeBtn, 11);
        sViewsWithIds.put(R.id.switchLoginType, 12);
        sViewsWithIds.put(R.id.forgetPasswordBtn, 13);
        sViewsWithIds.put(R.id.loginBtn, 14);
        sViewsWithIds.put(R.id.onkeyLoginBtn, 15);
        sViewsWithIds.put(R.id.wxLoginBtn, 16);
        sViewsWithIds.put(R.id.qqLoginBtn, 17);
        sViewsWithIds.put(R.id.HuaweiIdAuthButton, 18);
        sViewsWithIds.put(R.id.readCheck, 19);
        sViewsWithIds.put(R.id.toProtocolBtn, 20);
        sViewsWithIds.put(R.id.toPrivacyBtn, 21);
    }

    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root plus the 21 ids. Adding an id at slot 22 would need this count
        // raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order: slot 18
        // comes first and slot 2, username, second to last. Slot 0, the NestedScrollView root,
        // becomes loginpage. Nothing is null-checked, so a view missing from the layout leaves its
        // field null, and a view of another type fails its cast here.
        super(bindingComponent, root, 0
            , (com.huawei.hms.support.hwid.ui.HuaweiIdAuthButton) bindings[18]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.EditText) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.Button) bindings[15]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[16]
            );
        // loginpage is the root, so this clears the root's layout tag before setRootTag links the
        // root back to this binding.
        this.loginpage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; hasPendingBindings reports true until executeBindings
                // clears it.
                mDirtyFlags = 0x1L;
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
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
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
