/*
 * Shows a fixed explanation page with a title and a back action; widgetClick does nothing, since
 * this class registers no click listener.
 */
package com.evmetro.activity;

import android.os.Bundle;
import android.view.View;

import com.lanlatix.view.SwipeBackActivity;

public class Automaticdelivery extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_automaticdelivery);
        setTitle("圈发自动投放说明");
        finishThisActivity();
    }

    @Override
    public void widgetClick(View v) {
    }
}
