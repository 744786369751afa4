/*
 * Looks up the three text views of the mass-message detail screen by id and stores them in the
 * target's fields, then clears those fields on unbind. Each lookup is required, so bind must run
 * on a view tree that already holds the inflated layout, or Butter Knife throws for the missing
 * id.
 */
package com.evmetro.activity.homeAcs;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

// Generated code from Butter Knife. Do not modify!
public class AdCircleDetailAc$$ViewBinder<T extends com.evmetro.activity.homeAcs.AdCircleDetailAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ada_circle_all_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.ada_circle_all_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.ada_circle_all_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.ada_circle_all_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.ada_circle_all_range, "field 'mRange'");
    target.mRange = finder.castView(view, R.id.ada_circle_all_range, "field 'mRange'");
  }

  /**
   * Nulling the fields stops the target from holding the views after they are released.
   */
  @Override public void unbind(T target) {
    target.mContent = null;
    target.mTime = null;
    target.mRange = null;
  }
}
