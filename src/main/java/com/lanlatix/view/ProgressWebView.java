/*
 * Adds a horizontal ProgressBar as a child of the WebView, placed with AbsoluteLayout params. The
 * bar is moved to the scroll offset on every scroll and fed by an inner WebChromeClient.
 * setWebChromeClient is overridden so that setting any other client, null included, hides the bar.
 */
package com.lanlatix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * WebView with a thin loading bar along its top edge, hidden when the page has loaded. A screen
 * that sets its own WebChromeClient shows its own progress: the built-in bar is then hidden.
 */
public class ProgressWebView extends WebView {

    private final ProgressBar progressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    @SuppressWarnings("deprecation")
    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Three dp in pixels.
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height, 0, 0));
        // Matches the 0..100 range of onProgressChanged.
        progressBar.setMax(100);
        addView(progressBar);
        setWebChromeClient(new ProgressChromeClient());
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        super.setWebChromeClient(client);
        // progressBar is still null if this runs before the constructor assigns it; that call only
        // sets the client.
        if (progressBar != null && !(client instanceof ProgressChromeClient)) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Keep the bar at the visible top while the page scrolls.
        AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        // The scroll offset is the top-left of the visible area, so the bar stays on screen.
        params.x = l;
        params.y = t;
        progressBar.setLayoutParams(params);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides. The next load's first value below 100 makes it visible again.
            if (newProgress >= 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
