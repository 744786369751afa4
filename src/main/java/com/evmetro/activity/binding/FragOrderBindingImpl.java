/*
 * Fills the frag_order binding from a six-slot array made by mapBindings, with the root
 * RelativeLayout in slot 0 and the five id-mapped views in slots 1 to 5. The constructor reorders
 * the slots into the parent's parameters, keeps the root privately with its tag cleared, attaches
 * itself to the root and requests the first rebind. A single long of dirty flags, read and written
 * under this object's lock, links invalidateAll, hasPendingBindings and executeBindings.
 */
package com.evmetro.activity.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;
import com.evmetro.activity.R;

public class FragOrderBindingImpl extends FragOrderBinding {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.frag_order_recycler, 1);
        sViewsWithIds.put(R.id.frag_order_linear_pay, 2);
        sViewsWithIds.put(R.id.frag_order_tv_new_money, 3);
        sViewsWithIds.put(R.id.frag_order_tv_pay, 4);
        sViewsWithIds.put(R.id.frag_order_tv_no_data, 5);
    }
    // views
    @android.support.annotation.NonNull
    private final RelativeLayout relativeRoot;

    public FragOrderBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragOrderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the reordering: the LinearLayout in slot 2 is the first view argument, the
        // recycler in slot 1 the second, and tvPay from slot 4 comes last, after tvNoData from
        // slot 5.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (PullLoadAllRecyclerView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.relativeRoot = (RelativeLayout) bindings[0];
        this.relativeRoot.setTag(null);
        setRootTag(root);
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
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Reads and resets the flags in one locked step, so an invalidateAll from another thread
        // either lands before the reset or stays pending afterward.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
