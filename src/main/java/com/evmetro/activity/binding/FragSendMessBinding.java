/*
 * Holds typed references to the views of the frag_send_mess layout, using the data binding
 * library. The constructor takes the layout's views and stores each in a public final field. These
 * include the header and footer, the radio group and its radio buttons, the check boxes, the
 * content EditText, option layouts, images, text views, the counter text, the RecyclerView, the
 * refresh layout and the send button. Static inflate overloads create the layout through
 * DataBindingUtil, with or without a parent, and bind overloads wrap a view already inflated from
 * it. Overloads that omit a DataBindingComponent pass DataBindingUtil's default.
 */
package com.evmetro.activity.binding;

public abstract class FragSendMessBinding extends android.databinding.ViewDataBinding {
    /**
     * Every field is assigned once in the constructor and annotated NonNull, so callers can read
     * it without a null check once the binding exists.
     */
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout headerLayout;
    @android.support.annotation.NonNull
    public final android.widget.TextView titleText;
    @android.support.annotation.NonNull
    public final android.widget.TextView subtitleText;
    /**
     * The radio buttons are fields in their own right, separate from radioGroup, so both the group
     * and each button can be reached directly.
     */
    @android.support.annotation.NonNull
    public final android.widget.RadioButton radioFirst;
    @android.support.annotation.NonNull
    public final android.widget.RadioButton radioSecond;
    @android.support.annotation.NonNull
    public final android.widget.RadioButton radioThird;
    @android.support.annotation.NonNull
    public final android.widget.RadioButton radioFourth;
    @android.support.annotation.NonNull
    public final android.widget.RadioButton radioFifth;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout footerLayout;
    @android.support.annotation.NonNull
    public final android.widget.CheckBox checkBoxFirst;
    @android.support.annotation.NonNull
    public final android.widget.CheckBox checkBoxSecond;
    @android.support.annotation.NonNull
    public final android.widget.EditText contentEdit;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageFirst;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageSecond;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageThird;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout optionLayoutFirst;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout optionLayoutSecond;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout optionLayoutThird;
    @android.support.annotation.NonNull
    public final android.widget.TextView counterText;
    /**
     * recyclerView and refreshLayout are separate fields, so the list and its refresh layout are
     * reached independently.
     */
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout relativeLayoutFirst;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout relativeLayoutSecond;
    @android.support.annotation.NonNull
    public final android.widget.RadioGroup radioGroup;
    @android.support.annotation.NonNull
    public final android.support.v4.widget.SwipeRefreshLayout refreshLayout;
    /**
     * textFirst to textSeventh and titleText, subtitleText and counterText all share the TextView
     * type, so a reordered constructor argument among them still compiles but puts a view in the
     * wrong field.
     */
    @android.support.annotation.NonNull
    public final android.widget.TextView textFirst;
    @android.support.annotation.NonNull
    public final android.widget.TextView textSecond;
    @android.support.annotation.NonNull
    public final android.widget.TextView textThird;
    @android.support.annotation.NonNull
    public final android.widget.TextView textFourth;
    @android.support.annotation.NonNull
    public final android.widget.TextView textFifth;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageFourth;
    @android.support.annotation.NonNull
    public final android.widget.TextView textSixth;
    @android.support.annotation.NonNull
    public final android.widget.TextView textSeventh;
    @android.support.annotation.NonNull
    public final android.widget.Button sendButton;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageFifth;
    
    protected FragSendMessBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount, android.widget.LinearLayout headerLayout, android.widget.TextView titleText, android.widget.TextView subtitleText, android.widget.RadioButton radioFirst, android.widget.RadioButton radioSecond, android.widget.RadioButton radioThird, android.widget.RadioButton radioFourth, android.widget.RadioButton radioFifth, android.widget.LinearLayout footerLayout, android.widget.CheckBox checkBoxFirst, android.widget.CheckBox checkBoxSecond, android.widget.EditText contentEdit, android.widget.ImageView imageFirst, android.widget.ImageView imageSecond, android.widget.ImageView imageThird, android.widget.LinearLayout optionLayoutFirst, android.widget.LinearLayout optionLayoutSecond, android.widget.LinearLayout optionLayoutThird, android.widget.TextView counterText, android.support.v7.widget.RecyclerView recyclerView, android.widget.RelativeLayout relativeLayoutFirst, android.widget.RelativeLayout relativeLayoutSecond, android.widget.RadioGroup radioGroup, android.support.v4.widget.SwipeRefreshLayout refreshLayout, android.widget.TextView textFirst, android.widget.TextView textSecond, android.widget.TextView textThird, android.widget.TextView textFourth, android.widget.TextView textFifth, android.widget.ImageView imageFourth, android.widget.TextView textSixth, android.widget.TextView textSeventh, android.widget.Button sendButton, android.widget.ImageView imageFifth) {
        // localFieldCount sizes the slots the base class keeps for observing observable fields,
        // and root_ becomes the binding's root view.
        super(bindingComponent, root_, localFieldCount);
        // Assignments follow the parameter order one for one. Callers must pass views in exactly
        // this order, because same-typed parameters give no compile error when swapped.
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
        this.radioThird = radioThird;
        this.radioFourth = radioFourth;
        this.radioFifth = radioFifth;
        this.footerLayout = footerLayout;
        this.checkBoxFirst = checkBoxFirst;
        this.checkBoxSecond = checkBoxSecond;
        this.contentEdit = contentEdit;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.optionLayoutFirst = optionLayoutFirst;
        this.optionLayoutSecond = optionLayoutSecond;
        this.optionLayoutThird = optionLayoutThird;
        this.counterText = counterText;
        this.recyclerView = recyclerView;
        this.relativeLayoutFirst = relativeLayoutFirst;
        this.relativeLayoutSecond = relativeLayoutSecond;
        this.radioGroup = radioGroup;
        this.refreshLayout = refreshLayout;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.imageFourth = imageFourth;
        this.textSixth = textSixth;
        this.textSeventh = textSeventh;
        this.sendButton = sendButton;
        this.imageFifth = imageFifth;
    }
    
    @android.support.annotation.NonNull
    public static FragSendMessBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component, so the result matches
        // passing that component explicitly.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    
    public static FragSendMessBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot follows LayoutInflater rules: true adds the layout to root, and false uses
        // root only for layout parameters. The cast narrows DataBindingUtil's generic result to
        // this type.
        return (FragSendMessBinding)android.databinding.DataBindingUtil.inflate(inflater, com.evmetro.activity.R.layout.frag_send_mess, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    
    public static FragSendMessBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        // Without a parent, the root view gets no layout parameters from a container; use the
        // three-argument form when those parameters matter.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    
    public static FragSendMessBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Behaves like the parented form with a null root and attachToRoot false.
        return (FragSendMessBinding)android.databinding.DataBindingUtil.inflate(inflater, com.evmetro.activity.R.layout.frag_send_mess, null, false, bindingComponent);
    }
    
    public static FragSendMessBinding bind(@android.support.annotation.NonNull android.view.View view) {
        // For a view that already exists, using DataBindingUtil's default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    public static FragSendMessBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The base class picks the binding for the view by this layout id, so the view must have
        // been inflated from frag_send_mess.
        return (FragSendMessBinding)bind(bindingComponent, view, com.evmetro.activity.R.layout.frag_send_mess);
    }
    
}
