/*
 * Fills a grid of market items, with each cell showing an image, the name, the price and the buyer
 * count. The constructor computes the image size once from the window width, and a single
 * LayoutParams instance is shared by every image view. getView reuses convert views and keeps the
 * looked-up child views in a holder stored in the view's tag. Images are loaded through
 * FinalBitmap using the list item's theme image.
 */
package com.lanlatix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatix.bean.MarketFirst;
import com.utils.DensityUtils;
import com.evmetro.activity.R;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class MyMallGridviewAdapter extends BaseAdapter {
    /**
     * pa is the 146/136 width-to-height ratio of each image cell.
     */
    int  with = 146;
    int height = 136;
    // floating-point division
    double pa = (double) with/height;
    Context context;
    public class MViewHolder {
        public TextView textname;
        public TextView textmoney;
        public TextView  textbyers;
        public ImageView imageview;
    }

    List<MarketFirst> listData;
    int windowwith,windowheight;
    LinearLayout.LayoutParams layoutParams;
    public MyMallGridviewAdapter(Context context,List<MarketFirst> listData){
        this.context = context;
        this.listData =listData;
        // Half the window width less 10, e.g. 1080 gives 530, so two cells fit per row. The height
        // keeps the with/height ratio.
        windowwith = DensityUtils.getWindowWeight(context)/2-10;
        // Continuing the example, 530 / (146/136) ≈ 493.7, and the int cast truncates it to 493.
        windowheight = (int)(windowwith/pa);
      layoutParams =new LinearLayout.LayoutParams(windowwith, windowheight);
    }
    /**
     * Replaces the list with the one given and redraws the grid.
     */
    public void nodata(List<MarketFirst> listData){
        this.listData =listData;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // listData must be non-null.
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the MarketFirst, so callers must index
        // listData themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MViewHolder holder = null;
        // A null convertView means no recycled cell is available, so the layout is inflated and
        // its views are looked up once.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mall_list, null);
            holder = new MViewHolder();
            holder.imageview = (ImageView) convertView.findViewById(R.id.headmarketimage);
            holder.textname = (TextView) convertView.findViewById(R.id.names);
            holder.textmoney= (TextView) convertView.findViewById(R.id.moneys);
            holder.textbyers  = (TextView) convertView.findViewById(R.id. buers);
            convertView.setTag(holder);
        } else {
            holder = (MViewHolder) convertView.getTag();
        }
        // The shared params are applied on every bind, so recycled cells keep the computed size.
        holder.imageview.setLayoutParams(layoutParams);
        holder.textname.setText(listData.get(position).getName());
        holder.textbyers.setText(listData.get(position).getBuyers()+"人购买");
        holder.textmoney.setText(listData.get(position).getPrice());
        // getWidth and getHeight give the view's current size, which is 0 until the view has been
        // laid out.
        FinalBitmap.create(context).display(holder.imageview, listData.get(position).getThemeImg(), holder.imageview.getWidth()
                , holder.imageview.getHeight(), null, null);
        return convertView;
    }



}
