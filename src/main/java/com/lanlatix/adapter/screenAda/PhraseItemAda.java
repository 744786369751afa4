/*
 * Lists phrase entries in a RecyclerView, draws each entry's text with inline images, and turns
 * taps into events or an editor launch. onCreateViewHolder inflates the row; onBindViewHolder sets
 * the add icon's visibility, attaches two click listeners and fills the text view. A tap on the
 * row posts a PhraseEvent on the default EventBus, carrying the entry's content and a detached
 * TextView that holds the displayed text; a tap on the add icon opens EditTxtAc. The text is set
 * with images directly when the bitmap list matches the image list in length; otherwise it goes
 * through CommonUtils.loadImagesForTokens.
 */
package com.lanlatix.adapter.screenAda;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.event.PhraseEvent;
import com.lanlatix.bean.PhraseItemBean;
import com.lanlatix.constant.Constants;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;
import com.evmetro.activity.ScreenAcs.EditTxtAc;
import com.utils.CommonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhraseItemAda  extends BaseRecyclerAdapter<PhraseItemAda.ItemViewHolder, PhraseItemBean> {
    /**
     * When true, the first row shows the add icon, but only while Constants.SEND_MESS_TO_SCREEN is
     * 0.
     */
    private boolean isDiy =false;
    public PhraseItemAda(Context context, List<PhraseItemBean> list,boolean isDiy) {
        super(context, list);
        this.isDiy=isDiy;
    }
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_phrase_item,parent ,false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final PhraseItemBean phraseItemBean  =mDataList.get(position);
        // Visibility is set on every bind because holders are recycled; without the else branches,
        // a holder that showed the icon at position 0 would keep it when rebound to another
        // position.
        if (position==0){
            if(isDiy&&Constants.SEND_MESS_TO_SCREEN==0){
                holder.mImgAdd.setVisibility(View.VISIBLE);
            }else{
                holder.mImgAdd.setVisibility(View.GONE);
            }

        }else{
            holder.mImgAdd.setVisibility(View.GONE);

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(phraseItemBean.getContent()!=null){
                    PhraseEvent phraseEvent=new PhraseEvent();
                    phraseEvent.setContent(phraseItemBean.getContent());
                    // A new TextView receives the holder's current CharSequence, so the event
                    // carries its own view instead of the recycled row's mTv.
                    TextView textView = new TextView(mContext);
                    textView.setText(holder.mTv.getText());
                    phraseEvent.setTextView(textView);
                    EventBus.getDefault().post(phraseEvent);
                }
            }
        });

        holder.mImgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, EditTxtAc.class);
                // The type extra and the reset Constants.charSequence are both in place before
                // startActivity, so EditTxtAc can read them when it starts.
                intent.putExtra("type","0");
                Constants.charSequence="";
                mContext.startActivity(intent);
            }
        });
        // If the content is an empty string, the text view is cleared.
        if (!"".equals(phraseItemBean.getContent())){
            // Equal sizes take the direct path; for example, 2 images and 2 bitmaps call
            // setTextWithImages, while 2 images and 1 bitmap call loadImagesForTokens, which also
            // gets the bitmap list and the text view.
            if(phraseItemBean.getBitmapBeans().size()==phraseItemBean.getImgList().size()){
                CommonUtils.setTextWithImages(phraseItemBean.getContent(), phraseItemBean.getBitmapBeans(), holder.mTv, mContext);
            }else{
                CommonUtils.loadImagesForTokens(phraseItemBean.getImgList(), phraseItemBean.getBitmapBeans(), holder.mTv, phraseItemBean.getContent(), mContext);
            }
            }else{
                holder.mTv.setText("");
            }
    }

    /**
     * Holder for one phrase row; ButterKnife.bind fills mTv and mImgAdd from itemView in the
     * constructor, so both are set before onBindViewHolder uses them.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ada_phrase_item_tv)
        TextView mTv;
        @Bind(R.id.ada_phrase_item_add)
        ImageView mImgAdd;
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
