/*
 * Concrete binding for frag_circle_now. The constructor maps the inflated tree into three slots.
 * Slot 1, a LinearLayout, becomes nowContainer, slot 2 becomes the now recycler, and slot 0 is
 * kept as the root FrameLayout. A dirty-flag word guarded by this object's monitor marks a pending
 * rebind. invalidateAll sets it and executeBindings clears it without updating any view.
 */
package com.evmetro.activity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lanlatix.pullLoadMoreRecyclerView.circleNow.PullLoadMoreNowRecyclerView;
import com.evmetro.activity.R;

public class CircleNowBindingImpl extends CircleNowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root. frag_circle_no_list takes slot 1 and is cast to a LinearLayout, not a
    // TextView as the no-data slot is in the cancel, finish and wait bindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.frag_circle_no_list, 1);
    sViewsWithIds.put(R.id.frag_circle_now_recycler, 2);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public CircleNowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array length 3: the root plus the two views named in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private CircleNowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (PullLoadMoreNowRecyclerView) bindings[2]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Removes the layout's tag from the root so that setRootTag can store this binding there.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough since no variable or observable field is handled here.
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
    // Every id goes to default, so all variables are accepted with true and discarded.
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
        // Copy and reset happen together under the lock so that hasPendingBindings sees a
        // consistent value.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
