/*
 * Binds message rows that slide open to reveal a delete button, and reports row taps and delete
 * taps to an IonSlidingViewClickListener. Each row's SlidingButtonView2 reports back to the
 * adapter, which keeps the currently open row in mMenu, so that touching another row closes it.
 * While a row is open, tapping a row closes the menu instead of opening the item.
 */
package com.ixtalin;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatix.bean.MyMessageModel;
import com.lanlatix.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView;
import com.evmetro.activity.R;

import java.util.List;

public class SlidingRecyclerMyMeesageViewAdapter extends RecyclerView.Adapter<SlidingRecyclerMyMeesageViewAdapter.ViewHolder>
                                             implements SlidingButtonView2.IonSlidingButtonListener{
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The caller's list is used as given; positions and the item count are read from it on each
     * bind.
     */
    protected List<MyMessageModel> mListData;
    private SlidingButtonView2 mMenu = null;
    private IonSlidingViewClickListener mIonSlidingViewClickListener;
    private boolean isopen = false; 
    private PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    public SlidingRecyclerMyMeesageViewAdapter(Context context, List<MyMessageModel> datas,PullLoadMoreRecyclerView mPullLoadMoreRecyclerView) {
        mListData = datas;
        mContext = context;
        this.mPullLoadMoreRecyclerView = mPullLoadMoreRecyclerView;
        mLayoutInflater = LayoutInflater.from(mContext);
    }
    
    /**
     * A null listener is ignored and the previous one is kept. The click handlers call the
     * listener without a null check, so it must be set before any tap.
     */
    public void setDeleteLister(IonSlidingViewClickListener iDeleteBtnClickListener){
    	if(iDeleteBtnClickListener != null){
    		mIonSlidingViewClickListener = iDeleteBtnClickListener;
    	}
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mLayoutInflater.inflate(R.layout.item_listview,parent,false);
        ViewHolder viewHolder = new ViewHolder(v);
    
        ((SlidingButtonView2) v.findViewById(R.id.mSlidingButtonView)).setSlidingButtonListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
    	// The clickable content area is set to the list's current width on each bind.
    	holder.onclicklayout.getLayoutParams().width = mPullLoadMoreRecyclerView.getWidth();
    	MyMessageModel item = mListData.get(position);
    	String status = item.getStatus();
    	// A status of "0" gets the unread icon and the darker title; any other value, null
    	// included, gets the read icon and the lighter title.
    	if("0".equals(status)){
    		holder.icon.setImageResource(R.drawable.weidu);
    		holder.title.setTextColor(Color.parseColor("#666666"));
    	}else{
    		holder.title.setTextColor(Color.parseColor("#aeaeae"));
    		holder.icon.setImageResource(R.drawable.yidu);
    	}
    	holder.title.setText(item.getTitle());
    	holder.time.setText(item.getCreateTime());

        //设置按钮的点击事件
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// The position is read when the tap happens, not when the row was bound, so it
            	// stays correct after items move.
            	int n = holder.getLayoutPosition();
            	mIonSlidingViewClickListener.onDeleteBtnCilck(v,n);
            }
        });
        holder.onclicklayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A tap while any menu is open only closes it and does not reach onItemClick.
				if(menuIsOpen()){
					closeMenu();
				}else{
					int n = holder.getLayoutPosition();
					mIonSlidingViewClickListener.onItemClick(v,n);
				}
			}
		});
    }

    /**
     * 和Activity通信的接口
     */
    public static interface IonSlidingViewClickListener {
    	void onItemClick(View view,int position);
        void onDeleteBtnCilck(View view, int position);
    }

    //返回数据条数
    @Override
    public int getItemCount() {
        return mListData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
    	 public TextView title;
    	 public TextView time;
         public ImageView icon;
        public LinearLayout delete;
        public LinearLayout onclicklayout;
        public ViewHolder(View view) {
            super(view);
            icon  = (ImageView) view.findViewById(R.id.t_icon);
            title  = (TextView) view.findViewById(R.id.t_title);
            time = (TextView) view.findViewById(R.id.t_time);
            onclicklayout = (LinearLayout) view.findViewById(R.id.onclicklayout);
            delete = (LinearLayout) view.findViewById(R.id.ll);
        }
    }
    /**
     * 删除菜单打开信息接收
     */
    @Override
    public void onMenuIsOpen(View view) {
        // Remembers which row opened, so that later touches can compare against it and close it.
        isopen = true;
        mMenu = (SlidingButtonView2)view;
    }
    /**
     * 更改删除菜单状体为关闭
     */
    public void closeMenu() {
    	// The flag is cleared first. The catch also covers mMenu being null, in which case nothing
    	// is closed.
    	isopen = false;
    	try {
			mMenu.closeMenu();
			mMenu = null;
		} catch (Exception e) {
			
		}
    }
    /**
     * 删除菜单打开信息接收
     */
    public Boolean menuIsOpen() {
        // Checks mMenu, which setIsOpen(false) clears when the menu closes.
        if(mMenu != null){
            return true;
        }
        return false;
    }
    /**
     * 按下或移动其他条目时关闭已打开的菜单
     */
    @Override
    public void onDownOrMove(SlidingButtonView2 slidingButtonView) {
        if(menuIsOpen()){
            // A down or move on the row that is already open leaves it open; only a different row
            // closes it.
            if(mMenu != slidingButtonView){
                closeMenu();
            }
        }
    }
	@Override
	public boolean IsOneMenuOpen() {
		
		return isopen;
	}
	@Override
	public void setIsOpen(boolean b) {
		isopen = b;
		if (!b) {
		    mMenu = null;
		}
		
	}
}
