/*
 * List adapter that shows one text row per string in the given list, using the view-holder pattern
 * so each row layout is inflated once and its child views are looked up once.
 */
package com.lanlatix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.activity.R;

import java.util.List;

public class CarColorAdapter extends BaseAdapter{
		private Context mContext;
		private String [] color= {"#ff0000","#0000ff","#000000","#DdDDDD","#E6e8fa",
				"#ffff00","#7b6a84","#009944","#7ecef4","#fbd04d"};
		private List<String> mlist;

		public CarColorAdapter(Context mContext, List<String> list) {
			this.mContext = mContext;
			this.mlist = list;
		}

		@Override
		public int getCount() {
			// The list passed in is used directly, so outside changes appear only after
			// notifyDataSetChanged, and a null list fails here.
			return mlist.size();
		}

		@Override
		public Object getItem(int position) {
			return mlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final InvoceHolder mhInvoceHolder;
			// The layout is inflated and the holder stored in the view's tag only when no recycled
			// row is given; later calls reuse both.
			if (convertView == null) {
				LayoutInflater mInflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = mInflater.inflate(R.layout.register_item, null);
				mhInvoceHolder = new InvoceHolder();
				mhInvoceHolder.img = (ImageView) convertView.findViewById(R.id.register_item_img);
				mhInvoceHolder.connent = (TextView) convertView
						.findViewById(R.id.register_item_tv);
				mhInvoceHolder.imgcolor = (TextView) convertView.findViewById(R.id.register_color_item_tv);
				convertView.setTag(mhInvoceHolder);
			} else {
				mhInvoceHolder = (InvoceHolder) convertView.getTag();
			}
			// Only the text view is bound per position.
			mhInvoceHolder.connent.setText(mlist.get(position));

			return convertView;
		}

		class InvoceHolder {
			TextView connent;
			ImageView img;
			TextView imgcolor;

		}

}
