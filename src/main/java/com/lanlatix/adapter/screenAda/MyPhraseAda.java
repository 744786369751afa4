/*
 * Lists saved phrases whose text may contain images, with an optional selection mode. The isShowCb
 * flag is set through setShowCb, which rebinds all rows, and it shows or hides each row's check
 * box. Check box changes are written to the row's bean and reported to the registered
 * CbOnClickInterface. Each row's text is drawn through CommonUtils from the phrase content, its
 * image list and the bitmaps collected for it.
 */
package com.lanlatix.adapter.screenAda;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlatix.base.BaseViewHolder;
import com.lanlatix.bean.PhraseItemBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;
import com.utils.CommonUtils;

import java.util.List;

public class MyPhraseAda extends BaseRecyclerAdapter<MyPhraseAda.ItemViewHolder, PhraseItemBean> {

    private boolean isShowCb = false;

    public MyPhraseAda(Context context, List<PhraseItemBean> dataList) {
        super(context, dataList);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_my_phrase, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        final PhraseItemBean phraseItemBean = mDataList.get(position);

        if (isShowCb) {
            holder.mCb.setVisibility(View.VISIBLE);
        } else {
            holder.mCb.setVisibility(View.GONE);
        }

        // Replacing the listener before setChecked stops a recycled holder from updating the bean
        // of the row it showed before. setChecked may still fire this listener with the current
        // bean's own value.
        holder.mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    phraseItemBean.setSelect(true);
                } else {
                    phraseItemBean.setSelect(false);
                }
                // Called on every change, including one triggered by setChecked during binding, so
                // the interface must be registered first.
                cbOnClickInterface.cbOnClick();
            }
        });

        if (phraseItemBean.isSelect()) {
            holder.mCb.setChecked(true);
        } else {
            holder.mCb.setChecked(false);
        }

        // all images already loaded: render directly, otherwise load them first
        if (phraseItemBean.getBitmapBeans().size() == phraseItemBean.getImgList().size()) {
            CommonUtils.setTextWithImages(phraseItemBean.getContent(), phraseItemBean.getBitmapBeans(), holder.mTv, mContext);
        } else {
            CommonUtils.loadImagesForTokens(phraseItemBean.getImgList(), phraseItemBean.getBitmapBeans(), holder.mTv, phraseItemBean.getContent(), mContext);
        }
    }

    private CbOnClickInterface cbOnClickInterface;

    public void setCbOnClickInterface(CbOnClickInterface cbOnClickInterface) {
        this.cbOnClickInterface = cbOnClickInterface;
    }

    public interface CbOnClickInterface {
        void cbOnClick();
    }

    public void setShowCb(boolean showCb) {
        isShowCb = showCb;
        notifyDataSetChanged();
    }

    public class ItemViewHolder extends BaseViewHolder {

        @Bind(R.id.ada_my_phrase_cb)
        CheckBox mCb;

        @Bind(R.id.ada_my_phrase_tv)
        TextView mTv;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

}
