/*
 * Exposes the two views of the frag_circle_cancel layout as final fields: a pull-to-load-more
 * cancel recycler and a text view. It also offers static factories that either inflate that layout
 * or wrap a view already inflated from it. The shorter inflate and bind overloads fill in
 * DataBindingUtil's default component and forward to the longer ones. The longer ones ask
 * DataBindingUtil for the binding of that layout and cast the result to this type.
 */
package com.evmetro.activity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatix.pullLoadMoreRecyclerView.circleCancel.PullLoadMoreCancelRecyclerView;
import com.evmetro.activity.R;

public abstract class CircleCancelBinding extends ViewDataBinding {
  @NonNull
  public final PullLoadMoreCancelRecyclerView cancelRecycler;

  @NonNull
  public final TextView noDataText;

  /**
   * Stores views the caller has already located. Parameters come in alphabetical order of field
   * name, so CircleCancelBindingImpl must pass slot 2 first and slot 1 second. _localFieldCount
   * tells the base class how many observable fields it must track.
   */
  protected CircleCancelBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, PullLoadMoreCancelRecyclerView cancelRecycler, TextView noDataText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelRecycler = cancelRecycler;
    this.noDataText = noDataText;
  }

  @NonNull
  public static CircleCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated tree is added to root. With
    // attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (CircleCancelBinding)DataBindingUtil.inflate(inflater, R.layout.frag_circle_cancel, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CircleCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return (CircleCancelBinding)DataBindingUtil.inflate(inflater, R.layout.frag_circle_cancel, null, false, bindingComponent);
  }

  public static CircleCancelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CircleCancelBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from frag_circle_cancel instead of inflating a new tree. The
    // cast expects the binding found for that layout to be a CircleCancelBinding.
    return (CircleCancelBinding)bind(bindingComponent, view, R.layout.frag_circle_cancel);
  }
}
