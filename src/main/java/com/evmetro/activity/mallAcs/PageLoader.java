/*
 * Turns a subclass's request(page) and parse(answer) into one paged list. load posts the request
 * through HttpContent, and its callback writes the parsed page into the shared items list,
 * refreshes the adapter and sets the empty view. currentPage and isLoadMore carry state from one
 * call to the next. isLoadMore must be set before load starts, because every callback reads it to
 * choose between replacing and appending, and each answer or failure clears it.
 */
package com.evmetro.activity.mallAcs;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatix.base.BaseScreenActivity;
import com.lanlatix.http.HttpContent;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;
import com.lanlatix.view.MyToast;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The paged list of the mall's list screens (MallListAc, SearchMall, EvaluateAc): a page's answer
 * replaces the list (page 1) or is added to it (load-more), the empty view shows when nothing is
 * listed, and a further page that fails or comes back empty steps the page back, so the next
 * load-more asks for it again.
 */
abstract class PageLoader<T> {

    private final BaseScreenActivity screen;
    private final PullLoadAllRecyclerView recycler;
    private final View noData;
    private final List<T> items;
    private final RecyclerView.Adapter<?> adapter;
    /**
     * Last page asked for; each successful first-page answer sets it back to 1.
     */
    private int currentPage = 1;
    /**
     * Package-visible so a screen can set it to false before a fresh load(1).
     */
    boolean isLoadMore = false;

    PageLoader(BaseScreenActivity screen, PullLoadAllRecyclerView recycler, View noData, List<T> items,
               RecyclerView.Adapter<?> adapter) {
        this.screen = screen;
        this.recycler = recycler;
        this.noData = noData;
        this.items = items;
        this.adapter = adapter;
    }

    /** The request for a page. */
    abstract String request(int page);

    /** The items of a page's answer. */
    abstract List<T> parse(JSONObject answer) throws JSONException;

    /**
     * Moves to the next page before asking. With currentPage 3 this asks for page 4, and an empty
     * or failed answer steps it back to 3, so the next call asks for 4 again.
     */
    void loadMore() {
        currentPage++;
        isLoadMore = true;
        load(currentPage);
    }

    void load(int page) {
        HttpContent.HttpostResult callback = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading() {
                // A load-more shows no loading dialog.
                if (!isLoadMore) {
                    screen.loading();
                }
            }

            @Override
            public void onSuccess(String result) {
                screen.cancel();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("errorCode") == 0) {
                        List<T> page = parse(object);
                        if (!isLoadMore) {
                            currentPage = 1;
                            items.clear();
                        } else if (page.isEmpty()) {
                            currentPage--;
                        }
                        items.addAll(page);
                        adapter.notifyDataSetChanged();
                        // Checked after the merge, so an empty load-more still leaves the earlier
                        // items showing.
                        noData.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        MyToast.showShort(screen, object.getString("description"));
                        if (isLoadMore) {
                            currentPage--;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (isLoadMore) {
                        currentPage--;
                    }
                }
                // Ends the list's pull indicator after every answer, whether it held items, an
                // error code or bad JSON.
                recycler.setPullLoadMoreCompleted();
                isLoadMore = false;
            }

            @Override
            public void onFailure(String error) {
                screen.cancel(error);
                recycler.setPullLoadMoreCompleted();
                // The same step back as for a bad answer, so a failed load-more is retried at the
                // same page.
                if (isLoadMore) {
                    currentPage--;
                }
                isLoadMore = false;
            }
        };
        new HttpContent(screen, callback).postHttp(request(page));
    }
}
