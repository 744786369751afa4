/*
 * Gives typed access to the FrameLayout and LinearLayout of the item_criclesendmessage layout. It
 * also offers static factories that inflate that layout or bind an existing view of it. Overloads
 * lacking a DataBindingComponent forward with DataBindingUtil's default component. The others call
 * DataBindingUtil with this layout's id and cast the result to this type.
 */
package com.evmetro.activity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class ItemCricleSendMessageBinding extends ViewDataBinding {

  @NonNull
    public final android.widget.FrameLayout itemSlidingLay;
  @NonNull
    public final android.widget.LinearLayout linPrice;
  /**
   * Called only by the subclass after it has mapped the views. The fields are final, so they point
   * to the same two views for the binding's whole life.
   */
  protected ItemCricleSendMessageBinding(DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.FrameLayout itemSlidingLay
    , android.widget.LinearLayout linPrice
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSlidingLay = itemSlidingLay;
    this.linPrice = linPrice;
  }
    /**
     * When attachToRoot is true, the inflated tree is added to root. When it is false, root only
     * supplies layout parameters for the new view.
     */
    @NonNull
    public static ItemCricleSendMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
    @NonNull
    public static ItemCricleSendMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCricleSendMessageBinding)DataBindingUtil.inflate(inflater, com.evmetro.activity.R.layout.item_criclesendmessage, root, attachToRoot, bindingComponent);
  }
    @NonNull
    public static ItemCricleSendMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
    /**
     * A null parent and attachToRoot false build the view detached; the caller adds getRoot()
     * wherever it is needed.
     */
    @NonNull
    public static ItemCricleSendMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCricleSendMessageBinding)DataBindingUtil.inflate(inflater, com.evmetro.activity.R.layout.item_criclesendmessage, null, false, bindingComponent);
  }
    public static ItemCricleSendMessageBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
  }
    /**
     * The cast assumes the view was inflated from item_criclesendmessage.
     */
    public static ItemCricleSendMessageBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCricleSendMessageBinding)bind(bindingComponent, view, com.evmetro.activity.R.layout.item_criclesendmessage);
  }
}
