/*
 * Connects SelectAddressAc's text and recycler fields to views found in the source, and clears
 * them again on unbind.
 */
package com.evmetro.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SelectAddressAc$$ViewBinder<T extends SelectAddressAc> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is not in the source, and
        // castView checks the view type before assignment.
        view = finder.findRequiredView(source, R.id.ac_address_tv, "field 'mTv'");
        target.mTv = (TextView) finder.castView(view, R.id.ac_address_tv, "field 'mTv'");
        view = finder.findRequiredView(source, R.id.ac_address_recycler, "field 'mRecycler'");
        target.mRecycler = (RecyclerView) finder.castView(view, R.id.ac_address_recycler, "field 'mRecycler'");
    }

    @Override
    public void unbind(T target) {
        // Nulling both fields drops the activity's references to these views.
        target.mTv = null;
        target.mRecycler = null;
    }
}
