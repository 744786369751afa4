/*
 * Binds the sixteen required views of the ad editor into the fields of SendEditAc: the edit text,
 * the colour and typeface rows with their preview views, the confirm button, five radio buttons
 * with their group, and a frame. bind looks up each ID in the source and checks its type. unbind
 * nulls the same sixteen fields, so a field added to one method must also be added to the other.
 */
package com.evmetro.activity.homeAcs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlatix.view.PengRadioButton;
import com.evmetro.activity.R;

public class SendEditAc$$ViewBinder<T extends SendEditAc>

implements ButterKnife.ViewBinder<T>

{


@Override
public void bind(final ButterKnife.Finder finder, final T target, Object source)
{

    // If this ID is missing from the inflated layout, the lookup fails, and the quoted text names
    // the field in the error.
    target.mEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ac_send_edit_et, "field 'mEt'"), R.id.ac_send_edit_et, "field 'mEt'");

    target.mTxtColor = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ac_send_edit_txt_color, "field 'mTxtColor'"), R.id.ac_send_edit_txt_color, "field 'mTxtColor'");

    target.mBackgroundColor = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ac_send_edit_background_color, "field 'mBackgroundColor'"), R.id.ac_send_edit_background_color, "field 'mBackgroundColor'");

    target.mTypeface = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ac_send_edit_txt_typeface, "field 'mTypeface'"), R.id.ac_send_edit_txt_typeface, "field 'mTypeface'");

    target.mLinear = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ac_send_edit_linear, "field 'mLinear'"), R.id.ac_send_edit_linear, "field 'mLinear'");

    // The colour preview fields are declared as plain View, so no cast check is needed. The lookup
    // result is assigned directly.
    target.mTxtColorView = (View) finder.findRequiredView(source, R.id.ac_send_edit_txt_color_view, "field 'mTxtColorView'");

    target.mBgColorView = (View) finder.findRequiredView(source, R.id.ac_send_edit_bg_color_view, "field 'mBgColorView'");

    target.mTypefaceView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ac_send_edit_txt_typeface_view, "field 'mTypefaceView'"), R.id.ac_send_edit_txt_typeface_view, "field 'mTypefaceView'");

    target.mBtSure = (Button) finder.castView((View) finder.findRequiredView(source, R.id.ac_send_edit_bt_sure, "field 'mBtSure'"), R.id.ac_send_edit_bt_sure, "field 'mBtSure'");

    // The five radio buttons, their group and the frame bound below are passed together to
    // InputBarHelper in SendEditAc.initViews. onBackPressed also uses the group and frame.
    target.mRb1 = (PengRadioButton) finder.castView((View) finder.findRequiredView(source, R.id.input_mess_rb_1, "field 'mRb1'"), R.id.input_mess_rb_1, "field 'mRb1'");

    target.mRb2 = (PengRadioButton) finder.castView((View) finder.findRequiredView(source, R.id.input_mess_rb_2, "field 'mRb2'"), R.id.input_mess_rb_2, "field 'mRb2'");

    target.mRb3 = (PengRadioButton) finder.castView((View) finder.findRequiredView(source, R.id.input_mess_rb_3, "field 'mRb3'"), R.id.input_mess_rb_3, "field 'mRb3'");

    target.mRb4 = (PengRadioButton) finder.castView((View) finder.findRequiredView(source, R.id.input_mess_rb_4, "field 'mRb4'"), R.id.input_mess_rb_4, "field 'mRb4'");

    target.mRb5 = (PengRadioButton) finder.castView((View) finder.findRequiredView(source, R.id.input_mess_rb_5, "field 'mRb5'"), R.id.input_mess_rb_5, "field 'mRb5'");

    target.mRg = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.input_mess_rg, "field 'mRg'"), R.id.input_mess_rg, "field 'mRg'");

    target.mFrame = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.input_mess_frame, "field 'mFrame'"), R.id.input_mess_frame, "field 'mFrame'");
}

/**
 * Clears every reference set in bind so the activity no longer holds its views. The target must
 * not use these fields after this call.
 */
@Override
public void unbind(T target){

    target.mEt = null;

    target.mTxtColor = null;

    target.mBackgroundColor = null;

    target.mTypeface = null;

    target.mLinear = null;

    target.mTxtColorView = null;

    target.mBgColorView = null;

    target.mTypefaceView = null;

    target.mBtSure = null;

    target.mRb1 = null;

    target.mRb2 = null;

    target.mRb3 = null;

    target.mRb4 = null;

    target.mRb5 = null;

    target.mRg = null;

    target.mFrame = null;
}



}
