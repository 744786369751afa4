/*
 * Drives a product option dialog: each row is a spec group with its options in a nested grid, and
 * the row named "null" becomes the buy-quantity stepper. Choices are kept per row in three
 * parallel arrays. Once every spec group has a pick, the chosen ids are joined with "#" and
 * matched against the product detail list to get price and stock. That result goes to
 * OnNumersLisener and caps the stepper. A non-null ids string preselects options as rows are
 * bound. setOnLisener must be called before rows bind or options are tapped, since the callbacks
 * are invoked without a null check.
 */
package com.lanlatix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.custom.vg.list.CustomListView;
import com.custom.vg.list.CustomAdapter;
import com.custom.vg.list.OnItemClickListener;
import com.lanlatix.bean.MallColorsModel;
import com.lanlatix.bean.MallDetailListModel;
import com.lanlatix.bean.MallSpecificationModel;
import com.lanlatix.service.ItemClickListener;
import com.evmetro.activity.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择规格列表适配器
 */
public class MyRecyclerMallSpaceColorsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Spec groups in display order; the arrays below are indexed by row position, so spec rows
     * must occupy positions 0 to size-2 and the quantity row must come last.
     */
    private List<MallColorsModel> listData; //数据列表
    Context mContext;
    List<MallDetailListModel> MallList;
    /**
     * Distinct names of spec groups that have a selection; its size is compared with the number of
     * spec groups to tell when every group is chosen.
     */
    List<String> listChoiceallName = new ArrayList<String>();

    /**
     * Parallel to listChoiceallValue and listTitle, one slot per spec row; a slot stays null until
     * that row gets a selection.
     */
    String[] listChoiceallID;//选中的规格id
    String[] listChoiceallValue;
    String[] listTitle;

    /**
     * "#"-joined option ids of the current selection, or null when nothing was preselected; it is
     * rebuilt on each full selection so that rebinding keeps the picks.
     */
    String ids = null;
    String buynumbers;

    /**
     * 定义接口
     */
    OnNumersLisener mOnNumersLisener;

    private ItemClickListener mItemClickListener; //点击事件

    public int normal = 0;//规格项类型
    public int special = 1;//数量项类型

    //加减加值
    int kucun = 0;//库存总数
    /**
     * kucun starts at 0, so the plus button is refused until usListMall finds a matching product;
     * buynumber is kept at 1 or more and stops rising at kucun and, when limited, at limitNum.
     */
    int buynumber = 1;//购买数量

    private boolean isLimit = false;//是否是限购
    private String limitNum = "1"; //限购数
    /**
     * Multiplies the matched stock: a stock of 5 with mStockTimes 2 gives kucun 10.
     */
    private int mStockTimes = 1;//库存乘数

    public MyRecyclerMallSpaceColorsAdapter(Context mContext, List<MallColorsModel> datas,List<MallDetailListModel> MallList,
                                            String ids,String number,boolean isLimit,String limitNum,int mStockTimes) {
        this.listData = datas;
        this.mContext = mContext;
        this.MallList = MallList;
        // Sized one less than the list to leave out the quantity row; an empty list gives length
        // -1 and throws NegativeArraySizeException.
        listChoiceallID = new String[listData.size() - 1];
        listChoiceallValue = new String[listData.size() - 1];
        listTitle= new String[listData.size() - 1];
        this.ids = ids;
        // Integer.parseInt throws NumberFormatException if number is not a whole number.
        buynumber = Integer.parseInt(number);

        this.isLimit = isLimit;
        this.limitNum = limitNum;
        this.mStockTimes = mStockTimes;
    }

    /**
     * Replaces the rows, but the choice arrays keep their constructor length.
     */
    public void notityData(List<MallColorsModel> datas){
        this.listData = datas;
        notifyDataSetChanged();
    }

    public void setLimit(boolean isLimit){
        this.isLimit = isLimit;
        notifyDataSetChanged();
    }

    /**
     * The new multiplier reaches kucun when the rebind rebuilds the last spec row's option adapter
     * with ids set, because that constructor calls usListMall again.
     */
    public void setmStockTimes(int mStockTimes){
        this.mStockTimes = mStockTimes;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return listData == null ? 0: listData.size();
    }

    public void setOnItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        //item布局根据类型填充不同的布局
        if (viewType == normal) {
            View view = View.inflate(parent.getContext(), R.layout.item_mallcolors, null);
            return new MViewHolder(view);
        } else {
            View view = View.inflate(parent.getContext(), R.layout.malldialogadd, null);
            return new MViewHolder2(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder mViewHolder, final int postion) {
        if (mViewHolder instanceof MViewHolder) {//显示items布局
            // When a preselection exists, each bound spec row counts as chosen; usListName keeps a
            // group from being counted twice across rebinds.
            if(ids!=null){
                //选中
                if(!usListName(listData.get(postion).getName()))
                    listChoiceallName.add(listData.get(postion).getName());
            }
            MViewHolder holder = (MViewHolder) mViewHolder;
            holder.mTextView.setText(listData.get(postion).getName());
             // Built anew on every bind; its constructor also writes this row's preselected slot
             // into the arrays and, for the last spec row, triggers the stock lookup.
             final MainSexangleAdapter my =new MainSexangleAdapter(listData.get(postion).getList(), ids,listData.get(postion).getName(),postion);
            holder.mCustomListView.setAdapter(my);
            holder.mCustomListView.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Highlights the tapped option, and notifyDataSetChanged redraws the grid so
                    // the old pick loses its color.
                    my.setSelpostion(position);
                    my.notifyDataSetChanged();
                    MallColorsModel model= listData.get(postion);
                    if(!usListName(model.getName())){
                        listChoiceallName.add(model.getName());//规格名称
                    }
                    //规格id
                    listChoiceallID[postion]=model.getList().get(position).getId();
                    listChoiceallValue[postion]=model.getList().get(position).getValue();
                    listTitle[postion]=model.getName();

                    //所有规格都已选择时查询对应商品
                    if(listChoiceallName.size()==(listData.size()-1)){
                        StringBuilder sb = new StringBuilder();
                        for(int i=0;i<listChoiceallID.length;i++){
                            sb.append(listChoiceallID[i]);
                            sb.append("#");
                        }
                        //删除最后一个#号
                        if(sb.toString().endsWith("#")){
                            sb.delete(sb.length()-1,sb.length());
                        }
                        // Stored so that later binds preselect these same options through
                        // MainSexangleAdapter.
                        ids = sb.toString();
                        usListMall(sb.toString());
                        mOnNumersLisener.getIds(listChoiceallID,listChoiceallValue,listTitle);
                    }
                }

            });
        } else if (mViewHolder instanceof MViewHolder2) {//显示footer局部
            MViewHolder2 holder = (MViewHolder2) mViewHolder;
            holder.mallnumbers.setText(""+buynumber);

            holder.adda.setOnClickListener(new View.OnClickListener() {//加数量
                @Override
                public void onClick(View v) {
                    // kucun is 0 until a matching product is found, so the count cannot rise
                    // before a full selection.
                    if(buynumber>=kucun){
                        return;
                    }
                    if(isLimit){
                        // With limitNum "3", the count stops at 3 even when stock is higher.
                        if(buynumber>=Integer.parseInt(limitNum))
                            return;
                    }

                    buynumber++;

                    ((MViewHolder2) mViewHolder).mallnumbers.setText(""+buynumber);

                }
            });

            holder.deletea.setOnClickListener(new View.OnClickListener() {//减数量
                @Override
                public void onClick(View v) {
                    // Keeps the quantity at 1 or more.
                    if(buynumber==1){
                        return;
                    }
                    buynumber--;
                    ((MViewHolder2) mViewHolder).mallnumbers.setText(""+buynumber);

                }
            });

            if(isLimit){
                holder.mTvBuyTxt.setText("购买数量（限购"+limitNum+"个）");
            }
            else{
                holder.mTvBuyTxt.setText("购买数量");
            }
        }
    }

    public String[] gettitleids(){
        return listTitle;
    }

    @Override
    public int getItemViewType(int position) {
        //名称为"null"的项显示为数量项
        if("null".equals(listData.get(position).getName())){
            return special;
        }else{
            return normal;
        }
    }
    public class MViewHolder extends RecyclerView.ViewHolder {

        public TextView mTextView;
        public CustomListView mCustomListView;

        public MViewHolder(View view) {
            super(view);
            mTextView=(TextView) view.findViewById(R.id.mname);
            mCustomListView= (CustomListView) view.findViewById(R.id.sexangleView);
            mCustomListView.setDividerHeight(10);
            mCustomListView.setDividerWidth(10);

        }
    }

    public class MViewHolder2 extends RecyclerView.ViewHolder {
        public TextView mallnumbers;
        public RelativeLayout deletea,adda;
        private TextView mTvBuyTxt;

        public MViewHolder2(View view) {
            super(view);
            mallnumbers=(TextView) view.findViewById(R.id.mallnumbers);
            deletea= (RelativeLayout) view.findViewById(R.id.deletea);
            adda= (RelativeLayout) view.findViewById(R.id.adda);
            mTvBuyTxt = (TextView) view.findViewById(R.id.buy_text);
        }
    }
    public void setKucun(int kucun){
        this.kucun=kucun;
    }

    public int getnumbers(){
        return buynumber;
    }

    //得到id
    public String [] getID(){
        return listChoiceallID;
    }
    //返回它的值
    public String [] getValue(){
        return listChoiceallValue;
    }
    public String [] getTitle(){
        return listTitle;
    }
    /**
     * Option grid for one spec group; selpostion is the highlighted option, or -1 for none.
     */
    public class MainSexangleAdapter extends CustomAdapter {
        List<MallSpecificationModel> list;
        int selpostion = -1 ;
        public void setSelpostion(int selpostion){
            this.selpostion = selpostion;
        }
        /**
         * With ids set, picks the first option whose id is one of the "#"-separated ids and
         * records it in slot posi; when posi is the last spec row (listData.size()-2), it also
         * looks up the stock for ids.
         */
        public MainSexangleAdapter(List<MallSpecificationModel> list, String ids, String names, int posi) {
            this.list=list;
            if(ids==null)return;
            for(int i=0;i<list.size();i++){
                if(containsId(ids, list.get(i).getId())){
                    selpostion = i;
                    listChoiceallID[posi]=list.get(i).getId();
                    listChoiceallValue[posi]=list.get(i).getValue();
                    listTitle[posi]=names;
                    break;
                }
            }
            //去获取列表商品
            if(listData.size()-2==posi){
                usListMall(ids);
            }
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
        public View getView(int position, View convertView, ViewGroup parent) {

            //初始化YiXuanHolder
            ViewHolder yiXuanHolder = null;
            if (convertView == null) {

                //初始化convertView及yiXuanHolder
                yiXuanHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gridcolors, null);
                yiXuanHolder.tv = (TextView) convertView.findViewById(R.id.textview_item);

                //将yiXuanHolder放置到convertView中
                convertView.setTag(yiXuanHolder);
            } else {
                //从convertView中取出yiXuanHolder
                yiXuanHolder = (ViewHolder) convertView.getTag();
            }
            TextView mtv=(TextView) convertView.findViewById(R.id.textview_item);
            mtv.setText(list.get(position).getValue());
            // The selected option is drawn in the accent color, the others in the body color.
            if(position==selpostion){
                mtv.setTextColor(Color.parseColor("#ff6b2a"));
            }else{
                mtv.setTextColor(Color.parseColor("#323232"));
            }

            return convertView;
        }

        public class ViewHolder {
            public TextView tv;

        }

    }

    //判断当前和以前的是否有重名
    public boolean usListName(String name){
        for (String nameList : listChoiceallName) {
            if(nameList.equals(name)){
                return true;
            }
        }
        return false;
    }

    /**
     * Splits on "#" so that ids match whole segments: "12#7" contains "7" but not "1".
     */
    private boolean containsId(String ids, String id){
        return Arrays.asList(ids.split("#")).contains(id);
    }

    /**
     * The match is whole-string equality with getSpecificationValues, so the ids must appear in
     * the same order, and the first match wins. With no match, kucun resets to 0 and the listener
     * receives price "0" and stock 0, which blocks the plus button.
     */
    public void usListMall(String ids){
        for (MallDetailListModel mallingTest : MallList) {
            String value=mallingTest.getSpecificationValues();
            if(ids.toString().equals(value)){
                kucun=mallingTest.getStockNum()*mStockTimes;
                Log.e("kun",""+kucun);
                mOnNumersLisener.getNumbers(mallingTest.getPrice(),mallingTest.getStockNum()*mStockTimes);
                return;
            }
        }
        kucun=0;
        mOnNumersLisener.getNumbers("0",0);
    }

    class myAdapter extends BaseAdapter {

        List<MallSpecificationModel> list;
        int selpostion = -1 ;
        public void setSelpostion(int selpostion){
            this.selpostion = selpostion;
        }
        public myAdapter(List<MallSpecificationModel> list, String ids, String names, int posi){
            this.list=list;
            if(ids==null)return;
            for(int i=0;i<list.size();i++){
                if(ids.contains(list.get(i).getId())){
                    selpostion = i;
                    listChoiceallID[posi]=list.get(i).getId();
                    listChoiceallValue[posi]=list.get(i).getValue();
                    listTitle[posi]=names;
                    break;
                }
            }
            if(listData.size()-2==posi){
                usListMall(ids);
            }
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
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView==null){
                convertView=LayoutInflater.from(mContext).inflate(R.layout.item_gridcolors, null);
            }
            TextView mtv=(TextView) convertView.findViewById(R.id.textview_item);
            mtv.setText(list.get(position).getValue());
            if(position==selpostion){
                mtv.setTextColor(Color.parseColor("#ff6b2a"));
            }else{
                mtv.setTextColor(Color.parseColor("#323232"));
            }
            return convertView;
        }

    }

    /**
     * 自定义接口回调传值
     */
    public interface OnNumersLisener{
        /**
         * Receives the three per-row arrays themselves, not copies, each time every group has been
         * chosen.
         */
        void getIds(String[] strings,String[] values,String[] title);

        /**
         * Receives the matched price and the stock already multiplied by mStockTimes.
         */
        void getNumbers(String price,int kucun);
    }

    /**
     * 对外设置接口的方法
     */
    public void setOnLisener(OnNumersLisener onLisener){
        mOnNumersLisener = onLisener;
    }
}
