/*
 * Lists the user's saved bank cards in rows that slide open to reveal a delete button. Each row's
 * SlidingButtonView2 reports back to this adapter, which tracks the one open row in mMenu. A tap
 * on any row, or a touch on another row, first closes that open row, and only a tap made with no
 * row open reaches onItemClick. Clicks go to IonSlidingViewClickListener, which must be set before
 * rows are tapped.
 */
package com.lanlatix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatix.bean.MyBankModel;
import com.lanlatix.httpparams.Params;
import com.lanlatix.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView2;
import com.evmetro.activity.R;
import com.ixtalin.SlidingButtonView2;

import java.util.List;

public class MyRecyclerMyBackAdapter extends RecyclerView.Adapter<MyRecyclerMyBackAdapter.ViewHolder>
        implements SlidingButtonView2.SlidingButtonListener {

    protected List<MyBankModel> mListData;

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private PullLoadMoreRecyclerView2 mPullLoadMoreRecyclerView;

    /**
     * Set through setDeleteLister and called without a null check in the click handlers.
     */
    private IonSlidingViewClickListener mIonSlidingViewClickListener;

    /**
     * The row whose menu is open, or null; isopen tracks the same state through the
     * SlidingButtonView2 callbacks.
     */
    private SlidingButtonView2 mMenu = null;
    private boolean isopen=false;

    public MyRecyclerMyBackAdapter(Context context, List<MyBankModel> list, PullLoadMoreRecyclerView2 mPullLoadMoreRecyclerView) {
        super();
        this.mListData = list;
        mContext = context;
        this.mPullLoadMoreRecyclerView = mPullLoadMoreRecyclerView;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    //ItemClick的回调接口
    public interface IonSlidingViewClickListener {
        void onItemClick(View view,int position);
        void onDeleteBtnCilck(View view,int position);
    }

    public void setDeleteLister(IonSlidingViewClickListener iSlidingViewClickListener){
        // A null argument keeps the previous listener.
        if(iSlidingViewClickListener!=null)
            mIonSlidingViewClickListener = iSlidingViewClickListener;
    }

    /**
     * add a new data.
     * @param entityModel
     * @param position
     */
    public void addData(MyBankModel entityModel, int position) {
        // position must lie in 0..size, and the list must accept inserts.
        mListData.add(position, entityModel);
        notifyItemInserted(position);
    }
    /**
     * Replaces the list reference and redraws all rows.
     */
    public void noty(List<MyBankModel> list){
        this.mListData=list;
        notifyDataSetChanged();
    }
    /**.
     * create the holder.
     * @param viewGroup
     * @param i
     * @return
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Log.i("TAG","Hellow");
        View v = mLayoutInflater.inflate(R.layout.item_mybank, viewGroup, false);
        ViewHolder holder = new ViewHolder(v);

        SlidingButtonView2 slidingButtonView = (SlidingButtonView2) v.findViewById(R.id.mSlidingButtonView);
        // Every row reports opening, touches and state changes to this adapter, so it can hold one
        // open menu across the whole list.
        slidingButtonView.setSlidingButtonListener(MyRecyclerMyBackAdapter.this);

        return holder;
    }

    /**.
     * binding the view.
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Uses the list's current width; before the list is laid out, getWidth() returns 0.
        holder.mViewGroup.getLayoutParams().width = mPullLoadMoreRecyclerView.getWidth();
        // Every card shows the same holder name, read from Params and not from the card model.
        holder.mTextView.setText(Params.getMessage(mContext).getDriverName());
        holder.mTextBname.setText(mListData.get(position).getBankName());
        holder.mTextBid.setText("尾号:"+mListData.get(position).getCardNo());
        holder.mViewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while any row is open only closes that row.
                if (menuIsOpen()) {
                    closeMenu();
                }else {
                    // getLayoutPosition is read at click time, so the index reflects inserts made
                    // after binding.
                    int n = holder.getLayoutPosition();
                    mIonSlidingViewClickListener.onItemClick(v,n);
                }
            }
        });
        holder.mDeleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int n = holder.getLayoutPosition();
                mIonSlidingViewClickListener.onDeleteBtnCilck(v,n);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ViewGroup mViewGroup;
        TextView mTextView,mTextBname,mTextBid;
        TextView mDeleteText;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.item_sliding_text);
            mTextBname= (TextView) itemView.findViewById(R.id.textbname);
            mTextBid= (TextView) itemView.findViewById(R.id.textbid);
            mViewGroup = (ViewGroup) itemView.findViewById(R.id.item_sliding_lay);
            mDeleteText = (TextView) itemView.findViewById(R.id.item_sliding_delete);
        }
    }

    @Override
    public void onMenuIsOpen(View view) {
        isopen=true;
        mMenu = (SlidingButtonView2) view;
    }

    public void closeMenu(){
        isopen=false;
        try{
        // If mMenu is null the call throws, the catch swallows it, and isopen is still left false.
        mMenu.closeMenu();
        mMenu = null;
        }catch (Exception e){}
    }

    public Boolean menuIsOpen(){
        // Based on mMenu, which setIsOpen(false) clears when the menu closes.
        if(mMenu != null){
            return true;
        }
        return false;
    }

    @Override
    public void onDownOrMove(SlidingButtonView2 slidingButtonView) {
        if(menuIsOpen()){
            // Touching a different row closes the open one; touching the open row leaves it open.
            if(mMenu != slidingButtonView){
                closeMenu();
            }
        }
    }

    /**
     * 是否有菜单处于打开状态
     * @return
     */
    @Override
    public boolean IsOneMenuOpen() {
        // Unlike menuIsOpen, which checks mMenu, this reports the isopen flag.
        return isopen;
    }

    @Override
    public void setIsOpen(boolean isopen)
    {
        this.isopen=isopen;
        // Clearing mMenu here keeps menuIsOpen in step when the view closes itself.
        if (!isopen) {
            mMenu = null;
        }
    }
}
