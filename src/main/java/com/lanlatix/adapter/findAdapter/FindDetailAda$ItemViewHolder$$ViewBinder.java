/*
 * Fills the goods-card holder's seven view fields from its item view by resource id, and nulls
 * them on unbind. For each field, bind finds the view with findRequiredView and casts it to the
 * field's type with castView. A missing id or a view of the wrong type fails the bind with an
 * error that names the field.
 */
package com.lanlatix.adapter.findAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class FindDetailAda$ItemViewHolder$$ViewBinder<T extends FindDetailAda.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is paired with the field named in its message. Keep them matched when a layout id is
    // renamed, or the message will point at the wrong field.
    view = finder.findRequiredView(source, R.id.ada_find_details_item_img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.ada_find_details_item_img, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.ada_find_details_item_tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.ada_find_details_item_tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.ada_find_details_item_tv_now_money, "field 'mTvNowMoney'");
    target.mTvNowMoney = finder.castView(view, R.id.ada_find_details_item_tv_now_money, "field 'mTvNowMoney'");
    view = finder.findRequiredView(source, R.id.ada_find_details_item_tv_old_money, "field 'mTvOldMoney'");
    target.mTvOldMoney = finder.castView(view, R.id.ada_find_details_item_tv_old_money, "field 'mTvOldMoney'");
    view = finder.findRequiredView(source, R.id.ada_find_details_item_tv_car, "field 'mItemTvCar'");
    target.mItemTvCar = finder.castView(view, R.id.ada_find_details_item_tv_car, "field 'mItemTvCar'");
    view = finder.findRequiredView(source, R.id.ada_find_details_item_tv_stock, "field 'mTvStock'");
    target.mTvStock = finder.castView(view, R.id.ada_find_details_item_tv_stock, "field 'mTvStock'");
    // This container is hidden or shown by the item bind, depending on whether the market price is
    // empty.
    view = finder.findRequiredView(source, R.id.ada_find_details_item_relative_old_money, "field 'mRelativeOldMoney'");
    target.mRelativeOldMoney = finder.castView(view, R.id.ada_find_details_item_relative_old_money, "field 'mRelativeOldMoney'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind assigned, so the holder keeps no views after unbind.
    target.mImg = null;
    target.mTvName = null;
    target.mTvNowMoney = null;
    target.mTvOldMoney = null;
    target.mItemTvCar = null;
    target.mTvStock = null;
    target.mRelativeOldMoney = null;
  }
}
