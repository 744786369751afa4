/*
 * Lists the user's phrases from the server and deletes the selected ones. process registers the
 * checkbox callback and the label click handler, then calls loadPhrases, which fills phraseList.
 * The label cycles like the face screen: 编辑 shows the checkboxes, any selection turns it into 删除,
 * and 删除 collects the selected ids, asks for confirmation and calls deletePhrases. A successful
 * delete removes the collected beans from the local list without reloading.
 */
package com.evmetro.activity.ScreenAcs;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.screenAda.MyPhraseAda;
import com.lanlatix.base.BaseAc;
import com.lanlatix.bean.PhraseItemBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SureDialog;
import com.evmetro.activity.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的短语
 */
public class MyPhraseAc extends BaseAc {


    @Bind(R.id.ac_my_face_recycler)
    RecyclerView mRecycler;
    @Bind(R.id.ac_my_face_edit)
    TextView mTvEdit;
    private ArrayList<PhraseItemBean> phraseList = new ArrayList<>();
    private MyPhraseAda adapter;
    /**
     * Beans collected at the moment of the delete click; a successful delete removes exactly these
     * from phraseList.
     */
    ArrayList<PhraseItemBean> selectedPhrases = new ArrayList<>();
    /**
     * Set by a successful delete, so the next checkbox callback with nothing selected shows 编辑
     * instead of 取消; each callback resets it.
     */
    private boolean justSaved = false;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_my_face);
        finishThisActivity();
        swipeBackLayout.setEnablePullToBack(false);
        setTitle("我的短语");
    }

    @Override
    protected void initViews() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecycler.setLayoutManager(layoutManager);
        adapter = new MyPhraseAda(mContext, phraseList);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected void setAllClick() {
    }

    @Override
    protected void process() {
        adapter.setCbOnClickInterface(new MyPhraseAda.CbOnClickInterface() {
            @Override
            public void cbOnClick() {
                boolean selected = false;
                int size = phraseList.size();
                for (int i = 0; i < size; i++) {
                    if (phraseList.get(i).isSelect()) {//只要有一个选中
                        selected = true;
                    }
                }
                if (selected) {
                    mTvEdit.setText("删除");
                } else {
                    // Without a selection the label normally becomes 取消, which stays in edit mode;
                    // just after a delete it reads 编辑 instead.
                    if (justSaved) {
                        mTvEdit.setText("编辑");
                    } else {
                        mTvEdit.setText("取消");
                    }
                }
                justSaved = false;
            }
        });
        mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTvEdit.getText().toString().equals("编辑")) {
                    adapter.setShowCb(true);
                    mTvEdit.setText("取消");
                } else if (mTvEdit.getText().toString().equals("取消")) {
                    adapter.setShowCb(false);
                    mTvEdit.setText("编辑");
                } else {
                    //删除短语
                    final StringBuilder ids = new StringBuilder("");
                    selectedPhrases.clear();
                    int size = phraseList.size();
                    for (int i = 0; i < size; i++) {
                        PhraseItemBean bean = phraseList.get(i);
                        if (bean.isSelect()) {
                            selectedPhrases.add(bean);
                            if (ids.toString().equals("")) {
                                ids.append(bean.getId());
                            } else {
                                ids.append(",");
                                ids.append(bean.getId());
                            }
                        }
                    }
                    // No selected id means the user only gets a toast; no dialog opens and the
                    // label stays 删除.
                    if (ids.toString().equals("")) {
                        MyToast.showShort(mContext, "请选中需要删除的短语");
                    } else {
                        SureDialog dialog = new SureDialog(mContext, R.style.MyDialog, new SureDialog.OnSureClick() {
                            @Override
                            public void setOnClick() {
                                // ids is final so the listener can read it; its text is taken when
                                // the user confirms.
                                deletePhrases(ids.toString());
                            }
                        });
                        dialog.show();
                        dialog.setTitle("确认删除");
                        dialog.setContent("确定删除？");
                        dialog.setSure("确认");
                    }
                }
            }
        });
        loadPhrases();

    }

    private void loadPhrases() {
        HttpContent.HttpostResult httpostResult = new HttpContent.HttpostResult() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("errorCode") == 0) {
                        // Replaces the list reference and hands it to the adapter, then shows the
                        // list or the empty view according to its size.
                        phraseList = (ArrayList<PhraseItemBean>) JSON.parseArray(object.getJSONArray("userPhraseList").toString(), PhraseItemBean.class);
                        adapter.upDateItems(phraseList);
                        if (phraseList.size() > 0) {
                            dismissView();
                        } else {
                            showEmpty();
                        }
                    } else {
                        MyToast.showShort(mContext, object.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // onLoading does nothing here, so a parse error only needs a toast, with no
                    // cancel() call.
                    MyToast.showShort(mContext, "加载失败");
                }
            }

            @Override
            public void onLoading() {
            }

            @Override
            public void onFailure(String s) {
                MyToast.showShort(mContext, "加载失败");
            }

            @Override
            public void onStart() {
            }
        };
        new HttpContent(mContext, httpostResult).postHttp(Parameters.getPhraseList());
    }

    //删除短语
    private void deletePhrases(String id) {
        HttpContent.HttpostResult httpostResult = new HttpContent.HttpostResult() {
            @Override
            public void onSuccess(String s) {
                cancel();
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("errorCode") == 0) {
                        justSaved = true;
                        adapter.setShowCb(false);
                        // The beans are removed locally and the list is redrawn, with no new
                        // request.
                        phraseList.removeAll(selectedPhrases);
                        adapter.upDateItems(phraseList);
                        mTvEdit.setText("编辑");
                        if (phraseList.size() > 0) {
                            dismissView();
                        } else {
                            showEmpty();
                        }
                    } else {
                        MyToast.showShort(mContext, object.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onFailure(String s) {
                // A failed delete only ends loading; the list, the selection and the label are
                // left as they were.
                cancel();
            }

            @Override
            public void onStart() {
            }
        };
        new HttpContent(mContext, httpostResult).postHttp(Parameters.delDiyPhrase(id));
    }
    @Override
    public void widgetClick(View v) {

    }

}
