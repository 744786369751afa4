/*
 * Connects the three RecyclerView fields of a SelectColorDialog to views looked up by id in the
 * given source, and clears them again on unbind. The dialog's code can touch those fields only
 * between bind and unbind.
 */
package com.lanlatix.dialogs;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class SelectColorDialog$$ViewBinder<T extends SelectColorDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in two steps: findRequiredView throws if the id is missing from the
   * source, and the quoted field name appears in that error. castView then casts the found view to
   * the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_select_color_txt_recycler, "field 'mTxtRecycler'");
    target.mTxtRecycler = finder.castView(view, R.id.dialog_select_color_txt_recycler, "field 'mTxtRecycler'");
    view = finder.findRequiredView(source, R.id.dialog_select_color_bg_recycler, "field 'mBgRecycler'");
    target.mBgRecycler = finder.castView(view, R.id.dialog_select_color_bg_recycler, "field 'mBgRecycler'");
    view = finder.findRequiredView(source, R.id.dialog_select_typeface_recycler, "field 'mTypefaceRecycler'");
    target.mTypefaceRecycler = finder.castView(view, R.id.dialog_select_typeface_recycler, "field 'mTypefaceRecycler'");
  }

  /**
   * Nulls every bound field so the dialog holds no views after teardown.
   */
  @Override public void unbind(T target) {
    target.mTxtRecycler = null;
    target.mBgRecycler = null;
    target.mTypefaceRecycler = null;
  }
}
