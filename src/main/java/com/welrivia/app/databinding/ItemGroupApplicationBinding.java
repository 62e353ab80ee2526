/*
 * Binds R.layout.item_group_application: a LinearLayout root with two Buttons, three TextViews and
 * one ImageFilterView, kept as final public fields. inflate builds the layout and hands the root
 * to bind. bind resolves all six children in declaration order and passes them to the private
 * constructor. A caller therefore gets either a fully populated holder or a NullPointerException
 * naming the first absent id. The fields never change after construction, so acceptApplication and
 * refuseApplication always refer to the same Button objects for this holder.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.app.R;

public final class ItemGroupApplicationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button acceptApplication;

  @NonNull
  public final TextView addTime;

  @NonNull
  public final TextView applicationText;

  @NonNull
  public final ImageFilterView faceUrl;

  @NonNull
  public final Button refuseApplication;

  @NonNull
  public final TextView requestMsg;

  private ItemGroupApplicationBinding(@NonNull LinearLayout rootView,
      @NonNull Button acceptApplication, @NonNull TextView addTime,
      @NonNull TextView applicationText, @NonNull ImageFilterView faceUrl,
      @NonNull Button refuseApplication, @NonNull TextView requestMsg) {
    this.rootView = rootView;
    this.acceptApplication = acceptApplication;
    this.addTime = addTime;
    this.applicationText = applicationText;
    this.faceUrl = faceUrl;
    this.refuseApplication = refuseApplication;
    this.requestMsg = requestMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent is. That way root is always the inflated
    // layout itself and never the parent, which bind relies on when it casts it to LinearLayout.
    View root = inflater.inflate(R.layout.item_group_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupApplicationBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.accept_application;
      // findChildViewById is generic, so its result is cast to Button at this assignment. A view
      // with this id but of another type throws ClassCastException rather than reaching the null
      // check.
      Button acceptApplication = ViewBindings.findChildViewById(rootView, id);
      if (acceptApplication == null) {
        break missingId;
      }

      id = R.id.add_time;
      TextView addTime = ViewBindings.findChildViewById(rootView, id);
      if (addTime == null) {
        break missingId;
      }

      id = R.id.application_text;
      TextView applicationText = ViewBindings.findChildViewById(rootView, id);
      if (applicationText == null) {
        break missingId;
      }

      id = R.id.face_url;
      ImageFilterView faceUrl = ViewBindings.findChildViewById(rootView, id);
      if (faceUrl == null) {
        break missingId;
      }

      id = R.id.refuse_application;
      Button refuseApplication = ViewBindings.findChildViewById(rootView, id);
      if (refuseApplication == null) {
        break missingId;
      }

      id = R.id.request_msg;
      TextView requestMsg = ViewBindings.findChildViewById(rootView, id);
      if (requestMsg == null) {
        break missingId;
      }

      return new ItemGroupApplicationBinding((LinearLayout) rootView, acceptApplication, addTime,
          applicationText, faceUrl, refuseApplication, requestMsg);
    }
    // Reached only through a break, so id is the first missing view in the order above. For
    // example, if accept_application and add_time exist but application_text does not, the message
    // names application_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
