/*
 * Shows sent messages in a RecyclerView, one row per SendMessBean kept in the adapter's own list.
 * Callers change that list through addAll, which puts new items in front, addItem, which appends,
 * and removeItem; each ends with a full notifyDataSetChanged. Binding draws the message text, with
 * inline images once their bitmaps are ready, plus a send-mode label and a shortened creation
 * time. Row taps, long presses and resend taps go to the FindOnClickListener.
 */
package com.lanlatix.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatix.bean.SendMessBean;
import com.evmetro.activity.R;
import com.utils.CommonUtils;

import java.util.ArrayList;

public class SendMessAdapter extends RecyclerView.Adapter<SendMessAdapter.SendItemViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Backing list for every row; getSendMessBeen returns this same list, so outside edits need a
     * notify call before they show.
     */
    private ArrayList<SendMessBean> sendMessBeen = new ArrayList<>();
    /**
     * Set to true when removeItem takes the last index; cleared by addItem when the list grows
     * back to a single item, or through setDeleteLast.
     */
    private boolean isDeleteLast = false;
    private long sendTime = 0;
    private ArrayList<Handler> handlers = new ArrayList<Handler>();

    /**
     * Row event callbacks; the listener must be set before any tap, since the click handlers call
     * it without a null check.
     */
    public interface FindOnClickListener {
        void onSendAgainOnClick(TextView mBitmapAdver, String tempText, int position, String showLongTime,
                                String msgSeqId, String isAdverClick);

        void onItemMessLongOnClick(int position, TextView textView);

        void onItemOnClick();

        void onSendAdverChangeOnClick(String adverContent);
    }

    private FindOnClickListener findOnClickListener;

    public void setFindOnClickListener(FindOnClickListener findOnClickListener) {
        this.findOnClickListener = findOnClickListener;
    }

    public SendMessAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public ArrayList<SendMessBean> getSendMessBeen() {
        return sendMessBeen;
    }


    /**
     * Puts the new items before the current ones: with current [A, B] and list [C], the result is
     * [C, A, B].
     */
    public void addAll(ArrayList<SendMessBean> list) {
        ArrayList<SendMessBean> tempBeen = new ArrayList<>();
        tempBeen.addAll(sendMessBeen);
        sendMessBeen.clear();
        sendMessBeen.addAll(list);
        sendMessBeen.addAll(tempBeen);
        notifyDataSetChanged();
    }

    public void addItem(SendMessBean sendMessBean) {
        sendMessBeen.add(sendMessBean);
        if (sendMessBeen.size() == 1)
            isDeleteLast = false;
        notifyDataSetChanged();
    }

    public void clearAll() {
        sendMessBeen.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int pos) {
        //记录删除的是否是最后一个
        if (pos == sendMessBeen.size() - 1)
            isDeleteLast = true;
        else
            isDeleteLast = false;
        // An index outside 0..size-1 throws IndexOutOfBoundsException here, after the flag has
        // already been updated.
        sendMessBeen.remove(pos);
        notifyDataSetChanged();
    }

    public void setDeleteLast(boolean deleteLast) {
        isDeleteLast = deleteLast;
    }

    @Override
    public SendItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SendItemViewHolder(mInflater.inflate(R.layout.adapter_send_mess, parent, false));
    }

    @Override
    public void onBindViewHolder(final SendItemViewHolder holder, final int position) {
        final SendMessBean bean = sendMessBeen.get(position);
        // A bean carrying its own TextView reuses that view's text; otherwise the content is drawn
        // with its image tokens.
        if (bean.getmTv() != null) {
            holder.mTvInfo.setText(bean.getmTv().getText());
        } else {
            // Images are drawn at once when there is no image list or one bitmap per entry already
            // exists. getBitmapBeans is only read when the image list is non-null. With 3 entries
            // and 2 bitmaps, the images are loaded first.
            if (bean.getImgList() == null || bean.getBitmapBeans().size() == bean.getImgList().size()) {
                CommonUtils.setTextWithImages(bean.getContent(), bean.getBitmapBeans(), holder.mTvInfo, mContext);
            } else {
                CommonUtils.loadImagesForTokens(bean.getImgList(), bean.getBitmapBeans(), holder.mTvInfo, bean.getContent(), mContext);
            }
        }
        holder.mTvShowLongTime.setText(showLongTime(bean.getShowSeconds()));
        holder.mTvSendTime.setText(showCreateTime(bean.getCreateTime()));

        holder.mTvInfo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                findOnClickListener.onItemMessLongOnClick(position, holder.mTvInfo);
                return false;
            }
        });

        holder.mTvAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resend does nothing while the button reads 当前; otherwise a new TextView copies
                // the row's drawn text and is passed on.
                if (!(holder.mTvAgain.getText().toString().equals("当前"))) {
                    TextView textView = new TextView(mContext);
                    textView.setText(holder.mTvInfo.getText());
                    // The last argument is 0 when the show-seconds value is 0, and 1 for any other
                    // value.
                    if (bean.getShowSeconds().equals("0"))
                        findOnClickListener.onSendAgainOnClick(textView, bean.getContent(), position, bean.getShowSeconds(), bean.getMsgSeqId(), "0");
                    else
                        findOnClickListener.onSendAgainOnClick(textView, bean.getContent(), position, bean.getShowSeconds(), bean.getMsgSeqId(), "1");
                }
            }
        });


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findOnClickListener.onItemOnClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        return sendMessBeen.size();
    }

    private String showLongTime(String sSeconds) {
        // 0 gives the label 连续 and any other value gives 单次; a null value throws
        // NullPointerException.
        if (sSeconds.equals("0")) {
            return "连续";
        } else
            return "单次";
    }

    private String showCreateTime(String createTime) {
        // Keeps characters 5 to 15, eleven in all: a 19-character timestamp loses its first five
        // and last three characters. Any string shorter than 16 characters throws
        // StringIndexOutOfBoundsException.
        return createTime.substring(5, 16);
    }

    public class SendItemViewHolder extends RecyclerView.ViewHolder {
        TextView mTvAgain;
        TextView mTvInfo;
        TextView mTvShowLongTime;
        TextView mTvSendTime;

        public SendItemViewHolder(View itemView) {
            super(itemView);
            mTvAgain = (TextView) itemView.findViewById(R.id.adapter_send_mess_tv_is_again);
            mTvInfo = (TextView) itemView.findViewById(R.id.adapter_send_mess_tv_info);
            mTvShowLongTime = (TextView) itemView.findViewById(R.id.adapter_send_mess_tv_time_long);
            mTvSendTime = (TextView) itemView.findViewById(R.id.adapter_send_mess_tv_send_time);
        }
    }
}
