/*
 * Attaches the views of a layout whose ids begin with frag_send_mess and frag_find to
 * FragSendMessBinding. It collects them into 35 slots and passes 34 of them, cast to their widget
 * types, to that class's constructor. No variables are bound: setVariable stores nothing and
 * executeBindings only clears the dirty mask, so this binding itself never changes a view. The
 * mask still starts fully set and is narrowed by invalidateAll to one full-refresh bit. That keeps
 * hasPendingBindings true until the first rebind pass runs.
 */
package com.evmetro.activity.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.evmetro.activity.R;

public class IxtaLinBindingImpl extends FragSendMessBinding  {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * The root RelativeLayout from slot 0, kept here because no parameter of the parent
     * constructor takes it.
     */
    private final RelativeLayout rootLayout;

    static {
        // Ids map to slots 1 to 34. Slot 0, the root, has no entry, and the map is filled once
        // when the class loads and shared by all instances.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frag_send_mess_img_back, 1);
        sViewsWithIds.put(R.id.frag_send_mess_tv_adver_detail, 2);
        sViewsWithIds.put(R.id.frag_send_mess_tv_setting, 3);
        sViewsWithIds.put(R.id.frag_send_mess_linear_no_banging, 4);
        sViewsWithIds.put(R.id.frag_send_mess_tel, 5);
        sViewsWithIds.put(R.id.frag_send_mess_tv_banging, 6);
        sViewsWithIds.put(R.id.frag_send_mess_linear_has_banging, 7);
        sViewsWithIds.put(R.id.frag_send_mess_no_online, 8);
        sViewsWithIds.put(R.id.frag_send_mess_linear_online, 9);
        sViewsWithIds.put(R.id.frag_send_mess_rg, 10);
        sViewsWithIds.put(R.id.frag_find_rb_one, 11);
        sViewsWithIds.put(R.id.frag_find_rb_two, 12);
        sViewsWithIds.put(R.id.frag_find_rb_three, 13);
        sViewsWithIds.put(R.id.frag_find_rb_four, 14);
        sViewsWithIds.put(R.id.frag_find_rb_five_default_mess, 15);
        sViewsWithIds.put(R.id.frag_send_mess_cb_two, 16);
        sViewsWithIds.put(R.id.frag_send_mess_adver_all, 17);
        sViewsWithIds.put(R.id.frag_send_mess_tv_accept_details, 18);
        sViewsWithIds.put(R.id.frag_send_mess_cb_accept, 19);
        sViewsWithIds.put(R.id.frag_find_mess_linear_accept, 20);
        sViewsWithIds.put(R.id.frag_find_mess_linear_tv_accept, 21);
        sViewsWithIds.put(R.id.frag_find_mess_linear_tv_accept2, 22);
        sViewsWithIds.put(R.id.frag_send_mess_relative_all_mess, 23);
        sViewsWithIds.put(R.id.frag_send_mess_relative_no_word, 24);
        sViewsWithIds.put(R.id.frag_send_mess_swipe_refresh, 25);
        sViewsWithIds.put(R.id.frag_send_mess_recycler, 26);
        sViewsWithIds.put(R.id.frag_send_mess_tv_num, 27);
        sViewsWithIds.put(R.id.frag_send_mess_img_voice, 28);
        sViewsWithIds.put(R.id.frag_send_mess_img_txt, 29);
        sViewsWithIds.put(R.id.frag_send_mess_et, 30);
        sViewsWithIds.put(R.id.frag_send_mess_tv_speak, 31);
        sViewsWithIds.put(R.id.frag_send_mess_tv_word, 32);
        sViewsWithIds.put(R.id.frag_send_mess_tv_online, 33);
        sViewsWithIds.put(R.id.frag_send_mess_tv_send, 34);
    }

    public IxtaLinBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // 35 slots, one for the root plus 34 ids, which is one more than the largest slot, 34.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private IxtaLinBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order. The first
        // argument is slot 20 (frag_find_mess_linear_accept) and the last is slot 32
        // (frag_send_mess_tv_word). Swapping two arguments of the same widget type would still
        // compile but hand the wrong views to the parent.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.EditText) bindings[30]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.support.v7.widget.RecyclerView) bindings[26]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RadioGroup) bindings[10]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[25]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[31]
            , (android.widget.ImageView) bindings[32]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag by which the root layout was found, once the reference is held.
        this.rootLayout.setTag(null);
        // Marks the root so DataBindingUtil.getBinding(root) can return this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit stands for a full refresh; only hasPendingBindings reads it.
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
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // No variables exist here; every id is reported as handled and the value is not kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the mask is the only work done, after which hasPendingBindings returns false
        // until invalidateAll runs again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
