/*
 * Wires the activity's two view fields from the layout. bind looks up each required view by id and
 * casts it into the target field. unbind sets both fields back to null, so the activity stops
 * holding the views.
 */
package com.evmetro.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.lanlatix.view.FlowLayout;

public class InterestAc$$ViewBinder<T extends InterestAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.person_tag, "field 'mPersonTag'");
    target.mPersonTag = finder.castView(view, R.id.person_tag, "field 'mPersonTag'");
    view = finder.findRequiredView(source, R.id.ac_interest_confirm, "field 'mAcInterestConfirm'");
    target.mAcInterestConfirm = finder.castView(view, R.id.ac_interest_confirm, "field 'mAcInterestConfirm'");
  }

  @Override public void unbind(T target) {
    target.mPersonTag = null;
    target.mAcInterestConfirm = null;
  }
}
