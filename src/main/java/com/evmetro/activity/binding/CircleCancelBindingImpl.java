/*
 * Concrete binding for frag_circle_cancel. The constructor maps the inflated tree into a
 * three-slot array and hands slot 2 to the parent as the recycler and slot 1 as the text view. It
 * keeps slot 0, the root FrameLayout. One dirty-flag word, guarded by this object's monitor,
 * records whether a rebind is pending. invalidateAll sets it and executeBindings clears it without
 * changing any view.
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

import com.lanlatix.pullLoadMoreRecyclerView.circleCancel.PullLoadMoreCancelRecyclerView;
import com.evmetro.activity.R;

public class CircleCancelBindingImpl extends CircleCancelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
    // frag_circle_no_data lands in slot 1 and becomes noDataText.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.frag_circle_no_data, 1);
    sViewsWithIds.put(R.id.frag_circle_cancel_recycler, 2);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public CircleCancelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 3 sizes the array as the root plus the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private CircleCancelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (PullLoadMoreCancelRecyclerView) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears any tag the layout put on the root; setRootTag then records this binding on the root
    // view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough here, because setVariable and onFieldChange act on no id, so
        // nothing else can mark the binding dirty.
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
    // Every id falls to the default branch, so any variable is reported as handled but its value
    // is not stored.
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
        // Copying and zeroing under the lock makes hasPendingBindings return false once a rebind
        // has run.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
