package com.lanlatix.adapter.myAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

/**
 * Binds the single config text view of a CarConfigAda row by id ada_car_config_tv, fails with the
 * field name if the view is absent, and unbind clears it again.
 */
public class CarConfigAda$ItemViewHolder$$ViewBinder<T extends CarConfigAda.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ada_car_config_tv, "field 'mTvConfig'");
        target.mTvConfig = finder.castView(view, R.id.ada_car_config_tv, "field 'mTvConfig'");
    }

    @Override
    public void unbind(T target) {
        target.mTvConfig = null;
    }
}
