/*
 * Grid adapter over an album's photo items, where each cell shows a centre-cropped thumbnail and a
 * checked state, and a tap opens an image viewer activity for that item's path with request code
 * 1001. The constructor inserts a blank item at index 0 of the list it is given, so the caller's
 * list grows by one and every count, position and lookup includes that entry. The context must be
 * an Activity for the click cast. A helper can build a time-stamped file under the person-message
 * image folder and keep its path.
 */
package com.lanlatix.Photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.evmetro.activity.MyImageView;
import com.evmetro.activity.PersonMessage;
import com.evmetro.activity.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PhotoAdappter extends BaseAdapter{
    private int type = 0;
	private Context context;
	private List<PhotoItem> gl_arr;
	private PhotoAibum aibum;
    private String protraitPath;
	public PhotoAdappter (Context context,PhotoAibum aibum,List<PhotoItem> gl_arr,int type) {
		this.context = context;
		this.aibum = aibum;
		this.gl_arr = gl_arr;
		// Changes the caller's list: item 0 becomes an entry with an empty path and zero values,
		// and real photos start at position 1.
		this.gl_arr.add(0, new PhotoItem(0, "", 0L));
        this.type = type;
	}
	@Override
	public int getCount() {
		
		if(gl_arr == null){
			return aibum.getBitList().size();
		}else{
			return gl_arr.size();
		}
		
	}

	@Override
	public PhotoItem getItem(int position) {
		if(gl_arr == null){
			return aibum.getBitList().get(position);
		}else{
			return gl_arr.get(position);
		}
		
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PhotoGridItem  item;
		if(convertView==null)
		{
			item=new PhotoGridItem(context);
			// Only new cells get these layout params, set to fill their grid slot; recycled cells
			// keep them.
			item.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
		}else{
			item=(PhotoGridItem) convertView;
		}
		// Set again on every bind so a recycled cell opens the photo at its current position, not
		// the one it was first created for.
		item.getImageView().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,MyImageView.class);
	            intent.putExtra("image_path", gl_arr.get(position).getPath());
                intent.putExtra("type", type);
	            ((Activity)context).startActivityForResult(intent, 1001);
	            ((Activity)context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
		});
		Glide.with(context).load(new File(getItem(position).getPath())).centerCrop().into(item.getImageView());
		// Checked state is applied on each bind because a recycled cell still holds the last
		// item's state.
		item.setChecked(getItem(position).isSelect());
		
		return item;
	}
    public String getProtraitPath() {
        return protraitPath;
    }
    private Uri getCameraTempFile() {
        Uri imageFilePath = null;
        String storageState = Environment.getExternalStorageState();
        // Only when external storage is mounted; otherwise it returns null and protraitPath is
        // unchanged.
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            File savedir = new File(PersonMessage.IMAGE_DIR);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
            // Stamp to the second, so two calls in the same second give the same file name.
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            String fileName = "time_camera_" + timeStamp + ".jpg";// 照片命名
            protraitPath = PersonMessage.IMAGE_DIR + fileName;// 该照片的绝对路径
            System.out.println(protraitPath);
            imageFilePath = Uri.fromFile(new File(protraitPath));
        }
        return imageFilePath;
    }
}
