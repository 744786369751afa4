/*
 * Holds typed references to the views of the fragment_circle_message layout, plus two text values,
 * title and subtitle, that a subclass writes into that layout. The static inflate and bind methods
 * create or attach a binding through DataBindingUtil and cast the result to this type. That cast
 * holds only when the binding registered for the layout extends this class, as
 * CircleSendBindingImpl does. A subclass supplies the views through the constructor and implements
 * both setters, which store the value in the protected field and schedule a rebind. The getters
 * only read that field back.
 */
package com.evmetro.activity.binding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.activity.R;

public abstract class CircleMessageFragmentBinding extends ViewDataBinding {
    /**
     * Written only by a subclass's setTitle and read back by getTitle. The setter's annotation
     * allows null.
     */
    @android.databinding.Bindable
    protected String title;
    @android.databinding.Bindable
    protected String subtitle;
    @android.support.annotation.NonNull
    public final com.lanlatix.actionbar.ActionBar actionBar;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout allLayout;
    @android.support.annotation.NonNull
    public final android.widget.TextView btnSend;
    @android.support.annotation.NonNull
    public final android.widget.Button exitButton;
    @android.support.annotation.NonNull
    public final android.widget.Button lookCircleButton;
    @android.support.annotation.NonNull
    public final android.widget.Button lookCircle2Button;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout noCircleSendLayout;
    @android.support.annotation.NonNull
    public final com.lanlatix.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView4 pullLoadMoreRecyclerView;
    /**
     * Each view argument is stored once in a final field, so every field points at the same view
     * for the life of the binding. _localFieldCount is the number of observable fields the
     * subclass tracks; CircleSendBindingImpl passes 0.
     */
    protected CircleMessageFragmentBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.lanlatix.actionbar.ActionBar actionBar
        , android.widget.LinearLayout allLayout
        , android.widget.TextView btnSend
        , android.widget.Button exitButton
        , android.widget.Button lookCircleButton
        , android.widget.Button lookCircle2Button
        , android.widget.RelativeLayout noCircleSendLayout
        , com.lanlatix.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView4 pullLoadMoreRecyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.allLayout = allLayout;
        this.btnSend = btnSend;
        this.exitButton = exitButton;
        this.lookCircleButton = lookCircleButton;
        this.lookCircle2Button = lookCircle2Button;
        this.noCircleSendLayout = noCircleSendLayout;
        this.pullLoadMoreRecyclerView = pullLoadMoreRecyclerView;
    }
    /**
     * An implementation must store the value in title and request a rebind. The view text changes
     * only when that rebind runs, not during this call.
     */
    public abstract void setTitle(@android.support.annotation.Nullable String title);
    @android.support.annotation.Nullable
    public String getTitle() {
        return title;
    }
    public abstract void setSubtitle(@android.support.annotation.Nullable String subtitle);
    @android.support.annotation.Nullable
    public String getSubtitle() {
        return subtitle;
    }
    @android.support.annotation.NonNull
    public static CircleMessageFragmentBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the application-wide default binding component, which is null unless one
        // has been set.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static CircleMessageFragmentBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false the new view is not added to root, and root only supplies layout
        // parameters; the caller then adds getRoot() itself.
        return (CircleMessageFragmentBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_circle_message, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static CircleMessageFragmentBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static CircleMessageFragmentBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the root view's layout parameters are not resolved against a
        // parent until it is added somewhere.
        return (CircleMessageFragmentBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_circle_message, null, false, bindingComponent);
    }
    /**
     * Expects a view that was inflated from fragment_circle_message.
     */
    public static CircleMessageFragmentBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CircleMessageFragmentBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (CircleMessageFragmentBinding)bind(bindingComponent, view, R.layout.fragment_circle_message);
    }
}
