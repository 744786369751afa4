/*
 * Exposes the two views of the carryout_frag layout, a PullLoadAllRecyclerView and a TextView, as
 * final fields, and offers static ways to get a binding for that layout. The inflate overloads
 * build the view tree, while bind wraps a tree already inflated from the layout. Every overload
 * without a DataBindingComponent passes DataBindingUtil's default one. Rebinding is left to the
 * subclass CarryoutFragBindingImpl, whose constructor supplies both views.
 */
package com.evmetro.activity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;
import com.evmetro.activity.R;

public abstract class CarryoutFragBinding extends ViewDataBinding {
    @NonNull
    public final PullLoadAllRecyclerView archRecycler;
    @NonNull
    public final TextView noCarText;

    protected CarryoutFragBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , PullLoadAllRecyclerView archRecycler
        , TextView noCarText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.archRecycler = archRecycler;
        this.noCarText = noCarText;
    }

    @NonNull
    public static CarryoutFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, so root and attachToRoot decide where the new
        // tree is placed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarryoutFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CarryoutFragBinding)DataBindingUtil.inflate(inflater, R.layout.carryout_frag, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CarryoutFragBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarryoutFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Uses no parent and does not attach, so the caller must add getRoot() to a view tree
        // itself.
        return (CarryoutFragBinding)DataBindingUtil.inflate(inflater, R.layout.carryout_frag, null, false, bindingComponent);
    }

    public static CarryoutFragBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CarryoutFragBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calls ViewDataBinding's protected static bind with this layout's id, and the cast
        // narrows the result to this type.
        return (CarryoutFragBinding)bind(bindingComponent, view, R.layout.carryout_frag);
    }
}
