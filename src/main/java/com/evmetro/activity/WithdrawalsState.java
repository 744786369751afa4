/*
 * Shows the user's withdrawal requests in a paged pull-to-refresh list and lets a photo be taken
 * and uploaded for an entry. loadPage posts a request for one page. page and refreshBoolean
 * together tell the callbacks whether the reply starts a fresh list or extends the current one,
 * and they roll page back when a load-more brings nothing. A type "1" item click starts the camera
 * writing to cameraFile; onActivityResult decodes and scales that file into bitmap. uploadImage
 * then sends it and reloads the first page on success. Other activity results are passed to the
 * Umeng share API.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.WithdrawalsStateAdapter;
import com.lanlatix.bean.WithdrawalsStateBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.http.UploadUtilsTools;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.pullLoadMoreRecyclerView.withdeawCash.PullLoadMoreCashRecyclerView;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class WithdrawalsState extends SwipeBackActivity implements PullLoadMoreCashRecyclerView.PullLoadMoreListener {
    private PullLoadMoreCashRecyclerView recyclerView;
    private WithdrawalsStateAdapter adapter;
    Context context;
    private File cameraFile;// 照相获取图片的本地存储地址
    private String photoPath;// 照相片路径
    private Bitmap bitmap;
    /**
     * onLoadMore advances this before its request, and the callbacks undo the step when that page
     * comes back empty or fails.
     */
    private int page = 1;//页码
    /**
     * True only while a load-more is in flight. It keeps the loading indicator off and makes a
     * reply append instead of replace, and every reply resets it.
     */
    private boolean refreshBoolean = false;
    @ViewInject(R.id.no_tixian)
    LinearLayout no_tixian;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals_state);
        finishThisActivity();
        setTitle("提现状态");
        swipeBackLayout.setEnablePullToBack(false);
        context = this;
        loadPage(1);
        recyclerView = (PullLoadMoreCashRecyclerView) findViewById(R.id.withdraw_cash_recycler);
        ArrayList<WithdrawalsStateBean> list = new ArrayList<>();
        adapter = new WithdrawalsStateAdapter(context, list);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnPullLoadMoreListener(this);
        recyclerView.setRefreshing(false);
        recyclerView.setLinearLayout();

        adapter.setOnItemTextViewClickListener(new WithdrawalsStateAdapter.mWithdrawalsStateClick() {
            @Override
            public void onLeftTextViewClickListener(int position,String type, String path) {
                // Only type "1" items start the camera. photoPath keeps the path passed with the
                // click for the later upload.
                if (type.equals("1")) {
                    photoPath = path;
                    // Both Params checks must pass. Otherwise a toast asks the user to enable
                    // camera and storage permissions in settings.
                    if (Params.isCAMERA(context) && Params.isLookPhoto(context)) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraFile = new File(Params.getCameraFile());
                        // With EXTRA_OUTPUT set, the camera writes the full image to cameraFile
                        // instead of returning a thumbnail, which is why onActivityResult reads
                        // that file.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                        startActivityForResult(intent, 1);
                    } else {
                        MyToast.showShort(context, "请到设置中打开相机权限和存储空间权限!");
                    }
                }
            }
        });
    }

    @Override
    public void widgetClick(View view) {

    }

    @Override
    public void onRefresh() {
        // Sent with refreshBoolean false. A non-empty reply clears the list and resets page to 1,
        // while an empty reply shows the no_tixian view instead.
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        // For example, after page 2 this asks for page 3. If page 3 is empty or fails, page drops
        // back to 2, and the next load-more asks for 3 again.
        page++;
        refreshBoolean = true;
        loadPage(page);
    }

    @Override
    public void onDelete(int id) {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                try {
                    // Runs for request code 1 whatever resultCode is, as long as a capture has set
                    // cameraFile.
                    if (cameraFile != null) {
                        FileInputStream in = new FileInputStream(cameraFile);
                        try {
                            bitmap = Params.zoomImage((BitmapFactory.decodeStream(in)));
                        } finally {
                            // Closing in finally releases the stream even if decoding or scaling
                            // throws. A missing file shows up as FileNotFoundException, which is
                            // an IOException and is caught below.
                            in.close();
                        }
                        uploadImage(photoPath);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Any other request code goes to the Umeng share SDK so its own flows can finish.
                UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    public void loadPage(int page1){
        HttpContent.HttpostResult Result = new HttpContent.HttpostResult() {
            @Override
            public void onLoading() {
                // Skipped during a load-more.
                if(!refreshBoolean) {
                    loading();
                }
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    int requestedPage=page1;
                    JSONObject root = new JSONObject(result);
                    int errorCode = root.getInt("errorCode");
                    if (errorCode == 0) {
                        JSONArray array = root.getJSONArray("applyCashList");
                        if (array.length()>0){
                            no_tixian.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            ArrayList<WithdrawalsStateBean> bean = (ArrayList<WithdrawalsStateBean>) JSON.parseArray(array.toString(), WithdrawalsStateBean.class);
                            // A first load or refresh replaces the list and puts page back to 1. A
                            // load-more appends to the list.
                            if (!refreshBoolean) {
                                adapter.clearAll();
                                page=1;
                            }
                            adapter.addAll(bean);
                        }else {
                            // For a load-more, an empty reply only undoes the page step. Otherwise
                            // it shows no_tixian in place of the list and clears the list.
                            if (refreshBoolean) {
                               page=page-1;
                            }else {
                                no_tixian.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                adapter.clearAll();
                            }
                        }
                    }else{
                        // A server error also undoes a load-more's page step before the
                        // description is shown.
                        if (refreshBoolean) {
                            page = page - 1;
                        }
                        MyToast.showShort2(context, root.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after every successful response, whether or not it parsed, to stop the pull
                // or load indicator and leave load-more mode.
                recyclerView.setPullLoadMoreCompleted();
                refreshBoolean = false;
            }

            @Override
            public void onFailure(String error) {
                MyToast.showShort2(context, error);
                if (refreshBoolean) {
                    page = page - 1;
                }
                recyclerView.setPullLoadMoreCompleted();
                refreshBoolean = false;
            }

            @Override
            public void onStart() {
            }
        };
        // page1 is the page actually requested. It can differ from the page field, for example
        // during a refresh.
        new HttpContent(context, Result).postHttp(Parameters.withdrawals(page1));
    }

    /**
     * Each failure retries while this count is below 4, so the first upload gets four attempts
     * before the failure toast.
     */
    private int mun = 0;// 上传失败次数
    /**
     * 上传图片
     */
    private void uploadImage(final String path){
        loading();
        // bitmap must already hold the scaled photo from onActivityResult. "1", the user id from
        // Params.getMessage and path are passed on as given.
        UploadUtilsTools.uploadFileImgTools(context, bitmap, "1", Params.getMessage(context).getUserId(), path, new UploadUtilsTools.AsyncHttpResult() {
            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject root = new JSONObject(result);
                    // The server's message is shown whatever the errorCode. Only 0 reloads the
                    // first page so the list reflects the upload.
                    MyToast.showShort(context, root.getString("description"));
                    int errorCode = root.getInt("errorCode");
                    if (errorCode == 0) {
                        loadPage(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                cancel();
                mun++;
                if (mun < 4) {
                    uploadImage(path);
                } else {
                    MyToast.showShort(context, "上传失败！");
                }
            }
        });
    }

}
