/*
 * Binds shopping-cart entries to RecyclerView rows. Each row shows the name, an "x"-prefixed
 * count, the price, a spec text and a thumbnail loaded through FinalBitmap, plus an off-sale label
 * when the status is "1". Delete, update and check taps all go to the one OnTextLisener given to
 * setOnLisener. Its handlers call it without a null check, so it must be set before rows can be
 * tapped. Update and check act only when the status is "0". addData, deleteData and notityData
 * change the list and send the matching RecyclerView notification.
 */
package com.lanlatix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatix.bean.MyShopCartModel;
import com.lanlatix.service.ItemClickListener;
import com.evmetro.activity.R;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 购物车列表适配器
 *
 * @delete 删除调用 @update 更新调用 @onCheckChange 勾选状态改变时调用
 */
public class MyRecyclerShopCartAdapter extends RecyclerView.Adapter<MyRecyclerShopCartAdapter.MViewHolder> {

    /**
     * Backing list; addData and deleteData mutate it in place, so the caller's list changes too,
     * while notityData swaps the reference.
     */
    private List<MyShopCartModel> listData;
    Context mContext;
    //全选按钮是否打勾的标志量（刚进入购物车默认 未全选）
    boolean allcheck = false;
    OnTextLisener mOnTextLisener;

    public MyRecyclerShopCartAdapter(Context context, List<MyShopCartModel> listData) {
        super();
        this.listData = listData;
        this.mContext = context;
    }

    /**
     * 增加list数据并刷新界面
     *
     * @param m
     * @param position
     */
    public void addData(MyShopCartModel m, int position) {
        // position must lie in 0..size; the list is updated before the notification so the
        // RecyclerView sees the new count when it animates the insert.
        listData.add(position, m);
        notifyItemInserted(position);
    }

    /**
     * 替换数据并刷新界面
     */
    public void notityData(List<MyShopCartModel> listDatas) {
        this.listData = listDatas;
        notifyDataSetChanged();
    }

    /**
     * 删除item并刷新界面
     */
    public void deleteData(final int position) {
        // Removing before notifying keeps getItemCount in step with the notification; an
        // out-of-range position throws from the list.
        listData.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        // A null list, for example one passed to notityData, is reported as zero rows instead of
        // throwing.
        return listData == null ? 0 : listData.size();
    }

    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public class MViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageview;
        public TextView t2;//名字
        public TextView t3;//数量
        public TextView t4;//价格
        public TextView t5;//颜色+规格
        public TextView delete;
        public TextView update;
        public ImageView choice;//选中or 未选中
        public TextView down;//下架

        public MViewHolder(View view) {
            super(view);
            imageview = (ImageView) view.findViewById(R.id.shopimage);
            t2 = (TextView) view.findViewById(R.id.shopname);
            t3 = (TextView) view.findViewById(R.id.shopnumber);
            t4 = (TextView) view.findViewById(R.id.shopprice);
            t5 = (TextView) view.findViewById(R.id.shopcolor);
            delete = (TextView) view.findViewById(R.id.shopdelete);
            update = (TextView) view.findViewById(R.id.shopupdate);
            down = (TextView) view.findViewById(R.id.shopdown);
            choice = (ImageView) view.findViewById(R.id.shopcheck);
        }
    }

    public MyRecyclerShopCartAdapter.MViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the row root's XML layout parameters are not applied.
        View inflate = View.inflate(viewGroup.getContext(), R.layout.item_shopcart, null);
        MyRecyclerShopCartAdapter.MViewHolder viewHolder = new MyRecyclerShopCartAdapter.MViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyRecyclerShopCartAdapter.MViewHolder vh, final int postion) {
        final MyShopCartModel m = listData.get(postion);
        // getStatus must not be null here; "1" shows the off-sale label, any other value hides it.
        if (m.getStatus().equals("1")) {
            vh.down.setVisibility(View.VISIBLE);
        } else {
            vh.down.setVisibility(View.GONE);
        }
        //更换数据
        vh.t2.setText(m.getGoodsName());
        vh.t3.setText("x" + m.getGoodsCount());
        String normsOneString = m.getNormsOne();
        // normsOne must have the form "text@id". For example, "Red@17" shows "Red" in t5 and
        // stores "17" as the model's choiceid. A value without "@" has no array[1] and throws.
        if (!"".equals(normsOneString) && normsOneString != null) {
            String[] array = normsOneString.split("@");
            // choiceid is written back to the model during binding; the update handler later
            // passes it on as attrNames.
            m.setChoiceid(array[1]);
            vh.t5.setText(array[0]);
        }
        vh.t4.setText(m.getPrice());
        // Width and height are read at bind time, which is before the view has been laid out for a
        // newly created row.
        FinalBitmap.create(mContext).display(vh.imageview,//商品图片地址
                m.getSmall_img(), vh.imageview.getWidth(), vh.imageview.getHeight(), null, null);

        //点击删除监听
        vh.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, not the one captured when this row was
                // bound.
                int current = vh.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                mOnTextLisener.delete(m.getId(), current);
            }
        });
        //点击更新监听
        vh.update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 未下架时才可更新
                if("0".equals(m.getStatus())){
                    // Passes the position captured at bind time, not the holder's current adapter
                    // position that the delete handler uses.
                    mOnTextLisener.update(m.getGoodsId(), m.getId(), m.getChoiceid(), postion, m.getGoodsCount());
                }
            }
        });
        //点击勾选监听
        vh.choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 未下架时才可勾选
                if("0".equals(m.getStatus())){
                    // Flips the model's flag and swaps the icon on the tapped view without
                    // rebinding. The listener receives the new state: an unchecked row becomes
                    // setCheck(true), then onCheckChange(true, postion).
                    boolean chosen = m.isCheck();
                    if (chosen) {
                        m.setCheck(false);
                        ((ImageView) view).setImageResource(R.drawable.shopcart_normal);
                    } else {
                        m.setCheck(true);
                        ((ImageView) view).setImageResource(R.drawable.shopcart_selected);
                    }
                    //通知勾选状态改变
                    mOnTextLisener.onCheckChange(!chosen, postion);

                }
            }
        });
        //根据勾选状态显示选择框
        if (m.isCheck()) {
            // Both branches set the icon because holders are reused across rows, so a previous
            // row's check icon must be overwritten.
            vh.choice.setImageResource(R.drawable.shopcart_selected);
        } else {
            vh.choice.setImageResource(R.drawable.shopcart_normal);
        }


    }

    /**
     * 设置监听器
     */
    public void setOnLisener(OnTextLisener onLisener) {
        // One listener serves every row; handlers read this field at click time, so replacing it
        // also affects rows already bound.
        this.mOnTextLisener = onLisener;
    }
    /**
     * 点击删除、更新或勾选时回调
     */
    public interface OnTextLisener {
        // 删除
        void delete(String cartId, int position);

        // 更新
        void update(String goodsId, String cartId, String attrNames, int position, String count);

        //勾选状态改变时回调
        void onCheckChange(boolean i,int position);
    }

    public void setAllchoice(boolean allchoice) {
        this.allcheck = allchoice;
    }
}
