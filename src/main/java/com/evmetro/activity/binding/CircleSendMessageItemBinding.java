/*
 * Holds typed references to five views of the item_criclesendmessage2 layout, with static inflate
 * and bind methods that create or attach the binding through DataBindingUtil. The binding carries
 * no variables, so callers work with the view fields directly. CircleSendMessageItemBindingImpl
 * supplies the views from its slot array.
 */
package com.evmetro.activity.binding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.activity.R;

public abstract class CircleSendMessageItemBinding extends ViewDataBinding {
    @android.support.annotation.NonNull
    public final android.widget.TextView itemSlidingDelete;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout itemSlidingLay;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout linPrice;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout contentLayout;
    @android.support.annotation.NonNull
    public final com.ixtalin.SlidingButtonView3 slidingButtonView;
    /**
     * Each view argument is stored once in a final field. As mapped in
     * CircleSendMessageItemBindingImpl, contentLayout comes from layout id ll and
     * slidingButtonView from mSlidingButtonView.
     */
    protected CircleSendMessageItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView itemSlidingDelete
        , android.widget.RelativeLayout itemSlidingLay
        , android.widget.LinearLayout linPrice
        , android.widget.LinearLayout contentLayout
        , com.ixtalin.SlidingButtonView3 slidingButtonView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemSlidingDelete = itemSlidingDelete;
        this.itemSlidingLay = itemSlidingLay;
        this.linPrice = linPrice;
        this.contentLayout = contentLayout;
        this.slidingButtonView = slidingButtonView;
    }
    @android.support.annotation.NonNull
    public static CircleSendMessageItemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default binding component, which is null unless one has been set for
        // the app.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static CircleSendMessageItemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only because the binding registered for item_criclesendmessage2 extends
        // this class. With attachToRoot false, root supplies layout parameters only.
        return (CircleSendMessageItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_criclesendmessage2, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static CircleSendMessageItemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static CircleSendMessageItemBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the item's layout parameters are not resolved against a parent.
        return (CircleSendMessageItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_criclesendmessage2, null, false, bindingComponent);
    }
    public static CircleSendMessageItemBinding bind(@android.support.annotation.NonNull View view) {
        // Expects a view that was inflated from item_criclesendmessage2.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CircleSendMessageItemBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (CircleSendMessageItemBinding)bind(bindingComponent, view, R.layout.item_criclesendmessage2);
    }
}
