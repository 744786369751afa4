/*
 * Exposes the single pull-to-load-all recycler of the frag_classify layout as a final field. It
 * also offers static factories that inflate that layout or wrap a view already inflated from it.
 * The overloads without a component fill in DataBindingUtil's default component and forward to the
 * overloads that take one. Those ask DataBindingUtil for the layout's binding and cast the result
 * to this type.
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

import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;
import com.evmetro.activity.R;

public abstract class ClassifyBinding extends ViewDataBinding {
  @NonNull
  public final PullLoadAllRecyclerView classifyRecycler;

  /**
   * Stores the recycler the caller located in the inflated tree. _localFieldCount is how many
   * observable fields the base class must track.
   */
  protected ClassifyBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, PullLoadAllRecyclerView classifyRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classifyRecycler = classifyRecycler;
  }

  @NonNull
  public static ClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true with a non-null root adds the inflated tree to root. Passing false
    // uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ClassifyBinding)DataBindingUtil.inflate(inflater, R.layout.frag_classify, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached with no parent, so the caller must add the returned root view to a
    // hierarchy.
    return (ClassifyBinding)DataBindingUtil.inflate(inflater, R.layout.frag_classify, null, false, bindingComponent);
  }

  public static ClassifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ClassifyBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from frag_classify. The cast expects the binding for that
    // layout to be a ClassifyBinding.
    return (ClassifyBinding)bind(bindingComponent, view, R.layout.frag_classify);
  }
}
