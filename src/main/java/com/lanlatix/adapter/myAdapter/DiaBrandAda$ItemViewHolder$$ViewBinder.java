package com.lanlatix.adapter.myAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

/**
 * Binds the brand text view of a DiaBrandAda row by id ada_dia_brand_tv, fails with the field name
 * if it is missing, and unbind sets the field back to null.
 */
public class DiaBrandAda$ItemViewHolder$$ViewBinder<T extends DiaBrandAda.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ada_dia_brand_tv, "field 'mTvBrand'");
        target.mTvBrand = finder.castView(view, R.id.ada_dia_brand_tv, "field 'mTvBrand'");
    }

    @Override
    public void unbind(T target) {
        target.mTvBrand = null;
    }
}
