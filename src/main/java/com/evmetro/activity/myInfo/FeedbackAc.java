/*
 * Collects a feedback text and up to six photos, submits the text, then uploads each photo against
 * the returned problem id. The grid adapter holds the photos followed by one placeholder "add"
 * bitmap. That placeholder is dropped once six photos are present, and the adapter's six-image
 * flag is then set. addPhoto, onDelItemOnClick, onItemOnClick and submitFeedback all rely on this
 * layout to count real photos. Photos come back from the camera or gallery screens through
 * onActivityResult. The screen closes after the text is accepted with no photos, or after every
 * photo upload succeeds.
 */
package com.evmetro.activity.myInfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlatix.adapter.myAdapter.FeedbackAda;
import com.lanlatix.base.BaseAc;
import com.lanlatix.constant.Constant;
import com.lanlatix.constant.Constants;
import com.lanlatix.http.HttpContent;
import com.lanlatix.http.UploadUtilsTools;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.ImgLargeDialog;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.PhotoDialog;
import com.evmetro.activity.PWebView;
import com.evmetro.activity.PhotoListActivity;
import com.evmetro.activity.R;
import com.evmetro.activity.takePhoto.CameraActivity;
import com.utils.UrlUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackAc extends BaseAc implements FeedbackAda.OnClickFeedBackListener {

    @Bind(R.id.ac_feedback_et)
    EditText mEt;
    @Bind(R.id.ac_feedback_recycler)
    RecyclerView mRecycler;
    @Bind(R.id.ac_feedback_bt_sure)
    Button mBtSure;
    @Bind(R.id.ac_feedback_tv_contact)
    TextView mTvContact;

    /**
     * Shared by the grid and the upload loop; its data list is where the selected photos are read
     * from.
     */
    private FeedbackAda adapter;
    /**
     * The placeholder tile. The same Bitmap instance is re-appended each time the grid has room
     * again.
     */
    private Bitmap addImage;
    /**
     * Starts out holding only the placeholder and is handed to the adapter, which then adds and
     * removes the items.
     */
    private ArrayList<Bitmap> imageList = new ArrayList<>();
    /**
     * Counts successful photo uploads for the current submission; it is reset when uploads start.
     */
    private int uploadCount = 0;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_feedback);
        setTitle("联系我们");
        finishThisActivity();
    }

    @Override
    protected void initViews() {
        // Both shared static flags are reset to false each time this screen sets up its views,
        // before any photo screen is opened from here.
        Constant.ISHEADIMAGE = false;
        Constants.IS_PHOTO = false;

        // Three columns, so six photos fill two rows.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        mRecycler.setLayoutManager(manager);

        addImage = BitmapFactory.decodeResource(getResources(), R.drawable.img_add_pic);
        imageList.add(addImage);

        adapter = new FeedbackAda(mContext, imageList);

        mRecycler.setAdapter(adapter);
    }

    @Override
    protected void process() {
    }

    @Override
    protected void setAllClick() {
        adapter.setmOnClickFeedBackListener(this);
        mTvContact.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.ac_feedback_bt_sure:
                // Empty text is rejected locally without a request, but whitespace-only text is
                // not empty and is sent.
                if (mEt.getText().toString().equals("")) {
                    MyToast.showShort(mContext, "请填写反馈内容~");
                    return;
                }
                submitFeedback(mEt.getText().toString());
                break;
            case R.id.ac_feedback_tv_contact:
                // Opens PWebView on the contact page URL built from a server path.
                Intent it = new Intent(mContext, PWebView.class);
                it.putExtra("url", UrlUtils.buildUrl("/static/APP_HTML/contact.html"));
                startActivity(it);
                break;
        }
    }

    /**
     * 提交反馈
     */
    private void submitFeedback(String content) {
        HttpContent.HttpostResult result = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String responseBody) {
                cancel();
                try {
                    JSONObject jo = new JSONObject(responseBody);
                    String description = jo.getString("description");
                    int errorCode = jo.getInt("errorCode");
                    if (errorCode == 0) {
                        // problemID ties the uploaded photos to the feedback just created.
                        String problemID = jo.getString("problemID");
                        int add;
                        // This is the count of real photos. With six photos there is no
                        // placeholder; otherwise the last item is the placeholder and is left out.
                        // For example, three photos give four items and add = 3.
                        if (adapter.isAddSixImg()) {
                            add = adapter.getItemCount();
                        } else {
                            add = adapter.getItemCount() - 1;
                        }

                        if (add == 0) {
                            MyToast.showShort(mContext, description);
                            finish();
                        } else {
                            // Reset here so that successes from an earlier submission cannot count
                            // toward the new total.
                            uploadCount = 0;
                            for (int i = 0; i < add; i++) {
                                // Every callback compares against the same total, so the screen
                                // finishes only when every upload has succeeded. A single failed
                                // upload shows its message and keeps the screen open.
                                final int total = add;
                                // Each photo is uploaded with problemID plus the "_8" suffix and
                                // the current user id.
                                UploadUtilsTools.uploadFileTools(mContext, adapter.getDataList().get(i), problemID + "_8", Params.getMessage(mContext).getUserId(), new UploadUtilsTools.AsyncHttpResult() {
                                    @Override
                                    public void onSuccess(String arg2) {
                                        uploadCount++;
                                        if (uploadCount == total) {
                                            MyToast.showShort(mContext, description);
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onFailure(String errormsg) {
                                        MyToast.showShort(mContext, errormsg);
                                    }
                                });
                            }
                        }
                    } else {
                        MyToast.showShort(mContext, description);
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
        new HttpContent(mContext, result).postHttp(Parameters.Userfeedback(Params.getMessage(mContext).getUserId(), content));
    }

    @Override
    public void onItemOnClick(int position, Bitmap bitmap) {
        ImgLargeDialog dialog;
        // With six photos the whole list can be previewed. Otherwise a copy without the trailing
        // placeholder is built, so that position indexes only real photos.
        if (adapter.isAddSixImg()) {
            dialog = ImgLargeDialog.instanceBitmapFragment((ArrayList<Bitmap>) adapter.getDataList(), position);
            dialog.show(getSupportFragmentManager(), "");
        } else {
            ArrayList<Bitmap> list = new ArrayList<>();
            int size = adapter.getItemCount() - 1;
            for (int i = 0; i < size; i++) {
                list.add(adapter.getDataList().get(i));
            }
            dialog = ImgLargeDialog.instanceBitmapFragment(list, position);
            dialog.show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void onDelItemOnClick(int position, Bitmap bitmap) {
        // The flag is read before removal: if the list was full there was no placeholder, so one
        // is appended after the deletion. The flag is cleared in every case, since at most five
        // photos remain.
        boolean isAddSix = adapter.isAddSixImg();
        adapter.removeItem(position);
        adapter.setAddSixImg(false);
        if (isAddSix) {
            adapter.addItem(addImage);
        }
    }

    @Override
    public void onAddItemOnClick(int position) {
        // The camera and gallery choices start different request codes, which onActivityResult
        // matches; the delete option does nothing here.
        PhotoDialog photoDialog = new PhotoDialog(mContext, R.style.mmdialog, false, new PhotoDialog.onClick() {
            @Override
            public void OnPhoto() {
                Intent intent = new Intent(mContext, CameraActivity.class);
                intent.putExtra("type", 4002);
                startActivityForResult(intent, 40002);
            }

            @Override
            public void OnChoice() {
                Intent intent = new Intent(mContext, PhotoListActivity.class);
                startActivityForResult(intent, 40003);
            }

            @Override
            public void OnDelete() {

            }
        });
        photoDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path;
        switch (requestCode) {
            // The camera returns its file under "ImgPath" and the gallery under "image_path". Null
            // data or a missing file adds nothing.
            case 40002:
                if (data != null) {
                    path = data.getStringExtra("ImgPath");
                    File file = new File(path);
                    if (file.exists()) {
                        // Params.zoomImage turns the path into the Bitmap stored in the grid.
                        addPhoto(Params.zoomImage(path));
                    }
                }
                break;
            case 40003:
                if (data != null) {
                    path = data.getStringExtra("image_path");
                    File file = new File(path);
                    if (file.exists()) {
                        addPhoto(Params.zoomImage(path));
                    }
                }
                break;
        }
    }

    private void addPhoto(Bitmap bitmap) {
        // size counts the items before the change, placeholder included, so the removal drops the
        // placeholder. With four photos, size is 5: the placeholder goes, the new photo makes
        // five, and since 5 < 6 the placeholder is re-added. With five photos, size is 6: the new
        // photo is the sixth and no placeholder returns.
        int size = adapter.getDataList().size();
        adapter.removeItem(size - 1);
        adapter.addItem(bitmap);
        if (size < 6) {
            adapter.addItem(addImage);
            adapter.setAddSixImg(false);
        } else {
            adapter.setAddSixImg(true);
        }
    }
}
