/*
 * ButterKnife view binder for AdDetailOldFrag that fills recyclerView and layoutNomessage from the
 * required views with those ids and clears both fields in unbind.
 */
package com.lanlatix.fragment.myFrags;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class AdDetailOldFrag$$ViewBinder<T extends AdDetailOldFrag> implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target,
                     Object source) {
        // A missing id makes findRequiredView fail with the quoted field name instead of leaving
        // the field null.
        target.recyclerView = (RecyclerView) finder.castView(
                (View) finder.findRequiredView(source, R.id.recyclerview,
                        "field 'recyclerView'"), R.id.recyclerview,
                "field 'recyclerView'");
        target.layoutNomessage = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.nomessagelayout,
                        "field 'layoutNomessage'"), R.id.nomessagelayout,
                "field 'layoutNomessage'");
    }

    @Override
    public void unbind(final T target) {
        target.recyclerView = null;
        target.layoutNomessage = null;
    }
}
