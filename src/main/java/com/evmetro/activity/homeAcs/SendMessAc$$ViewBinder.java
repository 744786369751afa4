/*
 * Binds the required frame container of SendMessAc into its mFrame field, and unbind clears that
 * field back to null.
 */
package com.evmetro.activity.homeAcs;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class SendMessAc$$ViewBinder<T extends SendMessAc>

implements ButterKnife.ViewBinder<T>

{


@Override
public void bind(final ButterKnife.Finder finder, final T target, Object source)
{

    target.mFrame = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.ac_send_mess_frame, "field 'mFrame'"), R.id.ac_send_mess_frame, "field 'mFrame'");
}

@Override
public void unbind(T target){

    target.mFrame = null;
}



}
