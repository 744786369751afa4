/*
 * Connects the mall layout's nine mapped views to the handles declared in FragMallBinding.
 * mapBindings fills a nine-slot array: slots 0 and 1 hold a LinearLayout and a RelativeLayout, and
 * slots 2 to 8 come from the id table below. The constructor reorders those slots into the
 * parent's parameter list, keeps the two layouts privately and then marks everything dirty. The
 * dirty-flag methods share one long under this object's lock, and executeBindings clears it
 * without setting any view.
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

public class FragMallBindingImpl extends FragMallBinding {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each entry maps a view id to its slot, for example frag_mall_tv_address to slot 2; the
        // highest slot, 8, is why mapBindings is asked for 9.
        sViewsWithIds.put(R.id.frag_mall_tv_address, 2);
        sViewsWithIds.put(R.id.frag_mall_tv_shopping_car, 3);
        sViewsWithIds.put(R.id.frag_mall_tv_search, 4);
        sViewsWithIds.put(R.id.frag_mall_tv_menu, 5);
        sViewsWithIds.put(R.id.frag_mall_tv_my, 6);
        sViewsWithIds.put(R.id.frag_mall_person_num, 7);
        sViewsWithIds.put(R.id.frag_mall_recycler, 8);
    }
    // views
    @android.support.annotation.NonNull
    private final LinearLayout linearRoot;
    @android.support.annotation.NonNull
    private final RelativeLayout relativeRoot;

    public FragMallBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragMallBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ: frag_mall_person_num sits in slot 7 but is the
        // first view argument, and the recycler in slot 8 is second.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (PullLoadAllRecyclerView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.linearRoot = (LinearLayout) bindings[0];
        this.linearRoot.setTag(null);
        this.relativeRoot = (RelativeLayout) bindings[1];
        this.relativeRoot.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 1 and requests the first rebind, so
        // hasPendingBindings returns true until executeBindings runs.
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
