/*
 * Declares the binding for the moneydetal layout. It holds seven nullable String values with
 * getters and abstract setters, plus final references to nine views found by id. The getters
 * return the stored field. Storing a new value and refreshing the views is left to the subclass's
 * setters, and each value field is protected so the subclass can write it directly. The static
 * inflate and bind overloads fall back to DataBindingUtil's default component and cast what
 * DataBindingUtil returns to this type.
 */
package com.evmetro.activity.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class MoneyDetailBinding extends ViewDataBinding {
  @Bindable
  protected String currentCoins;
  @Bindable
  protected String availableCoins;
  @Bindable
  protected String freezeCoins;
  @Bindable
  protected String freeCoins;
  @Bindable
  protected String totalCoins;
  @Bindable
  protected String lastDayCoins;
  @Bindable
  protected String expense;

    /**
     * Returns whatever the last setter stored, or null before any call. Reading the value never
     * triggers a rebind.
     */
    @Nullable
    public  String getCurrentCoins() {
        return currentCoins;
    }

    /**
     * An implementation has to write currentCoins itself; otherwise this getter and the next
     * binding pass keep showing the old value.
     */
    public abstract void setCurrentCoins( @Nullable String currentCoins);

    /**
     * Like every getter here, it returns the field as last written, with no copy or default.
     */
    @Nullable
    public String getAvailableCoins() {
        return availableCoins;
    }

    public abstract void setAvailableCoins( @Nullable String availableCoins);

    @Nullable
    public  String getFreezeCoins() {
        return freezeCoins;
    }

    public abstract void setFreezeCoins(@Nullable String freezeCoins);

    @Nullable
    public  String getFreeCoins() {
        return freeCoins;
    }

    public abstract void setFreeCoins(@Nullable String freeCoins);

    @Nullable
    public  String getTotalCoins() {
        return totalCoins;
    }

    public abstract void setTotalCoins(@Nullable String totalCoins);

    @Nullable
    public  String getLastDayCoins() {
        return lastDayCoins;
    }

    public abstract void setLastDayCoins(@Nullable String lastDayCoins);

    @Nullable
    public  String getExpense() {
        return expense;
    }

    public abstract void setExpense(@Nullable String expense);

  /**
   * These nine views are set only by the constructor. The seven text views that show the String
   * values are private to the subclass and are not exposed here.
   */
  @NonNull
    public final com.lanlatix.actionbar.ActionBar actionBar;
  @NonNull
    public final android.widget.RadioButton day;
  @NonNull
    public final android.widget.LinearLayout graph;
  @NonNull
    public final android.widget.HorizontalScrollView hscrollview;
  @NonNull
    public final android.widget.TextView merager;
  @NonNull
    public final android.widget.RadioGroup monradaio;
  @NonNull
    public final android.widget.RelativeLayout nomoneyrela;
  @NonNull
    public final android.widget.RadioButton week;
  @NonNull
    public final android.widget.TextView yesDayMoney;
  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass passes
   * 0.
   */
  protected MoneyDetailBinding(DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , com.lanlatix.actionbar.ActionBar actionBar
    , android.widget.RadioButton day
    , android.widget.LinearLayout graph
    , android.widget.HorizontalScrollView hscrollview
    , android.widget.TextView merager
    , android.widget.RadioGroup monradaio
    , android.widget.RelativeLayout nomoneyrela
    , android.widget.RadioButton week
    , android.widget.TextView yesDayMoney
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.day = day;
    this.graph = graph;
    this.hscrollview = hscrollview;
    this.merager = merager;
    this.monradaio = monradaio;
    this.nomoneyrela = nomoneyrela;
    this.week = week;
    this.yesDayMoney = yesDayMoney;
  }
    /**
     * attachToRoot decides whether the new tree is added to root or only takes layout parameters
     * from it.
     */
    @NonNull
    public static MoneyDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
    @NonNull
    public static MoneyDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MoneyDetailBinding)DataBindingUtil.inflate(inflater, com.evmetro.activity.R.layout.moneydetal, root, attachToRoot, bindingComponent);
  }
    @NonNull
    public static MoneyDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
    /**
     * Inflates with no parent, so the caller must attach getRoot() itself.
     */
    @NonNull
    public static MoneyDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (MoneyDetailBinding)DataBindingUtil.inflate(inflater, com.evmetro.activity.R.layout.moneydetal, null, false, bindingComponent);
  }
    public static MoneyDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
  }
    /**
     * Works only on a view inflated from moneydetal; the cast assumes a binding of this type comes
     * back.
     */
    public static MoneyDetailBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        return (MoneyDetailBinding)bind(bindingComponent, view, com.evmetro.activity.R.layout.moneydetal);
  }
}
