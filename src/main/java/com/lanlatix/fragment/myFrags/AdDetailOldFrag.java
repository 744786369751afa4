/*
 * Lists scope message plans in a spaced vertical list, with no area passed to the request.
 * initViews sets up the layout manager, the bottom spacing and the inner adapter over
 * list_cricleJSON, then calls getlist at once. getlist posts the request and, on success, hands
 * the parsed scopeMsgList to the adapter, or shows the no-message layout when it is empty. Tapping
 * a row opens ScopeMsgDetail with that row's model as a Serializable extra.
 */
package com.lanlatix.fragment.myFrags;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.lanlatix.base.BaseFrag;
import com.lanlatix.bean.ScopeMsgListModel;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.evmetro.activity.R;
import com.evmetro.activity.ScopeMsgDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdDetailOldFrag extends BaseFrag {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.nomessagelayout)
    LinearLayout layoutNomessage;
    Context context;
    private LinearLayoutManager layoutManager;

    /**
     * No arguments are stored, since the request needs no input.
     */
    public static Fragment instanceFrag() {
        Fragment frag = new AdDetailOldFrag();
        return frag;
    }

    @Override
    protected View loadLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frag_ad_old, null);
    }

    @Override
    protected void initViews(View view) {
        context = getContext();
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Adds 20 pixels below every row through SpaceItemDecoration.
        recyclerView.addItemDecoration(new SpaceItemDecoration(20));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts on the same empty list instance as the field; getlist later replaces
        // both.
        adapter = new RecyclerViewAdapter(list_cricleJSON);
        recyclerView.setAdapter(adapter);

        // The request starts here, so process has nothing left to do.
        getlist();
    }

    @Override
    protected void process() {


    }

    @Override
    protected void setAllClick() {

    }

    @Override
    public void onClick(View v) {

    }

    RecyclerViewAdapter adapter;
    List<ScopeMsgListModel> list_cricleJSON = new ArrayList<>();

    //获取广告列表
    public void getlist() {
        HttpContent.HttpostResult httpListener = new HttpContent.HttpostResult() {
            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String result) {
                cancel();

                try {
                    JSONObject jo = new JSONObject(result);
                    int errorCode = jo.getInt("errorCode");
                    if (errorCode == 0) {
                        JSONArray jsonArray = jo.getJSONArray("scopeMsgList");
                        // A non-empty array replaces the field and the adapter data together; an
                        // empty one leaves the list untouched and only reveals the placeholder.
                        if (jsonArray.length() != 0) {
                            list_cricleJSON = JSON.parseArray(jsonArray.toString(), ScopeMsgListModel.class);
                            adapter.notityData(list_cricleJSON);


                        } else {
                            // The field is null after the binder's unbind, so a late response
                            // skips it.
                            if (layoutNomessage != null) {
                                layoutNomessage.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                cancel(error);

            }

            @Override
            public void onStart() {

            }
        };

        HttpContent hc = new HttpContent(context, httpListener);
        hc.postHttp(Parameters.getCriclePlan());
    }

    //recyclerview的中间距处理
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Pixels added under each item.
         */
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Only the bottom edge is set, so every row, including the last, gets a gap beneath it
            // and no top or side padding.
            outRect.bottom = space;
        }
    }

    //实现recyclerview的适配
    class RecyclerViewAdapter extends
            RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        private List<ScopeMsgListModel> dataList;

        public List<ScopeMsgListModel> setDataList(List<ScopeMsgListModel> dataList) {
            this.dataList = dataList;
            return dataList;
        }

        /**
         * Inserts into the current list and animates only that row instead of redrawing the whole
         * list.
         */
        public void add(ScopeMsgListModel data, int position) {
            dataList.add(position, data);
            notifyItemInserted(position);
        }

        public void remove(int position) {
            notifyItemRemoved(position);
        }

        /**
         * Swaps the list reference and redraws every row, since the new list may differ in both
         * size and content.
         */
        public void notityData(List<ScopeMsgListModel> list) {
            dataList = list;
            notifyDataSetChanged();
        }

        public RecyclerViewAdapter(List<ScopeMsgListModel> list_cricleJSON) {

            dataList = list_cricleJSON;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listcriclemsg, parent, false);

            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.text2.setText(dataList.get(position).getContent());
            // A radius of -1 is shown as the unlimited-range text; any other value is divided by
            // 1000 before the kilometre suffix.
            if (-1 == dataList.get(position).getRadius()){
                holder.text5.setText("无限范围");
            }else {
                holder.text5.setText(dataList.get(position).getRadius() / 1000 + "公里");
            }
            // Start and end times are joined by " - ".
            holder.text4.setText(dataList.get(position).getPlanStartTime() + " - "
                    + dataList.get(position).getPlanEndTime());

        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView text2;
            public TextView text4;
            public TextView text5;

            public ViewHolder(final View itemView) {
                super(itemView);

                text2 = (TextView) itemView.findViewById(R.id.msg_2);
                text4 = (TextView) itemView.findViewById(R.id.msg_4);
                text5 = (TextView) itemView.findViewById(R.id.msg_5);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // getPosition gives the holder's position at click time, so the extra is
                        // the row that was tapped; the cast requires ScopeMsgListModel to be
                        // Serializable, otherwise it throws ClassCastException.
                        intent.putExtra("list", (Serializable) dataList.get(ViewHolder.this.getPosition()));
                        // Uses the fragment's context field, which is set in initViews.
                        intent.setClass(context, ScopeMsgDetail.class);
                        startActivity(intent);


                    }
                });
            }
        }
    }

}
