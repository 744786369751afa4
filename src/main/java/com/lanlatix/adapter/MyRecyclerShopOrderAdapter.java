/*
 * Fills order line items in a BaseAdapter list. Each row shows the name, an "x"-prefixed count,
 * the price, a spec text and a thumbnail from a cart model. Row views are reused through a holder
 * stored as the view tag. Binding also writes the spec id parsed from normsOne back into the
 * model.
 */
package com.lanlatix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatix.bean.MyShopCartModel;
import com.evmetro.activity.R;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * adapter - shoporder
 * 订单商品列表适配器
 */
public class MyRecyclerShopOrderAdapter extends BaseAdapter {
    private List<MyShopCartModel> listData;
    Context mContext;

    public MyRecyclerShopOrderAdapter(Context context, List<MyShopCartModel> listData) {
        super();
        this.listData = listData;
        this.mContext = context;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself as a boxed Integer, not the model; callers that need the
        // model must read the list.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getCount() {
        // listData must be non-null; there is no null check here, unlike getItemCount in the
        // RecyclerView adapters.
        return listData.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MViewHolder  viewHolder;
        // A row is inflated and its holder stored as the tag only when no recycled view is
        // supplied; otherwise the tagged holder spares the findViewById lookups.
        if (view==null){
            view=LayoutInflater.from(mContext).inflate(R.layout.item_shoporder,null);
           viewHolder = new MViewHolder();
            //初始化各属性
            viewHolder.imageview = (ImageView) view.findViewById(R.id.shopimage);
            viewHolder.t2 = (TextView) view.findViewById(R.id.shopname);
            viewHolder.t3 = (TextView) view.findViewById(R.id.shopnumber);
            viewHolder.t4 = (TextView) view.findViewById(R.id.shopprice);
            viewHolder.t5 = (TextView) view.findViewById(R.id.shopcolor);
            view.setTag(viewHolder);
        }else{
            viewHolder = (MViewHolder) view.getTag();
        }
        //更换数据
        MyShopCartModel m = listData.get(i);
        viewHolder.t2.setText(m.getGoodsName());
        viewHolder.t3.setText("x" + m.getGoodsCount());
        String sprinfString = m.getNormsOne();
        // Same "text@id" format: "Red@17" shows "Red" and sets choiceid to "17". A null or empty
        // value clears t5, so a recycled row shows no earlier spec.
        if (sprinfString != null && !"".equals(sprinfString)) {
            String[] array = sprinfString.split("@");
            m.setChoiceid(array[1]);
            viewHolder.t5.setText(array[0]);
        } else {
            viewHolder.t5.setText("");
        }
        viewHolder.t4.setText(m.getPrice());
        FinalBitmap.create(mContext).display(viewHolder.imageview,//商品图片地址
                m.getSmall_img(), viewHolder.imageview.getWidth(), viewHolder.imageview.getHeight(), null, null);
        return view;
    }

    public class MViewHolder {
        public ImageView imageview;
        public TextView t2;//名字
        public TextView t3;//数量
        public TextView t4;//价格
        public TextView t5;//颜色+规格
    }
}
