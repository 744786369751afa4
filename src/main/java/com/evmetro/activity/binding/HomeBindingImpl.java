/*
 * Builds the home layout binding. mapBindings collects 24 views into slots, and the constructor
 * passes 23 of them to HomeBinding while keeping the auto-scrolling text view in slot 1 for
 * itself. adText flows from setAdText into a dirty bit. executeBindings copies it into that text
 * view when that bit or the full-refresh bit is set.
 */
package com.evmetro.activity.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.lanlatix.view.AutoScrollTextView;
import com.evmetro.activity.R;

public class HomeBindingImpl extends HomeBinding  {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Slot 1 has no id in the map below, so it is located without one, and no public field exposes
     * it.
     */
    private final AutoScrollTextView adTextView;
    static {
        // Covers slots 2 to 23 by id; slot 0 is the root and slot 1 the ad text view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionbar, 2);
        sViewsWithIds.put(R.id.rela_guanggao, 3);
        sViewsWithIds.put(R.id.image_g, 4);
        sViewsWithIds.put(R.id.image_c, 5);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 6);
        sViewsWithIds.put(R.id.fristscroll, 7);
        sViewsWithIds.put(R.id.mygallery, 8);
        sViewsWithIds.put(R.id.ovalLayout, 9);
        sViewsWithIds.put(R.id.lincerall, 10);
        sViewsWithIds.put(R.id.lincer1, 11);
        sViewsWithIds.put(R.id.lincer1_1, 12);
        sViewsWithIds.put(R.id.lincer2, 13);
        sViewsWithIds.put(R.id.lincer1_2, 14);
        sViewsWithIds.put(R.id.lincer3, 15);
        sViewsWithIds.put(R.id.lincer1_3, 16);
        sViewsWithIds.put(R.id.lincer4, 17);
        sViewsWithIds.put(R.id.lincer1_4, 18);
        sViewsWithIds.put(R.id.linguangg, 19);
        sViewsWithIds.put(R.id.myggallery, 20);
        sViewsWithIds.put(R.id.govalLayout, 21);
        sViewsWithIds.put(R.id.girdcadename, 22);
        sViewsWithIds.put(R.id.firstlist, 23);
    }

    public HomeBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // 24 is one more than the largest slot, 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private HomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional and follow HomeBinding's parameter order, not slot order. For
        // example, the ListView firstList is slot 23 but is the second argument.
        super(bindingComponent, root, 0
            , (com.lanlatix.actionbar.ActionBar) bindings[2]
            , (android.widget.ListView) bindings[23]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.GridView) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[0]
            , (com.lanlatix.view.MyAdGallery) bindings[8]
            , (com.lanlatix.view.MyGuangGaoGallery) bindings[20]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[6]
            );
        // this.root is the slot-0 LinearLayout stored by HomeBinding. The setRootTag call below
        // receives the constructor's View parameter, which shadows that field.
        this.root.setTag(null);
        this.adTextView = (com.lanlatix.view.AutoScrollTextView) bindings[1];
        this.adTextView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x2 so the first pass writes adText.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only id 4 is accepted; other ids return false, and a value that is not a String throws
        // ClassCastException.
        if (4 == variableId) {
            setAdText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdText(@android.support.annotation.Nullable String adText) {
        this.adText = adText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with id 4, the id that setVariable maps to adText.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under the lock keeps a setAdText call made during this pass
        // from losing its bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String adText = this.adText;

        // 0x3 covers both bits: setAdText contributes 0x1 and invalidateAll 0x2, and either one
        // passes this test.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.adTextView, adText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adText
        flag 1 (0x2L): null
    flag mapping end*/
}
