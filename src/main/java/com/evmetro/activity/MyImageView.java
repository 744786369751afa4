package com.evmetro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanlatix.constant.Constants;
import com.lanlatix.view.MyToast;
import com.velvetec.CopyPhotoActivity;

import java.io.File;

/**
 * 图片预览: shows the picture the user tapped in the album grid (extra "image_path") with a
 * confirm button. Confirming hands the picture on: to CopyPhotoActivity for cropping when the
 * caller wants a cropped head picture (Constants.IS_PHOTO), whose result is passed back as it is;
 * otherwise straight back as RESULT_OK with "image_path".
 */
public class MyImageView extends BaseActivity {

    private static final int REQUEST_CLIP = 1001;

    private String imagePath;

    @Override
    public void setView() {
        setContentView(R.layout.activity_my_image_view);
        setTitle("图片预览");
        finishThisActivity();
        imagePath = getIntent().getStringExtra("image_path");
        if (imagePath == null) {
            MyToast.showShort(mContext, "打开失败");
            finish();
            return;
        }
        ImageView image = (ImageView) findViewById(R.id.my_image_view_img);
        Glide.with(this).load(new File(imagePath)).into(image);
    }

    @Override
    public void initView() {
        findViewById(R.id.my_image_view_sure).setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.my_image_view_sure) {
            if (Constants.IS_PHOTO) {
                Intent intent = new Intent(mContext, CopyPhotoActivity.class);
                intent.putExtra("image_path", imagePath);
                intent.putExtra("type", getIntent().getIntExtra("type", 0));
                startActivityForResult(intent, REQUEST_CLIP);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            } else {
                Intent intent = new Intent();
                intent.putExtra("image_path", imagePath);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CLIP && resultCode == RESULT_OK) {
            setResult(resultCode, data);
            finish();
        }
    }
}
