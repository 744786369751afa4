/*
 * Shows each string of the list as an HTML page in its own web view row. The holder finds the
 * ProgressWebView once per inflated row. Each bind turns on JavaScript, loads the string, and
 * installs a client that keeps followed links inside that same view.
 */
package com.lanlatix.adapter.mallAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.lanlatix.view.ProgressWebView;
import com.evmetro.activity.R;

import java.util.List;

public class MallDetailAdapter extends BaseRecyclerAdapter<MallDetailAdapter.ItemViewHolder,String> {
    public MallDetailAdapter(Context mContext, List<String> mDataList) {
        super(mContext, mDataList);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.adapter_web,parent,false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Settings are applied again on every bind because a recycled holder may have come from
        // any position.
        WebSettings ws = holder.mWeb.getSettings();
        ws.setJavaScriptEnabled(true);//可用JS
        //加载html
        holder.mWeb.loadDataWithBaseURL(  "about:blank",mDataList.get(position), "text/html","utf-8",null);
        //防止页面加载时调用系统浏览器
        holder.mWeb.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The explicit loadUrl is what moves this view to the new page; returning true
                // tells the WebView that the navigation has been handled.
                view.loadUrl(url);
                return true;
            }
        });
    }
    public class ItemViewHolder extends RecyclerView.ViewHolder{
        private ProgressWebView mWeb;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mWeb = (ProgressWebView) itemView.findViewById(R.id.adapter_web);
        }
    }
}
