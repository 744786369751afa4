/*
 * Builds the frag_my_arch binding from a three-slot array filled by mapBindings: slot 0 is the
 * root RelativeLayout, slot 1 the card_noCar text view and slot 2 the recycler. The constructor
 * hands slots 2 and 1 to the parent in that order, clears the root's tag, registers the binding on
 * the root and marks it dirty. invalidateAll, hasPendingBindings and executeBindings share one
 * long flag under this object's lock, and executeBindings only clears it.
 */
package com.evmetro.activity.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;
import com.evmetro.activity.R;

public class FragMyArchBindingImpl extends FragMyArchBinding {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.card_noCar, 1);
        sViewsWithIds.put(R.id.ac_my_arch_recycler, 2);
    }
    // views
    @android.support.annotation.NonNull
    private final RelativeLayout relativeRoot;

    public FragMyArchBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // 3 is the total slot count: the root plus the two ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragMyArchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (PullLoadAllRecyclerView) bindings[2]
            , (TextView) bindings[1]
            );
        this.relativeRoot = (RelativeLayout) bindings[0];
        // Clears the tag on the root layout view; setRootTag then stores this binding on the root
        // so a later lookup for that view finds it.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
