/*
 * Declares five view handles for the frag_order layout (a LinearLayout, a recycler and three text
 * views) and the static factories that produce them. Inflate overloads take the binding component
 * from DataBindingUtil.getDefaultComponent when none is given, and inflate detached with a null
 * parent when no parent is given. The inflate paths and the bind paths all end in a
 * DataBindingUtil call with R.layout.frag_order whose result is cast to this type. The constructor
 * stores the views once; a subclass decides which mapped view goes into each parameter.
 */
package com.evmetro.activity.binding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;

public abstract class FragOrderBinding extends ViewDataBinding {
  @android.support.annotation.NonNull
  public final LinearLayout linearPay;

  @android.support.annotation.NonNull
  public final PullLoadAllRecyclerView recycler;

  @android.support.annotation.NonNull
  public final TextView tvNewMoney;

  @android.support.annotation.NonNull
  public final TextView tvNoData;

  @android.support.annotation.NonNull
  public final TextView tvPay;

  /**
   * Parameters follow the field order, not the slot order the subclass maps them from; the fields
   * are final, so these assignments are the only ones.
   */
  protected FragOrderBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount,
      LinearLayout linearPay, PullLoadAllRecyclerView recycler, TextView tvNewMoney,
      TextView tvNoData, TextView tvPay) {
    super(bindingComponent, root_, localFieldCount);
    this.linearPay = linearPay;
    this.recycler = recycler;
    this.tvNewMoney = tvNewMoney;
    this.tvNoData = tvNoData;
    this.tvPay = tvPay;
  }

  @android.support.annotation.NonNull
  public static FragOrderBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater,
      @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @android.support.annotation.NonNull
  public static FragOrderBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater,
      @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
    // With attachToRoot true the view is added to root; the returned binding covers the inflated
    // layout either way.
    return (FragOrderBinding)android.databinding.DataBindingUtil.inflate(inflater, com.evmetro.activity.R.layout.frag_order, root, attachToRoot, bindingComponent);
  }

  @android.support.annotation.NonNull
  public static FragOrderBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @android.support.annotation.NonNull
  public static FragOrderBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater,
      @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (FragOrderBinding)android.databinding.DataBindingUtil.inflate(inflater, com.evmetro.activity.R.layout.frag_order, null, false, bindingComponent);
  }

  public static FragOrderBinding bind(@android.support.annotation.NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static FragOrderBinding bind(@android.support.annotation.NonNull View view,
      @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The view passed here must come from frag_order for the cast to this type to succeed.
    return (FragOrderBinding)bind(bindingComponent, view, com.evmetro.activity.R.layout.frag_order);
  }
}
