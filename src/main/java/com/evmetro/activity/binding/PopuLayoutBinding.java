/*
 * Holds typed references to six text views of the populayout layout and provides static factories
 * that inflate it or bind an existing view of it. Overloads without a DataBindingComponent forward
 * with DataBindingUtil's default component. The rest call DataBindingUtil with this layout's id
 * and cast the result to this type.
 */
package com.evmetro.activity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class PopuLayoutBinding extends ViewDataBinding {

  @NonNull
    public final android.widget.TextView addBank;
  @NonNull
    public final android.widget.TextView recharge;
  @NonNull
    public final android.widget.TextView detail;
  @NonNull
    public final android.widget.TextView playDetail;
  @NonNull
    public final android.widget.TextView withdraw;
  @NonNull
    public final android.widget.TextView withdrawState;
  /**
   * Three parameters are stored under other field names: chongzhi goes into recharge, tixian into
   * withdraw, and tixianState into withdrawState. Callers must pass the views in this parameter
   * order.
   */
  protected PopuLayoutBinding(DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.TextView addBank
    , android.widget.TextView chongzhi
    , android.widget.TextView detail
    , android.widget.TextView playDetail
    , android.widget.TextView tixian
    , android.widget.TextView tixianState
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBank = addBank;
    this.recharge = chongzhi;
    this.detail = detail;
    this.playDetail = playDetail;
    this.withdraw = tixian;
    this.withdrawState = tixianState;
  }
    /**
     * With attachToRoot false, root only supplies layout parameters. With true, the inflated tree
     * is also added to root.
     */
    @NonNull
    public static PopuLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
    @NonNull
    public static PopuLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PopuLayoutBinding)DataBindingUtil.inflate(inflater, com.evmetro.activity.R.layout.populayout, root, attachToRoot, bindingComponent);
  }
    @NonNull
    public static PopuLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
    /**
     * Builds the view tree detached from any parent; the caller must attach getRoot() itself.
     */
    @NonNull
    public static PopuLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (PopuLayoutBinding)DataBindingUtil.inflate(inflater, com.evmetro.activity.R.layout.populayout, null, false, bindingComponent);
  }
    public static PopuLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
  }
    /**
     * The cast assumes the view was inflated from populayout.
     */
    public static PopuLayoutBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        return (PopuLayoutBinding)bind(bindingComponent, view, com.evmetro.activity.R.layout.populayout);
  }
}
