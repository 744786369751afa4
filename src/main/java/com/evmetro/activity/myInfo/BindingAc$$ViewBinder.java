/*
 * Binds the six widget fields of BindingAc to views looked up in the given source by resource id,
 * and clears them again. bind must run before the activity touches any of these fields. Each
 * lookup goes through findRequiredView, so if the layout lacks one of the ids, ButterKnife fails
 * at bind time instead of leaving a null field. unbind nulls the same six fields, so the activity
 * stops holding those views.
 */
package com.evmetro.activity.myInfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.evmetro.activity.R;

public class BindingAc$$ViewBinder<T extends com.evmetro.activity.myInfo.BindingAc> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of calls finds the view, then casts it to the declared type of the field. The
        // quoted field name is used only in ButterKnife's error message.
        view = finder.findRequiredView(source, R.id.ac_binding_relate_scan, "field 'mRelateScan'");
        target.mRelateScan = finder.castView(view, R.id.ac_binding_relate_scan, "field 'mRelateScan'");
        view = finder.findRequiredView(source, R.id.ac_binding_et_dev, "field 'mEtDev'");
        target.mEtDev = finder.castView(view, R.id.ac_binding_et_dev, "field 'mEtDev'");
        view = finder.findRequiredView(source, R.id.ac_binding_relate_dev, "field 'mRelateDev'");
        target.mRelateDev = finder.castView(view, R.id.ac_binding_relate_dev, "field 'mRelateDev'");
        view = finder.findRequiredView(source, R.id.ac_binding_et_plate, "field 'mEtPlate'");
        target.mEtPlate = finder.castView(view, R.id.ac_binding_et_plate, "field 'mEtPlate'");
        view = finder.findRequiredView(source, R.id.ac_binding_relate_plate, "field 'mRelatePlate'");
        target.mRelatePlate = finder.castView(view, R.id.ac_binding_relate_plate, "field 'mRelatePlate'");
        view = finder.findRequiredView(source, R.id.ac_binding_scan_small, "field 'mImgScanSmall'");
        target.mImgScanSmall = finder.castView(view, R.id.ac_binding_scan_small, "field 'mImgScanSmall'");
    }

    @Override
    public void unbind(T target) {
        // The fields cleared here must be exactly the ones set in bind. Add or remove a field in
        // both places together.
        target.mRelateScan = null;
        target.mEtDev = null;
        target.mRelateDev = null;
        target.mEtPlate = null;
        target.mRelatePlate = null;
        target.mImgScanSmall = null;
    }
}
