/*
 * Lets the user enter a card number and send it to the server, either as a new entry or as a
 * change to an existing one. onCreate first reads the launching intent, which picks the mode,
 * prefills the field and sets the title. It then adds a save action to the action bar. Tapping
 * save runs onSaveClicked, which rejects blank input and then calls save, and save picks the add
 * or the update request. Either request, when the server replies with errorCode 0, returns result
 * code 0 with a "finish" extra and closes the screen.
 */
package com.evmetro.activity.mallAcs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lanlatix.actionbar.ActionBar;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;
import com.evmetro.activity.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class AddCarNumberAc extends SwipeBackActivity{
    @ViewInject(R.id.edit_editText)EditText editText;
    /**
     * Sent unchanged as the flag argument of both the add and the edit request.
     */
    private String defaultFlag = "0";
    private String inputCardNo,editId;
    private String carNumber,originalCardNo;
    /**
     * Set in readIntent; save reads it to choose between addCarNumber and updateCarNumber.
     */
    private boolean isEdit = false;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_car_number);
        setTitle("添加卡号");
        context = this;
        finishThisActivity();
        // Runs after setContentView because in edit mode it writes the existing card number into
        // the text field.
        readIntent();
        ActionBar cartActionBar = (ActionBar) findViewById(R.id.actionbar);
        cartActionBar.addAction(new ActionBar.Action() {
            @Override
            public void performAction(View view) {
                onSaveClicked();
            }
            @Override
            public int getDrawable() {
                return 0;
            }
        },R.layout.save,"保存");
    }
    private void save(){
        if (isEdit){
            updateCarNumber();
        }else {
            addCarNumber(inputCardNo);
        }
    }
    private void onSaveClicked(){
        // Kept in a field because updateCarNumber reads inputCardNo directly instead of taking it
        // as a parameter.
        inputCardNo = editText.getText().toString();
        // Whitespace-only input such as "   " is rejected, but when the check passes the untrimmed
        // text is what gets sent.
        if ("".equals(inputCardNo.trim())){
            MyToast.showShort(context,"请输入内容");
        }else {
            save();
        }
    }
    private void readIntent(){
        Intent intent = getIntent();
        // The default is true, so an intent without "isEdit" opens in edit mode, with id and
        // cardNo read from extras that may be absent.
        isEdit = intent.getBooleanExtra("isEdit",true);
        if (isEdit){
            editId = intent.getStringExtra("id");
            originalCardNo = intent.getStringExtra("cardNo");
            editText.setText(originalCardNo);
            setTitle("编辑卡号");
        }
    }
    private void addCarNumber(String cardNo){
        HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                AddCarNumberAc.this.loading();
            }

            @Override
            public void onSuccess(String s) {
                AddCarNumberAc.this.cancel();
                try {
                    JSONObject result = new JSONObject(s);
                    // The server's description is shown whatever the outcome; only errorCode 0
                    // sets the result and closes, so on any other code the user stays on the
                    // screen and can retry. A missing key throws JSONException, which is only
                    // printed.
                    MyToast.showShort(context,result.getString("description"));
                    if (result.getInt("errorCode")==0){
                        Intent intent = new Intent();
                        intent.putExtra("finish",true);
                        setResult(0,intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String s) {
                AddCarNumberAc.this.cancel(s);
            }
        };
        new HttpContent(context,httpResult).postHttp(Parameters.addCarNumber(cardNo,defaultFlag));
    }

    @Override
    public void widgetClick(View v) {

    }




    private void updateCarNumber(){
        HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                AddCarNumberAc.this.loading();
            }

            @Override
            public void onSuccess(String s) {
                AddCarNumberAc.this.cancel();
                try {
                    JSONObject result = new JSONObject(s);
                    MyToast.showShort(context,result.getString("description"));
                    if (result.getInt("errorCode")== 0){
                        Intent intent = new Intent();
                        intent.putExtra("finish",true);
                        setResult(0,intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s) {
                AddCarNumberAc.this.cancel(s);
            }
        };
        // editId comes from the launching intent and inputCardNo from the last save tap, so the
        // server entry keeps its id and gets the new number.
        new HttpContent(context,httpResult).postHttp(Parameters.editCar(editId,inputCardNo,defaultFlag));
    }
}
