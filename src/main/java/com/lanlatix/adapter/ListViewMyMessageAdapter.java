package com.lanlatix.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatix.bean.MyMessageModel;
import com.lanlatix.mymessage.BaseSwipeAdapter;
import com.lanlatix.mymessage.DragEdge;
import com.lanlatix.mymessage.ShowMode;
import com.lanlatix.mymessage.SwipeListener;
import com.lanlatix.mymessage.ZSwipeItem;
import com.evmetro.activity.R;

import java.util.List;

/**
 * Swipe-to-reveal adapter over MyMessageModel rows. It remembers the one row currently swiped open
 * in mSwipeItem so callers can query or close it.
 */
public class ListViewMyMessageAdapter extends BaseSwipeAdapter {
	protected static final String TAG = "ListViewAdapter";

	private Activity context;

	List<MyMessageModel> list;
	ViewHolder holder;
	ZSwipeItem mSwipeItem;
	OnItemDeleteListener ItemDeleteListener;

	public ListViewMyMessageAdapter(Activity context, List<MyMessageModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe_item;
	}

	@Override
	public View generateView(int position, ViewGroup parent) {
		View v = context.getLayoutInflater().inflate(R.layout.item_listview,
				parent, false);
		holder = new ViewHolder(v);
		v.setTag(holder);
		return v;
	}

	@Override
	public void fillValues(final int position, final View convertView) {
		final ZSwipeItem swipeItem = (ZSwipeItem) convertView
				.findViewById(R.id.swipe_item);
		swipeItem.addSwipeListener(new SwipeListener() {
			@Override
			public void onStartOpen(ZSwipeItem layout) {
			}

			@Override
			public void onOpen(ZSwipeItem layout) {
				// An opened row becomes the tracked one, which makes getStatus() return true.
				mSwipeItem = layout;
			}

			@Override
			public void onStartClose(ZSwipeItem layout) {
			}

			@Override
			public void onClose(ZSwipeItem layout) {
				// A closed row clears the tracking, so getStatus() returns false after any close.
				mSwipeItem = null;
			}

			@Override
			public void onUpdate(ZSwipeItem layout, int leftOffset, int topOffset) {
			}

			@Override
			public void onHandRelease(ZSwipeItem layout, float xvel, float yvel) {
			}
		});

		LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.ll);
		// The holder is read back from the tag that generateView stored, not from the field,
		// because fillValues may run on a recycled view.
		holder = (ViewHolder) convertView.getTag();
		MyMessageModel item = list.get(position);
		final String status = item.getStatus();
		// Only the exact string "0" gets the weidu icon and darker title. Any other value,
		// including null, gets yidu and the lighter grey. The literal comes first, so a null
		// status cannot throw.
		if ("0".equals(status)) {
			holder.icon.setImageResource(R.drawable.weidu);
			holder.title.setTextColor(Color.parseColor("#666666"));
		} else {
			holder.title.setTextColor(Color.parseColor("#aeaeae"));
			holder.icon.setImageResource(R.drawable.yidu);
		}

		holder.title.setText(item.getTitle());
		holder.time.setText(item.getCreateTime());

		swipeItem.setShowMode(ShowMode.LayDown);// PullOut LayDown
		swipeItem.setDragEdge(DragEdge.Right);
		ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no delete listener set, a click on ll does nothing and the row stays open.
				if (ItemDeleteListener != null) {
					ItemDeleteListener.DeleteListener(convertView, position);
					swipeItem.close();
				}
			}
		});
	}

	private static class ViewHolder {
		public TextView title;
		public TextView time;
		public ImageView icon;
		public LinearLayout onclicklayout;

		ViewHolder(View view) {
			icon = (ImageView) view.findViewById(R.id.t_icon);
			title = (TextView) view.findViewById(R.id.t_title);
			time = (TextView) view.findViewById(R.id.t_time);
			onclicklayout = (LinearLayout) view.findViewById(R.id.onclicklayout);
		}
	}

	/**
	 * True while some row is swiped open.
	 */
	public boolean getStatus() {
		if (mSwipeItem != null) {
			return true;
		}
		return false;
	}

	/**
	 * Closes the open row and clears the tracking. Does nothing when no row is open.
	 */
	public void colseItem() {
		if (mSwipeItem != null) {
			mSwipeItem.close();
			mSwipeItem = null;
		}
	}

	public void setOnItemDeleteListener(OnItemDeleteListener on) {
		ItemDeleteListener = on;
	}

	public interface OnItemDeleteListener {
		void DeleteListener(View v, int postion);
	}
}
