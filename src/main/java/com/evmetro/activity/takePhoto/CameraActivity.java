package com.evmetro.activity.takePhoto;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.lanlatix.view.MyToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照: has the system camera app take one photo into a new JPEG file of this app (the pictures
 * folder of its external files, shared with the camera through the FileProvider
 * "<package>.fileprovider") and returns the file's absolute path in the extra "ImgPath" with
 * RESULT_OK. A cancelled or failed shot returns RESULT_CANCELED without data; the empty file is
 * removed. This screen shows nothing of its own.
 */
public class CameraActivity extends Activity {

    /** Authority of the manifest's FileProvider: the package name plus this. */
    private static final String AUTHORITY_SUFFIX = ".fileprovider";

    private static final int REQUEST_CAPTURE = 1;
    private static final String STATE_PHOTO_PATH = "photoPath";

    /** The file the camera app writes; kept over a recreation while the camera app is up. */
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(STATE_PHOTO_PATH);
            photoFile = path == null ? null : new File(path);
            return;
        }
        takePhoto();
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            MyToast.showShort(this, "存储空间不可用");
            finish();
            return;
        }
        String name = "camera_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + ".jpg";
        photoFile = new File(dir, name);
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + AUTHORITY_SUFFIX, photoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The clip carries the write grant to the camera app on every version.
        intent.setClipData(ClipData.newRawUri("", uri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            photoFile = null;
            MyToast.showShort(this, "没有可用的相机");
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString(STATE_PHOTO_PATH, photoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode == RESULT_OK && photoFile != null && photoFile.length() > 0) {
            Intent result = new Intent();
            result.putExtra("ImgPath", photoFile.getAbsolutePath());
            setResult(RESULT_OK, result);
        } else {
            if (photoFile != null && photoFile.exists() && photoFile.length() == 0) {
                photoFile.delete();
            }
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
