/*
 * Binds MyPhraseAda's row holder to its layout. bind finds the required check box and text view by
 * resource id in the source and stores them in mCb and mTv, and unbind clears both fields.
 */
package com.lanlatix.adapter.screenAda;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class MyPhraseAda$ItemViewHolder$$ViewBinder<T extends MyPhraseAda.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ada_my_phrase_cb, "field 'mCb'");
    target.mCb = finder.castView(view, R.id.ada_my_phrase_cb, "field 'mCb'");
    view = finder.findRequiredView(source, R.id.ada_my_phrase_tv, "field 'mTv'");
    target.mTv = finder.castView(view, R.id.ada_my_phrase_tv, "field 'mTv'");
  }

  @Override
  public void unbind(T target) {
    target.mCb = null;
    target.mTv = null;
  }
}
