/*
 * Full-screen DialogFragment that pages through either URL strings or in-memory bitmaps. The
 * factories put the position, and the URLs when given, into the arguments, which onCreate reads
 * back. Bitmaps go straight into a field. getCount uses the URLs first and then the bitmaps, and
 * both the pager adapter and the "n/total" label use it, so the label's total and the page count
 * agree. Each page is an ImageView built on demand and removed when the pager drops it.
 */
package com.lanlatix.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evmetro.activity.R;
import com.utils.UrlUtils;

import java.util.ArrayList;

/**
 * 查看大图: full-screen pager over a list of pictures (URLs or bitmaps), opened at a position,
 * with "n/total" at the bottom. A tap on a picture closes it. Made with instanceFragment or
 * instanceBitmapFragment and shown with show(getSupportFragmentManager(), tag).
 */
public class ImgLargeDialog extends DialogFragment {

    /**
     * Keys written by the factories and read back in onCreate.
     */
    private static final String ARG_URLS = "urls";
    private static final String ARG_POSITION = "position";

    private ArrayList<String> urls;
    /**
     * Bitmaps are kept in the fragment only (too large for the saved state); a dialog restored
     * without them closes itself.
     */
    private ArrayList<Bitmap> bitmaps;
    private int position;

    /**
     * Pictures by URL (an address without a scheme is completed by UrlUtils.getUrl).
     */
    public static ImgLargeDialog instanceFragment(ArrayList<String> urls, int position) {
        ImgLargeDialog dialog = new ImgLargeDialog();
        Bundle args = new Bundle();
        // The URLs go into the arguments, so they are still there when the fragment is recreated.
        args.putStringArrayList(ARG_URLS, urls);
        args.putInt(ARG_POSITION, position);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Pictures already in memory (e.g. photos picked for feedback).
     */
    public static ImgLargeDialog instanceBitmapFragment(ArrayList<Bitmap> bitmaps, int position) {
        ImgLargeDialog dialog = new ImgLargeDialog();
        dialog.bitmaps = bitmaps;
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Bundle args = getArguments();
        if (args != null) {
            urls = args.getStringArrayList(ARG_URLS);
            position = args.getInt(ARG_POSITION, 0);
        }
        // With neither list present there is nothing to page through, so the dialog closes at
        // once. State loss is allowed so the close can also run while the fragment is being
        // restored.
        if (urls == null && bitmaps == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_img_large, container, false);
        ViewPager pager = (ViewPager) view.findViewById(R.id.dialog_img_large_pager);
        final TextView index = (TextView) view.findViewById(R.id.dialog_img_large_index);
        final int count = getCount();
        pager.setAdapter(new ImagePagerAdapter());
        // An out-of-range position is ignored and the pager stays on page 0. Example: position 5
        // with 3 pictures shows "1/3".
        if (position >= 0 && position < count) {
            pager.setCurrentItem(position, false);
        }
        // The label is 1-based: page 0 of 4 reads "1/4".
        index.setText((pager.getCurrentItem() + 1) + "/" + count);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int selected) {
                index.setText((selected + 1) + "/" + count);
            }
        });
        return view;
    }

    /**
     * The URLs take priority when both lists are set. With neither list there are zero pages.
     */
    private int getCount() {
        if (urls != null) {
            return urls.size();
        }
        return bitmaps != null ? bitmaps.size() : 0;
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return ImgLargeDialog.this.getCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own ImageView, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (urls != null) {
                String url = urls.get(position);
                // Relative addresses are completed, while full URLs and absolute file paths are
                // loaded as given. For example, "img/a.jpg" goes through UrlUtils.getUrl, but
                // "/sdcard/a.jpg" does not.
                if (url != null && !url.contains("://") && !url.startsWith("/")) {
                    url = UrlUtils.getUrl(url);
                }
                // Glide is bound to this fragment, so loads follow the fragment's lifecycle.
                Glide.with(ImgLargeDialog.this).load(url).into(image);
            } else {
                image.setImageBitmap(bitmaps.get(position));
            }
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // The page must be added to the container here and removed in destroyItem. Otherwise
            // the pager would show nothing or keep views it has dropped.
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
