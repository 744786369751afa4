/*
 * Exposes seventeen views of the frag_circle_mess layout as final fields. These are an ActionBar,
 * a LinearLayout, a RadioGroup, six PengRadioButtons, six count TextViews, a FrameLayout and a
 * Button. The static factories either inflate that layout or wrap a view already inflated from it.
 * The overloads without a component fill in DataBindingUtil's default component and forward to the
 * overloads that take one. Those ask DataBindingUtil for the layout's binding and cast it to this
 * type.
 */
package com.evmetro.activity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanlatix.actionbar.ActionBar;
import com.lanlatix.view.PengRadioButton;
import com.evmetro.activity.R;

public abstract class CircleMessBinding extends ViewDataBinding {
  @NonNull
  public final ActionBar actionbar;

  @NonNull
  public final TextView auditCountText;

  @NonNull
  public final Button btSend;

  @NonNull
  public final TextView cancelCountText;

  @NonNull
  public final TextView finishCountText;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout menuImage;

  @NonNull
  public final TextView nowCountText;

  @NonNull
  public final PengRadioButton rbCancel;

  @NonNull
  public final PengRadioButton rbFinish;

  @NonNull
  public final PengRadioButton rbNoAudit;

  @NonNull
  public final PengRadioButton rbNow;

  @NonNull
  public final PengRadioButton rbStop;

  @NonNull
  public final PengRadioButton rbWait;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final TextView stopCountText;

  @NonNull
  public final TextView waitCountText;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of views in the
   * layout. Each argument must therefore be matched to its field by name. Swapping two TextViews
   * or two PengRadioButtons would still compile but wire the wrong view to a field.
   * _localFieldCount is how many observable fields the base class tracks.
   */
  protected CircleMessBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ActionBar actionbar, TextView auditCountText, Button btSend,
      TextView cancelCountText, TextView finishCountText, FrameLayout frameContainer,
      LinearLayout menuImage, TextView nowCountText, PengRadioButton rbCancel,
      PengRadioButton rbFinish, PengRadioButton rbNoAudit, PengRadioButton rbNow,
      PengRadioButton rbStop, PengRadioButton rbWait, RadioGroup rg, TextView stopCountText,
      TextView waitCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionbar = actionbar;
    this.auditCountText = auditCountText;
    this.btSend = btSend;
    this.cancelCountText = cancelCountText;
    this.finishCountText = finishCountText;
    this.frameContainer = frameContainer;
    this.menuImage = menuImage;
    this.nowCountText = nowCountText;
    this.rbCancel = rbCancel;
    this.rbFinish = rbFinish;
    this.rbNoAudit = rbNoAudit;
    this.rbNow = rbNow;
    this.rbStop = rbStop;
    this.rbWait = rbWait;
    this.rg = rg;
    this.stopCountText = stopCountText;
    this.waitCountText = waitCountText;
  }

  @NonNull
  public static CircleMessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated tree is added to root at once. Pass
    // false when a fragment or adapter attaches the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleMessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (CircleMessBinding)DataBindingUtil.inflate(inflater, R.layout.frag_circle_mess, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CircleMessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleMessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached and without parent layout parameters, so the caller is responsible for
    // placing the returned root view.
    return (CircleMessBinding)DataBindingUtil.inflate(inflater, R.layout.frag_circle_mess, null, false, bindingComponent);
  }

  public static CircleMessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CircleMessBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Reuses an already inflated frag_circle_mess view instead of inflating. The result is cast,
    // so the binding registered for that layout must be a CircleMessBinding.
    return (CircleMessBinding)bind(bindingComponent, view, R.layout.frag_circle_mess);
  }
}
