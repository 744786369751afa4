/*
 * Connects the three view fields of a CalendarAda.ItemViewHolder to the views in its row by id,
 * and clears them again. bind looks up each id with findRequiredView and converts it with
 * castView, and either step fails with the quoted field name if the view is missing or of the
 * wrong type. unbind sets the same fields to null so the holder no longer points at those views.
 */
package com.lanlatix.adapter.mallAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class CalendarAda$ItemViewHolder$$ViewBinder<T extends CalendarAda.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ada_select_calendar_date, "field 'mDate'");
        target.mDate = finder.castView(view, R.id.ada_select_calendar_date, "field 'mDate'");
        view = finder.findRequiredView(source, R.id.ada_select_calendar_week, "field 'mWeek'");
        target.mWeek = finder.castView(view, R.id.ada_select_calendar_week, "field 'mWeek'");
        view = finder.findRequiredView(source, R.id.ada_select_calendar_linear, "field 'mLinear'");
        target.mLinear = finder.castView(view, R.id.ada_select_calendar_linear, "field 'mLinear'");
    }

    @Override
    public void unbind(T target) {
        target.mDate = null;
        target.mWeek = null;
        target.mLinear = null;
    }
}
