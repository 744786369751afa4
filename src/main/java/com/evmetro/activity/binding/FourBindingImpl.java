/*
 * Connects the four layout's inflated views to FourBinding and pushes five of its string variables
 * into TextViews. The public constructor has mapBindings fill 66 slots, and the private one passes
 * them to FourBinding in parameter order, clears view tags and calls invalidateAll. Each setter
 * stores its value, raises one bit in mDirtyFlags, notifies listeners and calls requestRebind.
 * executeBindings later takes and clears the flags under the object lock and writes only the views
 * whose bit, or the full-rebind bit, is set.
 */
package com.evmetro.activity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatix.view.CircleImageView;
import com.lanlatix.view.MyScrollView;
import com.evmetro.activity.R;

/**
 * Copies pointsNums, scopeSendingNums, broadcastNums, recommendDesc and nickName into five
 * TextViews whenever their dirty bits are set. onlineTotals is stored only: no view shows it.
 */
public class FourBindingImpl extends FourBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the bindings array. Only views whose ids appear here,
     * plus the tagged bound views, get filled slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots start at 6 because slots 0 to 5 hold the root layout and the five bound TextViews.
        // mapBindings finds those through their binding tags rather than through this table.
        sViewsWithIds.put(R.id.fscroll, 6);
        sViewsWithIds.put(R.id.fourVerified, 7);
        sViewsWithIds.put(R.id.forCertification, 8);
        sViewsWithIds.put(R.id.forSetting, 9);
        sViewsWithIds.put(R.id.headimage, 10);
        sViewsWithIds.put(R.id.headimage1, 11);
        sViewsWithIds.put(R.id.for_verified, 12);
        sViewsWithIds.put(R.id.for_money, 13);
        sViewsWithIds.put(R.id.remessage, 14);
        sViewsWithIds.put(R.id.lin_nobingdinglunubao, 15);
        sViewsWithIds.put(R.id.relachezhu1, 16);
        sViewsWithIds.put(R.id.item_no_gif_right, 17);
        sViewsWithIds.put(R.id.item_no_gif, 18);
        sViewsWithIds.put(R.id.relazichan, 19);
        sViewsWithIds.put(R.id.item_image_7, 20);
        sViewsWithIds.put(R.id.item_titel_7, 21);
        sViewsWithIds.put(R.id.shareMoney, 22);
        sViewsWithIds.put(R.id.item_image_share_money, 23);
        sViewsWithIds.put(R.id.vipCenter, 24);
        sViewsWithIds.put(R.id.item_image_vip_center, 25);
        sViewsWithIds.put(R.id.lin_nolunubao, 26);
        sViewsWithIds.put(R.id.relachezhu, 27);
        sViewsWithIds.put(R.id.item_image, 28);
        sViewsWithIds.put(R.id.item_titel, 29);
        sViewsWithIds.put(R.id.item_next, 30);
        sViewsWithIds.put(R.id.reladingwei, 31);
        sViewsWithIds.put(R.id.item_image_dingwei, 32);
        sViewsWithIds.put(R.id.item_next_dingwei, 33);
        sViewsWithIds.put(R.id.textView, 34);
        sViewsWithIds.put(R.id.forMyCar, 35);
        sViewsWithIds.put(R.id.item_image_car, 36);
        sViewsWithIds.put(R.id.item_titel_car, 37);
        sViewsWithIds.put(R.id.for_myinvitation, 38);
        sViewsWithIds.put(R.id.item_image8, 39);
        sViewsWithIds.put(R.id.item_titel8, 40);
        sViewsWithIds.put(R.id.imageView8, 41);
        sViewsWithIds.put(R.id.textviewinvitationnumber, 42);
        sViewsWithIds.put(R.id.for_mymasng, 43);
        sViewsWithIds.put(R.id.item_image7, 44);
        sViewsWithIds.put(R.id.item_titel7, 45);
        sViewsWithIds.put(R.id.imageView3, 46);
        sViewsWithIds.put(R.id.textviewmessagenumber, 47);
        sViewsWithIds.put(R.id.circlesend, 48);
        sViewsWithIds.put(R.id.item_image_circle_send, 49);
        sViewsWithIds.put(R.id.item_title_circle_send, 50);
        sViewsWithIds.put(R.id.forRecommend, 51);
        sViewsWithIds.put(R.id.item_image_recommend, 52);
        sViewsWithIds.put(R.id.item_titel_recommend, 53);
        sViewsWithIds.put(R.id.relajijia, 54);
        sViewsWithIds.put(R.id.item_image9, 55);
        sViewsWithIds.put(R.id.item_titel9, 56);
        sViewsWithIds.put(R.id.yijian, 57);
        sViewsWithIds.put(R.id.item_image5, 58);
        sViewsWithIds.put(R.id.item_titel5, 59);
        sViewsWithIds.put(R.id.forMore, 60);
        sViewsWithIds.put(R.id.item_image_more, 61);
        sViewsWithIds.put(R.id.item_titel_more, 62);
        sViewsWithIds.put(R.id.about, 63);
        sViewsWithIds.put(R.id.item_image6, 64);
        sViewsWithIds.put(R.id.item_titel6, 65);
    }

    /**
     * headerText and linearLayout are private because FourBinding exposes no field for them.
     * linearLayout is slot 0, the root, and headerText is slot 1.
     */
    @NonNull
    private final TextView headerText;
    @NonNull
    private final LinearLayout linearLayout;
    // One dirty bit per bound variable; 0x40 requests a full rebind.
    private long mDirtyFlags = -1L;

    /**
     * 66 is one more than the highest slot, 65, used above. Raising a slot number without raising
     * this count would place that view outside the array.
     */
    public FourBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 66, sIncludes, sViewsWithIds));
    }

    private FourBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow FourBinding's parameter order. For example, aboutItem comes first and
        // takes slot 63, which is R.id.about in the table above.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[63]
                , (RelativeLayout) bindings[48]
                , (TextView) bindings[8]
                , (TextView) bindings[13]
                , (RelativeLayout) bindings[60]
                , (RelativeLayout) bindings[35]
                , (RelativeLayout) bindings[38]
                , (RelativeLayout) bindings[43]
                , (RelativeLayout) bindings[51]
                , (TextView) bindings[9]
                , (ImageView) bindings[12]
                , (RelativeLayout) bindings[7]
                , (MyScrollView) bindings[6]
                , (LinearLayout) bindings[10]
                , (CircleImageView) bindings[11]
                , (ImageView) bindings[46]
                , (ImageView) bindings[41]
                , (ImageView) bindings[28]
                , (ImageView) bindings[58]
                , (ImageView) bindings[64]
                , (ImageView) bindings[20]
                , (ImageView) bindings[44]
                , (ImageView) bindings[39]
                , (ImageView) bindings[55]
                , (ImageView) bindings[36]
                , (ImageView) bindings[49]
                , (ImageView) bindings[32]
                , (ImageView) bindings[61]
                , (ImageView) bindings[52]
                , (ImageView) bindings[23]
                , (ImageView) bindings[25]
                , (ImageView) bindings[30]
                , (ImageView) bindings[33]
                , (ImageView) bindings[18]
                , (ImageView) bindings[17]
                , (TextView) bindings[5]
                , (TextView) bindings[29]
                , (TextView) bindings[59]
                , (TextView) bindings[65]
                , (TextView) bindings[21]
                , (TextView) bindings[45]
                , (TextView) bindings[40]
                , (TextView) bindings[56]
                , (TextView) bindings[37]
                , (TextView) bindings[62]
                , (TextView) bindings[53]
                , (TextView) bindings[50]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[26]
                , (RelativeLayout) bindings[27]
                , (RelativeLayout) bindings[16]
                , (RelativeLayout) bindings[31]
                , (RelativeLayout) bindings[54]
                , (RelativeLayout) bindings[19]
                , (LinearLayout) bindings[14]
                , (RelativeLayout) bindings[22]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[34]
                , (TextView) bindings[42]
                , (TextView) bindings[47]
                , (RelativeLayout) bindings[24]
                , (RelativeLayout) bindings[57]
        );
        // Clears the tag on each view that mapBindings located by tag, that is slots 0 to 5.
        // headerTitleText and the three labels were already stored by the superclass constructor,
        // so their fields are usable here.
        this.headerTitleText.setTag(null);
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.headerText = (TextView) bindings[1];
        this.headerText.setTag(null);
        this.nameLabel.setTag(null);
        this.phoneLabel.setTag(null);
        this.addressLabel.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so the first binding pass never meets an unassigned
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: any single bits already set are dropped, because
            // 0x40 alone satisfies every mask in executeBindings. For example, 0x5 becomes 0x40
            // and all five TextViews are rewritten.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This is true from construction until the first executeBindings, because invalidateAll
        // leaves 0x40 set.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each id has to match the one its setter passes to notifyPropertyChanged, for example 15
        // for pointsNums. Unknown ids return false. A non-String value throws ClassCastException,
        // while null passes.
        if (15 == variableId) {
            setPointsNums((String) variable);
        } else if (17 == variableId) {
            setOnlineTotals((String) variable);
        } else if (18 == variableId) {
            setScopeSendingNums((String) variable);
        } else if (13 == variableId) {
            setBroadcastNums((String) variable);
        } else if (5 == variableId) {
            setRecommendDesc((String) variable);
        } else if (16 == variableId) {
            setNickName((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnlineTotals(@Nullable String OnlineTotals) {
        // Sets no dirty bit and sends no notification, so changing this value neither rebinds nor
        // informs property listeners. getOnlineTotals still returns it.
        this.onlineTotals = OnlineTotals;
    }

    @Override
    public void setPointsNums(@Nullable String PointsNums) {
        // The field is written before its bit is raised. A pass that sees the bit therefore also
        // reads the new value, while a pass that clears the flags first is followed by this bit
        // and another pass.
        this.pointsNums = PointsNums;
        synchronized (this) {
            // Bit layout: pointsNums 0x1, scopeSendingNums 0x4, broadcastNums 0x8, recommendDesc
            // 0x10, nickName 0x20.
            mDirtyFlags |= 0x1L;
        }
        // Sends 15, the id setVariable maps to pointsNums, so listeners of this binding can tell
        // which property changed.
        notifyPropertyChanged(15);
        // Schedules a pass rather than running one now, so several setters called in a row are
        // written in one executeBindings when their bits are combined.
        super.requestRebind();
    }

    @Override
    public void setScopeSendingNums(@Nullable String ScopeSendingNums) {
        this.scopeSendingNums = ScopeSendingNums;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setBroadcastNums(@Nullable String BroadcastNums) {
        this.broadcastNums = BroadcastNums;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setRecommendDesc(@Nullable String RecommendDesc) {
        this.recommendDesc = RecommendDesc;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setNickName(@Nullable String NickName) {
        this.nickName = NickName;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This always returns false, since the class passes localFieldCount 0 and has no observed
        // fields whose changes could trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and zeroed in one locked step, so a setter that runs during this pass
        // raises its bit again and causes a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so a view gets the value as it stood at this read.
        // A null value reaches setText unchanged.
        java.lang.String PointsNumsjava = pointsNums;
        java.lang.String BroadcastNumsjava = broadcastNums;
        java.lang.String NickNamejava = nickName;
        java.lang.String ScopeSendingNumsjava = scopeSendingNums;
        java.lang.String RecommendDescjava = recommendDesc;

        // Each mask is the variable's own bit plus 0x40. A view changes only when its variable
        // changed or on a full rebind. For example, after setScopeSendingNums the flags are 0x4,
        // so only phoneLabel is written.
        if ((dirtyFlags & 0x41L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameLabel, PointsNumsjava);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneLabel, ScopeSendingNumsjava);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressLabel, BroadcastNumsjava);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.headerTitleText, RecommendDescjava);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // headerText shows nickName, while recommendDesc goes to headerTitleText. Swapping
            // these masks would show each string in the other view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, NickNamejava);
        }
    }
}
