/*
 * Concrete binding for frag_circle_mess. The constructor maps the inflated tree into an
 * eighteen-slot array and reorders slots 1 to 17 into the parent's alphabetical parameter list. It
 * keeps slot 0, the root RelativeLayout. One dirty-flag word, guarded by this object's monitor,
 * tracks whether a rebind is pending. invalidateAll sets it and executeBindings clears it without
 * touching any view.
 */
package com.evmetro.activity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatix.actionbar.ActionBar;
import com.lanlatix.view.PengRadioButton;
import com.evmetro.activity.R;

public class CircleMessBindingImpl extends CircleMessBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 17 follow the layout's view order, with slot 0 reserved for the root. The
    // constructor reads them out of that order. For example, slot 13
    // (frag_circle_mess_audit_count) becomes the second argument, auditCountText, and slot 17
    // (frag_circle_mess_bt_send) the third, btSend.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.actionbar, 1);
    sViewsWithIds.put(R.id.frag_circle_mess_img_menu, 2);
    sViewsWithIds.put(R.id.frag_circle_mess_rg, 3);
    sViewsWithIds.put(R.id.frag_circle_mess_rb_now, 4);
    sViewsWithIds.put(R.id.frag_circle_mess_rb_wait, 5);
    sViewsWithIds.put(R.id.frag_circle_mess_rb_finish, 6);
    sViewsWithIds.put(R.id.frag_circle_mess_rb_no_audit, 7);
    sViewsWithIds.put(R.id.frag_circle_mess_rb_stop, 8);
    sViewsWithIds.put(R.id.frag_circle_mess_rb_cancel, 9);
    sViewsWithIds.put(R.id.frag_circle_mess_now_count, 10);
    sViewsWithIds.put(R.id.frag_circle_mess_wait_count, 11);
    sViewsWithIds.put(R.id.frag_circle_mess_finish_count, 12);
    sViewsWithIds.put(R.id.frag_circle_mess_audit_count, 13);
    sViewsWithIds.put(R.id.frag_circle_mess_stop_count, 14);
    sViewsWithIds.put(R.id.frag_circle_mess_cancel_count, 15);
    sViewsWithIds.put(R.id.frag_circle_mess_frame, 16);
    sViewsWithIds.put(R.id.frag_circle_mess_bt_send, 17);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public CircleMessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 18 is the root plus the seventeen id-mapped views. Adding an id to the table means
    // raising this count as well.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private CircleMessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type in the layout for its slot, or construction fails with a
    // ClassCastException. Slots 4 to 9 are the PengRadioButtons and slots 10 to 15 the count
    // TextViews.
    super(bindingComponent, root, 0
        , (ActionBar) bindings[1]
        , (TextView) bindings[13]
        , (Button) bindings[17]
        , (TextView) bindings[15]
        , (TextView) bindings[12]
        , (FrameLayout) bindings[16]
        , (LinearLayout) bindings[2]
        , (TextView) bindings[10]
        , (PengRadioButton) bindings[9]
        , (PengRadioButton) bindings[6]
        , (PengRadioButton) bindings[7]
        , (PengRadioButton) bindings[4]
        , (PengRadioButton) bindings[8]
        , (PengRadioButton) bindings[5]
        , (RadioGroup) bindings[3]
        , (TextView) bindings[14]
        , (TextView) bindings[11]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the root's layout tag so setRootTag can record this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit suffices because this binding handles no variables or observable fields.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any variable id reaches default and returns true; the value is not kept.
    switch(variableId) {
        default:
        return true;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Zeroing under the lock is what makes hasPendingBindings report false after a rebind.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
