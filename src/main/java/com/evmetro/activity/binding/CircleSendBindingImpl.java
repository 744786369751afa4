/*
 * Writes the title and subtitle values of CircleMessageFragmentBinding into two text views of the
 * fragment_circle_message layout, tracking changes in a bitmask. Each setter sets its own bit and
 * requests a rebind. executeBindings later takes and clears the mask under a lock and updates only
 * the views whose bits are set. invalidateAll sets a third bit that matches both masks and forces
 * both texts to be rewritten. The constructor calls it once so the first pass fills both views.
 */
package com.evmetro.activity.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.activity.R;

public class CircleSendBindingImpl extends CircleMessageFragmentBinding  {

    /**
     * There are no included sub-layouts, so mapBindings receives null here.
     */
    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout rootLayout;
    private final TextView mboundView1;
    private final TextView mboundView2;
    static {
        // Maps each view id to its slot in the array built by mapBindings. Slots 0 to 2 (the root
        // layout and the two bound text views) have no entry here and are located without this
        // map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionbar, 3);
        sViewsWithIds.put(R.id.all, 4);
        sViewsWithIds.put(R.id.nocriclesend, 5);
        sViewsWithIds.put(R.id.btn_send, 6);
        sViewsWithIds.put(R.id.lookcricle2, 7);
        sViewsWithIds.put(R.id.pullLoadMoreRecyclerView, 8);
        sViewsWithIds.put(R.id.exit, 9);
        sViewsWithIds.put(R.id.lookcricle, 10);
    }

    public CircleSendBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // 11 is the slot count, one more than the largest slot, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CircleSendBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order. For example,
        // exitButton is slot 9 (R.id.exit) while lookCircle2Button is slot 7, and swapping two
        // views of the same type would still compile.
        super(bindingComponent, root, 0
            , (com.lanlatix.actionbar.ActionBar) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.lanlatix.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView4) bindings[8]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag by which the view was found, leaving the tag free once the binding holds
        // the reference.
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Marks the root so DataBindingUtil.getBinding(root) can return this binding.
        setRootTag(root);
        // This runs after the field initializer has set every bit, and narrows the mask to 0x4 so
        // the first pass writes both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough here, because 0x4 & 0x5 and 0x4 & 0x6 are both nonzero.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 routes to setTitle and id 10 to setSubtitle. Unknown ids return false, and a value
        // that is not a String throws ClassCastException.
        if (1 == variableId) {
            setTitle((String) variable);
        }
        else if (10 == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@android.support.annotation.Nullable String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers receive the same id, 1, that setVariable maps to the title.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@android.support.annotation.Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers receive id 10, matching the subtitle branch of setVariable.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under the lock means a setter that runs during this pass
        // sets a fresh bit and triggers its own rebind, rather than having its bit wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        java.lang.String subtitle = this.subtitle;

        // Example: after only setSubtitle the mask is 0x2. Since 0x2 & 0x5 is 0, mboundView1 is
        // left untouched, while 0x2 & 0x6 is 2, so only the subtitle is written.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, subtitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): subtitle
        flag 2 (0x4L): null
    flag mapping end*/
}
