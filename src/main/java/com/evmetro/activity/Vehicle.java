/*
 * Feedback screen: the user writes an opinion and may attach up to number pictures, shown in a
 * grid. bitmaps holds only the chosen pictures. list, which the adapter displays, holds the same
 * pictures in the same order plus a trailing add tile until the limit is reached. Tapping a tile
 * opens PhotoDialog to take or pick a picture, and onActivityResult hands the file path to
 * showPicture, which appends or replaces. Submitting posts the text first, then uploads each
 * bitmap under the returned problemID and closes once every upload has reported success.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.lanlatix.Photo.ImageUtils;
import com.lanlatix.constant.Constant;
import com.lanlatix.constant.Constants;
import com.lanlatix.http.HttpContent;
import com.lanlatix.http.UploadUtilsTools;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.PhotoDialog;
import com.lanlatix.view.SwipeBackActivity;
import com.evmetro.activity.takePhoto.CameraActivity;
import com.velvetec.CopyPhotoActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class Vehicle extends SwipeBackActivity {

    @ViewInject(R.id.edittextopinion)
    EditText et_opinion;
    @ViewInject(R.id.gridview)
    GridView gridView;

    Context context;
    /**
     * Holds the grid contents: the pictures followed by the add tile while fewer than number
     * pictures exist. For picture tiles, index i here matches index i in bitmaps.
     */
    List<Bitmap> list = new ArrayList<>();
    /**
     * Holds only the real pictures, in grid order; these are the bitmaps that get uploaded.
     */
    List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Counts successful uploads for the current submission.
     */
    int uploadedCount = 0;
    /**
     * The picture limit. At 5 pictures list would hold 6 entries, and at that point getView drops
     * the add tile.
     */
    int number = 5;
    private PhotoAdapter adapter;
    private Bitmap bitmap;
    /**
     * Grid position of the last tapped tile; showPicture replaces at this index when isOldPicture
     * is true.
     */
    private int onclick;
    /**
     * True when a picture rather than the add tile was tapped, so the next result replaces instead
     * of appending.
     */
    private boolean isOldPicture = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle);
        context = this;
        Constant.ISHEADIMAGE = false;
        Constants.IS_PHOTO = false;
        setTitle("意见反馈");
        // The add tile starts as the only entry, so the grid opens with a single tile.
        bitmap= BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_add);
        list.add(bitmap);
        finishThisActivity();
        adapter = new PhotoAdapter();
        gridView.setAdapter(adapter);
    }
    @Override
    public void widgetClick(View v) {
        String content = et_opinion.getText().toString();
        // Whitespace-only text counts as empty, but the untrimmed text is what gets sent.
        if("".equals(content.trim())){
            MyToast.showShort(context,"请输入内容");
        }else{
            submitFeedback(content);
        }
    }

    /**
     * 提交反馈意见
     */
    private void submitFeedback(final String content) {
        HttpContent.HttpostResult result = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String data) {
                cancel();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    final String describe = jsonObject.getString("description");
                    int errorCode = jsonObject.getInt("errorCode");
                    if(errorCode == 0){
                        // Reset so the count covers only this submission's uploads.
                        uploadedCount = 0;
                        final String opinionId = jsonObject.getString("problemID");
                        // The picture count is taken now; with no pictures the screen closes
                        // straight away.
                        final int mapSize = bitmaps.size();
                        if (mapSize != 0) {
                            for (int i = 0; i < mapSize; i++) {
                                // All uploads start together, each tagged with the problemID plus
                                // "_8". Example: with 3 pictures, the screen closes when the third
                                // success arrives, whatever the finishing order.
                                UploadUtilsTools.uploadFileTools(context, bitmaps.get(i),
                                        opinionId + "_8", Params.getMessage(context).getUserId(),
                                        new UploadUtilsTools.AsyncHttpResult() {
                                            @Override
                                            public void onSuccess(String data) {
                                                uploadedCount++;
                                                // A failed upload never raises the count, so a
                                                // single failure leaves the screen open with only
                                                // that failure's message shown.
                                                if (uploadedCount == mapSize) {
                                                    MyToast.showShort(context, describe);
                                                    finish();
                                                }
                                            }

                                            @Override
                                            public void onFailure(String msg) {
                                                MyToast.showShort(context, msg);
                                            }
                                        });
                            }
                        }else {
                            MyToast.showShort(context, describe);
                            finish();
                        }
                    } else {
                        // A non-zero errorCode shows the message, uploads nothing and keeps the
                        // screen open.
                        MyToast.showShort(context, describe);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                cancel(error);
            }
        };
        HttpContent content1 = new HttpContent(context,result);
        String uri = Parameters.Userfeedback(Params.getMessage(context).getUserId(),content);
        content1.postHttp(uri);
    }


    /**
     * 自定义适配器
     */
    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself rather than the bitmap.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }


        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ImageView imageView;
            // New views get a fixed 310 by 310 pixel size with 8 pixel padding; recycled views
            // already carry these settings.
            if (view == null) {
                imageView = new ImageView(context);
                imageView.setLayoutParams(new AbsListView.LayoutParams(310,310));;
                //执行图片的缩放
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setPadding(8, 8, 8, 8);
            } else {
                imageView = (ImageView) view;
            }

            // Enforces the limit. Once list holds number + 1 entries (5 pictures plus the add
            // tile), the tile sits at index number and is removed, and the grid is redrawn.
            if (list.size() == number + 1) {
                list.remove(number);
                adapter.notifyDataSetChanged();
            }

            imageView.setImageBitmap(list.get(i));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Remembered so a replacement from onActivityResult lands on this tile.
                    Vehicle.this.onclick = i;
                    int size = bitmaps.size();
                    // The last tile is the add tile only while fewer than number pictures exist.
                    // At the limit every tile is a picture and goes to the edit branch.
                    if (i == list.size() - 1 && size != number) {
                        isOldPicture = false;
                        new PhotoDialog(context, R.style.mmdialog, new PhotoDialog.onClick() {
                            @Override
                            public void OnPhoto() {
                                // The camera path checks both permissions first; if either is
                                // missing, only a toast is shown.
                                if (Params.isCAMERA(context) && Params.isLookPhoto(context)) {
                                    Intent intent = new Intent(context, CameraActivity.class);
                                    intent.putExtra("type", 4002);
                                    startActivityForResult(intent, 40002);
                                } else {
                                    MyToast.showShort(context, "请到设置中打开相机权限和存储空间权限!");
                                }

                            }

                            @Override
                            public void OnChoice() {
                                Intent intent = new Intent(context, PhotoListActivity.class);
                                startActivityForResult(intent, 1);
                            }

                            // There is nothing to delete for the add tile.
                            @Override
                            public void OnDelete() {

                            }
                        }).show();
                    } else {
                        // A picture was tapped: the dialog is built with the extra true argument,
                        // and its result replaces this position.
                        isOldPicture = true;
                        new PhotoDialog(context, R.style.mmdialog, true, new PhotoDialog.onClick() {
                            @Override
                            public void OnPhoto() {
                                Intent intent = new Intent(context, CameraActivity.class);
                                intent.putExtra("type", 4002);
                                startActivityForResult(intent, 40002);
                            }

                            @Override
                            public void OnChoice() {
                                Intent intent = new Intent(context, PhotoListActivity.class);
                                startActivityForResult(intent, 1);
                            }

                            @Override
                            public void OnDelete() {
                                // Removes the entry at the same index from both lists, keeping
                                // them aligned. Example at the limit: 5 pictures and no tile.
                                // Deleting one leaves 4, which equals number - 1, so the add tile
                                // is appended again.
                                list.remove(i);
                                bitmaps.remove(i);
                                if (bitmaps.size() == number - 1) {
                                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_add);
                                    list.add(bitmap);
                                }

                                adapter.notifyDataSetChanged();
                            }
                        }).show();
                    }
                }
            });

            return imageView;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the result of PhotoListActivity and also of CopyPhotoActivity started in
        // case 2; either way the path arrives as image_path.
        switch (requestCode) {
            case 1:
                if (null != data) {
                    showPicture(data.getStringExtra("image_path"));
                }
                break;
            case 2:
                // Case 2 reads the shared Params.protraitPath. CopyPhotoActivity is started only
                // if that picture decodes, and its result comes back as request 1.
                Bitmap bitmap1 = ImageUtils.myScaleBitmap(Params.protraitPath);
                if (bitmap1 != null) {
                    Intent intent = new Intent(this, CopyPhotoActivity.class);
                    intent.putExtra("image_path", Params.protraitPath);
                    intent.putExtra("type", 0);
                    startActivityForResult(intent, 1);
                }
                break;
        }

        // Camera results come back under 40002 with the path in ImgPath, handled outside the
        // switch.
        if (requestCode == 40002) {
            if (data != null) {
                showPicture(data.getStringExtra("ImgPath"));
            }
        }
    }

    /** Decodes the picture at imagePath and adds it, or puts it in place of the tapped one. */
    private void showPicture(String imagePath) {
        // A missing file is only logged, and neither list changes.
        File file = new File(imagePath);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            Bitmap mp = BitmapFactory.decodeStream(fis);
            mp = Params.zoomImage(mp);
            if (!isOldPicture) {
                bitmaps.add(mp);
                // Inserted at list.size() - 1, just before the add tile, so the tile stays last
                // until getView drops it at the limit.
                list.add(list.size() - 1, mp);
                adapter.notifyDataSetChanged();
            } else {
                // Replaces at the tapped index in both lists; for picture tiles, onclick equals
                // the bitmaps index.
                bitmaps.set(onclick, mp);
                list.set(onclick, mp);
                adapter.notifyDataSetChanged();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on every path; errors while closing are only logged.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
