package com.lanlatix.adapter.myAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

/**
 * Wires the three text views of an AdPlanAda row holder. bind looks up each view by id in the
 * inflated layout, fails with the quoted field name if one is missing, and casts it into the
 * holder field. unbind clears the same fields so the holder stops referring to the old views.
 */
public class AdPlanAda$ItemViewHolder$$ViewBinder<T extends AdPlanAda.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.msg_2, "field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.msg_2, "field 'mTvContent'");
        view = finder.findRequiredView(source, R.id.msg_5, "field 'mTvRange'");
        target.mTvRange = finder.castView(view, R.id.msg_5, "field 'mTvRange'");
        view = finder.findRequiredView(source, R.id.msg_4, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.msg_4, "field 'mTvTime'");
    }

    @Override
    public void unbind(T target) {
        target.mTvContent = null;
        target.mTvRange = null;
        target.mTvTime = null;
    }
}
