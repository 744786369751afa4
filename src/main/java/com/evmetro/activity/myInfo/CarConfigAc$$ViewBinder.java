/*
 * Binds the single RecyclerView field of CarConfigAc by resource id and clears it in unbind. The
 * view is required, so a missing id fails during bind.
 */
package com.evmetro.activity.myInfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class CarConfigAc$$ViewBinder<T extends com.evmetro.activity.myInfo.CarConfigAc> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ac_car_config_recycler, "field 'mRecycler'");
        target.mRecycler = finder.castView(view, R.id.ac_car_config_recycler, "field 'mRecycler'");
    }

    @Override
    public void unbind(T target) {
        target.mRecycler = null;
    }
}
