/*
 * Reads the picture names from IMAGE_DIR through DownLoadzip.getImageNames once in onCreate and
 * shows each one in a square grid cell loaded from its file by Glide. A tap closes the dialog and
 * passes IMAGE_DIR plus the tapped name to the callback. The names array is shared by the adapter
 * and the click handler, so a grid position indexes the same list in both.
 */
package com.lanlatix.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanlatix.http.DownLoadzip;
import com.evmetro.activity.R;

import java.io.File;

/**
 * 插入表情: a grid of the face pictures unpacked from the downloaded image pack (IMAGE_DIR). A
 * tap dismisses the dialog and hands the picture's file path to onClick.OnItemImage.
 */
public class GridImageDialog extends Dialog {

    /**
     * Where DownLoadzip unpacks the pictures of the image pack.
     */
    private static final String IMAGE_DIR = "/sdcard/evmetro/app";

    private final Context mContext;
    private final onClick click;
    /**
     * Starts empty, so when the directory is missing the grid shows no items and no click can
     * happen.
     */
    private String[] names = new String[0];

    public GridImageDialog(Context context, int themeResId, onClick click) {
        super(context, themeResId);
        this.mContext = context;
        this.click = click;
    }

    /**
     * 选中表情的回调
     */
    public interface onClick {
        void OnItemImage(String url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_grid_image);
        setCanceledOnTouchOutside(true);
        File dir = new File(IMAGE_DIR);
        if (dir.isDirectory()) {
            names = DownLoadzip.getImageNames(IMAGE_DIR);
        }
        GridView grid = (GridView) findViewById(R.id.dialog_grid_image_grid);
        grid.setAdapter(new ImageAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                // dismiss runs before the callback. The path is built by plain string joining,
                // e.g. IMAGE_DIR + "/" + "a.png".
                click.OnItemImage(IMAGE_DIR + "/" + names[position]);
            }
        });
        findViewById(R.id.dialog_grid_image_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private class ImageAdapter extends BaseAdapter {

        /**
         * 48dp converted to pixels with the screen density, e.g. 96px at density 2.0. Every cell
         * is that size in both directions.
         */
        private final int size = (int) (48 * mContext.getResources().getDisplayMetrics().density);

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int position) {
            return names[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell comes in as convertView and only needs a new picture. A fresh
            // ImageView is built and sized once.
            ImageView image = (ImageView) convertView;
            if (image == null) {
                image = new ImageView(mContext);
                image.setLayoutParams(new AbsListView.LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            // The picture is loaded from the file on disk, not from a URL.
            Glide.with(mContext).load(new File(IMAGE_DIR, names[position])).into(image);
            return image;
        }
    }
}
