/*
 * Keeps one list of message models shown by the adapter and grows it page by page: loadMessages(1)
 * fills it on create, and the scroll listener asks for currentPage + 1 once the last row is in
 * view. isLoading and hasMore keep one request in flight at a time and stop paging after a short
 * page. Deleting, clearing and the read broadcast all change that same list and unreadCount, then
 * refresh the adapter, while showEmptyIfNone swaps the list for the no-data text. unreadCount
 * starts from the caller's value, is only lowered and never goes below zero, and finish reports
 * it.
 */
package com.evmetro.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanlatix.actionbar.ActionBar;
import com.lanlatix.adapter.ListViewMyMessageAdapter;
import com.lanlatix.bean.MyMessageModel;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SureDialog;
import com.lanlatix.view.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的消息: the user's messages, ROWS a page, newest first as the server sends them. Unread
 * ones (status "0") are marked. A row opens the message page (PWebView, which marks it read and
 * then broadcasts "deletenumber"); a row swiped open can be deleted; the action clears all.
 * The extra "cont" is the caller's unread count. Leaving returns the unread count left in "count"
 * and in "whether" 1 while some are unread, 0 when none are.
 */
public class MyMessage extends SwipeBackActivity {

    /**
     * Page size sent with every request; a reply shorter than this marks the last page.
     */
    private static final int ROWS = 10;

    private ListView mListView;
    private TextView mTvNoData;
    private ListViewMyMessageAdapter mAdapter;
    /**
     * Backing list of the adapter, changed in place so the adapter shows every add, remove and
     * clear after notifyDataSetChanged.
     */
    private List<MyMessageModel> messages = new ArrayList<>();

    /**
     * Lowered as unread messages are read or deleted; for example 3 in, then one read and one
     * unread deleted, gives 1 back.
     */
    private int unreadCount;
    /**
     * Last page that loaded successfully; the scroll listener asks for the page after it.
     */
    private int currentPage = 1;
    /**
     * Turned off by a short page, an error reply, a failed request or a clear, after which
     * scrolling asks for nothing more.
     */
    private boolean hasMore = true;
    /**
     * True from the moment a page is requested until its answer arrives, so repeated onScroll
     * calls at the bottom start only one request.
     */
    private boolean isLoading = false;
    /** The message last opened, waiting for PWebView's read answer. */
    private MyMessageModel openedMessage;

    private final BroadcastReceiver readReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only an unread message lowers the count, so a second broadcast, or an opened message
            // that was already read, changes nothing.
            if (openedMessage != null && "0".equals(openedMessage.getStatus())) {
                openedMessage.setStatus("1");
                unreadCount = Math.max(0, unreadCount - 1);
                mAdapter.notifyDataSetChanged();
            }
            // Cleared on every broadcast so a later notice cannot count against a message opened
            // earlier.
            openedMessage = null;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        setTitle("我的消息");
        finishThisActivity();

        unreadCount = getIntent().getIntExtra("cont", 0);

        mListView = (ListView) findViewById(R.id.my_message_list);
        mTvNoData = (TextView) findViewById(R.id.my_message_tv_no_data);

        mAdapter = new ListViewMyMessageAdapter(this, messages);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemDeleteListener(new ListViewMyMessageAdapter.OnItemDeleteListener() {
            @Override
            public void DeleteListener(View v, int postion) {
                deleteMessage(postion);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap while a row is swiped open only closes it.
                if (mAdapter.getStatus()) {
                    mAdapter.colseItem();
                    return;
                }
                openMessage(messages.get(position));
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Requests the next page once the last row is on screen; an empty list never
                // triggers it.
                if (hasMore && !isLoading && totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadMessages(currentPage + 1);
                }
            }
        });

        ((ActionBar) findViewById(R.id.actionbar)).addAction(new ActionBar.Action() {
            @Override
            public void performAction(View view) {
                // With nothing to clear, no confirmation dialog is shown.
                if (messages.isEmpty()) {
                    return;
                }
                SureDialog dialog = new SureDialog(mContext, R.style.MyDialog, new SureDialog.OnSureClick() {
                    @Override
                    public void setOnClick() {
                        clearMessages();
                    }
                });
                dialog.show();
                dialog.setTitle("清空消息");
                dialog.setContent("确定清空全部消息吗？");
                dialog.setSure("清空");
            }

            @Override
            public int getDrawable() {
                return 0;
            }
        }, R.layout.save, "清空");

        // PWebView of this app sends it; no other app needs to reach the receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            // The RECEIVER_NOT_EXPORTED constant exists only from API 33; older systems use the
            // two-argument call.
            registerReceiver(readReceiver, new IntentFilter("deletenumber"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(readReceiver, new IntentFilter("deletenumber"));
        }
        // The first page replaces the list; later pages are appended by the scroll listener.
        loadMessages(1);
    }

    private void openMessage(MyMessageModel message) {
        // Remembered so the read broadcast knows which row to mark.
        openedMessage = message;
        Intent intent = new Intent(mContext, PWebView.class);
        intent.putExtra("url", message.getUrl());
        intent.putExtra("Title", message.getTitle());
        intent.putExtra("msgID", message.getId());
        intent.putExtra("Status", message.getStatus());
        intent.putExtra("message", true);
        startActivity(intent);
    }

    private void loadMessages(final int page) {
        isLoading = true;
        HttpContent.HttpostResult callback = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading() {
                // Only the first page shows the loading view; later pages load while the user
                // scrolls.
                if (page == 1) {
                    loading();
                }
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                // Reset before parsing, so a malformed reply cannot leave paging blocked.
                isLoading = false;
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("errorCode") == 0) {
                        List<MyMessageModel> list = JSON.parseArray(object.getJSONArray("messageList").toString(), MyMessageModel.class);
                        if (page == 1) {
                            // Page 1 replaces the list; any later page appends to it.
                            messages.clear();
                        }
                        messages.addAll(list);
                        currentPage = page;
                        // For example, a 10-row page keeps paging on and a 7-row page ends it.
                        hasMore = list.size() >= ROWS;
                        mAdapter.notifyDataSetChanged();
                        showEmptyIfNone();
                    } else {
                        // An error reply stops paging but keeps the rows already shown.
                        hasMore = false;
                        MyToast.showShort(mContext, object.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                isLoading = false;
                hasMore = false;
                cancel(error);
            }
        };
        new HttpContent(mContext, callback).postHttp(Parameters.mymessage(page, ROWS));
    }

    private void deleteMessage(final int position) {
        // Positions outside the current list are ignored.
        if (position < 0 || position >= messages.size()) {
            return;
        }
        // Captured now so the reply removes this message by object rather than by position, even
        // if rows shifted while the request ran.
        final MyMessageModel message = messages.get(position);
        HttpContent.HttpostResult callback = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("errorCode") == 0) {
                        // Deleting an unread message lowers the count just as reading it would.
                        if ("0".equals(message.getStatus())) {
                            unreadCount = Math.max(0, unreadCount - 1);
                        }
                        messages.remove(message);
                        mAdapter.notifyDataSetChanged();
                        showEmptyIfNone();
                    } else {
                        MyToast.showShort(mContext, object.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                cancel(error);
            }
        };
        new HttpContent(mContext, callback).postHttp(Parameters.DeleteMessgae(message.getId()));
    }

    private void clearMessages() {
        HttpContent.HttpostResult callback = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("errorCode") == 0) {
                        messages.clear();
                        // After a clear there are no unread messages and nothing more to page in.
                        unreadCount = 0;
                        hasMore = false;
                        mAdapter.notifyDataSetChanged();
                        showEmptyIfNone();
                    } else {
                        MyToast.showShort(mContext, object.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                cancel(error);
            }
        };
        new HttpContent(mContext, callback).postHttp(Parameters.clearmymessage(Params.getMessage(mContext).getUserId()));
    }

    private void showEmptyIfNone() {
        mTvNoData.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
        mListView.setVisibility(messages.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("count", unreadCount);
        data.putExtra("whether", unreadCount > 0 ? 1 : 0);
        setResult(RESULT_OK, data);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; the receiver touches this activity's list and
        // adapter.
        unregisterReceiver(readReceiver);
        super.onDestroy();
    }
}
