/*
 * Shows the screen that follows a successful circle post and decides how it closes. initViews
 * reads the message id from the launching intent, and widgetClick passes it on when the detail
 * screen is opened. The back arrow, the back key, the see-list button and a return from the detail
 * screen all end in finishWithResult(1), so the caller receives a close flag of 1 from each of
 * these exits.
 */
package com.evmetro.activity.homeAcs;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;

import com.lanlatix.base.BaseAc;
import com.evmetro.activity.R;

/**
 * 发送圈子成功页
 */
public class SendSuccessAc extends BaseAc{

    /**
     * Read from the "messageID" extra in initViews; it is null if the launching intent did not
     * supply it.
     */
    private String messageId;
    @Bind(R.id.ac_circle_success_bt)
    Button mBt;
    @Bind(R.id.ac_send_success_img_back)
    ImageView mImgBack;
    @Bind(R.id.ac_circle_success_bt_see_list)
    Button mBtSeeList;
    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_send_success);
        swipeBackLayout.setEnablePullToBack(false);
    }

    @Override
    protected void initViews() {
        messageId = getIntent().getStringExtra("messageID");
    }

    @Override
    protected void setAllClick() {
        mBt.setOnClickListener(this);
        mImgBack.setOnClickListener(this);
        mBtSeeList.setOnClickListener(this);
    }

    @Override
    protected void process() {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.ac_send_success_img_back:
                finishWithResult(1);
                break;
            // Opens the detail screen with request code 0; onActivityResult closes this screen
            // once that screen returns.
            case R.id.ac_circle_success_bt:
                Intent intent = new Intent();
                intent.putExtra("messageID", messageId);
                intent.setClass(mContext, ApplyDetailAc.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.ac_circle_success_bt_see_list:
                Intent i = new Intent(mContext, CircleSendNewAc.class);
                startActivity(i);
                finishWithResult(1);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult(1);
    }


    /**
     * Result code 0 is Activity.RESULT_CANCELED, so the caller gets a cancelled result that still
     * carries the given value under the "close" extra.
     */
    public void finishWithResult(int i){
        Intent returnIntent = new Intent();
        returnIntent.putExtra("close",i);
        setResult(0, returnIntent);
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the back key's down event, so the close flag is set before finishing; every
        // other key goes to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finishWithResult(1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 0:
            case 1:
                finishWithResult(1);
                break;
        }
    }
}
