/*
 * Binds the seven views of the share-to-earn home screen into the target activity: the spaced coin
 * text, the success and pending panels with their count texts, the go button and the rules text.
 * Unbind clears all seven fields.
 */
package com.evmetro.activity.myInfo;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlatix.view.LetterSpacingTextView;
import com.evmetro.activity.R;

public class ShareMoneyAc$$ViewBinder<T extends ShareMoneyAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The coin amount view is a LetterSpacingTextView, so the target field must have that type for
    // the cast to work.
    view = finder.findRequiredView(source, R.id.ac_share_letter_tv, "field 'mTvLetter'");
    target.mTvLetter = finder.castView(view, R.id.ac_share_letter_tv, "field 'mTvLetter'");
    view = finder.findRequiredView(source, R.id.ll_share_success, "field 'mLlShareSuccess'");
    target.mLlShareSuccess = finder.castView(view, R.id.ll_share_success, "field 'mLlShareSuccess'");
    view = finder.findRequiredView(source, R.id.ll_share_wait, "field 'mLlShareWait'");
    target.mLlShareWait = finder.castView(view, R.id.ll_share_wait, "field 'mLlShareWait'");
    // The two count texts sit inside the success and pending panels bound just above.
    view = finder.findRequiredView(source, R.id.success_person_tv, "field 'mTvSuccessNum'");
    target.mTvSuccessNum = finder.castView(view, R.id.success_person_tv, "field 'mTvSuccessNum'");
    view = finder.findRequiredView(source, R.id.wait_person_tv, "field 'mTvWaitNum'");
    target.mTvWaitNum = finder.castView(view, R.id.wait_person_tv, "field 'mTvWaitNum'");
    // The go button starts the share image request in the activity.
    view = finder.findRequiredView(source, R.id.ac_share_go, "field 'mBtGo'");
    target.mBtGo = finder.castView(view, R.id.ac_share_go, "field 'mBtGo'");
    // The rules text opens the rules web page through the activity's click handling.
    view = finder.findRequiredView(source, R.id.ac_share_regular, "field 'mRule'");
    target.mRule = finder.castView(view, R.id.ac_share_regular, "field 'mRule'");
  }

  /**
   * After unbind all seven fields are null, so a late network response that sets text would fail.
   */
  @Override public void unbind(T target) {
    target.mTvLetter = null;
    target.mLlShareSuccess = null;
    target.mLlShareWait = null;
    target.mTvSuccessNum = null;
    target.mTvWaitNum = null;
    target.mBtGo = null;
    target.mRule = null;
  }
}
