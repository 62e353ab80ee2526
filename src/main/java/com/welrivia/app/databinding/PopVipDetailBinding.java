/*
 * Binds the pop_vip_detail layout to two typed fields, a close image and a WebView. The inflate
 * overloads create the view tree and pass it to bind, which looks up both IDs in order and throws,
 * naming the first one that is missing.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

public final class PopVipDetailBinding implements ViewBinding {
  /**
   * The top-level view. bind casts to LinearLayout, so a different root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final WebView webView;

  private PopVipDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopVipDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopVipDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is this layout's own view. A true attachToParent adds
    // it manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_vip_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopVipDetailBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out with id still set, so the message below names that
    // view. Only the first one missing is reported.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new PopVipDetailBinding((LinearLayout) rootView, closeBtn, webView);
    }
    // Resolves the int ID to a name such as package:id/webView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
