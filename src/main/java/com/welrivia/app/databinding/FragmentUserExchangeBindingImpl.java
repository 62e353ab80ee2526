/*
 * Connects the exchange layout's three buttons to an ExchangeFragment.ProxyClick handler. The
 * constructor maps the views, gives each button a callback OnClickListener with a source id, and
 * calls invalidateAll so that the first executeBindings attaches them. Later taps come back
 * through _internalCallbackOnClick, which looks up mClick at that moment. No field is observed, so
 * onFieldChange always returns false, and only bit 0x1 (new click handler) and bit 0x2 (full
 * invalidate) are ever set.
 */
package com.welrivia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.welrivia.app.R;
import com.welrivia.app.ui.components.LabelGridView;

public class FragmentUserExchangeBindingImpl extends FragmentUserExchangeBinding implements com.welrivia.app.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // includeToolbar and pay_grid are found by id and land in slots 4 and 5 of the six-slot
    // bindings array; the buttons use slots 1 to 3 and the root uses slot 0.
    sViewsWithIds.put(R.id.includeToolbar, 4);
    sViewsWithIds.put(R.id.pay_grid, 5);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final Button exchangeButton;
  @NonNull
  private final Button buyButton;
  @NonNull
  private final Button vipDetailButton;
  // listeners
  private final View.OnClickListener mCallback6;
  private final View.OnClickListener mCallback4;
  private final View.OnClickListener mCallback5;

  public FragmentUserExchangeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentUserExchangeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count of 0 matches the absence of any updateRegistration call in this
    // binding.
    super(bindingComponent, root, 0
        , bindings[4] != null ? IncludeToolbarBinding.bind((android.view.View) bindings[4]) : null
        , (LabelGridView) bindings[5]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.exchangeButton = (Button) bindings[1];
    this.exchangeButton.setTag(null);
    this.buyButton = (Button) bindings[2];
    this.buyButton.setTag(null);
    this.vipDetailButton = (Button) bindings[3];
    this.vipDetailButton.setTag(null);
    setRootTag(root);
    // listeners
    mCallback6 = new com.welrivia.app.generated.callback.OnClickListener(this, 3);
    mCallback4 = new com.welrivia.app.generated.callback.OnClickListener(this, 1);
    mCallback5 = new com.welrivia.app.generated.callback.OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Id 1 is the only variable this layout accepts; any other id returns false.
    if (1 == variableId) {
      setClick((com.welrivia.app.ui.fragment.user.ExchangeFragment.ProxyClick) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Bit 0x1 is never tested in executeBindings, so this rebind changes no view; the callbacks pick
   * up the new handler on the next tap.
   */
  public void setClick(@Nullable com.welrivia.app.ui.fragment.user.ExchangeFragment.ProxyClick Click) {
    this.mClick = Click;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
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
    // Flags are taken and cleared under the lock, so a setClick during this pass sets a new bit
    // for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.welrivia.app.ui.fragment.user.ExchangeFragment.ProxyClick click = mClick;
    // Listeners are attached only when 0x2 is set, which happens through invalidateAll in the
    // constructor.
    if ((dirtyFlags & 0x2L) != 0) {

      this.exchangeButton.setOnClickListener(mCallback4);
      this.buyButton.setOnClickListener(mCallback5);
      this.vipDetailButton.setOnClickListener(mCallback6);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // A null mClick turns every case into a no-op; for example, a tap on buyButton (id 2) before
    // setClick does nothing.
    switch(sourceId) {
      case 3: {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.welrivia.app.ui.fragment.user.ExchangeFragment.ProxyClick click = mClick;


        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




          click.showVipDetail();
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.welrivia.app.ui.fragment.user.ExchangeFragment.ProxyClick click = mClick;


        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




          click.exchange();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.welrivia.app.ui.fragment.user.ExchangeFragment.ProxyClick click = mClick;


        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




          click.buy();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
