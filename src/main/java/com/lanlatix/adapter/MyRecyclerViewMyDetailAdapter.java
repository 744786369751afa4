/*
 * Lists account transactions with time, a signed and coloured amount and a name, using a list of
 * BankModel entries to turn each transaction's occur type into display text. That lookup list is
 * fixed at construction, while the transaction list is the caller's list, edited by addData and
 * deleteData or replaced by notityData. Row taps go to the optional ItemClickListener.
 */
package com.lanlatix.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatix.bean.BankModel;
import com.lanlatix.bean.MyDetailModel;
import com.lanlatix.service.ItemClickListener;
import com.evmetro.activity.R;
import com.utils.CommonUtils;

import java.util.List;

public class MyRecyclerViewMyDetailAdapter extends RecyclerView.Adapter<MyRecyclerViewMyDetailAdapter.MViewHolder> {
    /**
     * Lookup table matched by attrValue against each row's occur type; its dispValue holds a sign
     * and a label separated by a comma.
     */
    List<BankModel> mDetail;
	private List<MyDetailModel> listData;
	private ItemClickListener mItemClickListener;
	public MyRecyclerViewMyDetailAdapter(List<MyDetailModel> listData,List<BankModel> detail) {
		this.listData = listData;
        this.mDetail = detail;
	}

	public class MViewHolder extends RecyclerView.ViewHolder{

		public TextView textname;
		public TextView texttime;
		public TextView textcoins;
		public MViewHolder(View view) {
			super(view);
			textname = (TextView) view.findViewById(R.id.textname);
			texttime = (TextView) view.findViewById(R.id.texttime);
			textcoins = (TextView) view.findViewById(R.id.textmoney);
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mItemClickListener != null) {
						mItemClickListener.onItemClick(view, getPosition());
					}
				}
			});
		}
	}

	public void addData(MyDetailModel data, int position) {
		listData.add(position, data);
		notifyItemInserted(position);

	}
	public void notityData(List<MyDetailModel> listData) {
		this.listData = listData;
		notifyDataSetChanged();
	}

	public void deleteData(int position) {
		listData.remove(position);
		notifyItemRemoved(position);

	}
	@Override
	public int getItemCount() {
		return (listData == null) ? 0 : listData.size();
	}

	public void setOnItemClickListener(ItemClickListener mItemClickListener) {
		this.mItemClickListener = mItemClickListener;
	}

	@Override
	public MViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = View.inflate(viewGroup.getContext(), R.layout.item_mydetail, null);
		MViewHolder holder = new MViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(MViewHolder viewHolder, final int postion) {
		viewHolder.texttime.setText(listData.get(postion).getCreateTime());

        String occur = listData.get(postion).getOccurType();
        String code = listData.get(postion).getVehicleName();
        String coins = listData.get(postion).getOccurAmount();
        // Every entry whose attrValue equals the occur type is applied, so with duplicates the
        // last one wins; if none match, the amount and name views are not set in this bind.
        for (BankModel model:mDetail) {
            if (occur.equals(model.getAttrValue())) {
                //转换成数组
                String[] strings2 = model.getDispValue().split(",");
                // E.g. dispValue "-,X" and amount "5" set the text to "-" followed by
                // CommonUtils.formatNumber("5").
                viewHolder.textcoins.setText(strings2[0]+CommonUtils.formatNumber(coins));
                // A "-" prefix selects one colour and any other prefix the other.
                if ("-".equals(strings2[0])) {
                    viewHolder.textcoins.setTextColor(Color.parseColor("#35b22b"));
                } else {
                    viewHolder.textcoins.setTextColor(Color.parseColor("#ee751b"));
                }
                // A missing vehicle name, whether null, empty or the literal string "null", leaves
                // just the label; otherwise the name follows a dash, e.g. "X-A1".
                if(code==null||"".equals(code)||"null".equals(code)){
                    viewHolder.textname.setText(strings2[1]);
                }else{
                    viewHolder.textname.setText(strings2[1]+"-"+code);

                }
            }
        }
	}

}
