/*
 * Binds FeedbackAc's four view fields (an EditText, a RecyclerView, a Button and a TextView) to
 * views in the given source by resource ID, and nulls them on unbind. Any view field added to
 * FeedbackAc needs a matching lookup in bind and a reset in unbind.
 */
package com.evmetro.activity.myInfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class FeedbackAc$$ViewBinder<T extends FeedbackAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing ID or a view of the wrong type fails here, and the error names the quoted field.
    view = finder.findRequiredView(source, R.id.ac_feedback_et, "field 'mEt'");
    target.mEt = finder.castView(view, R.id.ac_feedback_et, "field 'mEt'");
    view = finder.findRequiredView(source, R.id.ac_feedback_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.ac_feedback_recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.ac_feedback_bt_sure, "field 'mBtSure'");
    target.mBtSure = finder.castView(view, R.id.ac_feedback_bt_sure, "field 'mBtSure'");
    view = finder.findRequiredView(source, R.id.ac_feedback_tv_contact, "field 'mTvContact'");
    target.mTvContact = finder.castView(view, R.id.ac_feedback_tv_contact, "field 'mTvContact'");
  }

  @Override public void unbind(T target) {
    target.mEt = null;
    target.mRecycler = null;
    target.mBtSure = null;
    target.mTvContact = null;
  }
}
