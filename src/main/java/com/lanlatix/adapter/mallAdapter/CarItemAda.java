/*
 * Shows each shopping-cart entry as a RecyclerView row where the user can select it, change its
 * quantity, change its spec or delete it. Each of these writes the change into the entry's bean in
 * mDataList. Row listeners set in onBindViewHolder update the bean and then report to the host
 * through four listener interfaces, which must all be registered before rows are used because they
 * are called directly. A spec change goes through httpGetGoodsAttr, which loads the goods' specs
 * into a MallDetailDialog, and on confirm may remove the entry through httpDelete. mContext must
 * be a SwipeBackActivity, since both requests cast it to show and hide loading.
 */
package com.lanlatix.adapter.mallAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lanlatix.bean.CarShopBean;
import com.lanlatix.bean.MallColorsModel;
import com.lanlatix.bean.MallDetailListModel;
import com.lanlatix.bean.MallSpecificationModel;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.lanlatix.view.MallDetailDialog;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SureDialog;
import com.lanlatix.view.SwipeBackActivity;
import com.evmetro.activity.R;
import com.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Works on mDataList, mContext and mLayoutInflater, none of which are declared in this class, so
 * they come from BaseRecyclerAdapter.
 */
public class CarItemAda extends BaseRecyclerAdapter<CarItemAda.ItemViewHolder, CarShopBean.GoodsListBean> {

    /**
     * Told true when every entry is selected after a checkbox tap, false otherwise.
     */
    private IsSelectAllInterface isSelectAllInterface;

    /**
     * Told true once a successful delete leaves the list empty; this class never sends false.
     */
    private DeleteFinishInterface deleteFinishInterface;

    /**
     * Called after every quantity change from add, reduce or leaving the count field.
     */
    private CalculateInterface calculateInterface;

    /**
     * Called after each successful delete, before the empty-list check.
     */
    private DeleteCalculateInterface deleteCalculateInterface;

    /**
     * Sets the selection flag on every entry and redraws. The rebind clears each checkbox listener
     * before checking the box, so this does not call isSelectAllInterface back.
     */
    public void setIsSelectAll(boolean isSelect) {
        int size = mDataList.size();
        for (int i = 0; i < size; i++) {
            if (isSelect) {
                mDataList.get(i).setSelect(true);
            } else {
                mDataList.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Flips every bean's edit flag; onBindViewHolder then shows mLinearEdit or mLinearFinish for
     * each row.
     */
    public void setIsEdit(boolean isEdit) {
        int size = mDataList.size();
        for (int i = 0; i < size; i++) {
            if (isEdit) {
                mDataList.get(i).setEdit(true);
            } else {
                mDataList.get(i).setEdit(false);
            }
        }
        notifyDataSetChanged();
    }

    public CarItemAda(Context context, List<CarShopBean.GoodsListBean> dataList) {
        super(context, dataList);
    }

    /**
     * Holds both row layouts: mLinearFinish is the normal view, and mLinearEdit holds the count
     * field, add and reduce buttons, spec edit and delete.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImg;
        private TextView mTvName;
        private TextView mTvAttr;
        private TextView mTvAttrEdit;
        private TextView mTvDelete;
        private TextView mTvMoney;
        private LinearLayout mLinearFinish;
        private LinearLayout mLinearEdit;
        private TextView mTvNum;
        private EditText mEtNum;
        private TextView mTvReduce;
        private TextView mTvAdd;
        private CheckBox mCb;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.ada_item_car_tv_name);
            mTvNum = (TextView) itemView.findViewById(R.id.ada_item_car_tv_num);
            mTvAttr = (TextView) itemView.findViewById(R.id.ada_item_car_tv_attr);
            mTvMoney = (TextView) itemView.findViewById(R.id.ada_item_car_tv_money);
            mImg = (ImageView) itemView.findViewById(R.id.ada_item_car_tv_img);
            mLinearEdit = (LinearLayout) itemView.findViewById(R.id.ada_item_car_linear_edit);
            mLinearFinish = (LinearLayout) itemView.findViewById(R.id.ada_item_car_linear_finish);
            mEtNum = (EditText) itemView.findViewById(R.id.ada_item_car_et_num);
            mCb = (CheckBox) itemView.findViewById(R.id.ada_item_car_cb);
            mTvReduce = (TextView) itemView.findViewById(R.id.ada_item_car_tv_reduce);
            mTvAdd = (TextView) itemView.findViewById(R.id.ada_item_car_tv_add);
            mTvAttrEdit = (TextView) itemView.findViewById(R.id.ada_item_car_tv_attr_edit);
            mTvDelete = (TextView) itemView.findViewById(R.id.ada_item_car_tv_delete);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_item_car, parent, false));
    }

    /**
     * Shared by all rows, so only one delete confirmation can be open at a time; a tap while one
     * is showing is ignored.
     */
    private SureDialog sureDialog;

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // The bean and position are captured by every listener below, so each acts on the entry
        // this row was bound to.
        final CarShopBean.GoodsListBean goodsListBean = mDataList.get(position);
        holder.mTvName.setText(goodsListBean.getGoodsName());
        // The spec text is CommonUtils.beforeAt applied to normsOne; when that gives an empty
        // string the spec edit button is hidden further down.
        holder.mTvAttr.setText(CommonUtils.beforeAt(goodsListBean.getNormsOne()));
        holder.mTvAttrEdit.setText(CommonUtils.beforeAt(goodsListBean.getNormsOne()));
        holder.mTvNum.setText("x " + goodsListBean.getGoodsCount());
        holder.mTvMoney.setText(CommonUtils.formatNumber(CommonUtils.formatPrice(goodsListBean.getPrice() + "")));
        // mEtNum holds the editable count, while mTvNum shows the same count prefixed with "x ".
        holder.mEtNum.setText(goodsListBean.getGoodsCount());
        Glide.with(mContext).load(goodsListBean.getSmall_img()).into(holder.mImg);
        // a recycled holder still carries the listener of the item it showed before
        holder.mCb.setOnCheckedChangeListener(null);
        holder.mCb.setChecked(goodsListBean.isSelect());
        if (goodsListBean.isEdit()) {
            holder.mLinearEdit.setVisibility(View.VISIBLE);
            holder.mLinearFinish.setVisibility(View.GONE);
        } else {
            holder.mLinearEdit.setVisibility(View.GONE);
            holder.mLinearFinish.setVisibility(View.VISIBLE);
        }
        if (goodsListBean.isSelect()) {
            holder.mCb.setChecked(true);
        } else {
            holder.mCb.setChecked(false);
        }
        // Hides the spec-edit button for entries with no spec text, so httpGetGoodsAttr is only
        // reachable for entries that have one.
        if (CommonUtils.beforeAt(goodsListBean.getNormsOne()).equals("")) {
            holder.mTvAttrEdit.setVisibility(View.GONE);
        } else {
            holder.mTvAttrEdit.setVisibility(View.VISIBLE);
        }
        // Passes the field's current text rather than the bean count, so a typed but unconfirmed
        // number is what the dialog starts from.
        holder.mTvAttrEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpGetGoodsAttr(goodsListBean, holder.mEtNum.getText().toString(), position);
            }
        });
        // Deletion only happens after the user confirms in SureDialog; its onSure callback sends
        // httpDelete with the id and the bound position.
        holder.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureDialog != null && sureDialog.isShowing()) {
                    return;
                }
                sureDialog = new SureDialog(mContext, R.style.MyDialog, new SureDialog.OnSureClick() {
                    @Override
                    public void setOnClick() {
                        httpDelete(goodsListBean.getId(), position);
                    }
                });
                sureDialog.show();
                sureDialog.setTitle("删除该商品");
                sureDialog.setContent("确定删除该商品？");
                sureDialog.setSure("确定删除");
            }
        });
        holder.mTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = holder.mEtNum.getText().toString();
                // An empty field counts as 1, so "+" gives 2. At the cap, "100" becomes 101 and
                // drops back to 100.
                int num = (text.equals("") ? 1 : Integer.parseInt(text)) + 1;
                if (num > 100) {
                    num = num - 1;
                }
                // Like focus loss, add and reduce update the field and bean and then call
                // calculateInterface.
                holder.mEtNum.setText(num + "");
                goodsListBean.setGoodsCount(num + "");
                calculateInterface.calculateInterface();
            }
        });
        holder.mTvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = holder.mEtNum.getText().toString();
                // An empty field counts as 1 and gives 0, which is bumped back to 1. Likewise "1"
                // becomes 0 and then 1, so reduce never goes below 1.
                int num = (text.equals("") ? 1 : Integer.parseInt(text)) - 1;
                if (num == 0) {
                    num = num + 1;
                }
                holder.mEtNum.setText(num + "");
                goodsListBean.setGoodsCount(num + "");
                calculateInterface.calculateInterface();
            }
        });
        holder.mEtNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Clamps on focus loss: "250" becomes 100, "0" becomes 1, "" becomes 1, and "7"
                // stays 7. Field and bean are written in all three cases.
                if (!hasFocus) {
                    String num = holder.mEtNum.getText().toString();
                    int n = 1;
                    if (!num.equals("")) {
                        n = Integer.parseInt(num);
                    }
                    if (n > 100) {
                        holder.mEtNum.setText("100");
                        goodsListBean.setGoodsCount("100");
                    } else if (n < 1) {
                        holder.mEtNum.setText("1");
                        goodsListBean.setGoodsCount("1");
                    } else {
                        holder.mEtNum.setText(n + "");
                        goodsListBean.setGoodsCount(n + "");
                    }
                    // Called even when the number did not change.
                    calculateInterface.calculateInterface();
                }
            }
        });
        // After storing the tap in the bean, scans every entry. For example, with 3 entries of
        // which 2 are selected, the result is false, so the host's select-all control is cleared.
        holder.mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    goodsListBean.setSelect(true);
                } else {
                    goodsListBean.setSelect(false);
                }
                int size = mDataList.size();
                boolean select = true;
                for (int i = 0; i < size; i++) {
                    if (!mDataList.get(i).isSelect()) {
                        select = false;
                    }
                }
                if (select) {
                    isSelectAllInterface.isSelectAllInterface(true);
                } else {
                    isSelectAllInterface.isSelectAllInterface(false);
                }
            }
        });
    }


    /**
     * Implemented by the host to mirror the rows' combined selection in a select-all control.
     */
    public interface IsSelectAllInterface {
        void isSelectAllInterface(boolean isSelecct);
    }

    public void setIsSelectAllInterface(IsSelectAllInterface isSelectAllInterface) {
        this.isSelectAllInterface = isSelectAllInterface;
    }

    public interface DeleteFinishInterface {
        void deleteFinishInterface(boolean isFinish);
    }

    public void setDeleteFinishInterface(DeleteFinishInterface deleteFinishInterface) {
        this.deleteFinishInterface = deleteFinishInterface;
    }

    /**
     * Lets the host recompute after a successful delete.
     */
    public interface DeleteCalculateInterface {
        void deleteInterface();
    }

    public void setDeleteCalcuateInterface(DeleteCalculateInterface deleteCalculateInterface) {
        this.deleteCalculateInterface = deleteCalculateInterface;
    }

    /**
     * Lets the host recompute after a quantity change.
     */
    public interface CalculateInterface {
        void calculateInterface();
    }

    public void setCalculateInterface(CalculateInterface calculateInterface) {
        this.calculateInterface = calculateInterface;
    }

    /**
     * Holds the latest spec dialog so its confirm callback can dismiss it.
     */
    MallDetailDialog mMallDetailDialog;

    /**
     * Posts a spec request for the entry's goodsId. On a zero errorCode it builds the spec groups
     * and stock list, then opens MallDetailDialog starting at mNum. On confirm, it stores the
     * chosen count and normsOne in the bean.
     */
    public void httpGetGoodsAttr(final CarShopBean.GoodsListBean goodsListBean, final String mNum, final int position) {
        HttpContent.HttpostResult httpostResult = new HttpContent.HttpostResult() {
            @Override
            public void onLoading() {
                ((SwipeBackActivity) mContext).loading();
            }

            @Override
            public void onSuccess(String result) {
                ((SwipeBackActivity) mContext).cancel();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A non-zero errorCode shows nothing more; loading has already been cancelled
                    // above.
                    if (jsonObject.getInt("errorCode") == 0) {
                        JSONObject goodsInfo = jsonObject.getJSONObject("goodsInfo");
                        JSONArray spe = goodsInfo.getJSONArray("specificationItems");
                        List<MallColorsModel> colors = new ArrayList<>();
                        // Builds one MallColorsModel per spec group, holding that group's entries
                        // as MallSpecificationModel id/value pairs.
                        if (spe.length() > 0) {
                            for (int i = 0; i < spe.length(); i++) {
                                MallColorsModel colorBean = new MallColorsModel();
                                JSONObject object = spe.getJSONObject(i);
                                colorBean.setName(object.getString("name"));
                                List<MallSpecificationModel> sizes = new ArrayList<>();
                                JSONArray sizeArray = object.getJSONArray("entries");
                                for (int j = 0; j < sizeArray.length(); j++) {
                                    JSONObject obj = sizeArray.getJSONObject(j);
                                    MallSpecificationModel model = new MallSpecificationModel();
                                    model.setId(obj.getString("id"));
                                    model.setValue(obj.getString("value"));
                                    sizes.add(model);
                                }
                                colorBean.setList(sizes);
                                colors.add(colorBean);
                            }
                        }

                        // This group is always appended after the parsed ones, so colors has one
                        // more element than specificationItems.
                        MallColorsModel colorBean = new MallColorsModel();
                        colorBean.setName("null");
                        colors.add(colorBean);


                        String imgUrl = goodsInfo.getString("smallImg");

                        // stockTimes scales the stock passed to setPrice below; for example,
                        // goodsStock 5 and stockTimes 2 give 10.
                        int stockTimes = Integer.parseInt(goodsInfo.getString("stockTimes"));

                        List<MallDetailListModel> beans = JSON.parseArray(goodsInfo.getJSONArray("stockDetailList").toString(), MallDetailListModel.class);

                        // Only isLimit "0" counts as unlimited; any other value is limited. The
                        // raw string is also passed on.
                        boolean isLimited = true;
                        if (goodsListBean.getIsLimit().equals("0")) {
                            isLimited = false;
                        }
                        mMallDetailDialog = new MallDetailDialog(mContext, R.style.mmdialog, colors, beans, imgUrl, goodsListBean.getId(), null, mNum, isLimited, goodsListBean.getIsLimit(), stockTimes);
                        mMallDetailDialog.show();
                        mMallDetailDialog.setPrice(goodsInfo.getString("minPrice"), goodsInfo.getInt("goodsStock") * stockTimes);

                        mMallDetailDialog.setOnSumbitLisener(new MallDetailDialog.setOnLisener() {

                            @Override
                            public void Onsure(String normsOne, String num, String type) {
                                mMallDetailDialog.dismiss();
                                goodsListBean.setGoodsCount(num);
                                goodsListBean.setNormsOne(normsOne);
                                int size = mDataList.size();
                                // Example: this entry is at index 0 and index 3 has the same
                                // goodsId and normsOne. At i=0, p is 1, so there is no flag and p
                                // becomes 2. At i=3, p>1 sets the flag, so this entry is deleted
                                // at its bound position.
                                int p = 1;
                                boolean isEqualsGoods = false;
                                // a second entry with the same goods and norms makes this one a duplicate
                                for (int i = 0; i < size; i++) {
                                    if (goodsListBean.getNormsOne().equals(mDataList.get(i).getNormsOne()) && goodsListBean.getGoodsId().equals(mDataList.get(i).getGoodsId())) {
                                        if (p > 1) {
                                            isEqualsGoods = true;
                                        }
                                        p++;
                                    }
                                }
                                if (isEqualsGoods) {
                                    httpDelete(goodsListBean.getId(), position);
                                }
                                // Redraws whether or not a delete was sent, so the new count and
                                // spec appear.
                                notifyDataSetChanged();
                            }
                        });
                    }
                } catch (JSONException e) {
                    // Parse errors are only logged, and no dialog is shown.
                    Log.e("message", e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String reString) {
                ((SwipeBackActivity) mContext).cancel(reString);
            }

            @Override
            public void onStart() {

            }
        };
        HttpContent httpContent = new HttpContent(mContext, httpostResult);
        httpContent.postHttp(Parameters.getMarketSpace(goodsListBean.getGoodsId()));
    }

    /**
     * Posts removal of the cart entry id. On a zero errorCode, it removes mDataList at the
     * position captured when the row was bound and then notifies the host.
     */
    private void httpDelete(String id, final int position) {
        HttpContent.HttpostResult httpostResult = new HttpContent.HttpostResult() {
            @Override
            public void onLoading() {
                ((SwipeBackActivity) mContext).loading();
            }

            @Override
            public void onSuccess(String result) {
                ((SwipeBackActivity) mContext).cancel();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The server's description is toasted on success and on error codes alike.
                    MyToast.showShort(mContext, jsonObject.getString("description"));
                    if (jsonObject.getInt("errorCode") == 0) {
                        mDataList.remove(position);
                        deleteCalculateInterface.deleteInterface();
                        // Only after the removal and the recalculation callback, so the host sees
                        // the final list.
                        if (mDataList.size() == 0) {
                            deleteFinishInterface.deleteFinishInterface(true);
                        }
                        notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String reString) {
                ((SwipeBackActivity) mContext).cancel(reString);
            }

            @Override
            public void onStart() {

            }
        };
        HttpContent httpContent = new HttpContent(mContext, httpostResult);
        httpContent.postHttp(Parameters.deleteMyShopingCart(id));
    }
}
