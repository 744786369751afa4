/*
 * Shows the user's saved faces of one kind and lets the user delete the selected ones. The intent
 * extra "type" chooses the kind: "0" for picture faces, anything else for animal faces. The stored
 * preference value is a series of JSON objects joined by "######". loadFaces splits it into
 * MyFaceBean rows, and each row keeps its exact JSON text so that a later delete can cut that text
 * out of savedItems. Confirming a delete writes the shortened string back, posts EventBus events
 * and reloads the list.
 */
package com.evmetro.activity.ScreenAcs;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.event.AnimalFaceUpdateEvent;
import com.event.DataSyncEvent;
import com.event.PicFaceUpdateEvent;
import com.lanlatix.adapter.screenAda.MyFaceAda;
import com.lanlatix.base.BaseAc;
import com.lanlatix.bean.MyFaceBean;
import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.view.SureDialog;
import com.evmetro.activity.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的表情
 */
public class MyFaceAc extends BaseAc {

    @Bind(R.id.ac_my_face_recycler)
    RecyclerView mRecycler;
    @Bind(R.id.ac_my_face_edit)
    TextView mTvEdit;
    @Bind(R.id.ac_my_face_img_no)
    ImageView mImgNoData;
    /**
     * Raw stored string for the current type; it is replaced by the shortened string after each
     * delete, so later deletes work on current data.
     */
    String savedItems;
    private ArrayList<MyFaceBean> faceList=new ArrayList<>();
    private MyFaceAda adapter;
    private String type;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_my_face);
        finishThisActivity();
        swipeBackLayout.setEnablePullToBack(false);
        setTitle("我的表情");
    }

    @Override
    protected void initViews() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecycler.setLayoutManager(layoutManager);
        adapter = new MyFaceAda(mContext, faceList);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected void setAllClick() {

    }

    @Override
    protected void process() {
        adapter.setCbOnClickInterface(new MyFaceAda.CbOnClickInterface() {
            @Override
            public void cbOnClick() {
                // Every row is scanned. A single selected row turns the label into 删除, and no
                // selection turns it into 取消, so the next click leaves edit mode.
                boolean selected = false;
                int size = faceList.size();
                for (int i = 0; i < size; i++) {
                    if (faceList.get(i).isSelect()) {//只要有一个选中
                        selected = true;
                    }
                }
                if (selected) {
                    mTvEdit.setText("删除");
                } else {
                    mTvEdit.setText("取消");
                }
            }
        });
        mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text is the edit state: 编辑 shows the checkboxes, 取消 hides them, and
                // any other text (删除) opens the delete confirmation.
                if (mTvEdit.getText().toString().equals("编辑")) {
                    adapter.setShowCb(true);
                    mTvEdit.setText("取消");
                } else if (mTvEdit.getText().toString().equals("取消")) {
                    adapter.setShowCb(false);
                    mTvEdit.setText("编辑");
                } else {
                    SureDialog sureDialog = new SureDialog(mContext, R.style.MyDialog, new SureDialog.OnSureClick() {
                        @Override
                        public void setOnClick() {
                            //删除数据到SP
                            int size = faceList.size();
                            String result = savedItems;
                            int num=size;
                            // Each selected entry is cut out of result together with one
                            // separator, and num counts the entries still left. From
                            // "A######B######C", deleting B (not last) removes "B######" and gives
                            // "A######C". Deleting C (the last piece) removes "######C". When only
                            // one entry remains, the bare text is removed, leaving "".
                            for (int i = 0; i < size; i++) {
                                MyFaceBean myFaceBean = faceList.get(i);
                                if (myFaceBean.isSelect()) {
                                    // The split is redone on every match because result shrinks,
                                    // so the last piece can change between iterations.
                                    String[] split = result.split("######");
                                    if(num==1){//只剩一项
                                        result = result.replace(myFaceBean.getJsonResult(), "");
                                    }else {
                                        if(myFaceBean.getJsonResult().equals(split[split.length-1])){//最后一项
                                            result = result.replace("######"+myFaceBean.getJsonResult(), "");
                                        }else {
                                            result = result.replace(myFaceBean.getJsonResult()+"######", "");
                                        }
                                    }
                                    num--;
                                }
                            }
                            // The shortened string is saved under the key for this type, and that
                            // type's update event is posted; DataSyncEvent is posted for both
                            // types.
                            if(type.equals("0")){
                                PreferencesUtils.setStringPreferences(mContext, "facePackagePicNum", result);
                                //图片数据改变
                                PicFaceUpdateEvent event = new PicFaceUpdateEvent();
                                EventBus.getDefault().post(event);
                            }else {
                                PreferencesUtils.setStringPreferences(mContext, "facePackageAnimalNum", result);
                                //动物数据改变
                                AnimalFaceUpdateEvent event = new AnimalFaceUpdateEvent();
                                EventBus.getDefault().post(event);
                            }
                            DataSyncEvent event = new DataSyncEvent();
                            EventBus.getDefault().post(event);
                            // Set before the reload, so the next delete starts from the shortened
                            // string.
                            savedItems = result;
                            loadFaces(result);
                            adapter.setShowCb(false);
                            mTvEdit.setText("编辑");
                        }
                    });
                    sureDialog.show();
                    sureDialog.setTitle("确认删除");
                    sureDialog.setContent("确定删除？");
                    sureDialog.setSure("确认");
                }
            }
        });
        // The type is read after the listeners are attached but before the first load; it picks
        // the preference key.
        type = getIntent().getStringExtra("type");
        if(type.equals("0")){//图片
            savedItems = PreferencesUtils.getStringPreference(mContext, "facePackagePicNum", "");
        }else {
            savedItems = PreferencesUtils.getStringPreference(mContext, "facePackageAnimalNum", "");
        }
        loadFaces(savedItems);

    }

    /**
     * 解析数据
     * @param result 待解析字符串
     */
    private void loadFaces(String result) {
        try {
            JSONObject object;
            faceList.clear();
            // An empty string skips parsing and shows the no-data image. Splitting "" would
            // otherwise give one empty piece that is not valid JSON.
            String[] split = result.split("######");
            int length = split.length;
            if(result.equals("")){
                mImgNoData.setVisibility(View.VISIBLE);
            }else {
                mImgNoData.setVisibility(View.GONE);
                // Each piece must hold the "icon" and "title" keys; a piece that fails to parse
                // sends control to the catch, which skips upDateItems.
                for(int i=0;i<length;i++){
                    String item = split[i];
                    object = new JSONObject(item);
                    MyFaceBean myFaceBean = new MyFaceBean();
                    myFaceBean.setImgUrl(object.getString("icon"));
                    myFaceBean.setTitle(object.getString("title"));
                    // The unchanged piece is kept so that the delete can find it with
                    // String.replace.
                    myFaceBean.setJsonResult(item);
                    faceList.add(myFaceBean);
                }
                adapter.upDateItems(faceList);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void widgetClick(View v) {

    }

}
