/*
 * Connects the views of the first publishing step's layout to the matching fields of
 * CircleFirstStepAc through ButterKnife, and clears them again. bind looks up each of the
 * seventeen ids in the given source, casts each view to its field's declared type and stores it on
 * the target. unbind sets the same seventeen fields back to null. Both methods have to stay in
 * step with the @Bind fields of the activity, because each field name and id appears here line by
 * line.
 */
package com.evmetro.activity.homeAcs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlatix.view.PengRadioButton;
import com.evmetro.activity.R;

public class CircleFirstStepAc$$ViewBinder<T extends CircleFirstStepAc> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view by id with findRequiredView, which raises an error
   * when the id is missing from the source. The quoted field description is what that error names.
   * castView then converts the found view to the type of the target field before it is assigned.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_circle_first_et, "field 'mEt'");
    target.mEt = finder.castView(view, R.id.ac_circle_first_et, "field 'mEt'");
    view = finder.findRequiredView(source, R.id.ac_circle_first_tv_start, "field 'mTvStart'");
    target.mTvStart = finder.castView(view, R.id.ac_circle_first_tv_start, "field 'mTvStart'");
    view = finder.findRequiredView(source, R.id.ac_circle_first_relative_start, "field 'mtRelativeStart'");
    target.mtRelativeStart = finder.castView(view, R.id.ac_circle_first_relative_start, "field 'mtRelativeStart'");
    view = finder.findRequiredView(source, R.id.ac_circle_first_tv_end, "field 'mTvEnd'");
    target.mTvEnd = finder.castView(view, R.id.ac_circle_first_tv_end, "field 'mTvEnd'");
    view = finder.findRequiredView(source, R.id.ac_circle_first_relative_end, "field 'mRelativeEnd'");
    target.mRelativeEnd = finder.castView(view, R.id.ac_circle_first_relative_end, "field 'mRelativeEnd'");
    view = finder.findRequiredView(source, R.id.ac_circle_first_tv_place, "field 'mTvPlace'");
    target.mTvPlace = finder.castView(view, R.id.ac_circle_first_tv_place, "field 'mTvPlace'");
    view = finder.findRequiredView(source, R.id.ac_circle_first_relative_place, "field 'mRelativePlace'");
    target.mRelativePlace = finder.castView(view, R.id.ac_circle_first_relative_place, "field 'mRelativePlace'");
    view = finder.findRequiredView(source, R.id.ac_circle_first_bt_next, "field 'mBtNext'");
    target.mBtNext = finder.castView(view, R.id.ac_circle_first_bt_next, "field 'mBtNext'");
    view = finder.findRequiredView(source, R.id.ac_circle_first_tv_range, "field 'mTvRange'");
    target.mTvRange = finder.castView(view, R.id.ac_circle_first_tv_range, "field 'mTvRange'");
    view = finder.findRequiredView(source, R.id.ac_circle_first_menu, "field 'mLinearMenu'");
    target.mLinearMenu = finder.castView(view, R.id.ac_circle_first_menu, "field 'mLinearMenu'");
    // The five radio buttons, the radio group and the frame bound below are the ones the activity
    // later passes to InputBarHelper. They are bound in the same required way as the form views
    // above.
    view = finder.findRequiredView(source, R.id.input_mess_rb_1, "field 'mRb1'");
    target.mRb1 = finder.castView(view, R.id.input_mess_rb_1, "field 'mRb1'");
    view = finder.findRequiredView(source, R.id.input_mess_rb_2, "field 'mRb2'");
    target.mRb2 = finder.castView(view, R.id.input_mess_rb_2, "field 'mRb2'");
    view = finder.findRequiredView(source, R.id.input_mess_rb_3, "field 'mRb3'");
    target.mRb3 = finder.castView(view, R.id.input_mess_rb_3, "field 'mRb3'");
    view = finder.findRequiredView(source, R.id.input_mess_rb_4, "field 'mRb4'");
    target.mRb4 = finder.castView(view, R.id.input_mess_rb_4, "field 'mRb4'");
    view = finder.findRequiredView(source, R.id.input_mess_rb_5, "field 'mRb5'");
    target.mRb5 = finder.castView(view, R.id.input_mess_rb_5, "field 'mRb5'");
    view = finder.findRequiredView(source, R.id.input_mess_rg, "field 'mRg'");
    target.mRg = finder.castView(view, R.id.input_mess_rg, "field 'mRg'");
    view = finder.findRequiredView(source, R.id.input_mess_frame, "field 'mFrame'");
    target.mFrame = finder.castView(view, R.id.input_mess_frame, "field 'mFrame'");
  }

  /**
   * Nulls every bound field so the target keeps no view references after unbinding. Any field
   * added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mEt = null;
    target.mTvStart = null;
    target.mtRelativeStart = null;
    target.mTvEnd = null;
    target.mRelativeEnd = null;
    target.mTvPlace = null;
    target.mRelativePlace = null;
    target.mBtNext = null;
    target.mTvRange = null;
    target.mLinearMenu = null;
    target.mRb1 = null;
    target.mRb2 = null;
    target.mRb3 = null;
    target.mRb4 = null;
    target.mRb5 = null;
    target.mRg = null;
    target.mFrame = null;
  }
}
