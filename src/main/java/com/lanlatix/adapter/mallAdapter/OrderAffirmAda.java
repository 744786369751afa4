/*
 * Drives the order-confirmation list. Row 0 is a header showing the chosen recipient and address,
 * and every later row shows one provider's OrderItemBean, taken from orderItemBeen at index
 * position - 1, with its goods in a nested OrderAffirmItemAda. Taps on the header, the coupon row
 * and the nested goods rows are not handled here. They are forwarded as a provider index plus a
 * goods index to callbacks the host sets. The host answers through the setters, each of which
 * writes into the shared beans or fields and then calls notifyDataSetChanged so every row rebinds
 * from that state.
 */
package com.lanlatix.adapter.mallAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatix.bean.OrderItemBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.lanlatix.view.MyToast;
import com.evmetro.activity.R;
import com.utils.CommonUtils;
import com.utils.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class OrderAffirmAda extends BaseRecyclerAdapter<OrderAffirmAda.ItemViewHolder, String> {
    /**
     * View type that getItemViewType returns for position 0; every other position gets
     * TYPE_NORMAL.
     */
    private final int TYPE_HEAD = 0;
    private final int TYPE_NORMAL = 1;
    /**
     * Recipient shown in the header; while it is empty the header shows placeholder prompts for
     * both recipient and address, whatever mAddress holds.
     */
    private String mAddressee = "";
    private String mAddress = "";
    /**
     * Per-provider order data. Adapter row n (n ≥ 1) binds element n - 1, and the setters below
     * index it directly with that provider index. setOrderList replaces this reference with the
     * list it is given.
     */
    private ArrayList<OrderItemBean> orderItemBeen = new ArrayList<>();
    /**
     * These host callbacks are invoked on tap without a null check, so the host must set each one
     * before the list becomes interactive.
     */
    private GetArchInterface getArchInterface;
    private GetWifeEquipOrOilCartInterface getWifeEquipOrOilCartInterface;
    private GetStoreInterface getStoreInterface;
    private GetSelectCarInterface getSelectCarInterface;
    private GetAddressInterface getAddressInterface;

    public void setGetWifeEquipOrOilCartInterface(GetWifeEquipOrOilCartInterface getWifeEquipOrOilCartInterface) {
        this.getWifeEquipOrOilCartInterface = getWifeEquipOrOilCartInterface;
    }

    public void setGetStoreInterface(GetStoreInterface getStoreInterface) {
        this.getStoreInterface = getStoreInterface;
    }

    public void setGetSelectCarInterface(GetSelectCarInterface getSelectCarInterface) {
        this.getSelectCarInterface = getSelectCarInterface;
    }

    public void setGetAddressInterface(GetAddressInterface getAddressInterface) {
        this.getAddressInterface = getAddressInterface;
    }

    /**
     * 设置商品卡号
     * @param position1
     * @param position2
     * @param string
     */
    public void setGoodsTypeValue(int position1, int position2, String string, boolean isCar){
        // Both indexes are the pair sent out through GetWifeEquipOrOilCartInterface: provider
        // index, then goods index within that provider. An out-of-range pair throws
        // IndexOutOfBoundsException.
        orderItemBeen.get(position1).getGoodsList().get(position2).setGoodsTypeValue(string);
        notifyDataSetChanged();
    }

    /**
     * 设置车辆相关内容
     * @param position1
     * @param position2
     * @param carInfo
     */
    public void setCarInfo(int position1, int position2, String carInfo){
        orderItemBeen.get(position1).getGoodsList().get(position2).setCarInfo(carInfo);
        notifyDataSetChanged();
    }

    /**
     * 设置4S店
     * @param position1
     * @param position2
     * @param store
     */
    public void setStoreInfo(int position1, int position2, String store){
        orderItemBeen.get(position1).getGoodsList().get(position2).setStoreInfo(store);
        notifyDataSetChanged();
    }

    /**
     * 设置收件人
     * @param address
     */
    public void setmAddressee(String address) {
        mAddressee = address;
        notifyDataSetChanged();
    }
    /**
     * 设置优惠
     * @param position
     * @param money
     */
    public void setArchPrivilegeMoney(int position, String money,String coupon) {
        // The requested amount is stored first only so it can be subtracted below. It is
        // overwritten at the end with the discount actually applied, so calling again with a new
        // amount starts from that amount rather than stacking on the last one.
        orderItemBeen.get(position).setArchPrivilegeMoney(money);
        orderItemBeen.get(position).setCoupon(coupon);

        OrderItemBean orderItemBean = orderItemBeen.get(position);
        List<OrderItemBean.GoodsListBean> goodsList = orderItemBean.getGoodsList();
        int size = goodsList.size();
        //使用卡券
        int money1 = 0;
        //不使用卡券
        int money2 = 0;
        //应付金额
        int money3 = 0;
        //合计金额
        int money4 = 0;

        // Prices and counts are parsed as whole integers, so a non-integer string throws
        // NumberFormatException. Any isUseCoupon value other than "0" counts toward the
        // coupon-eligible subtotal.
        for (int j = 0; j < size; j++) {
            OrderItemBean.GoodsListBean bean = goodsList.get(j);
            int price = Integer.parseInt(bean.getPrice());
            int count = Integer.parseInt(bean.getGoodsCount());
            if (bean.getIsUseCoupon().equals("0")) {
                money2 += price * count;
            } else {
                money1 += price * count;
            }
            money4 += price * count;
        }
        // The discount only reduces the eligible part, and the result is clamped: below 1 becomes
        // 0, and 1 to 9 is raised to 10. Example: eligible 100 with discount 95 gives 5, which is
        // raised to 10; discount 120 gives -20, which becomes 0.
        money1 = money1 - Integer.parseInt(orderItemBean.getArchPrivilegeMoney());
        if (money1 < 1) {
            money1 = 0;
        } else if (money1 < 10) {
            money1 = 10;
        }
        // The same clamp applies to the payable total. Continuing the example with 30 of
        // ineligible goods: 30 + 10 = 40.
        money3 = money2 + money1;
        if (money3 < 1) {
            money3 = 0;
        } else if (money3 < 10) {
            money3 = 10;
        }
        // Stores the discount actually applied, total minus payable, rather than the one
        // requested. With a 130 total and 40 payable this is 90, not 95.
        orderItemBeen.get(position).setArchPrivilegeMoney((money4-money3)+"");

        orderItemBean.setItemAllMoney(money3 + "");
        notifyDataSetChanged();
    }

    /**
     * 设置地址
     * @param address
     */
    public void setmAddress(String address) {
        mAddress = address;
        notifyDataSetChanged();
    }

    public void setOrderList(ArrayList<OrderItemBean> orderItemBeen) {
        this.orderItemBeen = orderItemBeen;
        notifyDataSetChanged();
    }

    public OrderAffirmAda(Context context, List<String> dataList) {
        super(context, dataList);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts share ItemViewHolder. Lookups for ids the inflated layout lacks leave those
        // fields null, so header holders use only the head views and normal holders only the
        // others.
        switch (viewType) {
            case TYPE_HEAD:
                return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_order_head, parent, false));
            case TYPE_NORMAL:
                return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_order_affirm, parent, false));
        }
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_order_affirm, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        if (getItemViewType(position) != TYPE_HEAD) {
            // Shift by one because the header occupies adapter position 0.
            final OrderItemBean orderItemBean = orderItemBeen.get(position - 1);
            holder.mTvName.setText(orderItemBean.getProviderName());
            holder.mTvCount.setText("共计" + orderItemBean.getGoodsList().size() + "件商品");
            holder.mTvMoney.setText(CommonUtils.formatNumber(CommonUtils.formatPrice("" + orderItemBean.getItemAllMoney())));
            // A non-"0" discount shows the number of comma-separated entries in the coupon string
            // plus the formatted amount. "0" clears the text so a recycled holder does not keep
            // another provider's line.
            if (!orderItemBean.getArchPrivilegeMoney().equals("0")) {
                String[] coupon = orderItemBean.getCoupon().split(",");
                holder.mTvPrivilegeMoney.setText("已使用"+coupon.length+"张，已抵用" + CommonUtils.formatPrice(orderItemBean.getArchPrivilegeMoney()) + "元");
            } else {
                holder.mTvPrivilegeMoney.setText("");
            }
            // A new layout manager and nested adapter are created on every bind, so the nested
            // list shows this provider's goods and its callbacks capture this row's position.
            FullyLinearLayoutManager manager = new FullyLinearLayoutManager(mContext);
            holder.mRecycler.setLayoutManager(manager);

            // The cast requires the bean's goods list to be an ArrayList; any other List type
            // throws ClassCastException here.
            final ArrayList<OrderItemBean.GoodsListBean> goodsList = (ArrayList<OrderItemBean.GoodsListBean>) orderItemBean.getGoodsList();
            final OrderAffirmItemAda itemAdapter = new OrderAffirmItemAda(mContext, goodsList);
            holder.mRecycler.setAdapter(itemAdapter);

            //设置备注信息
            if (holder.mRemarkWatcher != null) {
                // Detach the watcher from this holder's previous bind before setText. Otherwise
                // setText would write this provider's remark into the previously bound bean, and
                // watchers would pile up on the recycled EditText.
                holder.mEtRemark.removeTextChangedListener(holder.mRemarkWatcher);
            }
            holder.mEtRemark.setText(orderItemBean.getRemark());
            holder.mRemarkWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The remark lives only in the bean, and it is updated on every edit.
                    orderItemBean.setRemark(s.toString());
                }
            };
            holder.mEtRemark.addTextChangedListener(holder.mRemarkWatcher);



            //WIFI设备或油卡卡号
            itemAdapter.setGetWifeEquipOrOilCartInterface(new OrderAffirmItemAda.GetWifeEquipOrOilCartInterface() {
                @Override
                public void getWifeEquipOrOilCart(boolean isWifi, int itemPosition) {
                    if (isWifi){
                        // Forwards the nested goods index together with this row's provider index,
                        // which is the pair setGoodsTypeValue expects back.
                        getWifeEquipOrOilCartInterface.getWifeEquipOrOilCart(true, position - 1,itemPosition);
                    }else {
                        getWifeEquipOrOilCartInterface.getWifeEquipOrOilCart(false, position - 1,itemPosition);
                    }
                }
            });

            //优惠代金券
            final StringBuilder strSb = new StringBuilder("");
            // Collects the category and subcategory ids of goods whose isUseCoupon is exactly "1".
            // The set removes duplicates and keeps no order, so goods in 3/7 and 3/8 yield ids 3,
            // 7 and 8, joined in some order such as "3,7,8".
            HashSet ss = new HashSet();
            int size = goodsList.size();
            for (int i = 0; i < size; i++) {
                OrderItemBean.GoodsListBean goodsListBean = goodsList.get(i);
                if (goodsListBean.getIsUseCoupon().equals("1")) {
                    ss.add(goodsListBean.getGoodsCategoryId());
                    ss.add(goodsListBean.getGoodsSubCategoryId());
                }
            }
            for (Object s : ss) {
                // A null id still adds its comma, leaving an empty slot. A set holding only null
                // produces ",", which the trim below reduces to an empty string.
                if (s!=null) {
                    strSb.append(s.toString());
                }
                strSb.append(",");
            }
            if (strSb.length()>0) {
                // 删除最后一个,
                strSb.deleteCharAt(strSb.length() - 1);
            }

            holder.mLinearArch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty string means no goods of this provider can take a coupon, so a
                    // toast is shown instead of calling the host.
                    if (strSb.length() < 1) {
                        MyToast.showShort(mContext, "暂无该商家可用优惠券哟~");
                        return;
                    }
                    getArchInterface.getArchInterface(strSb.toString(), position - 1,orderItemBean.getProviderId());
                }
            });


            itemAdapter.setGetStoreInfoInterface(new OrderAffirmItemAda.GetStoreInfoInterface() {
                @Override
                public void getStoreInfoInterface(int itemPosition) {
                    // Store and car choices come back through setStoreInfo and setCarInfo with
                    // this same provider/goods index pair.
                    getStoreInterface.getStoreClick(position - 1, itemPosition);
                }
            });
            itemAdapter.setGetCarInfoInterface(new OrderAffirmItemAda.GetCarInfoInterface() {
                @Override
                public void getCarInfoInterface(int itemPosition) {
                    getSelectCarInterface.getSelectCarInterface(position - 1, itemPosition);
                }
            });


        } else {

            holder.mTvHeadName.setText(mAddressee);
            holder.mTvHeadAddress.setText(mAddress);

            // The placeholders depend only on the recipient, so an address set while the recipient
            // is still empty stays hidden.
            if (mAddressee.equals("")) {
                holder.mTvHeadName.setText("请选择收件人");
                holder.mTvHeadAddress.setText("请选择地址");
            }

            holder.mLinearHeadAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAddressInterface.getAddressClick();
                }
            });

        }
    }

    public void setGetArchInterface(GetArchInterface getArchInterface) {
        this.getArchInterface = getArchInterface;
    }

    public interface GetArchInterface {
        /**
         * 查看优惠券
         *
         * @param strCoupon
         * @param position
         */
        void getArchInterface(String strCoupon, int position,String providerId);
    }
    public interface GetAddressInterface {
        /**
         * 选择收件地址
         */
        void getAddressClick();
    }
    public interface GetStoreInterface {
        /**
         * 选择4S店
         */
        void getStoreClick(int postion, int itemPostion);
    }
    public interface GetSelectCarInterface {
        /**
         * 选择车辆
         */
        void getSelectCarInterface(int postion, int itemPostion);
    }
    public interface GetWifeEquipOrOilCartInterface {
        /**
         * wifi设备或油卡卡号
         * @param postion
         * @param itemPostion
         */

        void getWifeEquipOrOilCart(boolean isCar, int postion, int itemPostion);
    }


    @Override
    public int getItemViewType(int position) {
        // Only the first position is the header; every index from 1 upward is a provider row.
        if (position == 0) {
            return TYPE_HEAD;
        }
        return TYPE_NORMAL;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView mRecycler;
        private TextView mTvName;
        private TextView mTvCount;
        private TextView mTvMoney;
        private TextView mTvHeadName;
        private TextView mTvHeadAddress;
        private LinearLayout mLinearArch;
        private TextView mTvPrivilegeMoney;
        private EditText mEtRemark;
        /**
         * Watcher currently attached to mEtRemark, kept so the next bind can remove it.
         */
        private TextWatcher mRemarkWatcher;
        private LinearLayout mLinearHeadAddress;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mRecycler = (RecyclerView) itemView.findViewById(R.id.ada_order_affirm_recycler);
            mTvName = (TextView) itemView.findViewById(R.id.ada_order_affirm_tv_name);
            mTvCount = (TextView) itemView.findViewById(R.id.ada_order_affirm_tv_count);
            mTvMoney = (TextView) itemView.findViewById(R.id.ada_order_affirm_tv_money);
            mTvHeadName = (TextView) itemView.findViewById(R.id.ada_order_head_tv_name);
            mTvHeadAddress = (TextView) itemView.findViewById(R.id.ada_order_head_tv_address);
            mLinearArch = (LinearLayout) itemView.findViewById(R.id.ada_order_affirm_linear_arch);
            mTvPrivilegeMoney = (TextView) itemView.findViewById(R.id.ada_order_affirm_arch_money);
            mEtRemark = (EditText) itemView.findViewById(R.id.ada_order_affirm_et_remark);
            mLinearHeadAddress = (LinearLayout) itemView.findViewById(R.id.ada_order_head_linear);

        }
    }
}
