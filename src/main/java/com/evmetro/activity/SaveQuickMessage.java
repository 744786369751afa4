/*
 * Adds or edits a saved quick phrase. A null "id" extra means add mode; otherwise the phrase with
 * that id is updated. The limit and counter work as in the reminder editor. On "next", non-blank
 * text within the limit is posted: new phrases go to saveMyOrder and return result code 0 with
 * "text". Edits must differ from the original and go to updateMyOrder, returning 1001. The "type"
 * extra is passed to both requests, and only type "1" adds "text" to an edit result.
 */
package com.evmetro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.config.ConfigStore;
import com.lanlatix.actionbar.ActionBar;
import com.lanlatix.constant.Constant;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.utils.DensityUtils;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SmiliesEditText;
import com.lanlatix.view.SoftKeyBoardListener;
import com.lanlatix.view.SwipeBackActivity;
import com.lanlatix.view.TextViewNumber;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

/**
 * 保存常用短语
 */
public class SaveQuickMessage extends SwipeBackActivity {

    @ViewInject(R.id.actionbar)
    ActionBar actionBar;
    @ViewInject(R.id.nickname)
    SmiliesEditText input;
    /**
     * Sent unchanged with both requests; in updateMessage only "1" changes what is returned.
     */
    String type;
    Context context;
    /**
     * Null selects add mode; otherwise it is the key sent to updateMyOrder.
     */
    private String id;
    /**
     * The phrase as received, used to reject edits that change nothing.
     */
    private String text;
    @ViewInject(R.id.ttttt)
    TextViewNumber counter;
    private int limit;

    @ViewInject(R.id.lindele)
    RelativeLayout clearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thedefault);
        context = this;
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        
        // An empty config value falls back to Constant.app_drivermsg_limit; a non-numeric one
        // makes Integer.parseInt throw.
        String drivermsg_limit_string = ConfigStore.getString(Constant.app_drivermsg_limit_string, 1);
        if(!"".equals(drivermsg_limit_string)){
        	limit =  Integer.parseInt(drivermsg_limit_string);
        }else{
        	limit = Constant.app_drivermsg_limit;
        }
        input.setHint("请输入您要发送的消息,最多支持" + limit + "个汉字!");
        if (id == null) {
            setTitle("添加短语");
        } else {
            setTitle("编辑短语");
        }

        // The back area hides the keyboard before finishing so it does not stay open over the
        // previous screen.
        RelativeLayout back = (RelativeLayout) findViewById(R.id.back_lin);
        back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hideKeyboard();
				finish();
			}
		});
        // Without "con", str is null, so str.length() throws; the catch leaves the field empty and
        // text null.
        try {
            String str = getIntent().getStringExtra("con");
            text = str;
            input.setText(str);
            // Puts the cursor after the existing phrase.
            input.setSelection(str.length());
        } catch (Exception e) {
        }
        clearLayout.setOnClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);
        
     // 监听输入法
 		SoftKeyBoardListener.setListener((Activity) context,
 				new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
 			@Override
 			public void keyBoardShow(int height) {
 				counter.setVisibility(View.VISIBLE);
 				// Remaining = (limit*2 - length)/2; e.g. limit 30 and length 10 give (60-10)/2 =
 				// 25.
 				counter.setLength((limit*2-Params.getEdtextLength(input.getText().toString()))/2);
 				counter.setHeight(height + DensityUtils.dip2px(context, 42));
 			}

 			@Override
 			public void keyBoardHide(int height) {
 				counter.setVisibility(View.GONE);
 				counter.setHeight(0);
 			}
 		});

         input.setEditTextText(new SmiliesEditText.EditTextText() {

 			@Override
 			public void getEditTextText(int lenth) {
 				counter.setLength((limit*2-lenth)/2);

 			}
 		});
    }

    /**
     * Posts a new phrase for the stored user. Only a failure shows the server description; success
     * returns the phrase to the caller and closes.
     */
    private void submitNewMessage(final String message) {

        HttpContent.HttpostResult result = new HttpContent.HttpostResult() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String str) {
                cancel();
                JSONObject object;
                try {
                    object = new JSONObject(str);
                    int errou = object.getInt("errorCode");
                    if (errou == 0) {
                        Intent intent = new Intent();
                        // The caller receives the submitted text, not a value from the server.
                        intent.putExtra("text", message);
                        setResult(0, intent);
                        finish();
                    } else {
                        MyToast.showShort(context, object.getString("description"));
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
            public void onFailure(String str) {
                cancel(str);
            }
        };

        HttpContent content = new HttpContent(context, result);
        content.postHttp(Parameters.saveMyOrder(Params.getMessage(context).getUserId(), message, type));
    }
    
    /**
     * getCurrentFocus can be null when no view has focus; the resulting exception is swallowed, so
     * the call never fails.
     */
    public void hideKeyboard(){
    	try{
    	((InputMethodManager)(getSystemService(INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    	}catch(Exception e){
    	
    	}    	 	 
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.lindele:
                input.setText("");
                break;

            case R.id.next:
                String tet = input.getEditableText().toString();
                // Whitespace-only input is rejected, but the untrimmed text is what gets sent.
                if(tet.trim().length()==0){
                	MyToast.showShort(context, "请输入您要添加的短语!");return;
                }
                
                // A true result means the phrase is over the limit.
                if (Params.getMessageTextLength(limit,tet)) {
                    MyToast.showShort(context, "请输入您要发送的消息,最多支持" + limit + "个汉字!");
                } else {
                	hideKeyboard();
                    if (id == null) {
                        submitNewMessage(tet);
                    } else {
                        // The exact comparison means a change in whitespace alone counts as an
                        // edit.
                        if (tet.equals(text)) {
                            MyToast.showShort(context, "编辑的短语不能与之前的短语相同");
                        } else {
                            updateMessage(tet);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void updateMessage(final String message) {

        HttpContent.HttpostResult result = new HttpContent.HttpostResult() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String str) {
                cancel();
                JSONObject object;
                try {
                    object = new JSONObject(str);
                    int errou = object.getInt("errorCode");

                    Intent intent = new Intent();

                    if (errou == 0) {
                        // Only type "1" carries the edited text back; other types return an Intent
                        // with no extras.
                        if ("1".equals(type)) {
                            intent.putExtra("text", message);
                        }
                        // Result code 1001 tells an edit apart from an add, which returns 0.
                        setResult(1001, intent);
                        finish();
                    } else {
                        MyToast.showShort(context, object.getString("description"));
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
            public void onFailure(String str) {
                cancel(str);
            }
        };

        HttpContent content = new HttpContent(context, result);
        // The update is keyed by the id received in the launching Intent.
        content.postHttp(Parameters.updateMyOrder(id, message, type));
    }

}
