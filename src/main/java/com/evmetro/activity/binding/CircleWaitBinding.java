/*
 * Exposes the two views of the frag_circle_wait layout as final fields: a text view and a
 * pull-to-load-more wait recycler. It also offers static factories that inflate that layout or
 * wrap an already inflated view. The overloads without a component use DataBindingUtil's default
 * component and forward to the overloads that take one. Those ask DataBindingUtil for the layout's
 * binding and cast it to this type.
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

import com.lanlatix.pullLoadMoreRecyclerView.circleWait.PullLoadMoreWaitRecyclerView;
import com.evmetro.activity.R;

public abstract class CircleWaitBinding extends ViewDataBinding {
  @NonNull
  public final TextView noDataText;

  @NonNull
  public final PullLoadMoreWaitRecyclerView waitRecycler;

  /**
   * Alphabetical parameter order puts noDataText, slot 1, before waitRecycler, slot 2.
   * _localFieldCount tells the base class how many observable fields to track.
   */
  protected CircleWaitBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView noDataText, PullLoadMoreWaitRecyclerView waitRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noDataText = noDataText;
    this.waitRecycler = waitRecycler;
  }

  @NonNull
  public static CircleWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated tree is added to root as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (CircleWaitBinding)DataBindingUtil.inflate(inflater, R.layout.frag_circle_wait, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CircleWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent and without attaching, so the caller must attach the returned root
    // view.
    return (CircleWaitBinding)DataBindingUtil.inflate(inflater, R.layout.frag_circle_wait, null, false, bindingComponent);
  }

  public static CircleWaitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CircleWaitBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an already inflated frag_circle_wait view. The cast assumes the binding found for that
    // layout is a CircleWaitBinding.
    return (CircleWaitBinding)bind(bindingComponent, view, R.layout.frag_circle_wait);
  }
}
