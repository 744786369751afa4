package com.lanlatix.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evmetro.activity.R;

/**
 * Lays a page (empty list, no device, reload...) over an activity's content and takes it away
 * again. The page sits below the activity's ActionBar (id actionbar), so the back button stays
 * usable, and it takes the touches meant for the content under it. One page at a time: showing a
 * new one removes the old one.
 */
public class ActivityTool {

    /**
     * Tag that marks the laid-over page among the host's children.
     */
    private static final Object OVERLAY_TAG = new Object();

    /**
     * Shows layoutId over the content of context (an Activity) and returns the inflated page, so
     * the caller can fill its texts or set its clicks.
     */
    public static View showEmpty(Context context, int layoutId) {
        final Activity activity = (Activity) context;
        final ViewGroup host = getHost(activity);
        removeOverlays(host);
        final View page = LayoutInflater.from(activity).inflate(layoutId, host, false);
        page.setTag(OVERLAY_TAG);
        page.setClickable(true);
        host.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final View bar = activity.findViewById(R.id.actionbar);
        if (bar != null) {
            placeBelow(host, page, bar);
            bar.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (page.getParent() == null) {
                        v.removeOnLayoutChangeListener(this);
                        return;
                    }
                    placeBelow(host, page, bar);
                }
            });
        }
        return page;
    }

    /**
     * Removes the page shown by showEmpty, if any.
     */
    public static void dismiss(Context context) {
        removeOverlays(getHost((Activity) context));
    }

    /**
     * The window's content frame, or the SwipeBackLayout inside it on swipe-back screens so the
     * page slides with the content.
     */
    private static ViewGroup getHost(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content.getChildCount() > 0 && content.getChildAt(0) instanceof SwipeBackLayout) {
            return (ViewGroup) content.getChildAt(0);
        }
        return content;
    }

    private static void removeOverlays(ViewGroup host) {
        for (int i = host.getChildCount() - 1; i >= 0; i--) {
            if (host.getChildAt(i).getTag() == OVERLAY_TAG) {
                host.removeViewAt(i);
            }
        }
    }

    /**
     * Top margin = bottom of the bar measured from the top of the host. Nothing changes until the
     * bar has been laid out.
     */
    private static void placeBelow(ViewGroup host, View page, View bar) {
        if (bar.getVisibility() != View.VISIBLE || bar.getHeight() == 0) {
            return;
        }
        int[] barLocation = new int[2];
        int[] hostLocation = new int[2];
        bar.getLocationInWindow(barLocation);
        host.getLocationInWindow(hostLocation);
        int top = Math.max(0, barLocation[1] + bar.getHeight() - hostLocation[1]);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) page.getLayoutParams();
        if (params.topMargin != top) {
            params.topMargin = top;
            page.setLayoutParams(params);
        }
    }
}
