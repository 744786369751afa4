/*
 * Maps a fifteen-view tree onto the fields of ActivityMallBinding. A static table gives each of
 * fourteen view ids a slot. The constructor casts every slot to its widget type and passes the
 * views in the parent's parameter order. Slot 0, the SwipeRefreshLayout, is the root. No variables
 * are bound, so the dirty flags only record that a pass is pending, and executeBindings just
 * clears them.
 */
package com.evmetro.activity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class HomePageBindingImpl extends ActivityMallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers 1 to 14 are fixed here, and the constructor reads bindings by these same
        // numbers. Renumbering an entry therefore means moving its cast as well.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evmetro.activity.R.id.appbarlayout, 1);
        sViewsWithIds.put(com.evmetro.activity.R.id.barlayout, 2);
        sViewsWithIds.put(com.evmetro.activity.R.id.actionbar, 3);
        sViewsWithIds.put(com.evmetro.activity.R.id.myordersss, 4);
        sViewsWithIds.put(com.evmetro.activity.R.id.mycart, 5);
        sViewsWithIds.put(com.evmetro.activity.R.id.viewpoint, 6);
        sViewsWithIds.put(com.evmetro.activity.R.id.garrlylayout, 7);
        sViewsWithIds.put(com.evmetro.activity.R.id.mygallery, 8);
        sViewsWithIds.put(com.evmetro.activity.R.id.ovalLayout, 9);
        sViewsWithIds.put(com.evmetro.activity.R.id.recycler_view, 10);
        sViewsWithIds.put(com.evmetro.activity.R.id.footer_linearlayout, 11);
        sViewsWithIds.put(com.evmetro.activity.R.id.load_more_pb, 12);
        sViewsWithIds.put(com.evmetro.activity.R.id.load_more_tv, 13);
        sViewsWithIds.put(com.evmetro.activity.R.id.recycler_view2, 14);
    }

    /**
     * Starts at -1L, with every bit set, until invalidateAll in the constructor replaces it with
     * 0x1.
     */
    private long mDirtyFlags = -1L;
    public HomePageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 15 covers slots 0 to 14: the root plus the fourteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private HomePageBindingImpl( DataBindingComponent bindingComponent,  android.view.View root, Object[] bindings) {
        // The casts follow the parent's parameter order, which differs from slot order. For
        // example, the ActionBar from slot 3 comes first and the AppBarLayout from slot 1 comes
        // second. A slot whose view is not of the cast type fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (com.lanlatix.actionbar.ActionBar) bindings[3]
            , (android.support.design.widget.AppBarLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (com.lanlatix.view.MyAdGallery) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (android.support.v7.widget.RecyclerView) bindings[14]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            );
        // refreshLayout receives bindings[0], the root, so its tag is cleared before setRootTag
        // attaches this binding to that root.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any earlier bits are replaced by 0x1, which
                // is enough to mark a pass as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until a pass clears the flags, and again after each
        // invalidateAll.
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
        // Taking the flags and zeroing them happen as one step under the lock. A concurrent
        // invalidateAll therefore either lands before the read or survives for the next pass.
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
        // The parent was given 0 observed fields, so there is no field whose change could trigger
        // a rebind.
        return false;
    }
  // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
