/*
 * Exposes the two views of the frag_circle_finish layout as final fields: a pull-to-load-more
 * finish recycler and a text view. It also offers static factories to inflate that layout or wrap
 * an existing view. The overloads without a component use DataBindingUtil's default component and
 * delegate to the overloads that take one. Those ask DataBindingUtil for the layout's binding and
 * cast it to this type.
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

import com.lanlatix.pullLoadMoreRecyclerView.circleFinish.PullLoadMoreFinishRecyclerView;
import com.evmetro.activity.R;

public abstract class CircleFinishBinding extends ViewDataBinding {
  @NonNull
  public final PullLoadMoreFinishRecyclerView finishRecycler;

  @NonNull
  public final TextView noDataText;

  /**
   * Stores views handed in by the caller. The order is alphabetical by field name, so
   * CircleFinishBindingImpl passes its slot 2 before its slot 1. _localFieldCount is the number of
   * observable fields the base class tracks.
   */
  protected CircleFinishBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, PullLoadMoreFinishRecyclerView finishRecycler, TextView noDataText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.finishRecycler = finishRecycler;
    this.noDataText = noDataText;
  }

  @NonNull
  public static CircleFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is not null, the new tree becomes a child of root.
    // Otherwise root, if given, only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (CircleFinishBinding)DataBindingUtil.inflate(inflater, R.layout.frag_circle_finish, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CircleFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Uses no parent and does not attach, so the returned root view still has to be added to a
    // hierarchy by the caller.
    return (CircleFinishBinding)DataBindingUtil.inflate(inflater, R.layout.frag_circle_finish, null, false, bindingComponent);
  }

  public static CircleFinishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CircleFinishBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view already inflated from frag_circle_finish rather than creating new views. The
    // cast assumes the binding for that layout is a CircleFinishBinding.
    return (CircleFinishBinding)bind(bindingComponent, view, R.layout.frag_circle_finish);
  }
}
