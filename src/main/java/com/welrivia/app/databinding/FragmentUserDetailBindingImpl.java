/*
 * Connects the user detail layout to a UserDetailViewModel and a ProxyClick handler through dirty
 * bits in mDirtyFlags, guarded by synchronized(this). Setters and field-change callbacks only OR a
 * bit into mDirtyFlags and request a rebind. executeBindings later takes and clears the bits in
 * one locked step and pushes only the affected values: the userId and userName texts, plus every
 * click listener and text watcher on a full invalidate. Each clickable view carries a callback
 * OnClickListener with a numeric source id, which routes back into _internalCallbackOnClick; that
 * method reads mClick at tap time. The two text watchers run the reverse path, copying edited text
 * back into vm.userId and vm.userName.
 */
package com.welrivia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.welrivia.app.R;

public class FragmentUserDetailBindingImpl extends FragmentUserDetailBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

  /**
   * No entry goes through sIncludes; the toolbar include is instead located by id and wrapped with
   * IncludeToolbarBinding.bind in the constructor.
   */
  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Two views are looked up by id rather than by binding tag, and each number is the slot in the
    // bindings array where mapBindings stores that view: 17 for includeToolbar and 18 for
    // bindHuaweiBox.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.includeToolbar, 17);
    sViewsWithIds.put(R.id.bindHuaweiBox, 18);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final ImageView qqIcon;
  @NonNull
  private final ImageView huaweiIcon;
  @NonNull
  private final RelativeLayout passwordBox;
  @NonNull
  private final RelativeLayout cancelBox;
  @NonNull
  private final TextView userIdText;
  @NonNull
  private final ImageView avatarIcon;
  @NonNull
  private final TextView userNameText;
  @NonNull
  private final ImageView nickNameIcon;
  @NonNull
  private final ImageView mobileIcon;
  @NonNull
  private final ImageView weixinIcon;
  // listeners
  private final View.OnClickListener mCallback18;
  private final View.OnClickListener mCallback16;
  private final View.OnClickListener mCallback14;
  private final View.OnClickListener mCallback11;
  private final View.OnClickListener mCallback9;
  private final View.OnClickListener mCallback7;
  private final View.OnClickListener mCallback20;
  private final View.OnClickListener mCallback19;
  private final View.OnClickListener mCallback17;
  private final View.OnClickListener mCallback15;
  private final View.OnClickListener mCallback12;
  private final View.OnClickListener mCallback13;
  private final View.OnClickListener mCallback10;
  private final View.OnClickListener mCallback8;
  private final View.OnClickListener mCallback21;

  /**
   * mapBindings fills a 19-slot array from root, taking slots 17 and 18 from sViewsWithIds, and
   * the private constructor unpacks that array by index.
   */
  public FragmentUserDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private FragmentUserDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the local field count, one slot each for the vm.userId and vm.userName fields
    // registered in executeBindings. A missing toolbar include gives a null includeToolbar instead
    // of a failed bind.
    super(bindingComponent, root, 2
        , (android.widget.TextView) bindings[11]
        , (android.widget.RelativeLayout) bindings[18]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
        , bindings[17] != null ? IncludeToolbarBinding.bind((android.view.View) bindings[17]) : null
        , (android.widget.Button) bindings[16]
        );
    // Each mapped view has its tag reset to null; root instead gets this binding attached through
    // setRootTag.
    this.bindHuawei.setTag(null);
    this.bindMobile.setTag(null);
    this.bindQQ.setTag(null);
    this.bindWeixin.setTag(null);
    this.imageView.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.qqIcon = (android.widget.ImageView) bindings[10];
    this.qqIcon.setTag(null);
    this.huaweiIcon = (android.widget.ImageView) bindings[12];
    this.huaweiIcon.setTag(null);
    this.passwordBox = (android.widget.RelativeLayout) bindings[13];
    this.passwordBox.setTag(null);
    this.cancelBox = (android.widget.RelativeLayout) bindings[14];
    this.cancelBox.setTag(null);
    this.userIdText = (android.widget.TextView) bindings[15];
    this.userIdText.setTag(null);
    this.avatarIcon = (android.widget.ImageView) bindings[2];
    this.avatarIcon.setTag(null);
    this.userNameText = (android.widget.TextView) bindings[3];
    this.userNameText.setTag(null);
    this.nickNameIcon = (android.widget.ImageView) bindings[4];
    this.nickNameIcon.setTag(null);
    this.mobileIcon = (android.widget.ImageView) bindings[6];
    this.mobileIcon.setTag(null);
    this.weixinIcon = (android.widget.ImageView) bindings[8];
    this.weixinIcon.setTag(null);
    this.onkeyLogin.setTag(null);
    setRootTag(root);
    // listeners
    mCallback18 = new com.welrivia.app.generated.callback.OnClickListener(this, 12);
    // Field names and source ids are offset by six: mCallbackN is created with source id N-6. For
    // example, mCallback18 carries 12, which _internalCallbackOnClick maps to click.bindHuawei.
    mCallback16 = new com.welrivia.app.generated.callback.OnClickListener(this, 10);
    mCallback14 = new com.welrivia.app.generated.callback.OnClickListener(this, 8);
    mCallback11 = new com.welrivia.app.generated.callback.OnClickListener(this, 5);
    mCallback9 = new com.welrivia.app.generated.callback.OnClickListener(this, 3);
    mCallback7 = new com.welrivia.app.generated.callback.OnClickListener(this, 1);
    mCallback20 = new com.welrivia.app.generated.callback.OnClickListener(this, 14);
    mCallback19 = new com.welrivia.app.generated.callback.OnClickListener(this, 13);
    mCallback17 = new com.welrivia.app.generated.callback.OnClickListener(this, 11);
    mCallback15 = new com.welrivia.app.generated.callback.OnClickListener(this, 9);
    mCallback12 = new com.welrivia.app.generated.callback.OnClickListener(this, 6);
    mCallback13 = new com.welrivia.app.generated.callback.OnClickListener(this, 7);
    mCallback10 = new com.welrivia.app.generated.callback.OnClickListener(this, 4);
    mCallback8 = new com.welrivia.app.generated.callback.OnClickListener(this, 2);
    mCallback21 = new com.welrivia.app.generated.callback.OnClickListener(this, 15);
    // Marks everything dirty and schedules the first executeBindings, which is the pass that
    // attaches all listeners and text watchers; without it the views would have no handlers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs. The bit 0x10 alone makes every branch of executeBindings
        // run, because it is part of the masks 0x17, 0x15 and 0x16 as well as the listener test.
        mDirtyFlags = 0x10L;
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
    if (2 == variableId) {
      setVm((com.welrivia.app.viewmodel.state.UserDetailViewModel) variable);
    }
    else if (1 == variableId) {
      setClick((com.welrivia.app.ui.fragment.user.UserDetailFragment.ProxyClick) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets bit 0x4, which is in both text masks, so a new view model re-reads and re-registers both
   * userId and userName. Passing null leaves both texts null and registers null for both local
   * fields.
   */
  public void setVm(@Nullable com.welrivia.app.viewmodel.state.UserDetailViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  /**
   * Sets bit 0x8, which no mask in executeBindings tests, so this rebind changes no view; the
   * click callbacks simply see the new mClick on the next tap.
   */
  public void setClick(@Nullable com.welrivia.app.ui.fragment.user.UserDetailFragment.ProxyClick Click) {
    this.mClick = Click;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeVmUserId((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
      case 1 :
        return onChangeVmUserName((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmUserId(me.hgj.jetpackmvvm.callback.databind.StringObservableField VmUserId, int fieldId) {
    // Only a fieldId of 0 sets bit 0x1 and returns true; any other property id is ignored and
    // triggers no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmUserName(me.hgj.jetpackmvvm.callback.databind.StringObservableField VmUserName, int fieldId) {
    // Same rule as for userId, but it marks bit 0x2, so only the userName text is refreshed.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and zeroing the flags inside one lock means changes that arrive while bindings run
    // set fresh bits, which are handled on the next pass rather than lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String vmUserIdGet = null;
    // Snapshot of mVm, so a concurrent setVm cannot swap the view model partway through this pass.
    com.welrivia.app.viewmodel.state.UserDetailViewModel vm = mVm;
    java.lang.String vmUserNameGet = null;
    com.welrivia.app.ui.fragment.user.UserDetailFragment.ProxyClick click = mClick;
    me.hgj.jetpackmvvm.callback.databind.StringObservableField vmUserId = null;
    me.hgj.jetpackmvvm.callback.databind.StringObservableField vmUserName = null;

    // 0x17 covers everything that can change the texts: a userId change (0x1), a userName change
    // (0x2), a new vm (0x4) and a full invalidate (0x10).
    if ((dirtyFlags & 0x17L) != 0) {


      // 0x15 is 0x10|0x4|0x1. For example, a userName-only change (0x2) skips this block and
      // leaves the userId text and its registration alone.
      if ((dirtyFlags & 0x15L) != 0) {

        if (vm != null) {
          // read vm.userId
          vmUserId = vm.getUserId();
        }
        // Runs even when vmUserId is null, so observation of local field 0 always follows the
        // current vm's field, and later set calls on that field reach onFieldChange.
        updateRegistration(0, vmUserId);


        if (vmUserId != null) {
          // read vm.userId.get()
          vmUserIdGet = vmUserId.get();
        }
      }
      // 0x16 is 0x10|0x4|0x2, the userName counterpart of the mask above.
      if ((dirtyFlags & 0x16L) != 0) {

        if (vm != null) {
          // read vm.userName
          vmUserName = vm.getUserName();
        }
        updateRegistration(1, vmUserName);


        if (vmUserName != null) {
          // read vm.userName.get()
          vmUserNameGet = vmUserName.get();
        }
      }
    }
    // Listeners are attached only on a full invalidate, because they are fixed objects that read
    // mClick and mVm when they fire.
    if ((dirtyFlags & 0x10L) != 0) {

      // The text and the icon of each row share an action: bindHuawei (id 11) and huaweiIcon (id
      // 12) both end in click.bindHuawei.
      this.bindHuawei.setOnClickListener(mCallback17);
      this.bindMobile.setOnClickListener(mCallback11);
      this.bindQQ.setOnClickListener(mCallback15);
      this.bindWeixin.setOnClickListener(mCallback13);
      this.imageView.setOnClickListener(mCallback7);
      this.qqIcon.setOnClickListener(mCallback16);
      this.huaweiIcon.setOnClickListener(mCallback18);
      this.passwordBox.setOnClickListener(mCallback19);
      this.cancelBox.setOnClickListener(mCallback20);
      // Only the after-text-changed hook is set, so userIdTextChanged copies the edited text back
      // into vm.userId after each edit.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userIdText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userIdTextChanged);
      this.avatarIcon.setOnClickListener(mCallback8);
      // userNameText gets both a click listener that leads to changeNickName and a text watcher
      // that writes into vm.userName.
      this.userNameText.setOnClickListener(mCallback9);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userNameText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userNameTextChanged);
      this.nickNameIcon.setOnClickListener(mCallback10);
      this.mobileIcon.setOnClickListener(mCallback12);
      this.weixinIcon.setOnClickListener(mCallback14);
      this.onkeyLogin.setOnClickListener(mCallback21);
    }
    if ((dirtyFlags & 0x15L) != 0) {

      // A null vm or a null field leaves vmUserIdGet null, and that null is what the adapter sets
      // as the text.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userIdText, vmUserIdGet);
    }
    if ((dirtyFlags & 0x16L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameText, vmUserNameGet);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Every callback OnClickListener created in the constructor enters here, and sourceId picks
    // the ProxyClick method; for example, 15 from mCallback21 on onkeyLogin calls logout. Each
    // case reads mClick once into a local and does nothing when it is null, so taps before
    // setClick are ignored.
    switch(sourceId) {
      case 12: {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.welrivia.app.ui.fragment.user.UserDetailFragment.ProxyClick click = mClick;


        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




          click.bindHuawei();
        }
        break;
      }
      // Id 10 comes from qqIcon and id 9 from the bindQQ text; both call click.bindQQ.
      case 10: {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.welrivia.app.ui.fragment.user.UserDetailFragment.ProxyClick click = mClick;


        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




          click.bindQQ();
        }
        break;
      }
      // Id 8 comes from weixinIcon and id 7 from the bindWeixin text; both call click.bindWeixin.
      case 8: {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.welrivia.app.ui.fragment.user.UserDetailFragment.ProxyClick click = mClick;


        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




          click.bindWeixin();
        }
        break;
      }
      // Id 5 comes from bindMobile and id 6 from mobileIcon; both call changeBindMobile.
      case 5: {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.welrivia.app.ui.fragment.user.UserDetailFragment.ProxyClick click = mClick;


        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




          click.changeBindMobile();
        }
        break;
      }
      // Id 3 comes from userNameText and id 4 from nickNameIcon; both call changeNickName.
      case 3: {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.welrivia.app.ui.fragment.user.UserDetailFragment.ProxyClick click = mClick;


        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




          click.changeNickName();
        }
        break;
      }
      // Id 1 comes from imageView and id 2 from avatarIcon; both call changeAvatar.
      case 1: {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.welrivia.app.ui.fragment.user.UserDetailFragment.ProxyClick click = mClick;


        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




          click.changeAvatar();
        }
        break;
      }
      // Id 14 comes from cancelBox, the only source that calls cancelUser.
      case 14: {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.welrivia.app.ui.fragment.user.UserDetailFragment.ProxyClick click = mClick;


        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




          click.cancelUser();
        }
        break;
      }
      // Id 13 comes from passwordBox, the only source that calls changePassword.
      case 13: {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.welrivia.app.ui.fragment.user.UserDetailFragment.ProxyClick click = mClick;


        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




          click.changePassword();
        }
        break;
      }
      case 11: {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.welrivia.app.ui.fragment.user.UserDetailFragment.ProxyClick click = mClick;


        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




          click.bindHuawei();
        }
        break;
      }
      case 9: {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.welrivia.app.ui.fragment.user.UserDetailFragment.ProxyClick click = mClick;


        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




          click.bindQQ();
        }
        break;
      }
      case 7: {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.welrivia.app.ui.fragment.user.UserDetailFragment.ProxyClick click = mClick;


        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




          click.bindWeixin();
        }
        break;
      }
      case 6: {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.welrivia.app.ui.fragment.user.UserDetailFragment.ProxyClick click = mClick;


        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




          click.changeBindMobile();
        }
        break;
      }
      case 4: {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.welrivia.app.ui.fragment.user.UserDetailFragment.ProxyClick click = mClick;


        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




          click.changeNickName();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.welrivia.app.ui.fragment.user.UserDetailFragment.ProxyClick click = mClick;


        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




          click.changeAvatar();
        }
        break;
      }
      // Id 15 comes from onkeyLogin and calls logout.
      case 15: {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.welrivia.app.ui.fragment.user.UserDetailFragment.ProxyClick click = mClick;


        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




          click.logout();
        }
        break;
      }
    }
  }
  // Inverse Binding Event Handlers
  private InverseBindingListener userIdTextChanged = new InverseBindingListener() {
    // Called by the text watcher after userIdText changes. It reads the current text and writes it
    // into vm.userId, and does nothing when vm or vm.userId is null. That set can in turn reach
    // onChangeVmUserId, which marks bit 0x1 and schedules a rebind of userIdText.
    @Override
    public void onChange() {
      // Inverse of vm.userId.get()
      //         is vm.userId.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userIdText);
      // localize variables for thread safety
      // vm.userId != null
      boolean vmUserIdJavaLangObjectNull = false;
      // vm
      com.welrivia.app.viewmodel.state.UserDetailViewModel vm = mVm;
      // vm.userId
      me.hgj.jetpackmvvm.callback.databind.StringObservableField vmUserId = null;
      // vm != null
      boolean vmJavaLangObjectNull = false;


      vmJavaLangObjectNull = (vm) != (null);
      if (vmJavaLangObjectNull) {


        vmUserId = vm.getUserId();

        vmUserIdJavaLangObjectNull = (vmUserId) != (null);
        if (vmUserIdJavaLangObjectNull) {




          vmUserId.set((java.lang.String) callbackArg);
        }
      }
    }
  };
  private InverseBindingListener userNameTextChanged = new InverseBindingListener() {
    // Same reverse path, from userNameText into vm.userName; a change that reaches
    // onChangeVmUserName marks bit 0x2.
    @Override
    public void onChange() {
      // Inverse of vm.userName.get()
      //         is vm.userName.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userNameText);
      // localize variables for thread safety
      // vm.userName != null
      boolean vmUserNameJavaLangObjectNull = false;
      // vm
      com.welrivia.app.viewmodel.state.UserDetailViewModel vm = mVm;
      // vm.userName
      me.hgj.jetpackmvvm.callback.databind.StringObservableField vmUserName = null;
      // vm != null
      boolean vmJavaLangObjectNull = false;


      vmJavaLangObjectNull = (vm) != (null);
      if (vmJavaLangObjectNull) {


        vmUserName = vm.getUserName();

        vmUserNameJavaLangObjectNull = (vmUserName) != (null);
        if (vmUserNameJavaLangObjectNull) {




          vmUserName.set((java.lang.String) callbackArg);
        }
      }
    }
  };
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
