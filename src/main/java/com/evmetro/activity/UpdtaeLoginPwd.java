/*
 * Screen for changing the login password. submit reads the old and new password fields, validates
 * them, runs both through MD5.encryption and posts them with the stored user id. A response with
 * errorCode 0 clears the stored header, writes the new encoded password into the saved user
 * message, and closes the screen. The button (through widgetClick) and the keyboard done key on
 * the new-password field both lead to submit. The encoded pair is kept in fields so the request
 * and its success callback read the same values.
 */
package com.evmetro.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanlatix.bean.UserMessgae;
import com.lanlatix.genermethod.MD5;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.CleanableEditText;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class UpdtaeLoginPwd extends SwipeBackActivity {
    @ViewInject(R.id.p1)
    EditText oldPassword;
    @ViewInject(R.id.p2)
    CleanableEditText newPassword;
    @ViewInject(R.id.bnt)
    Button submitButton;
    Context context;
    /**
     * Both encoded fields are set by submit just before requestPasswordUpdate, which builds its
     * URI from them. They must be filled before the request runs.
     */
    String oldPasswordMd5;
    String newPasswordMd5;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifytheloginpassword);
        context = this;
        setTitle("修改登陆密码");
        finishThisActivity();
        // The password variation only takes effect when combined with TYPE_CLASS_TEXT, so the two
        // flags are OR-ed on both fields.
        oldPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        newPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Pressing done on the keyboard runs the same checks and request as the button.
        newPassword.setOnKeyboardDoneListener(new CleanableEditText.OnKeyboardDoneListener() {
            @Override
            public void OnClickKeyboardDone() {
                UpdtaeLoginPwd.this.submit();
            }
        });
    }
    @Override
    public void widgetClick(View v) {
            if(v.getId()==R.id.bnt){
                submit();
            }
    }

    private void submit(){
        String str1 = oldPassword.getText().toString();
        // The old password is checked only for spaces; it has no length rule.
        if(Params.HaveSpace(str1)){
            MyToast.showShort(context,"旧密码错误");
            return;
        }
        String str2= newPassword.getText().toString();
        // The range is inclusive: 6 and 20 characters pass, 5 or 21 fail. Length is tested before
        // spaces, so a short password that also has spaces shows the length message.
        if(str2.length()<6||str2.length()>20){
            MyToast.showShort(context,"密码长度为6到20位");
            return;
        }
        if(Params.HaveSpace(str2)){
            MyToast.showShort(context,"密码不能有空格");
            return;
        }
        oldPasswordMd5 = MD5.encryption(str1);
        newPasswordMd5 = MD5.encryption(str2);
        requestPasswordUpdate();
    }

    /**
     * 请求修改的密码
     */
    private void requestPasswordUpdate() {
        HttpContent.HttpostResult content = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String result) {
                // The loading indicator is dismissed before parsing, so it closes even when the
                // JSON is malformed.
                cancel();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The description is shown whatever the errorCode, so refusals also display
                    // the server's text.
                    MyToast.showShort(context,jsonObject.getString("description"));
                    int errorCode = jsonObject.getInt("errorCode");
                    if(errorCode==0){
                        // Only on errorCode 0: the header is cleared and the saved user record is
                        // rewritten with the new encoded password before closing.
                        Params.clearHeader(context);
                        UserMessgae userMessgae = Params.getMessage(context);
                        userMessgae.setPassWord(newPasswordMd5);
                        Params.SaveUserMessgae(context,userMessgae.toString());
                        finish();
                    }
                } catch (JSONException e) {
                    // A malformed response or a missing key is only logged, and the screen stays
                    // open.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                cancel(msg);
            }
        };
        HttpContent httpContent = new HttpContent(context,content);
        // The user id is read from the stored user message each time a request is built.
        String uri = Parameters.UpdatePwd(Params.getMessage(context).getUserId(),oldPasswordMd5,newPasswordMd5);
        httpContent.postHttp(uri);
    }

}
