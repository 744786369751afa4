/*
 * Holds typed references to the views of the home layout and one text value, adText. The views
 * include an action bar, two galleries, a swipe-to-refresh container, a scroll view, a grid, a
 * list and a set of text items. HomeBindingImpl fills these fields from its slot array and shows
 * adText in a text view that has no public field here. The static inflate and bind methods create
 * or attach the binding through DataBindingUtil and cast it to this type. That cast holds only
 * when the binding registered for the home layout extends this class.
 */
package com.evmetro.activity.binding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.activity.R;

public abstract class HomeBinding extends ViewDataBinding {
    @android.support.annotation.NonNull
    public final com.lanlatix.actionbar.ActionBar actionBar;
    @android.support.annotation.NonNull
    public final android.widget.ListView firstList;
    @android.support.annotation.NonNull
    public final android.widget.ScrollView firstScroll;
    @android.support.annotation.NonNull
    public final android.widget.GridView girlCadeName;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout govalLayout;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageC;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageG;
    @android.support.annotation.NonNull
    public final android.widget.TextView lincer1Text;
    @android.support.annotation.NonNull
    public final android.widget.TextView lincer1_1Text;
    @android.support.annotation.NonNull
    public final android.widget.TextView lincer1_2Text;
    @android.support.annotation.NonNull
    public final android.widget.TextView lincer1_3Text;
    @android.support.annotation.NonNull
    public final android.widget.TextView lincer1_4Text;
    @android.support.annotation.NonNull
    public final android.widget.TextView lincer2Text;
    @android.support.annotation.NonNull
    public final android.widget.TextView lincer3Text;
    @android.support.annotation.NonNull
    public final android.widget.TextView lincer4Text;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout lincerAll;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout linGuangG;
    /**
     * The layout's top-level LinearLayout, taken from slot 0 in HomeBindingImpl.
     */
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout root;
    @android.support.annotation.NonNull
    public final com.lanlatix.view.MyAdGallery myGallery;
    @android.support.annotation.NonNull
    public final com.lanlatix.view.MyGuangGaoGallery myGGallery;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout ovalLayout;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout relaGuangGao;
    @android.support.annotation.NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Written only through setAdText and read back by getAdText. The setter's annotation allows
     * null.
     */
    @android.databinding.Bindable
    protected String adText;
    /**
     * All 23 view arguments are stored in final fields, so the references never change after
     * construction. HomeBindingImpl passes its casts by position, so this parameter order must
     * stay in step with it. For example, lincer1_2Text receives slot 14 while lincer2Text receives
     * slot 13.
     */
    protected HomeBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.lanlatix.actionbar.ActionBar actionBar
        , android.widget.ListView firstList
        , android.widget.ScrollView firstScroll
        , android.widget.GridView girlCadeName
        , android.widget.LinearLayout govalLayout
        , android.widget.ImageView imageC
        , android.widget.ImageView imageG
        , android.widget.TextView lincer1Text
        , android.widget.TextView lincer1_1Text
        , android.widget.TextView lincer1_2Text
        , android.widget.TextView lincer1_3Text
        , android.widget.TextView lincer1_4Text
        , android.widget.TextView lincer2Text
        , android.widget.TextView lincer3Text
        , android.widget.TextView lincer4Text
        , android.widget.LinearLayout lincerAll
        , android.widget.LinearLayout linGuangG
        , android.widget.LinearLayout root
        , com.lanlatix.view.MyAdGallery myGallery
        , com.lanlatix.view.MyGuangGaoGallery myGGallery
        , android.widget.LinearLayout ovalLayout
        , android.widget.RelativeLayout relaGuangGao
        , android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.firstList = firstList;
        this.firstScroll = firstScroll;
        this.girlCadeName = girlCadeName;
        this.govalLayout = govalLayout;
        this.imageC = imageC;
        this.imageG = imageG;
        this.lincer1Text = lincer1Text;
        this.lincer1_1Text = lincer1_1Text;
        this.lincer1_2Text = lincer1_2Text;
        this.lincer1_3Text = lincer1_3Text;
        this.lincer1_4Text = lincer1_4Text;
        this.lincer2Text = lincer2Text;
        this.lincer3Text = lincer3Text;
        this.lincer4Text = lincer4Text;
        this.lincerAll = lincerAll;
        this.linGuangG = linGuangG;
        this.root = root;
        this.myGallery = myGallery;
        this.myGGallery = myGGallery;
        this.ovalLayout = ovalLayout;
        this.relaGuangGao = relaGuangGao;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
    /**
     * The implementation stores the value, marks it dirty and schedules a rebind. The text view
     * updates only when that rebind runs.
     */
    public abstract void setAdText(@android.support.annotation.Nullable String adText);
    @android.support.annotation.Nullable
    public String getAdText() {
        return adText;
    }
    @android.support.annotation.NonNull
    public static HomeBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default binding component, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static HomeBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view itself.
        return (HomeBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.home, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static HomeBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static HomeBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the root's layout parameters are not resolved against a parent.
        return (HomeBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.home, null, false, bindingComponent);
    }
    public static HomeBinding bind(@android.support.annotation.NonNull View view) {
        // Expects a view that was inflated from the home layout.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HomeBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HomeBinding)bind(bindingComponent, view, R.layout.home);
    }
}
