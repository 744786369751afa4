/*
 * Wraps one circle message model for data binding and turns its status code into display values: a
 * status label, a price text and two text colors. The code is read once in the constructor, so
 * every status-based getter reflects the status at construction time even if the model changes
 * later. Content and the time range are read from the model on each call.
 */
package com.lanlatix.ModelView;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.Color;

import com.lanlatix.bean.CricleMessageModel;

public class CricleMessageModelView extends BaseObservable {
    public CricleMessageModel mCricleMessageModel;
    public Context mContext;
    String status;
    public CricleMessageModelView(CricleMessageModel cricleMessageModel){

        mCricleMessageModel = cricleMessageModel;
        status = mCricleMessageModel.getStatus();
    }
    @Bindable
    public String getContent(){
        return mCricleMessageModel.getContext();
    }
    public String getTime(){
        // Joins planned start and end with " - "; a null value appears as the text "null" through
        // string concatenation.
        return mCricleMessageModel.getPlanStartTime() + " - " +mCricleMessageModel.getPlanEndTime();
    }
    public String TextCoinsText(){
         return Coins();
    }
    public String Coins(){
        // Status "1" (the completed label in status()) shows the actual price; every other code,
        // null included, falls back to the expected price.
        if("1".equals(status)){
          return mCricleMessageModel.getFactsPrice();
        }else{
            return mCricleMessageModel.getExpectedPrice();
        }

    }
    public String status(){
        if("0".equals(status)){
            return "待投放";
        }else if("1".equals(status)){
            return "已完成";
        }else if("2".equals(status)){
            return "已取消";
        }else if("3".equals(status)){
            return "投放中";
        }else{
            // Codes outside "0" to "3", or a null status, give no label.
            return null;
        }
    }
    public int TextStatusColor(){
        if("0".equals(status)){
            return Color.parseColor("#8c8c8c");
        }else if("1".equals(status)){
            return Color.parseColor("#575757");
        }else if("2".equals(status)){
            return Color.parseColor("#cdcdcd");
        }else if("3".equals(status)){
            return Color.parseColor("#5c5c5c");
        }else{
            // 0 is the ARGB value of fully transparent, which is what an unknown status gets here
            // and in TextCoinsColor.
            return 0;
        }
    }
    public int TextCoinsColor(){
        if("0".equals(status)){
            return Color.parseColor("#ff773a");
        }else if("1".equals(status)){
            return Color.parseColor("#35b22b");
        }else if("2".equals(status)){
            return Color.parseColor("#d1d1d1");
        }else if("3".equals(status)){
            return Color.parseColor("#3da8eb");
        }else{
            return 0;
        }
    }
}
