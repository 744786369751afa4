/*
 * Lets the user review an order: the goods names, a star rating, text and up to MAX_IMG pictures
 * taken with the camera or picked from the album. Pictures arrive through onActivityResult as
 * decoded bitmaps in a list that the grid adapter also holds, and the add button is hidden once
 * the cap is reached. On submit the input is checked, any pictures are uploaded first, and publish
 * then posts one comment that carries the addresses the upload returned. A successful post sets
 * the shared reload flag, returns RESULT_OK and closes the screen.
 */
package com.evmetro.activity.mallAcs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanlatix.adapter.mallAdapter.EvImgAdapter;
import com.lanlatix.bean.OrderBean;
import com.lanlatix.constant.Constants;
import com.lanlatix.http.HttpContent;
import com.lanlatix.http.UploadUtilsTools;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.PhotoDialog;
import com.lanlatix.view.SwipeBackActivity;
import com.evmetro.activity.PhotoListActivity;
import com.evmetro.activity.R;
import com.evmetro.activity.takePhoto.CameraActivity;
import com.utils.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发表评价 of the order in the extra "orderBean": stars, text and up to MAX_IMG pictures (camera or
 * album, EvImgAdapter). The extra "firstEv" is 0 for the first review and 1 for a follow-up review
 * (追评); it is sent as the comment's type. Pictures are uploaded first and their addresses go
 * into the comment (evIssue). A published review sets Constants.IS_DETAIL_OPERATE so the order
 * list reloads.
 */
public class EvaluateNowAc extends SwipeBackActivity {

    /**
     * The cap is checked in two places: the add button's visibility and the guard in
     * onActivityResult. With 5 pictures, adding one hides the button, and any later picture result
     * is dropped.
     */
    private static final int MAX_IMG = 6;
    /**
     * The two request codes must differ, because onActivityResult uses them to decide which extra
     * holds the picture path.
     */
    private static final int REQUEST_CAMERA = 40002;
    private static final int REQUEST_ALBUM = 40003;

    private TextView mTvGoods;
    private RatingBar mRating;
    private EditText mEt;
    private RecyclerView mRecycler;
    private ImageView mImgAdd;
    private Button mBtSure;

    private EvImgAdapter imgAdapter;
    /**
     * The adapter gets this same list instance, so adding a bitmap here and calling
     * notifyDataSetChanged is enough to update the grid; submit uploads this list as it stands.
     */
    private ArrayList<Bitmap> images = new ArrayList<>();

    private OrderBean orderBean;
    /**
     * Only zero counts as a first review; any other value hides the rating and skips the rating
     * check, but it is still sent unchanged as the comment type.
     */
    private int firstEv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_evaluate_now);
        // A missing extra defaults to 0, a first review.
        firstEv = getIntent().getIntExtra("firstEv", 0);
        setTitle(firstEv == 0 ? "发表评价" : "发表追评");
        finishThisActivity();

        orderBean = (OrderBean) getIntent().getSerializableExtra("orderBean");
        // Returning before the views are looked up keeps every later line from dereferencing a
        // null order.
        if (orderBean == null) {
            MyToast.showShort(mContext, "没有可评价的订单");
            finish();
            return;
        }

        mTvGoods = (TextView) findViewById(R.id.ac_evaluate_now_tv_goods);
        mRating = (RatingBar) findViewById(R.id.ac_evaluate_now_rating);
        mEt = (EditText) findViewById(R.id.ac_evaluate_now_et);
        mRecycler = (RecyclerView) findViewById(R.id.ac_evaluate_now_recycler);
        mImgAdd = (ImageView) findViewById(R.id.ac_evaluate_now_img_add);
        mBtSure = (Button) findViewById(R.id.ac_evaluate_now_bt_sure);

        mTvGoods.setText(goodsNames());
        // A follow-up review adds text and pictures to the rated one.
        if (firstEv != 0) {
            // The bar is only hidden, so publish still sends whatever value it holds.
            mRating.setVisibility(View.GONE);
        }

        mRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        imgAdapter = new EvImgAdapter(this, images);
        imgAdapter.setSetShowAddInterface(new EvImgAdapter.SetShowAddInterface() {
            @Override
            public void setShowAddInterface(Boolean isShow, int index) {
                // The adapter's arguments are ignored; visibility is recomputed from the list
                // size, so removing a picture when the list is at the cap shows the button again.
                mImgAdd.setVisibility(images.size() < MAX_IMG ? View.VISIBLE : View.GONE);
            }
        });
        mRecycler.setAdapter(imgAdapter);

        mImgAdd.setOnClickListener(this);
        mBtSure.setOnClickListener(this);
    }

    /**
     * Joins the goods names one per line with no leading separator, so goods A and B give "A\nB";
     * a null goods list gives an empty string.
     */
    private String goodsNames() {
        StringBuilder names = new StringBuilder();
        List<OrderBean.GoodsListBean> goods = orderBean.getGoodsList();
        if (goods != null) {
            for (OrderBean.GoodsListBean item : goods) {
                if (names.length() > 0) {
                    names.append("\n");
                }
                names.append(item.getGoodsName());
            }
        }
        return names.toString();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.ac_evaluate_now_img_add:
                choosePicture();
                break;
            case R.id.ac_evaluate_now_bt_sure:
                submit();
                break;
        }
    }

    private void choosePicture() {
        // Taking a photo first checks the camera permission and shows a toast without it; the
        // delete choice does nothing here.
        PhotoDialog photoDialog = new PhotoDialog(mContext, R.style.mmdialog, false, new PhotoDialog.onClick() {
            @Override
            public void OnPhoto() {
                if (!Params.isCAMERA(mContext)) {
                    MyToast.showShort(mContext, getResources().getString(R.string.nocamin));
                    return;
                }
                Intent intent = new Intent(mContext, CameraActivity.class);
                intent.putExtra("type", 4002);
                startActivityForResult(intent, REQUEST_CAMERA);
            }

            @Override
            public void OnChoice() {
                startActivityForResult(new Intent(mContext, PhotoListActivity.class), REQUEST_ALBUM);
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
        // A cancelled camera or album screen returns no data, and nothing is added.
        if (data == null) {
            return;
        }
        String path = null;
        if (requestCode == REQUEST_CAMERA) {
            path = data.getStringExtra("ImgPath");
        } else if (requestCode == REQUEST_ALBUM) {
            path = data.getStringExtra("image_path");
        }
        // A path that is missing or points to a file that no longer exists is ignored.
        if (path == null || !new File(path).exists()) {
            return;
        }
        Bitmap bitmap = Params.zoomImage(path);
        // The cap is checked again here because the dialog can be opened while below the cap and
        // answered later.
        if (bitmap == null || images.size() >= MAX_IMG) {
            return;
        }
        images.add(bitmap);
        imgAdapter.notifyDataSetChanged();
        mImgAdd.setVisibility(images.size() < MAX_IMG ? View.VISIBLE : View.GONE);
    }

    private void submit() {
        final String content = mEt.getText().toString().trim();
        // The checks run in order: text first, then stars, and stars only on a first review, where
        // a rating of 0 means none was chosen.
        if (content.equals("")) {
            MyToast.showShort(mContext, "请填写评价内容");
            return;
        }
        if (firstEv == 0 && mRating.getRating() <= 0) {
            MyToast.showShort(mContext, "请为商品打分");
            return;
        }
        if (images.isEmpty()) {
            // Without pictures there is nothing to upload, so the comment is posted at once with
            // an empty picture array.
            publish(content, new JSONArray());
            return;
        }
        // The loading view covers only the upload; both upload callbacks dismiss it.
        loading();
        UploadUtilsTools.uploadNewFilesImgTools(mContext, images, "comment.jpg",
                Params.getMessage(mContext).getUserId(), "comment",
                CommonUtils.buildPhoneHash(mContext, "YOUR_UPLOAD_SIGN_KEY"),
                new UploadUtilsTools.AsyncHttpResult() {
                    @Override
                    public void onSuccess(String result) {
                        cancel();
                        try {
                            JSONObject object = new JSONObject(result);
                            // errorCode 0 means the upload worked, and the server's fileList
                            // becomes the comment's imgList; any other code shows the server's
                            // description and nothing is posted.
                            if (object.getInt("errorCode") == 0) {
                                publish(content, object.getJSONArray("fileList"));
                            } else {
                                MyToast.showShort(mContext, object.getString("description"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MyToast.showShort(mContext, "图片上传失败");
                        }
                    }

                    @Override
                    public void onFailure(String result) {
                        cancel(result);
                    }
                });
    }

    /**
     * 发表: one comment for the order with the uploaded picture addresses.
     */
    private void publish(String content, JSONArray imgList) {
        // The request takes a list of comments; this screen always sends exactly one.
        JSONArray commentsList = new JSONArray();
        try {
            JSONObject comment = new JSONObject();
            comment.put("orderNum", orderBean.getOrderNum());
            // Sent as text, for example "0" for a first review and "1" for a follow-up.
            comment.put("type", "" + firstEv);
            // The rating is truncated to a whole number, so 3.5 stars go out as "3".
            comment.put("rating", "" + (int) mRating.getRating());
            comment.put("comments", content);
            comment.put("imgList", imgList);
            commentsList.put(comment);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpContent.HttpostResult callback = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject object = new JSONObject(result);
                    // The server's description is shown whatever the error code is.
                    MyToast.showShort(mContext, object.getString("description"));
                    if (object.getInt("errorCode") == 0) {
                        // Only errorCode 0 sets the flag, returns RESULT_OK and closes; on any
                        // other code the user stays and can try again.
                        Constants.IS_DETAIL_OPERATE = true;
                        setResult(RESULT_OK, new Intent());
                        finish();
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
        new HttpContent(mContext, callback).postHttp(Parameters.evIssue(commentsList));
    }
}
