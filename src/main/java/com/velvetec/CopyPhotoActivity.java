package com.velvetec;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.lanlatix.Photo.ImageUtils;
import com.lanlatix.view.MyToast;
import com.evmetro.activity.BaseActivity;
import com.evmetro.activity.R;

import java.io.ByteArrayOutputStream;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

//缩放一张图片
@ContentView(R.layout.roadbook_crop_pic)
public class CopyPhotoActivity extends BaseActivity {
	@ViewInject(R.id.src_pic)
	ClipImageView picView;
	@ViewInject(R.id.surelin)
	LinearLayout confirmButton;

	Context context;

	public void setView() {
		context = this;
		setTitle("移动和缩放");
		finishThisActivity();
		// Without an image path nothing can be shown, so the screen closes at once.
		String imagePath = getIntent().getStringExtra("image_path");
		if (imagePath == null) {
			MyToast.showShort(context, "打开失败");
			finish();
			return;
		}
		try{
			Bitmap map = ImageUtils.myScaleBitmap(imagePath);
			picView.setImageBitmap(map);
		}catch(OutOfMemoryError error){
			MyToast.showShort(context, "打开失败");
			finish();
		}
	}

	public void initView() {
		confirmButton.setOnClickListener(this);
	}

	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.surelin:
			Bitmap bitmap = picView.clip();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// The clip goes back as JPEG bytes under the extra "path", not as a file path. Quality 80
			// keeps a screen-wide clip well under the limit on what a result intent can carry.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
			byte[] bits = baos.toByteArray();
			Intent intent = new Intent();
			intent.putExtra("path",bits);
			setResult(RESULT_OK,intent);
			this.finish();
			break;
		}

	}
}
