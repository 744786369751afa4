/*
 * Lists the banks from the "BANK_CARD" dictionary in a vertical RecyclerView and returns the
 * tapped one to the caller. The adapter and the click handler share the same banks list, so the
 * tapped position always points to the entry that was displayed.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.config.ConfigStore;
import com.lanlatix.adapter.MyRecyclerViewBankListAdapter;
import com.lanlatix.bean.BankModel;
import com.lanlatix.service.ItemClickListener;
import com.lanlatix.view.SwipeBackActivity;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class BankList extends SwipeBackActivity {

    @ViewInject(R.id.recyclerview)
    RecyclerView recyclerView;

    Context context;
    private LinearLayoutManager layoutManager;
    MyRecyclerViewBankListAdapter adapter;
    List<BankModel> banks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.banklist);//填充主体内容。
        setTitle("银行");//自定义actionbar title

        finishThisActivity();
        context = this;
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //读取银行卡的字典项
        banks = ConfigStore.getDictList("BANK_CARD");
        adapter = new MyRecyclerViewBankListAdapter(banks);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Intent intent = new Intent();
                intent.putExtra("bankCode", banks.get(pos).getAttrValue());
                intent.putExtra("bankName", banks.get(pos).getDispValue());
                // Returns bankCode from getAttrValue and bankName from getDispValue under result
                // code 0. That code equals Activity.RESULT_CANCELED, so callers must read the
                // Intent extras rather than test for RESULT_OK.
                setResult(0, intent);
                finish();
            }
        });
    }

    @Override
    public void widgetClick(View v) {
    }
}
