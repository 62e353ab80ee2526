/*
 * Exposes every view of the login layout as a typed final field and offers the usual inflate and
 * bind entry points for that layout. There is no bound variable and no observable field, so code
 * outside the binding sets listeners and content through these handles. The fields span EditText
 * inputs, CheckBoxes, ImageViews, Buttons, TextViews, LinearLayout containers and a
 * NestedScrollView. A subclass hands them over once through the constructor.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;
import com.huawei.hms.support.hwid.ui.HuaweiIdAuthButton;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  /**
   * Field and type share one name; Java resolves it as the field in expressions and as the type in
   * declarations, so both uses compile side by side.
   */
  @NonNull
  public final HuaweiIdAuthButton HuaweiIdAuthButton;

  @NonNull
  public final ImageView captcha;

  @NonNull
  public final EditText captchaInput;

  @NonNull
  public final ImageView clearVisible;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView forgetPasswordBtn;

  @NonNull
  public final Button getMobileCodeBtn;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final NestedScrollView loginpage;

  @NonNull
  public final EditText mobileCode;

  @NonNull
  public final LinearLayout mobileCodeLayout;

  @NonNull
  public final Button onkeyLoginBtn;

  @NonNull
  public final EditText password;

  @NonNull
  public final LinearLayout passwordInputLayout;

  @NonNull
  public final CheckBox passwordVisible;

  @NonNull
  public final ImageView qqLoginBtn;

  @NonNull
  public final CheckBox readCheck;

  @NonNull
  public final TextView switchLoginType;

  @NonNull
  public final TextView toPrivacyBtn;

  @NonNull
  public final TextView toProtocolBtn;

  @NonNull
  public final EditText username;

  @NonNull
  public final ImageView wxLoginBtn;

  /**
   * Twenty-two view parameters in alphabetical order, the capitalised name sorting first. Many
   * share a type (EditText, ImageView, Button), so a subclass that swaps two still compiles but
   * binds the wrong view.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HuaweiIdAuthButton HuaweiIdAuthButton, ImageView captcha, EditText captchaInput,
      ImageView clearVisible, ImageView closeBtn, TextView forgetPasswordBtn, Button getMobileCodeBtn,
      Button loginBtn, NestedScrollView loginpage, EditText mobileCode, LinearLayout mobileCodeLayout,
      Button onkeyLoginBtn, EditText password, LinearLayout passwordInputLayout,
      CheckBox passwordVisible, ImageView qqLoginBtn, CheckBox readCheck, TextView switchLoginType,
      TextView toPrivacyBtn, TextView toProtocolBtn, EditText username, ImageView wxLoginBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    // The this qualifier is required because each parameter of the same name hides its field.
    this.HuaweiIdAuthButton = HuaweiIdAuthButton;
    this.captcha = captcha;
    this.captchaInput = captchaInput;
    this.clearVisible = clearVisible;
    this.closeBtn = closeBtn;
    this.forgetPasswordBtn = forgetPasswordBtn;
    this.getMobileCodeBtn = getMobileCodeBtn;
    this.loginBtn = loginBtn;
    this.loginpage = loginpage;
    this.mobileCode = mobileCode;
    this.mobileCodeLayout = mobileCodeLayout;
    this.onkeyLoginBtn = onkeyLoginBtn;
    this.password = password;
    this.passwordInputLayout = passwordInputLayout;
    this.passwordVisible = passwordVisible;
    this.qqLoginBtn = qqLoginBtn;
    this.readCheck = readCheck;
    this.switchLoginType = switchLoginType;
    this.toPrivacyBtn = toPrivacyBtn;
    this.toProtocolBtn = toProtocolBtn;
    this.username = username;
    this.wxLoginBtn = wxLoginBtn;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_login into the given parent, attaching only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view to a parent.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    // Binds a view tree already inflated from fragment_login.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects the login binding type.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
