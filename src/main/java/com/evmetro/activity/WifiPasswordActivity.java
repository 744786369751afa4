/*
 * Lets the user edit a Wi-Fi password passed in by WifiActivity and return it. The input starts
 * from the "password" extra. If the text is long enough, the confirm button hands it back under
 * the same key with result code 1 and closes the screen.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;

import org.xutils.view.annotation.ViewInject;

/**
 * wifi密码修改
 */

public class WifiPasswordActivity extends SwipeBackActivity {
    private Context context;
    @ViewInject(R.id.activity_password_et)
    EditText edit_password;//密码的输入框
    @ViewInject(R.id.activity_wifi_password_bt_sure)
    Button bt_sure;//确定按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_password);
        context = this;
        setTitle("WIFI密码");
        finishThisActivity();
        //获取数据
        Intent intent=getIntent();
        // A missing extra leaves the box empty.
        edit_password.setText(intent.getStringExtra("password"));
        bt_sure.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()){
            case R.id.activity_wifi_password_bt_sure:
                // Only a lower bound is enforced: 7 characters is refused, while 8 or more pass.
                if (edit_password.getText().toString().length()<8) {
                    MyToast.showShort(context,"密码必须由8-16位数字或字母组成！");
                }else {
                    Intent intent=new Intent();
                    intent.putExtra("password",edit_password.getText().toString());
                    // WifiActivity reads the reply through its request code 1 and the "password"
                    // extra.
                    setResult(1,intent);
                    finish();
                }
                break;
        }
    }
}
