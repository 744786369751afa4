/*
 * Shows a vertical list of plans fetched from the server and opens a detail screen for the tapped
 * entry. onCreate sets up the RecyclerView with a spacing decoration and an adapter over an empty
 * list, then calls loadData to post the request. On success the parsed list replaces the adapter's
 * items and every row is redrawn, or the empty-state layout is shown when the array is empty. Each
 * row's click listener passes the tapped model to ScopeMsgDetail as a Serializable extra.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanlatix.bean.ScopeMsgListModel;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.SwipeBackActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class ScopeMsg extends SwipeBackActivity {

    ScopeMsgAdapter adapter;

    @ViewInject(R.id.recyclerview)
    RecyclerView recyclerView;

    @ViewInject(R.id.nomessagelayout)
    LinearLayout noMessageLayout;

    Context context;

    private LinearLayoutManager layoutManager;

    /**
     * Starts empty so the adapter has a list to count before the response arrives. loadData then
     * replaces it with the parsed list, the same object it hands to the adapter.
     */
    List<ScopeMsgListModel> scopeMsgList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scope_msg);
        setTitle("广告计划");
        finishThisActivity();
        context = this;
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Adds 20 pixels below every row; see SpaceItemDecoration.
        recyclerView.addItemDecoration(new SpaceItemDecoration(20));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new ScopeMsgAdapter(scopeMsgList);
        recyclerView.setAdapter(adapter);
        // Runs last so the adapter is already attached when a response calls refreshItems.
        loadData();
    }

    @Override
    public void widgetClick(View v) {

    }

    public void loadData() {

        HttpContent.HttpostResult httpostResult = new HttpContent.HttpostResult() {
            @Override
            public void onLoading() {
                // Shows the base activity's loading indicator; onSuccess dismisses it with
                // cancel() and onFailure with cancel(errors).
                loading();
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                JSONObject object;
                try {
                    object = new JSONObject(result);
                    // Only an errorCode of 0 updates the screen. Any other code leaves both the
                    // list and the empty layout as they were.
                    if (object.getInt("errorCode")==0){
                        JSONArray jsonArray = object.getJSONArray("scopeMsgList");
                        // An empty array shows the no-message layout and skips the refresh, so the
                        // current rows stay on screen.
                        if(jsonArray.length()!=0){
                            // The activity field and the adapter both end up holding the parsed
                            // list, so later row clicks read the new entries.
                            scopeMsgList = JSON.parseArray(jsonArray.toString(),ScopeMsgListModel.class);
                            adapter.refreshItems(scopeMsgList);
                        }else{
                            noMessageLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errors) {
                cancel(errors);
            }

            @Override
            public void onStart() {

            }
        };
        HttpContent httpContent = new HttpContent(context, httpostResult);
        httpContent.postHttp(Parameters.getCriclePlan());
    }

    /**
     * Gives every row, including the last, a bottom inset of spacing pixels; the left, top and
     * right insets stay 0.
     */
    public  class SpaceItemDecoration extends RecyclerView.ItemDecoration
    {
        private  int spacing;

        public  SpaceItemDecoration(int spacing)
        {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
        {
            // 垂直方向的排列，设置bottom
            outRect.bottom = spacing;
        }
    }

    class ScopeMsgAdapter extends  RecyclerView.Adapter
    {
        /**
         * Positions in this list match adapter positions, and getItemCount, bindHolder and the row
         * click all read from it.
         */
        private List<ScopeMsgListModel> items;

        public ScopeMsgAdapter(List<ScopeMsgListModel> items) {
            this.items = items;
        }

        public List<ScopeMsgListModel> setItems(List<ScopeMsgListModel> items) {
            this.items = items;
            return items;
        }

        /**
         * position must lie in 0..size, otherwise List.add throws before the insert is notified.
         */
        public void addItem(ScopeMsgListModel item, int position){
            items.add(position,item);
            notifyItemInserted(position);
        }

        public void removeItem(int position){
            items.remove(position);
            notifyItemRemoved(position);
        }

        /**
         * Swaps in a new list reference and redraws all rows, so no per-item animations run on
         * this path.
         */
        public void refreshItems(List<ScopeMsgListModel> items){
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createHolder only ever returns a MsgViewHolder.
            bindHolder((MsgViewHolder) holder, position);
        }

        public MsgViewHolder createHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listcriclemsg, parent, false);
            return new MsgViewHolder(view);
        }

        public void bindHolder(MsgViewHolder holder, int position) {
            holder.contentView.setText(items.get(position).getContent());
            // A radius of -1 marks an unlimited range. Any other value is shown divided by 1000
            // with the kilometre suffix.
            if(-1 == items.get(position).getRadius()){
                holder.radiusView.setText("无限范围");
            }else{
                holder.radiusView.setText(items.get(position).getRadius()/1000+"公里");
            }
            // The time range is the start and end strings joined by " - ".
            holder.timeView.setText(items.get(position).getPlanStartTime()+" - "+ items.get(position).getPlanEndTime());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        public class MsgViewHolder extends RecyclerView.ViewHolder {
            public TextView contentView;
            public TextView timeView;
            public TextView radiusView;

            public MsgViewHolder(View itemView) {
                super(itemView);
                // In the row layout, msg_2 holds the content, msg_4 the time range and msg_5 the
                // radius.
                contentView = (TextView) itemView.findViewById(R.id.msg_2);
                timeView = (TextView) itemView.findViewById(R.id.msg_4);
                radiusView = (TextView) itemView.findViewById(R.id.msg_5);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        // getPosition gives this holder's position at tap time, so the model sent
                        // to the detail screen matches the touched row. The cast to Serializable
                        // throws if the model type does not implement it.
                        intent.putExtra("list", (Serializable) items.get(getPosition()));
                        intent.setClass(context, ScopeMsgDetail.class);
                        startActivity(intent);
                    }
                });
            }
        }
    }
}
