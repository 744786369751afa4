/*
 * Shows the user's broadcast detail records in a paged pull-to-refresh list of 15 per page.
 * onCreate wires up the list and adapter, then calls loadMessages for page 1. The pull listener
 * resets page to 1, or increments it, before calling loadMessages again. Each response appends a
 * page, clears the list for page 1, stops further load-more, or shows the empty layout. A failed
 * later page steps the counter back so the same page is fetched next time. The loading dialog
 * appears only until the first response with errorCode 0.
 */
package com.evmetro.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.ReicveMessageViewAdapter;
import com.lanlatix.bean.ReicveMessageModel;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView5;
import com.lanlatix.view.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReicveMessage extends SwipeBackActivity {

    private Context context;
    private PullLoadMoreRecyclerView5 recyclerView;
    private ReicveMessageViewAdapter adapter;
    private LinearLayout noMessageLayout;
    private int page = 1;
    private int pageSize = 15;
    private List<ReicveMessageModel> messageList = new ArrayList<>();
    /**
     * This is cleared by the first response with errorCode 0. Until then onLoading shows the
     * loading dialog, and after that refreshes rely only on the list's own indicator.
     */
    private boolean firstLoad = true;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reicve_message);
        context = this;
        setTitle("接播明细");
        finishThisActivity();
        noMessageLayout = (LinearLayout)findViewById(R.id.nomessage);
        recyclerView = (PullLoadMoreRecyclerView5) findViewById(R.id.pullLoadMoreRecyclerView);
        // The refresh indicator is shown before the first request, and both callbacks turn it off.
        recyclerView.setRefreshing(true);
        recyclerView.setLinearLayout();
        recyclerView.setOnPullLoadMoreListener(new ReicveMessagePullListener());
        adapter = new ReicveMessageViewAdapter(context, messageList);
        recyclerView.setAdapter(adapter);
        loadMessages();
	}

	class ReicveMessagePullListener implements PullLoadMoreRecyclerView5.PullLoadMoreListener{

		@Override
		public void onRefresh() {
			recyclerView.setHasMore(true);
	        page = 1;
	        loadMessages();
		}

		@Override
		public void onLoadMore() {
		    page++;
		    loadMessages();
		}

		@Override
		public void onDelete(int position) {

		}

	}

    private void loadMessages() {
		HttpContent.HttpostResult result = new HttpContent.HttpostResult(){

			@Override
			public void onStart() {

			}

			@Override
			public void onLoading() {
				if(firstLoad){
					loading();
				}
			}

			@Override
			public void onSuccess(String t) {
                cancel();
                recyclerView.setRefreshing(false);
                recyclerView.setPullLoadMoreCompleted();
                try {
                    JSONObject json = new JSONObject(t);
                    // A non-zero errorCode keeps the current rows and only steps page back when it
                    // is above 1.
                    if (json.getInt("errorCode") == 0) {
                        firstLoad = false;
                        JSONArray jsonArray = json.getJSONArray("droadcastDetailsLists");
                        if(jsonArray.length() != 0){
                            List<ReicveMessageModel> datas = JSON
                                .parseArray(jsonArray.toString(), ReicveMessageModel.class);
                            // Example: a refresh after three loaded pages of 15 clears up to 45
                            // rows, then adds the new first page.
                            if(page==1 && messageList.size()!=0){
                                messageList.clear();
                            }
                            messageList = Params.addList(messageList, datas);
                            adapter.notifyDataSetChanged();
                            noMessageLayout.setVisibility(View.GONE);
                        }else{
                            // An empty later page only disables load-more. An empty page 1 clears
                            // the rows and shows the no-message layout.
                            if (page != 1) {
                                recyclerView.setHasMore(false);
                            }else{
                            	messageList.clear();
                            	adapter.notifyDataSetChanged();
                            	noMessageLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (page != 1) {
                        page--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure on page 4 moves page back to 3, so the next load-more asks
                    // for page 4 again.
                    if (page != 1) {
                        page--;
                    }
                }
			}

			@Override
			public void onFailure(String strMsg) {
                recyclerView.setRefreshing(false);
                recyclerView.setPullLoadMoreCompleted();
                // Page 1 is never decremented, so repeated failures cannot drive the counter below
                // 1.
                cancel(strMsg);
                if (page != 1) {
                    page--;
                }
			}
			
		};
		// The request carries the stored user id with the page number and size, so records are
		// fetched for that user only.
		new HttpContent(context,result).postHttp(Parameters.getReicveMessage(
        		Params.getMessage(context).getUserId(), page, pageSize));
	}

	@Override
	public void widgetClick(View v) {

	}

}
