/*
 * Declares the binding type for the four layout: six String variables marked @Bindable and more
 * than sixty final view references, all assigned once in the constructor. Getters for the
 * variables live here, while their setters are abstract and are implemented in FourBindingImpl,
 * which also maps views to constructor arguments and writes the strings into views. The static
 * inflate and bind methods are the entry points for getting an instance. The inflate methods build
 * the view tree, and bind wraps an existing view inflated from this layout.
 */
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

public abstract class FourBinding extends ViewDataBinding {
    /**
     * The variables are protected so the subclass's setters can assign them directly before
     * marking them dirty. Each starts null until its setter runs.
     */
    @Bindable
    protected String onlineTotals;
    @Bindable
    protected String pointsNums;
    @Bindable
    protected String scopeSendingNums;
    @Bindable
    protected String broadcastNums;
    @Bindable
    protected String nickName;
    @Bindable
    protected String recommendDesc;
    @NonNull
    public final RelativeLayout aboutItem;
    @NonNull
    public final RelativeLayout circleSendItem;
    @NonNull
    public final TextView certificationItem;
    @NonNull
    public final TextView coinsText;
    @NonNull
    public final RelativeLayout helpItem;
    @NonNull
    public final RelativeLayout myCarItem;
    @NonNull
    public final RelativeLayout invitationItem;
    @NonNull
    public final RelativeLayout messageItem;
    @NonNull
    public final RelativeLayout recommendItem;
    @NonNull
    public final TextView settingItem;
    @NonNull
    public final ImageView forVerifiedImage;
    @NonNull
    public final RelativeLayout fourVerifiedLayout;
    @NonNull
    public final MyScrollView scrollView;
    @NonNull
    public final LinearLayout personInfoItem;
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
    /**
     * In FourBindingImpl this TextView receives recommendDesc, so text set on it directly is
     * overwritten on the next full rebind.
     */
    @NonNull
    public final TextView headerTitleText;
    @NonNull
    public final TextView deviceTitle;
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
    public final LinearLayout noDeviceLayout;
    @NonNull
    public final LinearLayout deviceLayout;
    @NonNull
    public final RelativeLayout bindDeviceItem;
    @NonNull
    public final RelativeLayout relaCheZhu1Layout;
    @NonNull
    public final RelativeLayout locationItem;
    @NonNull
    public final RelativeLayout advertisingItem;
    @NonNull
    public final RelativeLayout assetsItem;
    @NonNull
    public final LinearLayout receivedMessageItem;
    @NonNull
    public final RelativeLayout shareMoneyItem;
    /**
     * nameLabel, phoneLabel and addressLabel are written by FourBindingImpl.executeBindings from
     * pointsNums, scopeSendingNums and broadcastNums. Text set on them by hand lasts only until
     * that variable changes or all bindings are invalidated.
     */
    @NonNull
    public final TextView nameLabel;
    @NonNull
    public final TextView phoneLabel;
    @NonNull
    public final TextView addressLabel;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView invitationCount;
    @NonNull
    public final TextView messageCount;
    @NonNull
    public final RelativeLayout vipCenterLayout;
    @NonNull
    public final RelativeLayout feedbackItem;

    /**
     * Takes the views strictly by position. A subclass that passes two arguments of the same type
     * in swapped order still compiles, but each field then refers to the wrong view.
     */
    protected FourBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout aboutItem
        , RelativeLayout circleSendItem
        , TextView certificationItem
        , TextView coinsText
        , RelativeLayout helpItem
        , RelativeLayout myCarItem
        , RelativeLayout invitationItem
        , RelativeLayout messageItem
        , RelativeLayout recommendItem
        , TextView settingItem
        , ImageView forVerifiedImage
        , RelativeLayout fourVerifiedLayout
        , MyScrollView scrollView
        , LinearLayout personInfoItem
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
        , TextView deviceTitle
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
        , LinearLayout noDeviceLayout
        , LinearLayout deviceLayout
        , RelativeLayout bindDeviceItem
        , RelativeLayout relaCheZhu1Layout
        , RelativeLayout locationItem
        , RelativeLayout advertisingItem
        , RelativeLayout assetsItem
        , LinearLayout receivedMessageItem
        , RelativeLayout shareMoneyItem
        , TextView nameLabel
        , TextView phoneLabel
        , TextView addressLabel
        , TextView textView
        , TextView invitationCount
        , TextView messageCount
        , RelativeLayout vipCenterLayout
        , RelativeLayout feedbackItem
    ) {
        // localFieldCount is forwarded unchanged; FourBindingImpl passes 0 because it observes no
        // fields.
        super(bindingComponent, root, localFieldCount);
        this.aboutItem = aboutItem;
        this.circleSendItem = circleSendItem;
        this.certificationItem = certificationItem;
        this.coinsText = coinsText;
        this.helpItem = helpItem;
        this.myCarItem = myCarItem;
        this.invitationItem = invitationItem;
        this.messageItem = messageItem;
        this.recommendItem = recommendItem;
        this.settingItem = settingItem;
        this.forVerifiedImage = forVerifiedImage;
        this.fourVerifiedLayout = fourVerifiedLayout;
        this.scrollView = scrollView;
        this.personInfoItem = personInfoItem;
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
        this.deviceTitle = deviceTitle;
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
        this.noDeviceLayout = noDeviceLayout;
        this.deviceLayout = deviceLayout;
        this.bindDeviceItem = bindDeviceItem;
        this.relaCheZhu1Layout = relaCheZhu1Layout;
        this.locationItem = locationItem;
        this.advertisingItem = advertisingItem;
        this.assetsItem = assetsItem;
        this.receivedMessageItem = receivedMessageItem;
        this.shareMoneyItem = shareMoneyItem;
        this.nameLabel = nameLabel;
        this.phoneLabel = phoneLabel;
        this.addressLabel = addressLabel;
        this.textView = textView;
        this.invitationCount = invitationCount;
        this.messageCount = messageCount;
        this.vipCenterLayout = vipCenterLayout;
        this.feedbackItem = feedbackItem;
    }
    /**
     * Each abstract setter pairs with a getter that only reads the protected field. In
     * FourBindingImpl the setters store the value and, except for onlineTotals, raise a dirty bit
     * and request a rebind, so views update on the next binding pass and not during the call.
     */
    public abstract void setOnlineTotals(@Nullable String onlineTotals);
    /**
     * Returns the last value given to the setter, or null if none was given.
     */
    @Nullable
    public String getOnlineTotals() {
        return onlineTotals;
    }
    public abstract void setPointsNums(@Nullable String pointsNums);
    @Nullable
    public String getPointsNums() {
        return pointsNums;
    }
    public abstract void setScopeSendingNums(@Nullable String scopeSendingNums);
    @Nullable
    public String getScopeSendingNums() {
        return scopeSendingNums;
    }
    public abstract void setBroadcastNums(@Nullable String broadcastNums);
    @Nullable
    public String getBroadcastNums() {
        return broadcastNums;
    }
    public abstract void setNickName(@Nullable String nickName);
    @Nullable
    public String getNickName() {
        return nickName;
    }
    public abstract void setRecommendDesc(@Nullable String recommendDesc);
    @Nullable
    public String getRecommendDesc() {
        return recommendDesc;
    }

    /**
     * Delegates with DataBindingUtil's default component; root and attachToRoot have their usual
     * LayoutInflater meaning.
     */
    @NonNull
    public static FourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id is fixed to R.layout.four; the cast narrows DataBindingUtil's generic result
     * to this type.
     */
    @NonNull
    public static FourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FourBinding)DataBindingUtil.inflate(inflater, R.layout.four, root, attachToRoot, bindingComponent);
    }

    /**
     * Passes no parent and does not attach, so layout parameters from a parent are not applied and
     * the caller must place getRoot() itself.
     */
    @NonNull
    public static FourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FourBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (FourBinding)DataBindingUtil.inflate(inflater, R.layout.four, null, false, bindingComponent);
    }

    /**
     * For a view that has already been inflated from R.layout.four, for example by another
     * inflater, this creates the binding without inflating again.
     */
    public static FourBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FourBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FourBinding)bind(bindingComponent, view, R.layout.four);
    }
}
