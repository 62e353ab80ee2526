/*
 * Declares the data-binding type for the pop_mapdata layout: a title, a main content LinearLayout,
 * and five sets of fields named collection, measure, road, interest and record, each a
 * RelativeLayout, a TextView and a View. Every static inflate and bind factory ends in a
 * ViewDataBinding helper given R.layout.pop_mapdata, which looks up the binding registered for
 * that layout. The non-deprecated overloads only add DataBindingUtil's default component.
 * Subclasses find the views and pass them to the protected constructor, which stores them in final
 * fields.
 */
package com.welrivia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrivia.app.R;

public abstract class PopMapdataBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout collection;

  @NonNull
  public final View collectionDivider;

  @NonNull
  public final TextView collectionText;

  @NonNull
  public final RelativeLayout interest;

  @NonNull
  public final View interestDivider;

  @NonNull
  public final TextView interestText;

  @NonNull
  public final LinearLayout llMainContent;

  @NonNull
  public final RelativeLayout measure;

  @NonNull
  public final View measureDivider;

  @NonNull
  public final TextView measureText;

  @NonNull
  public final RelativeLayout record;

  @NonNull
  public final View recordDivider;

  @NonNull
  public final TextView recordText;

  @NonNull
  public final RelativeLayout road;

  @NonNull
  public final View roadDivider;

  @NonNull
  public final TextView roadText;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * must arrive in exactly this order, because several share a type and a swap would still
   * compile.
   */
  protected PopMapdataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout collection, View collectionDivider, TextView collectionText,
      RelativeLayout interest, View interestDivider, TextView interestText,
      LinearLayout llMainContent, RelativeLayout measure, View measureDivider, TextView measureText,
      RelativeLayout record, View recordDivider, TextView recordText, RelativeLayout road,
      View roadDivider, TextView roadText, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collection = collection;
    this.collectionDivider = collectionDivider;
    this.collectionText = collectionText;
    this.interest = interest;
    this.interestDivider = interestDivider;
    this.interestText = interestText;
    this.llMainContent = llMainContent;
    this.measure = measure;
    this.measureDivider = measureDivider;
    this.measureText = measureText;
    this.record = record;
    this.recordDivider = recordDivider;
    this.recordText = recordText;
    this.road = road;
    this.roadDivider = roadDivider;
    this.roadText = roadText;
    this.title = title;
  }

  @NonNull
  public static PopMapdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with DataBindingUtil's default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopMapdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets the generic inflateInternal return this type without a cast.
    return ViewDataBinding.<PopMapdataBinding>inflateInternal(inflater, R.layout.pop_mapdata, root, attachToRoot, component);
  }

  @NonNull
  public static PopMapdataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopMapdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and left unattached; the caller adds getRoot() to a container
    // itself.
    return ViewDataBinding.<PopMapdataBinding>inflateInternal(inflater, R.layout.pop_mapdata, null, false, component);
  }

  @NonNull
  public static PopMapdataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopMapdataBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind returns a plain ViewDataBinding, hence the cast; the layout id
    // tells it which binding to create for the view.
    return (PopMapdataBinding)bind(component, view, R.layout.pop_mapdata);
  }
}
