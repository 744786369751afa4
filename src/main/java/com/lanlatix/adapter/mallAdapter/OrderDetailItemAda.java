/*
 * Binds each goods line of an order: name, count, first spec, price with any instant discount,
 * image and a shipped marker. goodsType chooses the extra rows: type 1 shows a read-only device
 * number and purchase choice, type 2 a card number, and any other type neither. Store-appointment
 * and vehicle rows appear only when their fields are present. Each branch sets visibility both
 * ways because holders are recycled and must not keep a previous item's rows.
 */
package com.lanlatix.adapter.mallAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanlatix.bean.OrderBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;
import com.utils.CommonUtils;

import java.util.List;

public class OrderDetailItemAda extends BaseRecyclerAdapter<OrderDetailItemAda.ItemViewHolder, OrderBean.GoodsListBean> {

    public OrderDetailItemAda(Context context, List<OrderBean.GoodsListBean> dataList) {
        super(context, dataList);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.adapter_item_order, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        OrderBean.GoodsListBean orderBean = mDataList.get(position);
        holder.mTvName.setText(orderBean.getGoodsName());
        holder.mTvCount.setText("x" + orderBean.getGoodsCount());
        //扣取规格的第一个条目
        holder.mTvAttr.setText(CommonUtils.beforeAt(orderBean.getNormsOne()));
        //判断下单立减
        if (orderBean.getDownLessRatio().equals("0")) {
            // A ratio of "0" means no instant discount, so only the price is shown.
            holder.mTvMoney.setText(CommonUtils.formatNumber(CommonUtils.formatPrice("" + orderBean.getPrice())));
        } else {
            // The discount is price * ratio / 100, computed before the string concatenation; e.g.
            // price 200 with ratio 5 gives 10. The ratio must parse as an int, else parseInt
            // throws NumberFormatException.
            holder.mTvMoney.setText(CommonUtils.formatNumber(CommonUtils.formatPrice("" + orderBean.getPrice()))
                    + "(下单立减" + CommonUtils.formatNumber(CommonUtils.formatPrice("" + orderBean.getPrice() * Integer.parseInt(orderBean.getDownLessRatio()) / 100)) + "元)");
        }

        Glide.with(mContext).load(orderBean.getGoodsSmallImg()).into(holder.mImg);

        // "1" shows the shipped marker; anything else hides it.
        if (orderBean.getGoodsItemStatus().equals("1")) {
            holder.mTvGoodsSend.setVisibility(View.VISIBLE);
        } else {
            holder.mTvGoodsSend.setVisibility(View.GONE);
        }
        //处理type goods_type判断
        //goods_type说明://类型（1：汽车产品 2：卡类充值类产品 3：普通商品 ）

        if (orderBean.getGoodsType().equals("1")) {
            //汽车产品
            holder.mRg.setVisibility(View.VISIBLE);
            //添加车牌号码或者卡卡号
            holder.mLinearCart.setVisibility(View.VISIBLE);
            holder.mTvCart.setText("设备号码:");
            // goodsTypeValue holds two fields joined by #: the device number, then a flag. It
            // needs at least one #, or list[1] throws ArrayIndexOutOfBoundsException; e.g. "X9#1"
            // shows X9 and checks the first button. The group's first two children must be
            // RadioButtons; they are checked from the flag and then disabled, so the choice is
            // display-only.
            String[] list = orderBean.getGoodsTypeValue().split("#");
            holder.mTvCartNum.setText(list[0]);
            //设置默认的
            if (list[1].equals("1")) {
                ((RadioButton) (holder.mRg.getChildAt(0))).setChecked(true);
            } else {
                ((RadioButton) (holder.mRg.getChildAt(1))).setChecked(true);
            }
            //不能点击
            ((RadioButton) (holder.mRg.getChildAt(0))).setEnabled(false);
            ((RadioButton) (holder.mRg.getChildAt(1))).setEnabled(false);
        } else if (orderBean.getGoodsType().equals("2")) {
            //卡类充值
            holder.mRg.setVisibility(View.GONE);
            holder.mLinearCart.setVisibility(View.VISIBLE);
            holder.mTvCartNum.setText(orderBean.getGoodsTypeValue());
            holder.mTvCart.setText("油卡卡号:");
            // An empty value replaces the blank text with a not-selected placeholder.
            if (orderBean.getGoodsTypeValue().equals("")) {
                holder.mTvCartNum.setText("未选择");
            }
        } else {
            //普通商品
            holder.mRg.setVisibility(View.GONE);
            // Ordinary goods hide the row, yet the texts are still reset so nothing from a reused
            // holder lingers.
            holder.mLinearCart.setVisibility(View.GONE);
            holder.mTvCartNum.setText(orderBean.getGoodsTypeValue());
            holder.mTvCart.setText("");
        }
        //添加预约门店
        if (orderBean.getRetailSalesMap().getAddress() == null || orderBean.getRetailSalesMap().getAddress().equals("")) {
            // Hidden when the store address is null or empty; the text is cleared for reuse.
            holder.mLinearStore.setVisibility(View.GONE);
            holder.mTvStore.setText("");
        } else {
            holder.mLinearStore.setVisibility(View.VISIBLE);
            // substring(5, 10) takes characters 5 to 9 of appointmentTime, e.g. the MM-dd part of
            // a yyyy-MM-dd HH:mm value; it needs at least 10 characters or throws
            // StringIndexOutOfBoundsException. Whether the row shows depends on the address, not
            // on the time.
            String store = "(" + orderBean.getRetailSalesMap().getAppointmentTime().substring(5, 10) + ")" + orderBean.getRetailSalesMap().getName();
            holder.mTvStore.setText(store);
        }
        //添加车辆信息
        if (orderBean.getRetailSalesMap().getPlateCode() == null || orderBean.getRetailSalesMap().getPlateCode().equals("")) {
            holder.mLinearCarInfo.setVisibility(View.GONE);
            holder.mTvCarInfo.setText("");
        } else {
            holder.mLinearCarInfo.setVisibility(View.VISIBLE);
            // Shown as the plate in parentheses followed by the brand, e.g. (A123)Brand.
            String carInfo = "(" + orderBean.getRetailSalesMap().getPlateCode() + ")" + orderBean.getRetailSalesMap().getCarBrand();
            holder.mTvCarInfo.setText(carInfo);
        }
    }

    /**
     * Holds the views for one goods line, looked up once in the constructor.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvName;
        private TextView mTvAttr;
        private TextView mTvMoney;
        private TextView mTvCount;

        private ImageView mImg;
        //车牌号码或者卡类卡号
        private TextView mTvCart;
        private TextView mTvCartNum;
        private LinearLayout mLinearCart;
        //选择购买性质
        private RadioGroup mRg;
        private TextView mTvGoodsSend;
        //预约门店
        private LinearLayout mLinearStore;
        private TextView mTvStore;
        //预约车辆
        private LinearLayout mLinearCarInfo;
        private TextView mTvCarInfo;
        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.ada_item_order_tv_name);
            mTvAttr = (TextView) itemView.findViewById(R.id.ada_item_order_tv_attr);
            mTvMoney = (TextView) itemView.findViewById(R.id.ada_item_order_tv_money);
            mTvCount = (TextView) itemView.findViewById(R.id.ada_item_order_tv_num);

            mImg = (ImageView) itemView.findViewById(R.id.ada_item_order_img);
            //添加车牌号码或者卡类卡号
            mTvCart = (TextView) itemView.findViewById(R.id.ada_order_affirm_car);
            mTvCartNum = (TextView) itemView.findViewById(R.id.ada_order_affirm_car_num);
            mLinearCart = (LinearLayout) itemView.findViewById(R.id.ada_order_affirm_linear_cart);
            //选择购买性质
            mRg = (RadioGroup) itemView.findViewById(R.id.ada_order_affirm_rg);
            mTvGoodsSend = (TextView) itemView.findViewById(R.id.ada_item_order_tv_goods_send);
            //预约门店
            mLinearStore = (LinearLayout) itemView.findViewById(R.id.ada_order_affirm_item_linear_store);
            mTvStore = (TextView) itemView.findViewById(R.id.ada_order_affirm_item_tv_store);
            //预约车辆
            mLinearCarInfo = (LinearLayout) itemView.findViewById(R.id.ada_order_affirm_item_linear_car);
            mTvCarInfo = (TextView) itemView.findViewById(R.id.ada_order_affirm_item_tv_car);
        }
    }
}
