/*
 * Connects each annotated view field of a PersonMessage activity to the view with the matching
 * resource id, and later clears those fields. bind looks up every id in the given source through
 * the Finder, casts the view to the field's declared type and stores it on the target. unbind sets
 * the same eighteen fields back to null. The two methods share no state beyond the target, so bind
 * must run before the activity reads any of these fields, and the fields must not be used after
 * unbind.
 */
package com.evmetro.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlatix.view.CircleImageView;

/**
 * The type bound lets one binder serve PersonMessage and any subclass of it, because every
 * assignment goes through fields declared on PersonMessage.
 */
public class PersonMessage$$ViewBinder<T extends PersonMessage> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView takes the id and a text naming the field, which ButterKnife puts in the error
   * it raises when the view is absent. A layout that lacks any of these ids therefore fails here
   * rather than leaving a field null. castView repeats the id and text so that a type mismatch is
   * reported the same way.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRelativeLayoutBack = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.back_lin, "field 'mRelativeLayoutBack'"), R.id.back_lin, "field 'mRelativeLayoutBack'");
    target.nick = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.nicknamerela, "field 'nick'"), R.id.nicknamerela, "field 'nick'");
    target.phone = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.phonerela, "field 'phone'"), R.id.phonerela, "field 'phone'");
    target.mRelativeLayoutPhone = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.updataphoto, "field 'mRelativeLayoutPhone'"), R.id.updataphoto, "field 'mRelativeLayoutPhone'");
    // The view behind headimage must be a CircleImageView in the layout, or the cast fails during
    // bind.
    target.mImageViewHead = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.headimage, "field 'mImageViewHead'"), R.id.headimage, "field 'mImageViewHead'");
    target.mTextViewNick = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textnickname, "field 'mTextViewNick'"), R.id.textnickname, "field 'mTextViewNick'");
    target.mTextViewPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textphone, "field 'mTextViewPhone'"), R.id.textphone, "field 'mTextViewPhone'");
    target.mpTime = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.personMessage_time, "field 'mpTime'"), R.id.personMessage_time, "field 'mpTime'");
    target.mTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pMessage_time, "field 'mTime'"), R.id.pMessage_time, "field 'mTime'");
    target.mRelateSex = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.personMessage_sex, "field 'mRelateSex'"), R.id.personMessage_sex, "field 'mRelateSex'");
    target.mTvSex = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.people_text, "field 'mTvSex'"), R.id.people_text, "field 'mTvSex'");
    // Unlike the other rows, person_interest is bound as a LinearLayout, so the layout must
    // declare it with that type.
    target.mInterest = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.person_interest, "field 'mInterest'"), R.id.person_interest, "field 'mInterest'");
    target.Interest = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.interest, "field 'Interest'"), R.id.interest, "field 'Interest'");
    target.pMessage_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pMessage_certification, "field 'pMessage_text'"), R.id.pMessage_certification, "field 'pMessage_text'");
    target.mRelativeCertify = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.personMessage_certification, "field 'mRelativeCertify'"), R.id.personMessage_certification, "field 'mRelativeCertify'");
    target.mTvHintInterest = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ac_person_tv_interest, "field 'mTvHintInterest'"), R.id.ac_person_tv_interest, "field 'mTvHintInterest'");
    target.mRelativeGrow = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.grow_relative, "field 'mRelativeGrow'"), R.id.grow_relative, "field 'mRelativeGrow'");
    target.mTvGrowNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.grow_tv_num, "field 'mTvGrowNum'"), R.id.grow_tv_num, "field 'mTvGrowNum'");
  }

  /**
   * Every field assigned in bind is cleared here, which drops the activity's references to its
   * views. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mRelativeLayoutBack = null;
    target.nick = null;
    target.phone = null;
    target.mRelativeLayoutPhone = null;
    target.mImageViewHead = null;
    target.mTextViewNick = null;
    target.mTextViewPhone = null;
    target.mpTime = null;
    target.mTime = null;
    target.mRelateSex = null;
    target.mTvSex = null;
    target.mInterest = null;
    target.Interest = null;
    target.pMessage_text = null;
    target.mRelativeCertify = null;
    target.mTvHintInterest = null;
    target.mRelativeGrow = null;
    target.mTvGrowNum = null;
  }
}
