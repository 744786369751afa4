/*
 * Binds the name and time text views of a share-waiting row into a ShareWaitAda.ItemViewHolder.
 * Each is cast to TextView, and binding fails with the quoted field description if the
 * ada_share_wait layout lacks an id; unbind nulls both.
 */
package com.lanlatix.adapter.myAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class ShareWaitAda$ItemViewHolder$$ViewBinder<T extends ShareWaitAda.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ada_share_wait_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.ada_share_wait_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.ada_share_wait_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.ada_share_wait_time, "field 'mTvTime'");
  }

  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvTime = null;
  }
}
