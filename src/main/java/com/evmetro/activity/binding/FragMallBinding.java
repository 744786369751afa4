/*
 * Declares the typed view handles for the frag_mall layout and the static entry points that create
 * or look up its binding. Each inflate overload fills in what the caller left out (the default
 * binding component, a null parent, attachToRoot false) and ends in a DataBindingUtil.inflate call
 * for R.layout.frag_mall, whose result is cast to this type. The bind overloads do the same for a
 * view that is already inflated. The constructor only stores the seven views a subclass has pulled
 * from the layout, and the final fields are set nowhere else.
 */
package com.evmetro.activity.binding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;

public abstract class FragMallBinding extends ViewDataBinding {
  @android.support.annotation.NonNull
  public final TextView personNum;

  @android.support.annotation.NonNull
  public final PullLoadAllRecyclerView recycler;

  @android.support.annotation.NonNull
  public final TextView tvAddress;

  @android.support.annotation.NonNull
  public final TextView tvMenu;

  @android.support.annotation.NonNull
  public final TextView tvMy;

  @android.support.annotation.NonNull
  public final TextView tvSearch;

  @android.support.annotation.NonNull
  public final TextView tvShoppingCar;

  /**
   * Subclasses must pass the views in this parameter order, which is not the order of their slots
   * in the mapped array; localFieldCount goes straight to ViewDataBinding.
   */
  protected FragMallBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount,
      TextView personNum, PullLoadAllRecyclerView recycler, TextView tvAddress, TextView tvMenu,
      TextView tvMy, TextView tvSearch, TextView tvShoppingCar) {
    super(bindingComponent, root_, localFieldCount);
    this.personNum = personNum;
    this.recycler = recycler;
    this.tvAddress = tvAddress;
    this.tvMenu = tvMenu;
    this.tvMy = tvMy;
    this.tvSearch = tvSearch;
    this.tvShoppingCar = tvShoppingCar;
  }

  @android.support.annotation.NonNull
  public static FragMallBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater,
      @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @android.support.annotation.NonNull
  public static FragMallBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater,
      @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (FragMallBinding)android.databinding.DataBindingUtil.inflate(inflater, com.evmetro.activity.R.layout.frag_mall, root, attachToRoot, bindingComponent);
  }

  @android.support.annotation.NonNull
  public static FragMallBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @android.support.annotation.NonNull
  public static FragMallBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater,
      @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return (FragMallBinding)android.databinding.DataBindingUtil.inflate(inflater, com.evmetro.activity.R.layout.frag_mall, null, false, bindingComponent);
  }

  public static FragMallBinding bind(@android.support.annotation.NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static FragMallBinding bind(@android.support.annotation.NonNull View view,
      @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Resolves the binding through the layout id frag_mall, so the view must have been inflated
    // from that layout for the cast to hold.
    return (FragMallBinding)bind(bindingComponent, view, com.evmetro.activity.R.layout.frag_mall);
  }
}
