package com.evmetro.activity.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatix.view.CircleImageView;
import com.lanlatix.view.MyScrollView;
import com.evmetro.activity.R;

/**
 * Holds the views of R.layout.four as final fields, plus six String variables. The setters for
 * those variables live in the subclass, and each getter returns the stored field.
 */
public abstract class FourBinding extends ViewDataBinding {
    /**
     * These fields should be written only through the abstract setters. In FourBindingImpl, a
     * setter that marks its variable dirty and requests a rebind is the only way the matching view
     * gets updated. Assigning a field directly leaves the view showing the old text.
     */
    @Bindable
    protected String noGifRightText;
    @Bindable
    protected String nameText;
    @Bindable
    protected String phoneText;
    @Bindable
    protected String addressText;
    @Bindable
    protected String remarkText;
    @Bindable
    protected String titleText;
    /**
     * Every view field is final and non-null. The constructor must receive a view for each one.
     */
    @NonNull
    public final RelativeLayout aboutLayout;
    @NonNull
    public final RelativeLayout circleSendLayout;
    @NonNull
    public final TextView forCertificationText;
    @NonNull
    public final TextView forMoneyText;
    @NonNull
    public final RelativeLayout forMoreLayout;
    @NonNull
    public final RelativeLayout forMyCarLayout;
    @NonNull
    public final RelativeLayout forMyInvitationLayout;
    @NonNull
    public final RelativeLayout forMyMasngLayout;
    @NonNull
    public final RelativeLayout forRecommendLayout;
    @NonNull
    public final TextView forSettingText;
    @NonNull
    public final ImageView forVerifiedImage;
    @NonNull
    public final RelativeLayout fourVerifiedLayout;
    @NonNull
    public final MyScrollView scrollView;
    @NonNull
    public final LinearLayout headImageLayout;
    @NonNull
    public final CircleImageView headImage;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ImageView imageView8;
    @NonNull
    public final ImageView itemImage;
    @NonNull
    public final ImageView itemImage5;
    @NonNull
    public final ImageView itemImage6;
    @NonNull
    public final ImageView itemImageSeven;
    @NonNull
    public final ImageView itemImage7;
    @NonNull
    public final ImageView itemImage8;
    @NonNull
    public final ImageView itemImage9;
    @NonNull
    public final ImageView itemImageCar;
    @NonNull
    public final ImageView itemImageCircleSend;
    @NonNull
    public final ImageView itemImageDingwei;
    @NonNull
    public final ImageView itemImageMore;
    @NonNull
    public final ImageView itemImageRecommend;
    @NonNull
    public final ImageView itemImageShareMoney;
    @NonNull
    public final ImageView itemImageVipCenter;
    @NonNull
    public final ImageView itemNext;
    @NonNull
    public final ImageView itemNextDingwei;
    @NonNull
    public final ImageView itemNoGif;
    @NonNull
    public final ImageView itemNoGifRight;
    @NonNull
    public final TextView headerTitleText;
    @NonNull
    public final TextView itemTitle;
    @NonNull
    public final TextView itemTitle5;
    @NonNull
    public final TextView itemTitle6;
    @NonNull
    public final TextView itemTitleSeven;
    @NonNull
    public final TextView itemTitle7;
    @NonNull
    public final TextView itemTitle8;
    @NonNull
    public final TextView itemTitle9;
    @NonNull
    public final TextView itemTitleCar;
    @NonNull
    public final TextView itemTitleMore;
    @NonNull
    public final TextView itemTitleRecommend;
    @NonNull
    public final TextView itemTitleCircleSend;
    @NonNull
    public final LinearLayout linNoBindingEvmetroLayout;
    @NonNull
    public final LinearLayout linNoEvmetroLayout;
    @NonNull
    public final RelativeLayout relaCheZhuLayout;
    @NonNull
    public final RelativeLayout relaCheZhu1Layout;
    @NonNull
    public final RelativeLayout relaDingweiLayout;
    @NonNull
    public final RelativeLayout relaJiJiaLayout;
    @NonNull
    public final RelativeLayout relaZiChanLayout;
    @NonNull
    public final LinearLayout reMessageLayout;
    @NonNull
    public final RelativeLayout shareMoneyLayout;
    @NonNull
    public final TextView nameLabel;
    @NonNull
    public final TextView phoneLabel;
    @NonNull
    public final TextView addressLabel;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView invitationNumberText;
    @NonNull
    public final TextView messageNumberText;
    @NonNull
    public final RelativeLayout vipCenterLayout;
    @NonNull
    public final RelativeLayout yijianLayout;

    /**
     * The parameter order must match the argument order in FourBindingImpl's constructor exactly.
     * Many neighbouring parameters share a type (RelativeLayout, ImageView, TextView), so swapping
     * two still compiles but wires the wrong view to a field.
     */
    protected FourBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout aboutLayout
        , RelativeLayout circleSendLayout
        , TextView forCertificationText
        , TextView forMoneyText
        , RelativeLayout forMoreLayout
        , RelativeLayout forMyCarLayout
        , RelativeLayout forMyInvitationLayout
        , RelativeLayout forMyMasngLayout
        , RelativeLayout forRecommendLayout
        , TextView forSettingText
        , ImageView forVerifiedImage
        , RelativeLayout fourVerifiedLayout
        , MyScrollView scrollView
        , LinearLayout headImageLayout
        , CircleImageView headImage
        , ImageView imageView3
        , ImageView imageView8
        , ImageView itemImage
        , ImageView itemImage5
        , ImageView itemImage6
        , ImageView itemImageSeven
        , ImageView itemImage7
        , ImageView itemImage8
        , ImageView itemImage9
        , ImageView itemImageCar
        , ImageView itemImageCircleSend
        , ImageView itemImageDingwei
        , ImageView itemImageMore
        , ImageView itemImageRecommend
        , ImageView itemImageShareMoney
        , ImageView itemImageVipCenter
        , ImageView itemNext
        , ImageView itemNextDingwei
        , ImageView itemNoGif
        , ImageView itemNoGifRight
        , TextView headerTitleText
        , TextView itemTitle
        , TextView itemTitle5
        , TextView itemTitle6
        , TextView itemTitleSeven
        , TextView itemTitle7
        , TextView itemTitle8
        , TextView itemTitle9
        , TextView itemTitleCar
        , TextView itemTitleMore
        , TextView itemTitleRecommend
        , TextView itemTitleCircleSend
        , LinearLayout linNoBindingEvmetroLayout
        , LinearLayout linNoEvmetroLayout
        , RelativeLayout relaCheZhuLayout
        , RelativeLayout relaCheZhu1Layout
        , RelativeLayout relaDingweiLayout
        , RelativeLayout relaJiJiaLayout
        , RelativeLayout relaZiChanLayout
        , LinearLayout reMessageLayout
        , RelativeLayout shareMoneyLayout
        , TextView nameLabel
        , TextView phoneLabel
        , TextView addressLabel
        , TextView textView
        , TextView invitationNumberText
        , TextView messageNumberText
        , RelativeLayout vipCenterLayout
        , RelativeLayout yijianLayout
    ) {
        // localFieldCount is the number of observable fields this binding tracks. FourBindingImpl
        // passes 0, so onFieldChange is never reached for a field.
        super(bindingComponent, root, localFieldCount);
        this.aboutLayout = aboutLayout;
        this.circleSendLayout = circleSendLayout;
        this.forCertificationText = forCertificationText;
        this.forMoneyText = forMoneyText;
        this.forMoreLayout = forMoreLayout;
        this.forMyCarLayout = forMyCarLayout;
        this.forMyInvitationLayout = forMyInvitationLayout;
        this.forMyMasngLayout = forMyMasngLayout;
        this.forRecommendLayout = forRecommendLayout;
        this.forSettingText = forSettingText;
        this.forVerifiedImage = forVerifiedImage;
        this.fourVerifiedLayout = fourVerifiedLayout;
        this.scrollView = scrollView;
        this.headImageLayout = headImageLayout;
        this.headImage = headImage;
        this.imageView3 = imageView3;
        this.imageView8 = imageView8;
        this.itemImage = itemImage;
        this.itemImage5 = itemImage5;
        this.itemImage6 = itemImage6;
        this.itemImageSeven = itemImageSeven;
        this.itemImage7 = itemImage7;
        this.itemImage8 = itemImage8;
        this.itemImage9 = itemImage9;
        this.itemImageCar = itemImageCar;
        this.itemImageCircleSend = itemImageCircleSend;
        this.itemImageDingwei = itemImageDingwei;
        this.itemImageMore = itemImageMore;
        this.itemImageRecommend = itemImageRecommend;
        this.itemImageShareMoney = itemImageShareMoney;
        this.itemImageVipCenter = itemImageVipCenter;
        this.itemNext = itemNext;
        this.itemNextDingwei = itemNextDingwei;
        this.itemNoGif = itemNoGif;
        this.itemNoGifRight = itemNoGifRight;
        this.headerTitleText = headerTitleText;
        this.itemTitle = itemTitle;
        this.itemTitle5 = itemTitle5;
        this.itemTitle6 = itemTitle6;
        this.itemTitleSeven = itemTitleSeven;
        this.itemTitle7 = itemTitle7;
        this.itemTitle8 = itemTitle8;
        this.itemTitle9 = itemTitle9;
        this.itemTitleCar = itemTitleCar;
        this.itemTitleMore = itemTitleMore;
        this.itemTitleRecommend = itemTitleRecommend;
        this.itemTitleCircleSend = itemTitleCircleSend;
        this.linNoBindingEvmetroLayout = linNoBindingEvmetroLayout;
        this.linNoEvmetroLayout = linNoEvmetroLayout;
        this.relaCheZhuLayout = relaCheZhuLayout;
        this.relaCheZhu1Layout = relaCheZhu1Layout;
        this.relaDingweiLayout = relaDingweiLayout;
        this.relaJiJiaLayout = relaJiJiaLayout;
        this.relaZiChanLayout = relaZiChanLayout;
        this.reMessageLayout = reMessageLayout;
        this.shareMoneyLayout = shareMoneyLayout;
        this.nameLabel = nameLabel;
        this.phoneLabel = phoneLabel;
        this.addressLabel = addressLabel;
        this.textView = textView;
        this.invitationNumberText = invitationNumberText;
        this.messageNumberText = messageNumberText;
        this.vipCenterLayout = vipCenterLayout;
        this.yijianLayout = yijianLayout;
    }
    /**
     * The setter is abstract so the subclass can record which variable changed before rebinding.
     */
    public abstract void setNoGifRightText(@Nullable String noGifRightText);
    @Nullable
    public String getNoGifRightText() {
        return noGifRightText;
    }
    public abstract void setNameText(@Nullable String nameText);
    @Nullable
    public String getNameText() {
        return nameText;
    }
    public abstract void setPhoneText(@Nullable String phoneText);
    @Nullable
    public String getPhoneText() {
        return phoneText;
    }
    public abstract void setAddressText(@Nullable String addressText);
    @Nullable
    public String getAddressText() {
        return addressText;
    }
    public abstract void setRemarkText(@Nullable String remarkText);
    @Nullable
    public String getRemarkText() {
        return remarkText;
    }
    public abstract void setTitleText(@Nullable String titleText);
    @Nullable
    public String getTitleText() {
        return titleText;
    }

    @NonNull
    public static FourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and otherwise defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only while R.layout.four maps to this binding type.
        return (FourBinding)DataBindingUtil.inflate(inflater, R.layout.four, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FourBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The parent is null and attachToRoot is false, so the caller must attach the returned
        // root itself.
        return (FourBinding)DataBindingUtil.inflate(inflater, R.layout.four, null, false, bindingComponent);
    }

    public static FourBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FourBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated four layout for the lookup to return this type.
        return (FourBinding)bind(bindingComponent, view, R.layout.four);
    }
}
