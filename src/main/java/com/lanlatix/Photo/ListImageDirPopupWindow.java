/*
 * Wraps a caller-supplied layout in a focusable popup, finds or adds a ListView inside it, and
 * fills that list through DirAdapter. DirAdapter reads two fields shared with the popup: the album
 * list mDatas and the highlighted album mSelected. Each row is a DirRow built in code and reused
 * when the ListView hands it back. select() changes mSelected and redraws the rows, while a row
 * tap looks up its album in the same mDatas and passes it to the listener.
 */
package com.lanlatix.Photo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * 选择相册文件夹的弹出窗口
 * <p>
 * The content view given in is the popup's layout; the albums are listed in the first ListView found
 * in it (one is added when it has none). Each row shows a picture of the album, its name and its
 * count; the album passed to select() is highlighted. Tapping a row reports the album to the
 * OnImageDirSelected listener.
 */
public class ListImageDirPopupWindow extends PopupWindow {

    /**
     * The same list object the caller passed, shared with DirAdapter and the click handler.
     */
    private final List<PhotoAibum> mDatas;
    private final DirAdapter mAdapter;
    private PhotoAibum mSelected;
    private OnImageDirSelected mImageDirSelected;

    public ListImageDirPopupWindow(int width, int height, List<PhotoAibum> datas, View convertView) {
        // The final true makes the popup focusable, so it takes focus while it is shown.
        super(convertView, width, height, true);
        mDatas = datas;
        // PopupWindow relies on a background drawable for outside touches to dismiss it on older
        // platform versions; a transparent one keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(true);
        setOutsideTouchable(true);

        ListView listView = findListView(convertView);
        if (listView == null) {
            listView = new ListView(convertView.getContext());
            if (convertView instanceof ViewGroup) {
                ((ViewGroup) convertView).addView(listView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                // A content view that is neither a ListView nor a ViewGroup cannot hold a child,
                // so the bare list replaces it as the popup content.
                setContentView(listView);
            }
        }
        mAdapter = new DirAdapter(convertView.getContext());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mImageDirSelected != null) {
                    // The position indexes mDatas directly, because the adapter shows that list in
                    // the same order.
                    mImageDirSelected.selected(mDatas.get(position));
                }
            }
        });
    }

    /**
     * Depth-first in child order, checking the view itself first, so the first ListView in layout
     * order is returned.
     */
    private static ListView findListView(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findListView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * 标出当前的相册
     */
    public void select(PhotoAibum album) {
        // The highlight is decided by reference in getView, so the album should be an object from
        // mDatas; null, or an album not in the list, highlights nothing. This is the only place
        // here that calls notifyDataSetChanged.
        mSelected = album;
        mAdapter.notifyDataSetChanged();
    }

    public void setOnImageDirSelected(OnImageDirSelected imageDirSelected) {
        mImageDirSelected = imageDirSelected;
    }

    public interface OnImageDirSelected {
        void selected(PhotoAibum photoAibum);
    }

    private class DirAdapter extends BaseAdapter {
        private final Context mContext;

        DirAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public PhotoAibum getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused only when it is a DirRow; otherwise a new row is built.
            DirRow row = convertView instanceof DirRow ? (DirRow) convertView : new DirRow(mContext);
            PhotoAibum album = getItem(position);
            row.bind(mContext, album, album == mSelected);
            return row;
        }
    }

    /*一行：封面、名称、张数*/
    private static class DirRow extends LinearLayout {
        private final ImageView image;
        private final TextView name;
        private final TextView count;

        DirRow(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            // 10dp around the row, and the same gap on both sides of the name.
            int padding = dp(context, 10);
            setPadding(padding, padding, padding, padding);
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int size = dp(context, 64);
            addView(image, new LayoutParams(size, size));
            name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            name.setTextColor(0xFF333333);
            name.setPadding(padding, 0, padding, 0);
            // Width 0 with weight 1 gives the name all the space left between the 64dp picture and
            // the count.
            addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            count = new TextView(context);
            count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            count.setTextColor(0xFF999999);
            addView(count, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        void bind(Context context, PhotoAibum album, boolean selected) {
            // Both states are written on every bind, so a reused row never keeps an old highlight.
            setBackgroundColor(selected ? 0xFFE8E8E8 : Color.WHITE);
            name.setText(album.getName());
            // The stored count string is shown as it is, followed by the 张 unit.
            count.setText(album.getCount() + "张");
            if (album.getPath() != null) {
                Glide.with(context).load(new File(album.getPath())).centerCrop().into(image);
            } else {
                // Clearing the image keeps a reused row from showing another album's picture when
                // this album has no path.
                image.setImageDrawable(null);
            }
        }

        private static int dp(Context context, int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics());
        }
    }
}
