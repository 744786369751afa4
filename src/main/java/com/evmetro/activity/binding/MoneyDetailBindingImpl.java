/*
 * Shows seven String values in seven text views of the moneydetal layout and keeps the other
 * mapped views as parent fields. Each setter stores its value, ORs one dirty bit under the lock,
 * announces the change by its id and asks for a rebind; setVariable routes an id to the matching
 * setter. executeBindings takes and clears the flags under the same lock. It then rewrites only
 * the text views whose own bit, or the shared bit 0x80, is set. invalidateAll sets only 0x80, so
 * the next pass rewrites all seven.
 */
package com.evmetro.activity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class MoneyDetailBindingImpl extends MoneyDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the non-text views are listed here, in slots 8 to 16. Slots 1 to 7 are the seven
        // text views, which the constructor reads by slot number alone, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evmetro.activity.R.id.actionbar, 8);
        sViewsWithIds.put(com.evmetro.activity.R.id.merager, 9);
        sViewsWithIds.put(com.evmetro.activity.R.id.yesdaymoney1, 10);
        sViewsWithIds.put(com.evmetro.activity.R.id.monradaio, 11);
        sViewsWithIds.put(com.evmetro.activity.R.id.day, 12);
        sViewsWithIds.put(com.evmetro.activity.R.id.week, 13);
        sViewsWithIds.put(com.evmetro.activity.R.id.hscrollview, 14);
        sViewsWithIds.put(com.evmetro.activity.R.id.graph, 15);
        sViewsWithIds.put(com.evmetro.activity.R.id.nomoneyrela, 16);
    }
  /**
   * The root and the seven text views are private because only executeBindings writes to them;
   * callers change them through the setters.
   */
  @NonNull
    private final android.widget.LinearLayout root;
  @NonNull
    
    private final android.widget.TextView monthText;
  @NonNull
    
    private final android.widget.TextView weekText;
  @NonNull
    
    private final android.widget.TextView dayText;
  @NonNull
    
    private final android.widget.TextView mergerText;
  @NonNull
    
    private final android.widget.TextView incomeText;
  @NonNull
    
    private final android.widget.TextView totalText;
  @NonNull
    
    private final android.widget.TextView expenseText;

    private long mDirtyFlags = -1L;
    public MoneyDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 17 covers slots 0 through 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private MoneyDetailBindingImpl( DataBindingComponent bindingComponent,  android.view.View root, Object[] bindings) {
        // The arguments follow the parent's parameter order: actionBar comes from slot 8, day from
        // 12, graph from 15 and yesDayMoney from 10.
        super(bindingComponent, root, 0
            , (com.lanlatix.actionbar.ActionBar) bindings[8]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.HorizontalScrollView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RadioGroup) bindings[11]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.TextView) bindings[10]
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        // Slots 1 to 7 feed, in order, monthText, weekText, dayText, mergerText, incomeText,
        // totalText and expenseText.
        this.monthText = (android.widget.TextView) bindings[1];
        this.monthText.setTag(null);
        this.weekText = (android.widget.TextView) bindings[2];
        this.weekText.setTag(null);
        this.dayText = (android.widget.TextView) bindings[3];
        this.dayText.setTag(null);
        this.mergerText = (android.widget.TextView) bindings[4];
        this.mergerText.setTag(null);
        this.incomeText = (android.widget.TextView) bindings[5];
        this.incomeText.setTag(null);
        this.totalText = (android.widget.TextView) bindings[6];
        this.totalText.setTag(null);
        this.expenseText = (android.widget.TextView) bindings[7];
        this.expenseText.setTag(null);
        setRootTag(root);
        // Replaces the starting -1L with 0x80, so the first pass writes all seven text views with
        // values that are still null.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing drops any single-value bits. That loses nothing,
                // because 0x80 is part of every mask in executeBindings.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover bit counts as pending, including one set by a setter after the last
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock pairs with the setters, which write the
            // value first and the bit second.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The values are copied after the lock is released. If a setter runs at this moment, this
        // pass may already show the newer value, and its bit then makes the next pass write the
        // same text again.
        java.lang.String totalCoins = this.totalCoins;
        java.lang.String expense = this.expense;
        java.lang.String freeCoins = this.freeCoins;
        java.lang.String currentCoins = this.currentCoins;
        java.lang.String freezeCoins = this.freezeCoins;
        java.lang.String availableCoins = this.availableCoins;
        java.lang.String lastDayCoins = this.lastDayCoins;
        // Each mask is the value's own bit plus 0x80. For example, setCurrentCoins sets 0x8, and
        // 0x8 & 0x88 is nonzero, so only monthText changes on that pass. The masks are not in bit
        // order: availableCoins is 0x20 and freezeCoins is 0x10.
        if ((dirtyFlags & 0x88L) != 0) {
            TextViewBindingAdapter.setText(this.monthText, currentCoins);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            TextViewBindingAdapter.setText(this.weekText, availableCoins);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            TextViewBindingAdapter.setText(this.dayText, freezeCoins);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            TextViewBindingAdapter.setText(this.mergerText, freeCoins);
        }
        // 0x81 picks totalCoins, bit 0x1, and writes it to incomeText.
        if ((dirtyFlags & 0x81L) != 0) {
            TextViewBindingAdapter.setText(this.incomeText, totalCoins);
        }
        // Views are paired by bit, not by name: 0x40 plus 0x80 gives 0xc0, which sends
        // lastDayCoins to totalText.
        if ((dirtyFlags & 0xc0L) != 0) {
            TextViewBindingAdapter.setText(this.totalText, lastDayCoins);
        }
        // 0x82 picks expense, bit 0x2, and writes it to expenseText.
        if ((dirtyFlags & 0x82L) != 0) {
            TextViewBindingAdapter.setText(this.expenseText, expense);
        }
    }
    @Override
    /**
     * 将绑定set进去
     * @param variableId 变量
     * @param variable 变量值
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the seven ids below. Any other id changes nothing and returns
        // false. A non-null variable that is not a String throws ClassCastException at the cast;
        // null is accepted and clears that value.
        boolean variableSet = true;
        if (7 == variableId) {
            setTotalCoins((String) variable);
        }
        else if (9 == variableId) {
            setExpense((String) variable);
        }
        else if (3 == variableId) {
            setFreeCoins((String) variable);
        }
        else if (11 == variableId) {
            setCurrentCoins((String) variable);
        }
        else if (12 == variableId) {
            setFreezeCoins((String) variable);
        }
        else if (14 == variableId) {
            setAvailableCoins((String) variable);
        }
        else if (2 == variableId) {
            setLastDayCoins((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTotalCoins(@Nullable String TotalCoins) {
        // The value is stored before its bit is set under the lock. A pass that reads 0x1
        // therefore also sees the new totalCoins.
        this.totalCoins = TotalCoins;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 7 is the same id setVariable maps to setTotalCoins.
        notifyPropertyChanged(7);
        // requestRebind only schedules the work; the text view changes when executeBindings runs.
        super.requestRebind();
    }
    @Override
    public void setExpense(@Nullable String Expense) {
        // Same order as setTotalCoins: store the value, set bit 0x2, then announce id 9, which
        // setVariable routes back here.
        this.expense = Expense;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setFreeCoins(@Nullable String FreeCoins) {
        // Bit 0x4 selects mergerText in executeBindings, and id 3 matches the branch in
        // setVariable.
        this.freeCoins = FreeCoins;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setCurrentCoins(@Nullable String CurrentCoins) {
        // Bit 0x8 selects monthText, and id 11 matches setVariable.
        this.currentCoins = CurrentCoins;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setFreezeCoins(@Nullable String FreezeCoins) {
        // Bit 0x10 selects dayText, and id 12 matches setVariable.
        this.freezeCoins = FreezeCoins;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setAvailableCoins(@Nullable String AvailableCoins) {
        // Bit 0x20 selects weekText, and id 14 matches setVariable.
        this.availableCoins = AvailableCoins;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setLastDayCoins(@Nullable String LastDayCoins) {
        // Bit 0x40 selects totalText, and id 2 matches setVariable.
        this.lastDayCoins = LastDayCoins;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given 0 observed fields, so every change arrives through the setters
        // instead.
        return false;
    }
  // dirty flag
    /* flag mapping
        flag 0 (0x1L): totalCoins
        flag 1 (0x2L): expense
        flag 2 (0x4L): freeCoins
        flag 3 (0x8L): currentCoins
        flag 4 (0x10L): freezeCoins
        flag 5 (0x20L): availableCoins
        flag 6 (0x40L): lastDayCoins
        flag 7 (0x80L): null
    flag mapping end*/
}
