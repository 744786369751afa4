/*
 * Fills CarryoutFragBinding from an inflated carryout_frag tree and tracks whether a rebind is
 * pending. The public constructor has mapBindings collect the views into three slots, using
 * sViewsWithIds to place the two views that have ids. It then passes them to the private
 * constructor, which hands them to the superclass and marks everything dirty. No variables or
 * observed fields are held, so executeBindings only clears the dirty flag.
 */
package com.evmetro.activity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;
import com.evmetro.activity.R;

public class CarryoutFragBindingImpl extends CarryoutFragBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1L, with every bit set. The constructor's invalidateAll then narrows it to the
     * single full-rebind bit 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        // The numbers are slots in the bindings array: slot 1 becomes noCarText, slot 2 becomes
        // archRecycler, and slot 0 holds the root layout.
        sViewsWithIds.put(R.id.card_noCar, 1);
        sViewsWithIds.put(R.id.ac_my_arch_recycler, 2);
    }

    public CarryoutFragBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CarryoutFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (PullLoadAllRecyclerView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag here makes hasPendingBindings return false after the first pass.
            mDirtyFlags = 0;
        }
    }
}
