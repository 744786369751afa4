/*
 * Declares the two view handles of the frag_my_arch layout, a text view and a recycler, plus
 * static factories that inflate or bind that layout. The shorter inflate overloads fill in the
 * default component, a null parent or attachToRoot false, and all of them funnel into
 * DataBindingUtil.inflate with R.layout.frag_my_arch. The bind overloads resolve an existing view
 * by the same layout id. Every result is cast to this abstract type, and the constructor stores
 * the views that FragMyArchBindingImpl supplies.
 */
package com.evmetro.activity.binding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;

public abstract class FragMyArchBinding extends ViewDataBinding {
  @android.support.annotation.NonNull
  public final TextView cardNoCar;

  @android.support.annotation.NonNull
  public final PullLoadAllRecyclerView recycler;

  /**
   * The recycler comes before cardNoCar here, the reverse of the field order, so a subclass must
   * pass them in this order.
   */
  protected FragMyArchBinding(android.databinding.DataBindingComponent bindingComponent, View root_,
      int localFieldCount, PullLoadAllRecyclerView recycler, TextView cardNoCar) {
    super(bindingComponent, root_, localFieldCount);
    this.cardNoCar = cardNoCar;
    this.recycler = recycler;
  }

  @android.support.annotation.NonNull
  public static FragMyArchBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater,
      @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @android.support.annotation.NonNull
  public static FragMyArchBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater,
      @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Passing a parent with attachToRoot false lets the parent's layout params apply without
    // adding the view to it.
    return (FragMyArchBinding)android.databinding.DataBindingUtil.inflate(inflater, com.evmetro.activity.R.layout.frag_my_arch, root, attachToRoot, bindingComponent);
  }

  @android.support.annotation.NonNull
  public static FragMyArchBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @android.support.annotation.NonNull
  public static FragMyArchBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater,
      @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (FragMyArchBinding)android.databinding.DataBindingUtil.inflate(inflater, com.evmetro.activity.R.layout.frag_my_arch, null, false, bindingComponent);
  }

  public static FragMyArchBinding bind(@android.support.annotation.NonNull View view) {
    // Uses the default component registered with DataBindingUtil.
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static FragMyArchBinding bind(@android.support.annotation.NonNull View view,
      @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (FragMyArchBinding)bind(bindingComponent, view, com.evmetro.activity.R.layout.frag_my_arch);
  }
}
