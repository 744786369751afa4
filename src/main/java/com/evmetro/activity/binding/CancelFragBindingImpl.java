/*
 * Connects the cancel_frag view tree to CancelFragBinding. The constructor uses sViewsWithIds to
 * find the card and recycler views, passes them to the parent, and keeps the RelativeLayout root
 * itself. No variables are bound, so the single dirty bit only records that a pass is pending.
 * executeBindings just clears that bit.
 */
package com.evmetro.activity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class CancelFragBindingImpl extends CancelFragBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the bindings array. Slot 0 is left for the
        // root, which the constructor reads from bindings[0].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evmetro.activity.R.id.card_noCar, 1);
        sViewsWithIds.put(com.evmetro.activity.R.id.ac_my_arch_recycler, 2);
    }
  @NonNull
    private final android.widget.RelativeLayout root;

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x1. Any nonzero
     * value counts as a pending pass.
     */
    private long mDirtyFlags = -1L;
    public CancelFragBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 3 is the array size: the root in slot 0 plus the two mapped ids in slots 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CancelFragBindingImpl( DataBindingComponent bindingComponent,  android.view.View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, not slot order: recycler comes from
        // slot 2 and cardNoCar from slot 1. The 0 is the number of observed fields, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right after construction, so hasPendingBindings reports true
        // until the first executeBindings pass.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means that a bit set while a pass is
        // running is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    /**
     * 将绑定set进去
     * @param variableId 变量
     * @param variable 变量值
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
  // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
