/*
 * Copies the nine views the editing screen needs from its layout into the target's fields, and
 * releases them again. bind looks each one up by resource id through the ButterKnife finder, which
 * throws if a required view is missing or of the wrong type and names the quoted field in that
 * message. unbind sets the same nine fields back to null.
 */
package com.evmetro.activity.ScreenAcs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlatix.view.checkViews.CheckView;
import com.evmetro.activity.R;

public class PicEditAc$$ViewBinder<T extends PicEditAc> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The id is passed to both calls, and the field-name string only feeds error messages. A
        // layout that lacks any of these ids fails here during binding rather than later at first
        // use.
        target.mCheckView = finder.castView((View) finder.findRequiredView(source, R.id.ac_pic_edit_check_view, "field 'mCheckView'"), R.id.ac_pic_edit_check_view, "field 'mCheckView'");
        target.mSelectColorRecycler = finder.castView((View) finder.findRequiredView(source, R.id.ac_edit_pic_select_color_recycler, "field 'mSelectColorRecycler'"), R.id.ac_edit_pic_select_color_recycler, "field 'mSelectColorRecycler'");
        target.mRecyclerAnimal = finder.castView((View) finder.findRequiredView(source, R.id.ac_edit_animal_recycler, "field 'mRecyclerAnimal'"), R.id.ac_edit_animal_recycler, "field 'mRecyclerAnimal'");
        target.mLinearSave = finder.castView((View) finder.findRequiredView(source, R.id.ac_edit_animal_save_linear, "field 'mLinearSave'"), R.id.ac_edit_animal_save_linear, "field 'mLinearSave'");
        target.mTvSavePic = finder.castView((View) finder.findRequiredView(source, R.id.ac_edit_animal_save_pic, "field 'mTvSavePic'"), R.id.ac_edit_animal_save_pic, "field 'mTvSavePic'");
        target.mTvSaveAnimal = finder.castView((View) finder.findRequiredView(source, R.id.ac_edit_animal_save_animal, "field 'mTvSaveAnimal'"), R.id.ac_edit_animal_save_animal, "field 'mTvSaveAnimal'");
        target.mTvEdit = finder.castView((View) finder.findRequiredView(source, R.id.ac_pic_edit_edit_pic, "field 'mTvEdit'"), R.id.ac_pic_edit_edit_pic, "field 'mTvEdit'");
        target.mTvSave = finder.castView((View) finder.findRequiredView(source, R.id.ac_pic_edit_save, "field 'mTvSave'"), R.id.ac_pic_edit_save, "field 'mTvSave'");
        target.mImgBack = finder.castView((View) finder.findRequiredView(source, R.id.ac_pic_edit_back, "field 'mImgBack'"), R.id.ac_pic_edit_back, "field 'mImgBack'");
    }

    @Override
    public void unbind(T target) {
        // Must null exactly the fields assigned in bind, so the activity keeps no references to
        // views of a torn-down layout. A field added to one method needs the matching line in the
        // other.
        target.mCheckView = null;
        target.mSelectColorRecycler = null;
        target.mRecyclerAnimal = null;
        target.mLinearSave = null;
        target.mTvSavePic = null;
        target.mTvSaveAnimal = null;
        target.mTvEdit = null;
        target.mTvSave = null;
        target.mImgBack = null;
    }
}
