/*
 * Exposes the two views of the frag_circle_now layout as final fields: a LinearLayout and a
 * pull-to-load-more now recycler. It also offers static factories that inflate that layout or wrap
 * an existing view. The overloads without a component pass DataBindingUtil's default component to
 * the overloads that take one. Those ask DataBindingUtil for the layout's binding and cast it to
 * this type.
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
import android.widget.LinearLayout;

import com.lanlatix.pullLoadMoreRecyclerView.circleNow.PullLoadMoreNowRecyclerView;
import com.evmetro.activity.R;

public abstract class CircleNowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout nowContainer;

  @NonNull
  public final PullLoadMoreNowRecyclerView nowRecycler;

  /**
   * Arguments arrive in alphabetical order of field name, so CircleNowBindingImpl passes slot 1 as
   * nowContainer and slot 2 as nowRecycler. _localFieldCount is the number of observable fields
   * the base class tracks.
   */
  protected CircleNowBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout nowContainer, PullLoadMoreNowRecyclerView nowRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nowContainer = nowContainer;
    this.nowRecycler = nowRecycler;
  }

  @NonNull
  public static CircleNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is not null, the inflated tree is attached to root
    // immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (CircleNowBinding)DataBindingUtil.inflate(inflater, R.layout.frag_circle_now, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CircleNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, leaving the caller to insert the returned root
    // view.
    return (CircleNowBinding)DataBindingUtil.inflate(inflater, R.layout.frag_circle_now, null, false, bindingComponent);
  }

  public static CircleNowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CircleNowBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from frag_circle_now. The cast relies on the binding for that
    // layout being a CircleNowBinding.
    return (CircleNowBinding)bind(bindingComponent, view, R.layout.frag_circle_now);
  }
}
