/*
 * Concrete binding for frag_circle_finish. The constructor maps the inflated tree into a
 * three-slot array. It passes slot 2 to the parent as the recycler and slot 1 as the text view,
 * and keeps slot 0, the root FrameLayout. A dirty-flag word guarded by this object's monitor marks
 * a pending rebind. invalidateAll sets it and executeBindings clears it while leaving every view
 * as it is.
 */
package com.evmetro.activity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanlatix.pullLoadMoreRecyclerView.circleFinish.PullLoadMoreFinishRecyclerView;
import com.evmetro.activity.R;

public class CircleFinishBindingImpl extends CircleFinishBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Id-to-slot table with slot 0 kept for the root. For example, frag_circle_finish_recycler
    // maps to slot 2, which the constructor casts to the finish recycler.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.frag_circle_no_data, 1);
    sViewsWithIds.put(R.id.frag_circle_finish_recycler, 2);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public CircleFinishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array length 3 covers the root plus the two views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private CircleFinishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (PullLoadMoreFinishRecyclerView) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Drops the layout's tag on the root before setRootTag stores this binding there.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only one bit is needed, because no variable or observable field is handled by this
        // binding.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The only branch is default, so every variable id is answered with true and its value is
    // ignored.
    switch(variableId) {
        default:
        return true;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The swap is done under the lock so that a concurrent invalidateAll is either seen and
        // cleared or applied afterwards, never half done.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
