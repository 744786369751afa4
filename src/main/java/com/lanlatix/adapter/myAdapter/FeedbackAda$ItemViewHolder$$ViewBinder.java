package com.lanlatix.adapter.myAdapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

/**
 * Looks up the image and delete views of a FeedbackAda row by ids ada_feedback_img and
 * ada_feedback_del and casts each into its holder field, failing with the field name if either is
 * missing; unbind clears both fields.
 */
public class FeedbackAda$ItemViewHolder$$ViewBinder<T extends FeedbackAda.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ada_feedback_img, "field 'mImg'");
        target.mImg = finder.castView(view, R.id.ada_feedback_img, "field 'mImg'");
        view = finder.findRequiredView(source, R.id.ada_feedback_del, "field 'mDel'");
        target.mDel = finder.castView(view, R.id.ada_feedback_del, "field 'mDel'");
    }

    @Override
    public void unbind(T target) {
        target.mImg = null;
        target.mDel = null;
    }
}
