/*
 * Grid adapter that shows one image file per item and answers a tap in one of two ways chosen by a
 * global flag: it opens a copy activity with the picked path, or it hands the path back as the
 * host's result and finishes. The context must be an Activity because both branches cast it. A
 * helper also builds a time-stamped file under an external-storage folder and keeps its path for
 * getProtraitPath.
 */
package com.lanlatix.Photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanlatix.constant.Constants;
import com.evmetro.activity.R;
import com.velvetec.CopyPhotoActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class MyAdapter extends CommonAdapter<String> {
	/**
	 * 用户选择的文件夹的路径
	 */
	private String mDirPath;
	/**
	 * Static, so one selection list is shared by every instance and outlives any single adapter.
	 */
	public static List<String> mSelectedImage = new LinkedList<String>();
	private final String FILE_SAVEPATH = Environment.getExternalStorageDirectory()
			+ "/pinche/image/";
	public String protraitPath;
    private int type = 0;
	public MyAdapter(Context context, List<String> mDatas, int itemLayoutId,
			String dirPath,int type) {
		super(context, mDatas, itemLayoutId);
		this.mDirPath = dirPath;
		this.type = type;
	}
	
	@Override
	public void convert(ViewHolder helper, final String item) {
		// Sets the loading drawable first so a recycled cell does not show its previous picture
		// while Glide loads the new file.
		helper.setImageResource(R.id.id_item_image, R.drawable.timeline_image_loading);
		final ImageView mImageView = (ImageView) helper.getView(R.id.id_item_image);
		Glide.with(mContext).load(new File(item))
				.centerCrop()
				.into(mImageView);
		mImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (Constants.IS_PHOTO) {
					Intent intent = new Intent(mContext,CopyPhotoActivity.class);
		            intent.putExtra("image_path", mDirPath + item);
		            // The type given at construction is forwarded unchanged, and the result comes
		            // back to the host under request code 1001.
		            intent.putExtra("type", type);
		            ((Activity)mContext).startActivityForResult(intent, 1001);
		            ((Activity)mContext).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				}else {
					Intent intent = new Intent();  
	                intent.putExtra("image_path", mDirPath + item);  
	                ((Activity)mContext).setResult(Activity.RESULT_OK, intent);  
	                ((Activity)mContext).finish();
				}
			}
		});
            // Clears any tint a recycled view may still carry.
            mImageView.setColorFilter(null);

	}

    private Uri getCameraTempFile() {
        Uri imageFilePath = null;
        String storageState = Environment.getExternalStorageState();
        // Only when external storage is mounted; otherwise it returns null and leaves protraitPath
        // as it was.
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            File savedir = new File(FILE_SAVEPATH);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
            // Second-level stamp, so two calls within the same second produce the same file name.
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            String fileName = "time_camera_" + timeStamp + ".jpg";// 照片命名
            protraitPath = FILE_SAVEPATH + fileName;// 该照片的绝对路径
            System.out.println(protraitPath);
            imageFilePath = Uri.fromFile(new File(protraitPath));
        }
        return imageFilePath;
    }

    public String getProtraitPath() {
        return protraitPath;
    }

}
