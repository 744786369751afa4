/*
 * Links a populayout view tree to PopuLayoutBinding. The constructor finds the six text views
 * through the id table, passes them to the parent in its parameter order, and keeps the
 * LinearLayout root. Nothing is bound to data, so one dirty bit only marks a pending pass, and
 * executeBindings just clears it.
 */
package com.evmetro.activity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class PopuLayoutBindingImpl extends PopuLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers by view: detail 1, addbank 2, chongzhi 3, tixian 4, tixian_state 5,
        // play_detail 6. Slot 0 stays free for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evmetro.activity.R.id.detail, 1);
        sViewsWithIds.put(com.evmetro.activity.R.id.addbank, 2);
        sViewsWithIds.put(com.evmetro.activity.R.id.chongzhi, 3);
        sViewsWithIds.put(com.evmetro.activity.R.id.tixian, 4);
        sViewsWithIds.put(com.evmetro.activity.R.id.tixian_state, 5);
        sViewsWithIds.put(com.evmetro.activity.R.id.play_detail, 6);
    }
  @NonNull
    private final android.widget.LinearLayout root;

    private long mDirtyFlags = -1L;
    public PopuLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 7 means slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PopuLayoutBindingImpl( DataBindingComponent bindingComponent,  android.view.View root, Object[] bindings) {
        // The parent's order differs from slot order: addBank comes from slot 2, the chongzhi view
        // from 3, detail from 1, playDetail from 6, tixian from 4 and tixianState from 5.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Leaves the binding marked dirty, so hasPendingBindings is true until the first pass
        // runs.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier value with 0x1, which is all that is needed to mark a
                // pending pass.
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
        // The flags are read and zeroed as one step under the lock, so a bit set during the pass
        // is kept for the next one.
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
        // No observable fields are tracked, because the constructor gave the parent a count of 0.
        return false;
    }
  // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
