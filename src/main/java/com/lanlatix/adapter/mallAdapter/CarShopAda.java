/*
 * Shows a shopping cart grouped by store. Each row binds one CarShopBean and gives it a nested
 * CarItemAda for its goods. The store checkbox and the goods selection are kept in step in both
 * directions. Changes go up through IsSelectAllInterface (whether every store is selected) and
 * CalculateAllMoneyInterface (recompute totals); both are called without null checks, so both must
 * be set before rows are bound and used. The edit label toggles between "编辑" and "完成"; leaving
 * edit mode posts the store's goods through httpUpdate, and only a zero errorCode restores normal
 * mode.
 */
package com.lanlatix.adapter.mallAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lanlatix.bean.CarShopBean;
import com.lanlatix.bean.GoodsAttrBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.lanlatix.view.SwipeBackActivity;
import com.evmetro.activity.R;
import com.utils.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CarShopAda extends BaseRecyclerAdapter<CarShopAda.ItemViewHolder, CarShopBean> {

    /**
     * Set when a nested adapter reports its store emptied and the store is removed. The next bind
     * consumes it: it pushes selection down only when that row's store is selected, instead of
     * also clearing unselected goods, then resets the flag. So it affects only the first row bound
     * after the removal.
     */
    private boolean isDeleteShop = false;
    private IsSelectAllInterface isSelectAllInterface;
    private CalculateAllMoneyInterface calculateAllMoneyInterface;

    public CarShopAda(Context context, List<CarShopBean> myDataList) {
        super(context, myDataList);
    }

    //全选或全不选所有店铺
    public void setIsSelectAll(boolean flag) {
        // Sets every store's flag, then the full refresh rebinds each row, and onBindViewHolder
        // passes each flag down to that row's goods adapter. An empty list just refreshes.
        int size = mDataList.size();
        for (int i = 0; i < size; i++) {
            if (flag) {
                mDataList.get(i).setSelect(true);
            } else {
                mDataList.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.ada_car_shop, parent, false);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        final CarShopBean carShopBean = mDataList.get(position);

        // A fresh layout manager and CarItemAda are built on every bind, and all listeners below
        // capture this bind's holder and bean, so selection and edit state live in the beans
        // rather than in the adapters.
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(mContext);
        holder.mRecycler.setLayoutManager(manager);
        List<CarShopBean.GoodsListBean> goodsList = carShopBean.getGoodsList();
        final CarItemAda mAdapter = new CarItemAda(mContext, goodsList);
        holder.mRecycler.setAdapter(mAdapter);
        holder.mTvName.setText(carShopBean.getSupplierName());
        // Detaching the old checked-change listener before setChecked stops a recycled holder from
        // firing its previous row's listener, which would write into another bean and run the
        // all-stores check.
        holder.mCb.setOnCheckedChangeListener(null);
        holder.mCb.setChecked(carShopBean.isSelect());

        if (isDeleteShop) {
            if (carShopBean.isSelect()) {
                mAdapter.setIsSelectAll(true);
            }
            isDeleteShop = false;
        } else {
            if (carShopBean.isSelect()) {
                mAdapter.setIsSelectAll(true);
            } else {
                mAdapter.setIsSelectAll(false);
            }
        }

        // editIs "1" means normal mode and shows "编辑"; any other value shows "完成". A rebind
        // therefore restores the label from the bean.
        if (carShopBean.getEditIs().equals("1")) {
            holder.mTvEdit.setText("编辑");
        } else {
            holder.mTvEdit.setText("完成");
        }

        //编辑监听
        holder.mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current label, not the bean, decides the direction. Entering edit mode flips
                // the label, the nested adapter and editIs to "0" together.
                if (holder.mTvEdit.getText().toString().equals("编辑")) {
                    holder.mTvEdit.setText("完成");
                    mAdapter.setIsEdit(true);
                    carShopBean.setEditIs("0");
                } else {
                    // Leaving edit mode copies each good's id, count, price and normsOne into a
                    // GoodsAttrBean. Id and count go through Integer.parseInt, so non-numeric
                    // strings throw. The list is serialized with fastjson and posted, and the
                    // label stays "完成" until the server answers.
                    List<GoodsAttrBean> mGoodsList = new ArrayList<>();
                    int size = carShopBean.getGoodsList().size();
                    for (int i = 0; i < size; i++) {
                        CarShopBean.GoodsListBean goodsListBean = carShopBean.getGoodsList().get(i);
                        GoodsAttrBean goods = new GoodsAttrBean();
                        goods.setId(Integer.parseInt(goodsListBean.getId()));
                        goods.setGoodsCount(Integer.parseInt(goodsListBean.getGoodsCount()));
                        goods.setPrice(goodsListBean.getPrice());
                        goods.setNormsOne(goodsListBean.getNormsOne());
                        mGoodsList.add(goods);
                    }
                    JSONArray jsonArray = JSONArray.parseArray(JSON.toJSONString(mGoodsList));
                    httpUpdate(jsonArray, holder, mAdapter, carShopBean);
                }
            }
        });

        //店家选中复选框
        holder.mCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user tap on the store box stores the new state and selects or clears every
                // good in the store.
                if (holder.mCb.isChecked()) {
                    carShopBean.setSelect(true);
                    mAdapter.setIsSelectAll(true);
                } else {
                    carShopBean.setSelect(false);
                    mAdapter.setIsSelectAll(false);
                }
            }
        });

        //子项全部删除后移除店铺
        mAdapter.setDeleteFinishInterface(new CarItemAda.DeleteFinishInterface() {
            @Override
            public void deleteFinishInterface(boolean flag) {
                if (flag) {
                    // Removal is by object, so the bean captured at bind is removed even if
                    // positions have shifted since; the flag and full refresh follow.
                    mDataList.remove(carShopBean);
                    isDeleteShop = true;
                    notifyDataSetChanged();
                }
            }
        });
        //删除后重新计算
        mAdapter.setDeleteCalcuateInterface(new CarItemAda.DeleteCalculateInterface() {
            // Both deletion and ordinary goods changes only ask the owner to recompute the cart
            // total.
            @Override
            public void deleteInterface() {
                calculateAllMoneyInterface.calculateAllMoneyInterface();
            }
        });
        //计算
        mAdapter.setCalculateInterface(new CarItemAda.CalculateInterface() {
            @Override
            public void calculateInterface() {
                calculateAllMoneyInterface.calculateAllMoneyInterface();
            }
        });

        mAdapter.setIsSelectAllInterface(new CarItemAda.IsSelectAllInterface() {
            @Override
            public void isSelectAllInterface(boolean flag) {
                // The nested adapter reports whether all its goods are selected. setChecked here
                // fires the checked-change listener installed below, which re-runs the all-stores
                // check, and totals are then recomputed.
                if (flag) {
                    carShopBean.setSelect(true);
                    holder.mCb.setChecked(true);
                } else {
                    carShopBean.setSelect(false);
                    holder.mCb.setChecked(false);
                }
                calculateAllMoneyInterface.calculateAllMoneyInterface();
            }
        });
        holder.mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    carShopBean.setSelect(true);
                } else {
                    carShopBean.setSelect(false);
                }
                // all stays true only if no store is unselected; for example, three stores with
                // two selected gives false. An empty list gives true.
                boolean all = true;
                int size = mDataList.size();
                for (int i = 0; i < size; i++) {
                    if (!mDataList.get(i).isSelect()) {
                        all = false;
                    }
                }
                if (all) {
                    isSelectAllInterface.isSelectAllInterface(true);
                } else {
                    isSelectAllInterface.isSelectAllInterface(false);
                }
            }
        });

    }


     /*
      * 监听接口*******************************************************************************************************************************************
     */

    public interface IsSelectAllInterface {
        void isSelectAllInterface(boolean flag);
    }

    public void setIsSelectAllInterface(IsSelectAllInterface isSelectAllInterface) {
        this.isSelectAllInterface = isSelectAllInterface;
    }

    public interface CalculateAllMoneyInterface {
        void calculateAllMoneyInterface();
    }

    public void setCalculateAllMoneyInterface(CalculateAllMoneyInterface calculateAllMoneyInterface) {
        this.calculateAllMoneyInterface = calculateAllMoneyInterface;
    }


    /*
      * http请求*******************************************************************************************************************************************
     */

    public void httpUpdate(JSONArray jsonArray, final ItemViewHolder holder, final CarItemAda mAdapter, final CarShopBean bean) {
        // loading and cancel cast mContext to SwipeBackActivity, so this adapter must be created
        // with such an activity as its context or a ClassCastException follows.
        HttpContent.HttpostResult result = new HttpContent.HttpostResult() {
            @Override
            public void onLoading() {
                ((SwipeBackActivity) mContext).loading();
            }

            @Override
            public void onSuccess(String result) {
                ((SwipeBackActivity) mContext).cancel();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errorCode = jsonObject.getInt("errorCode");
                    // Only errorCode 0 returns the row to normal mode. Any other code leaves "完成"
                    // shown and edit mode on, so a second tap posts again. A response that is not
                    // JSON or has no errorCode lands in the catch and changes nothing.
                    if (errorCode == 0) {
                        holder.mTvEdit.setText("编辑");
                        bean.setEditIs("1");
                        mAdapter.setIsEdit(false);
                        // When the label is not focusable, totals are recomputed; otherwise it is
                        // only made focusable and no recalculation runs.
                        if (!holder.mTvEdit.isFocusable()) {
                            calculateAllMoneyInterface.calculateAllMoneyInterface();
                        } else {
                            holder.mTvEdit.setFocusable(true);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // On failure the loading state is cancelled with the error text, and the row stays in
            // edit mode.
            @Override
            public void onFailure(String error) {
                ((SwipeBackActivity) mContext).cancel(error);
            }

            @Override
            public void onStart() {
            }
        };
        // The request body comes from Parameters.updateShopingCart over the serialized goods
        // array; the callbacks above handle the result.
        new HttpContent(mContext, result).postHttp(Parameters.updateShopingCart(jsonArray));
    }

     /*
      * viewHolder*******************************************************************************************************************************************
     */

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvName;
        private TextView mTvEdit;
        private RecyclerView mRecycler;
        private CheckBox mCb;

        public ItemViewHolder(View itemView) {
            super(itemView);

            mRecycler = (RecyclerView) itemView.findViewById(R.id.ada_car_shop_recycler);
            mTvName = (TextView) itemView.findViewById(R.id.ada_car_shop_tv_name);
            mTvEdit = (TextView) itemView.findViewById(R.id.ada_car_shop_tv_edit);
            mCb = (CheckBox) itemView.findViewById(R.id.ada_car_shop_cb);
        }
    }
}
