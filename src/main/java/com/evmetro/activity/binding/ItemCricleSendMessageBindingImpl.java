/*
 * Ties an item_criclesendmessage view tree to ItemCricleSendMessageBinding. The constructor uses
 * the id table to find the sliding FrameLayout and the price LinearLayout, passes both to the
 * parent, and keeps the RelativeLayout root. Nothing is bound to data, so the one dirty bit only
 * marks a pending pass, and executeBindings just clears it.
 */
package com.evmetro.activity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class ItemCricleSendMessageBindingImpl extends ItemCricleSendMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 2 belong to the mapped ids, and slot 0 is reserved for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evmetro.activity.R.id.item_sliding_lay, 1);
        sViewsWithIds.put(com.evmetro.activity.R.id.lin_price, 2);
    }
  @NonNull
    private final android.widget.RelativeLayout root;

    private long mDirtyFlags = -1L;
    public ItemCricleSendMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 3 covers the root in slot 0 and the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCricleSendMessageBindingImpl( DataBindingComponent bindingComponent,  android.view.View root, Object[] bindings) {
        // Here the parameter order matches slot order: itemSlidingLay is slot 1 and linPrice is
        // slot 2.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Swaps the starting -1L for 0x1 and requests a pass, so hasPendingBindings stays true
        // until that pass runs.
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
        // Reads and zeroes the flags as one step under the lock; afterwards hasPendingBindings
        // returns false until something marks the binding dirty again.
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
        // No observable field is tracked, since the parent was given a count of 0.
        return false;
    }
}
