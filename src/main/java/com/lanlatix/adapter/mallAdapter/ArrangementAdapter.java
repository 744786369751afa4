/*
 * Shows a list of ArrangementBean records (recipient name, mobile number, address detail) in a
 * RecyclerView and passes every user action to one onItemTextViewClick listener.
 * onCreateViewHolder inflates a row, and MViewHolder looks up its views once. onBindViewHolder
 * fills those views from the bean at that position and attaches four click handlers, each handing
 * the bean, or the position and id, to the listener. The listener must be set through
 * setOnItemTextViewClickListener before any row is tapped, because the handlers call it without a
 * check. addAll swaps in a new list and redraws every row.
 */
package com.lanlatix.adapter.mallAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatix.bean.ArrangementBean;
import com.evmetro.activity.R;

import java.util.List;

public class ArrangementAdapter extends RecyclerView.Adapter<ArrangementAdapter.MViewHolder> {

    /**
     * Kept by reference, so changes the caller makes to this list show up at the next notify call
     * or rebind.
     */
    protected List<ArrangementBean> sendMessBeen;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private String isALLcheck;

    public void setOnItemTextViewClickListener(ArrangementAdapter.onItemTextViewClick mArrangementAdapterClick) {
        this.mArrangementAdapterClick = mArrangementAdapterClick;
    }

    /**
     * <p>
     * 定义接口
     */
    public interface onItemTextViewClick {
        public void onItemOnClickListener(ArrangementBean sendMessBeen);//点击条目

        /**
         * Gets the position captured when the row was last bound, together with that bean's id.
         */
        public void onDeleteTextViewClickListener(int position, String id);//删除列表

        public void onEditTextViewClickListener(ArrangementBean sendMessBeen);//编辑列表

        public void onEditIsDefault(ArrangementBean sendMessBeen);//设为默认
    }

    private ArrangementAdapter.onItemTextViewClick mArrangementAdapterClick;

    public ArrangementAdapter(Context context, List<ArrangementBean> list) {
        sendMessBeen = list;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public class MViewHolder extends RecyclerView.ViewHolder {

        public TextView name, mobile, address;//收货人，手机，地址

        public LinearLayout mDelete, mEdit;//编辑，删除图标

        public CheckBox mCheck;

        /**
         * Looks up every child view once per holder, so that binding only sets text, the check
         * state and listeners.
         */
        public MViewHolder(View view) {
            super(view);
            //初始化控件
            name = (TextView) view.findViewById(R.id.adapter_name);
            mobile = (TextView) view.findViewById(R.id.adapter_mobile);
            address = (TextView) view.findViewById(R.id.adapter_addressDetail);

            mCheck = (CheckBox) view.findViewById(R.id.adapter_check_false);//默认

            mDelete = (LinearLayout) view.findViewById(R.id.adapter_delete);
            mEdit = (LinearLayout) view.findViewById(R.id.adapter_edit);

        }
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.activity_arranegment_adapter, parent, false);
        MViewHolder holder = new MViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MViewHolder holder, final int position) {
        final ArrangementBean arrangementBean = sendMessBeen.get(position);
        holder.name.setText(arrangementBean.getName());//收货人
        holder.mobile.setText(arrangementBean.getMobile());//手机
        holder.address.setText(arrangementBean.getAddressDetail());//地址
        // An isDefault value of exactly "0" ticks the box, and any other string clears it.
        // getIsDefault must not return null here. Both branches are needed because holders are
        // reused: a box ticked for one record would otherwise carry over to the next record shown
        // in that holder.
        if (arrangementBean.getIsDefault().equals("0")) {//默认
            holder.mCheck.setChecked(true);
        } else {
            holder.mCheck.setChecked(false);
        }
        //删除
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mArrangementAdapterClick.onDeleteTextViewClickListener(position, arrangementBean.getId());
            }
        });

        //使用为默认按钮
        holder.mCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mArrangementAdapterClick.onEditIsDefault(arrangementBean);
            }
        });

        //编辑
        holder.mEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mArrangementAdapterClick.onEditTextViewClickListener(arrangementBean);
            }
        });

        //点击条目
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mArrangementAdapterClick.onItemOnClickListener(arrangementBean);
            }
        });

    }

    @Override
    public int getItemCount() {
        return sendMessBeen.size();
    }

    /**
     * 替换列表数据
     *
     * @param list
     */
    public void addAll(List<ArrangementBean> list) {
        // Replaces the held list with the given object instead of copying into the old one, then
        // notifyDataSetChanged rebinds every visible row.
        this.sendMessBeen = list;
        notifyDataSetChanged();
    }
}
