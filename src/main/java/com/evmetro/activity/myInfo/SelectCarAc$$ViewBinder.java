/*
 * Binds the car list, the empty-state panel and the add button of the car selection screen into
 * the target activity, and clears all three on unbind.
 */
package com.evmetro.activity.myInfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class SelectCarAc$$ViewBinder<T extends SelectCarAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_select_car_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.ac_select_car_recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.ac_select_linear_no_data, "field 'mLinearNoData'");
    target.mLinearNoData = finder.castView(view, R.id.ac_select_linear_no_data, "field 'mLinearNoData'");
    // The add button is bound here; the activity routes clicks on this id to AddCarAc.
    view = finder.findRequiredView(source, R.id.ac_select_bt_add, "field 'mBtAdd'");
    target.mBtAdd = finder.castView(view, R.id.ac_select_bt_add, "field 'mBtAdd'");
  }

  /**
   * Nulling the fields means a reload response that arrives after unbind would hit null views.
   */
  @Override public void unbind(T target) {
    target.mRecycler = null;
    target.mLinearNoData = null;
    target.mBtAdd = null;
  }
}
