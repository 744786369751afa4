/*
 * Wires AdPlanDetailAc's six text views and its phone image to the views with matching ids, and
 * clears them on unbind. Each lookup goes through ButterKnife's Finder, which fails with the
 * quoted field name if the layout lacks the id, and the cast then matches the field's declared
 * type, TextView or ImageView.
 */
package com.evmetro.activity.myInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class AdPlanDetailAc$$ViewBinder<T extends AdPlanDetailAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field Phone is bound to the id sphone, so here the field name and the id differ, while
    // every other field shares its id's name.
    view = finder.findRequiredView(source, R.id.sphone, "field 'Phone'");
    target.Phone = finder.castView(view, R.id.sphone, "field 'Phone'");
    view = finder.findRequiredView(source, R.id.msg_2, "field 'msg_2'");
    target.msg_2 = finder.castView(view, R.id.msg_2, "field 'msg_2'");
    view = finder.findRequiredView(source, R.id.msg_5, "field 'msg_5'");
    target.msg_5 = finder.castView(view, R.id.msg_5, "field 'msg_5'");
    view = finder.findRequiredView(source, R.id.msg_4, "field 'msg_4'");
    target.msg_4 = finder.castView(view, R.id.msg_4, "field 'msg_4'");
    view = finder.findRequiredView(source, R.id.msg_6, "field 'msg_6'");
    target.msg_6 = finder.castView(view, R.id.msg_6, "field 'msg_6'");
    view = finder.findRequiredView(source, R.id.msg_1, "field 'msg_1'");
    target.msg_1 = finder.castView(view, R.id.msg_1, "field 'msg_1'");
    view = finder.findRequiredView(source, R.id.phoneimage, "field 'phoneimage'");
    target.phoneimage = finder.castView(view, R.id.phoneimage, "field 'phoneimage'");
  }

  /**
   * Releases the same seven fields that bind filled.
   */
  @Override public void unbind(T target) {
    target.Phone = null;
    target.msg_2 = null;
    target.msg_5 = null;
    target.msg_4 = null;
    target.msg_6 = null;
    target.msg_1 = null;
    target.phoneimage = null;
  }
}
