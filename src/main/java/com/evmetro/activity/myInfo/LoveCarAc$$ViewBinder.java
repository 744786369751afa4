/*
 * Fills the four view fields of a LoveCarAc for ButterKnife. bind looks up the recycler, the
 * no-data layout, the add button and the no-data text by id in the given source, casts each to its
 * field type and assigns it. unbind sets all four back to null, so the activity no longer holds
 * those views.
 */
package com.evmetro.activity.myInfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class LoveCarAc$$ViewBinder<T extends LoveCarAc> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView treats each view as mandatory; the quoted field name only describes the
        // field when a lookup or cast fails.
        target.mRecycler = finder.castView((View) finder.findRequiredView(source, R.id.ac_love_car_recycler, "field 'mRecycler'"), R.id.ac_love_car_recycler, "field 'mRecycler'");
        target.mLinearNoData = finder.castView((View) finder.findRequiredView(source, R.id.ac_love_car_linear_no_data, "field 'mLinearNoData'"), R.id.ac_love_car_linear_no_data, "field 'mLinearNoData'");
        target.mBtAdd = finder.castView((View) finder.findRequiredView(source, R.id.ac_love_car_bt_add, "field 'mBtAdd'"), R.id.ac_love_car_bt_add, "field 'mBtAdd'");
        target.mTvNoData = finder.castView((View) finder.findRequiredView(source, R.id.ac_love_car_tv_no_data, "field 'mTvNoData'"), R.id.ac_love_car_tv_no_data, "field 'mTvNoData'");
    }

    @Override
    public void unbind(T target) {
        // All four fields are cleared together, so none of them should be used after unbind.
        target.mRecycler = null;
        target.mLinearNoData = null;
        target.mBtAdd = null;
        target.mTvNoData = null;
    }
}
