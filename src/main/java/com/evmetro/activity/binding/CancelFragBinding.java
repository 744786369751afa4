/*
 * Holds typed references to the two views of the cancel_frag layout and offers static factories
 * that create a binding for it. Each overload without a DataBindingComponent forwards to one that
 * takes DataBindingUtil's default component. Those overloads pass the cancel_frag layout id to
 * DataBindingUtil and cast the result to this type. The concrete subclass fills both fields
 * through the protected constructor.
 */
package com.evmetro.activity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class CancelFragBinding extends ViewDataBinding {

  @NonNull
    public final com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView recycler;
  @NonNull
    public final android.widget.TextView cardNoCar;
  /**
   * Both view fields are final and set only here, from the views the subclass reads out of the
   * inflated layout.
   */
  protected CancelFragBinding(DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView recycler
    , android.widget.TextView cardNoCar
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.cardNoCar = cardNoCar;
  }
    @NonNull
    public static CancelFragBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
    /**
     * The cast expects DataBindingUtil to return a binding of this type for cancel_frag; any other
     * binding type would throw ClassCastException here.
     */
    @NonNull
    public static CancelFragBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CancelFragBinding)DataBindingUtil.inflate(inflater, com.evmetro.activity.R.layout.cancel_frag, root, attachToRoot, bindingComponent);
  }
    @NonNull
    public static CancelFragBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
    /**
     * A null parent with attachToRoot false builds a detached view tree, so the caller must add
     * getRoot() to a parent itself.
     */
    @NonNull
    public static CancelFragBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (CancelFragBinding)DataBindingUtil.inflate(inflater, com.evmetro.activity.R.layout.cancel_frag, null, false, bindingComponent);
  }
    public static CancelFragBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
  }
    /**
     * Binds a view that was already inflated from cancel_frag instead of inflating a new one.
     */
    public static CancelFragBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        return (CancelFragBinding)bind(bindingComponent, view, com.evmetro.activity.R.layout.cancel_frag);
  }
}
