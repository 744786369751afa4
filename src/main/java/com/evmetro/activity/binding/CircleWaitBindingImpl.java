/*
 * Concrete binding for frag_circle_wait. The constructor maps the inflated tree into three slots.
 * It passes slot 1 to the parent as the text view and slot 2 as the wait recycler, and keeps slot
 * 0, the root FrameLayout. A dirty-flag word guarded by this object's monitor marks a pending
 * rebind. invalidateAll sets it and executeBindings clears it without changing any view.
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

import com.lanlatix.pullLoadMoreRecyclerView.circleWait.PullLoadMoreWaitRecyclerView;
import com.evmetro.activity.R;

public class CircleWaitBindingImpl extends CircleWaitBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root. frag_circle_no_data maps to slot 1 and frag_circle_wait_recycler to slot
    // 2, matching the casts in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.frag_circle_no_data, 1);
    sViewsWithIds.put(R.id.frag_circle_wait_recycler, 2);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public CircleWaitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 3 is the root plus the two id-mapped views; it must grow if an id is added above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private CircleWaitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (PullLoadMoreWaitRecyclerView) bindings[2]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the root's tag from the layout before setRootTag records this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting just one bit is enough because this binding handles no variables or observable
        // fields.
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
    // Only the default branch exists, so every variable id returns true and the value is dropped.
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
        // Resetting under the lock lets hasPendingBindings turn false once the rebind runs.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
