/*
 * Binds one provider's goods inside an order-confirmation row. Each GoodsListBean fills in name,
 * count, specification, price and image. Its goodsType, wifiEffect, isVehicleVerified and
 * specifyStore values decide which extra rows appear. A change in the WIFI radio group is written
 * straight back into the bean. Taps on the card, store and vehicle rows are forwarded with the
 * goods position to three callbacks, which OrderAffirmAda sets on each new instance and extends
 * with its provider index.
 */
package com.lanlatix.adapter.mallAdapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanlatix.bean.OrderItemBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;
import com.utils.CommonUtils;

import java.util.List;

public class OrderAffirmItemAda extends BaseRecyclerAdapter<OrderAffirmItemAda.ItemViewHolder, OrderItemBean.GoodsListBean> {

    /**
     * These callbacks are invoked on tap without null checks, so each must be set before the user
     * can tap. OrderAffirmAda sets all three right after creating this adapter.
     */
    private GetWifeEquipOrOilCartInterface getWifeEquipOrOilCartInterface;
    private GetStoreInfoInterface getStoreInfoInterface;
    private GetCarInfoInterface getCarInfoInterface;

    public void setGetWifeEquipOrOilCartInterface(GetWifeEquipOrOilCartInterface getWifeEquipOrOilCartInterface) {
        this.getWifeEquipOrOilCartInterface = getWifeEquipOrOilCartInterface;
    }

    public void setGetStoreInfoInterface(GetStoreInfoInterface getStoreInfoInterface) {
        this.getStoreInfoInterface = getStoreInfoInterface;
    }

    public void setGetCarInfoInterface(GetCarInfoInterface getCarInfoInterface) {
        this.getCarInfoInterface = getCarInfoInterface;
    }


    public OrderAffirmItemAda(Context context, List<OrderItemBean.GoodsListBean> dataList) {
        super(context, dataList);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.adapter_item_order, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        final OrderItemBean.GoodsListBean goodsListBean = mDataList.get(position);
        holder.mTvName.setText(goodsListBean.getGoodsName());
        holder.mTvCount.setText("x" + goodsListBean.getGoodsCount());
        holder.mTvAttr.setText(CommonUtils.beforeAt(goodsListBean.getNorms()));
        holder.mTvMoney.setText(CommonUtils.formatNumber(CommonUtils.formatPrice(goodsListBean.getPrice())));
        Glide.with(mContext).load(goodsListBean.getImgUrl()).into(holder.mImg);

        // goodsType "1" shows the WIFI radio group and the device row, "2" shows the oil card row
        // without radios, and anything else hides both. Each branch sets the visibilities it
        // relies on because holders are recycled between goods of different types.
        if (goodsListBean.getGoodsType().equals("1")) {
            holder.mRg.setVisibility(View.VISIBLE);
            holder.mLinearCart.setVisibility(View.VISIBLE);
            holder.mTvCart.setText("设备号码:");
            // With no bound device the label is hidden and the row disabled, so taps on it do not
            // fire the click listener set below. getGoodsTypeValue must not return null here.
            if (goodsListBean.getGoodsTypeValue().equals("")) {
                holder.mTvCartNum.setText("您还没有绑定WIFI设备~");
                holder.mTvCart.setVisibility(View.GONE);
                holder.mLinearCart.setEnabled(false);
            } else {
                holder.mTvCartNum.setText(goodsListBean.getGoodsTypeValue());
                holder.mTvCart.setVisibility(View.VISIBLE);
                holder.mLinearCart.setEnabled(true);
            }
        }else if (goodsListBean.getGoodsType().equals("2")){
            holder.mRg.setVisibility(View.GONE);
            holder.mLinearCart.setVisibility(View.VISIBLE);
            holder.mTvCartNum.setText(goodsListBean.getGoodsTypeValue());
            holder.mTvCart.setText("油卡卡号:");
            holder.mTvCart.setVisibility(View.VISIBLE);
            holder.mLinearCart.setEnabled(true);
        } else {
            holder.mRg.setVisibility(View.GONE);
            holder.mLinearCart.setVisibility(View.GONE);
            holder.mTvCartNum.setText(goodsListBean.getGoodsTypeValue());
            holder.mTvCart.setText("");
        }
        // Clear the listener before setChecked. Otherwise the listener from this holder's previous
        // bind would fire and write wifiEffect into that earlier bean.
        holder.mRg.setOnCheckedChangeListener(null);
        // wifiEffect "1" checks the first child and any other value checks the second. The group's
        // first two children must be RadioButtons or the cast throws.
        if (goodsListBean.getWifiEffect().equals("1")) {
            ((RadioButton) holder.mRg.getChildAt(0)).setChecked(true);
        } else {
            ((RadioButton) holder.mRg.getChildAt(1)).setChecked(true);
        }

        // The vehicle row is hidden only for "0"; the store row below is shown only for "1".
        if (goodsListBean.getIsVehicleVerified().equals("0")) {
            holder.mLinearCarInfo.setVisibility(View.GONE);
        } else {
            holder.mLinearCarInfo.setVisibility(View.VISIBLE);
        }
        if (goodsListBean.getSpecifyStore().equals("1")) {
            holder.mLinearStore.setVisibility(View.VISIBLE);
        } else {
            holder.mLinearStore.setVisibility(View.GONE);
        }
        // Car and store texts are set even when their rows are hidden, so a recycled holder never
        // shows another item's values.
        holder.mTvCarInfo.setText(goodsListBean.getCarInfo());
        holder.mTvStore.setText(goodsListBean.getStoreInfo());


        holder.mLinearCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is true only for goodsType "1"; goodsType "2" and every other type send
                // false.
                if (goodsListBean.getGoodsType().equals("1")) {
                    getWifeEquipOrOilCartInterface.getWifeEquipOrOilCart(true, position);
                }else {
                    getWifeEquipOrOilCartInterface.getWifeEquipOrOilCart(false, position);
                }
            }
        });
        // Maps the checked child back to the bean, first child to "1" and otherwise "2", which is
        // the same rule used when binding above.
        holder.mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (((RadioButton) holder.mRg.getChildAt(0)).isChecked()) {
                    goodsListBean.setWifiEffect("1");
                }else {
                    goodsListBean.setWifiEffect("2");
                }
            }
        });
        holder.mLinearStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index within this provider's list; OrderAffirmAda adds its
                // provider index before passing the tap on to the host.
                getStoreInfoInterface.getStoreInfoInterface(position);
            }
        });
        holder.mLinearCarInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCarInfoInterface.getCarInfoInterface(position);
            }
        });

    }

    public interface GetWifeEquipOrOilCartInterface {
        /**
         * wifi设备或油卡卡号*/
        void getWifeEquipOrOilCart(boolean isWifeEquip, int position);
    }

    public interface GetStoreInfoInterface {
        /**
         * 4S店*/
        void getStoreInfoInterface(int position);
    }

    public interface GetCarInfoInterface {
        /**
         * 所选车型*/
        void getCarInfoInterface(int position);
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvName;
        private TextView mTvAttr;
        private TextView mTvMoney;
        private TextView mTvCount;
        private ImageView mImg;
        private TextView mTvCart;
        private TextView mTvCartNum;
        private LinearLayout mLinearCart;
        private RadioGroup mRg;
        private LinearLayout mLinearStore;
        private TextView mTvStore;
        private LinearLayout mLinearCarInfo;
        private TextView mTvCarInfo;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.ada_item_order_tv_name);
            mTvAttr = (TextView) itemView.findViewById(R.id.ada_item_order_tv_attr);
            mTvMoney = (TextView) itemView.findViewById(R.id.ada_item_order_tv_money);
            mTvCount = (TextView) itemView.findViewById(R.id.ada_item_order_tv_num);
            mImg = (ImageView) itemView.findViewById(R.id.ada_item_order_img);
            mTvCart = (TextView) itemView.findViewById(R.id.ada_order_affirm_car);
            mTvCartNum = (TextView) itemView.findViewById(R.id.ada_order_affirm_car_num);
            mLinearCart = (LinearLayout) itemView.findViewById(R.id.ada_order_affirm_linear_cart);
            mRg = (RadioGroup) itemView.findViewById(R.id.ada_order_affirm_rg);
            mLinearStore = (LinearLayout) itemView.findViewById(R.id.ada_order_affirm_item_linear_store);
            mTvStore = (TextView) itemView.findViewById(R.id.ada_order_affirm_item_tv_store);
            mLinearCarInfo = (LinearLayout) itemView.findViewById(R.id.ada_order_affirm_item_linear_car);
            mTvCarInfo = (TextView) itemView.findViewById(R.id.ada_order_affirm_item_tv_car);
        }
    }
}
