/*
 * Shows a list of pictures fetched from the server and lets the user either pick one, which
 * returns its pixel data to the caller, or, in delete mode, mark several and delete them. process
 * reads the list type and the delete flag from the Intent and calls loadPicList. loadPicList
 * replaces picList, hands it to the adapter and shows an empty state when the list has no items.
 * The delete button gathers the marked IDs, confirms through a SureDialog and calls deletePics,
 * which on success reloads the list and posts a PicSaveEvent.
 */
package com.evmetro.activity.ScreenAcs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.event.PicSaveEvent;
import com.lanlatix.adapter.screenAda.SelectPicAda;
import com.lanlatix.base.BaseAc;
import com.lanlatix.bean.PicSelectBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.service.ItemClickListener;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SureDialog;
import com.evmetro.activity.R;
import com.utils.FullyGridLayoutManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectPicAc extends BaseAc {

    @Bind(R.id.ac_select_pic_system)
    TextView mPicSystem;

    @Bind(R.id.ac_select_pic_back)
    ImageView mImgBack;
    @Bind(R.id.ac_select_pic_del)
    TextView mTvDel;

    @Bind(R.id.ac_select_pic_system_recycler)
    RecyclerView mSystemRecycler;

    private String listType = "0";//0系统1自定义
    /**
     * Comes from the "isDel" extra. It chooses between toggling selection and returning a result
     * on tap, and sets whether the delete button is visible.
     */
    private boolean delMode = false;

    private SelectPicAda picAdapter;
    /**
     * Both click handlers index this field by the tapped position. loadPicList swaps in a new list
     * object rather than filling this one.
     */
    private ArrayList<PicSelectBean> picList = new ArrayList<>();

    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_select_pic);
        swipeBackLayout.setEnablePullToBack(false);
    }

    @Override
    protected void initViews() {
        FullyGridLayoutManager fullyGridLayoutManager4 = new FullyGridLayoutManager(mContext, 5);
        mSystemRecycler.setLayoutManager(fullyGridLayoutManager4);
        // picAdapter must exist before setAllClick runs, because setItemClickListener registers on
        // it.
        picAdapter = new SelectPicAda(mContext, picList);
        mSystemRecycler.setAdapter(picAdapter);
    }

    @Override
    protected void setAllClick() {
        mImgBack.setOnClickListener(this);
        mTvDel.setOnClickListener(this);
        setItemClickListener();
    }

    @Override
    protected void process() {
        listType = getIntent().getStringExtra("type");
        delMode = getIntent().getBooleanExtra("isDel", false);
        // Type "1" changes the header text. Hiding the delete button for type "0" is overridden by
        // the delMode check that follows, which sets visibility in both of its branches.
        if (listType.equals("1")) {
            mPicSystem.setText("自定义");
        } else if (listType.equals("0")) {
            mTvDel.setVisibility(View.GONE);
        }
        if (delMode) {
            mTvDel.setVisibility(View.VISIBLE);
        } else {
            mTvDel.setVisibility(View.GONE);
        }
        loadPicList(listType);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.ac_select_pic_back:
                finish();
                break;
            case R.id.ac_select_pic_del:
                // With no marked bean, or an empty list, the button only shows a toast asking the
                // user to pick pictures, and no dialog opens.
                int size = picList.size();
                boolean mShow = false;
                for (int i = 0; i < size; i++) {
                    PicSelectBean bean = picList.get(i);
                    if (bean.isSelect()) {
                        mShow = true;
                    }
                }
                if (!mShow) {
                    MyToast.showShort(mContext, "请选择需要删除的图片");
                    return;
                }
                // On confirm the marked IDs are joined with commas, adding a comma only when the
                // builder is non-empty: marked IDs 3 and 7 give "3,7". The indicator shown here
                // lasts until the delete request or the reload after it cancels it.
                SureDialog dialog = new SureDialog(mContext, R.style.MyDialog, new SureDialog.OnSureClick() {
                    @Override
                    public void setOnClick() {
                        loading();
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0, size = picList.size(); i < size; i++) {
                            PicSelectBean bean = picList.get(i);
                            if (bean.isSelect()) {
                                if (sb.toString().equals("")) {
                                    sb.append(bean.getId());
                                } else {
                                    sb.append(",");
                                    sb.append(bean.getId());
                                }
                            }
                        }
                        deletePics(sb.toString());
                    }
                });
                dialog.show();
                dialog.setTitle("确定删除");
                dialog.setContent("确定删除？");
                dialog.setSure("确定");
                break;
        }
    }

    private void setItemClickListener() {
        picAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // In delete mode a tap flips the bean's select flag and redraws the list.
                // Otherwise only the pixel list is returned, under result code 0, which is the
                // value of Activity.RESULT_CANCELED. The back button also finishes with that code
                // but sends no Intent, so the data is what tells the two apart.
                PicSelectBean bean = picList.get(pos);
                if (delMode) {
                    if (bean.isSelect()) {
                        bean.setSelect(false);
                    } else {
                        bean.setSelect(true);
                    }
                    picAdapter.notifyDataSetChanged();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("imgsPixList", bean.getImgsPixelList());
                    setResult(0, intent);
                    finish();
                }
            }
        });
    }

    //获取图片列表
    private void loadPicList(String animal) {
        HttpContent.HttpostResult result = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                loading();
            }

            // The indicator is cancelled before parsing. An errorCode of 0 parses "userEmojiList"
            // with fastjson; any other code shows the server's description. A non-empty result
            // calls dismissView and an empty one calls showEmpty. A reply that fails to parse is
            // only printed, and the list is left unchanged.
            @Override
            public void onSuccess(String data) {
                cancel();
                try {
                    JSONObject obj = new JSONObject(data);
                    int errorCode = obj.getInt("errorCode");
                    if (errorCode == 0) {
                        JSONArray ja = obj.getJSONArray("userEmojiList");
                        String array = ja.toString();
                        picList = (ArrayList<PicSelectBean>) JSON.parseArray(array, PicSelectBean.class);
                        picAdapter.upDateItems(picList);
                        if(picList.size()>0){
                            dismissView();
                        }else {
                            showEmpty();
                        }
                    } else {
                        String description = obj.getString("description");
                        MyToast.showShort(mContext, description);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String failure) {
                cancel();
            }
        };
        // The list type goes into Parameters.getPicList, so one call serves both system and custom
        // pictures.
        new HttpContent(mContext, result).postHttp(Parameters.getPicList(animal));
    }

    //删除图片
    private void deletePics(String delId) {
        // Success leaves cancel() to the reload's own callbacks, so the indicator covers both the
        // delete and the refresh. An error code, a parse error or a failure cancels it here.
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
                try {
                    JSONObject obj = new JSONObject(data);
                    int errorCode = obj.getInt("errorCode");
                    if (errorCode == 0) {
                        mTvDel.setText("删除");
                        loadPicList(listType);
                        PicSaveEvent saveEvent = new PicSaveEvent();
                        saveEvent.setRefresh(true);
                        // Posting a PicSaveEvent with refresh set tells EventBus subscribers that
                        // the saved pictures have changed.
                        EventBus.getDefault().post(saveEvent);
                    } else {
                        cancel();
                        String description = obj.getString("description");
                        MyToast.showShort(mContext, description);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    cancel();
                }
            }

            @Override
            public void onFailure(String failure) {
                cancel();
            }
        };
        new HttpContent(mContext, result).postHttp(Parameters.delPicOrAnimal(delId));
    }
}
