/*
 * Shows the user's bank cards in a pull-to-refresh list, deletes a card after a confirmation
 * dialog, adds one through AddBank, and in select mode returns the tapped card to the caller.
 * setView wires the list, the adapter and the row callbacks, then calls loadBankList, whose
 * response replaces bankList. deleteBank removes the card on the server, then from bankList by id,
 * and records the id in deletedIds. The back key and the back button both go through
 * exitWithResult, which picks the card data to hand back from how many cards remain and whether
 * the caller's card was deleted. Every setResult call here passes 0, so callers tell outcomes
 * apart by the extras.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.MyRecyclerMyBackAdapter;
import com.lanlatix.bean.MyBankModel;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView2;
import com.lanlatix.view.SureDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.mybank)
public class MyBank extends BaseActivity {
    Context context;
    private PullLoadMoreRecyclerView2 listView;
    @ViewInject(R.id.sure)
    Button sureButton;
    /**
     * Backing list for the rows. loadBankList replaces the reference and passes the new list to
     * the adapter through noty, so adapter positions index into whichever list was loaded last.
     */
    List<MyBankModel> bankList = new ArrayList<>();
    private MyRecyclerMyBackAdapter adapter;
    @ViewInject(R.id.nobank)
    TextView noBankView;
    /**
     * Read from extra "b", defaulting to true; when false, tapping a row does nothing.
     */
    private boolean selectMode = true;
    private int deletePosition;
    /**
     * Ids of cards the server confirmed as deleted while this screen was open; exitWithResult
     * checks whether bankId is among them.
     */
    private List<String> deletedIds = new ArrayList<>();
    /**
     * Id of the card the caller already holds, from extra "id"; null if the extra is absent.
     */
    private String bankId;

    @Override
    public void setView() {
        context = this;
        setTitle("我的银行卡");
        selectMode = getIntent().getBooleanExtra("b", true);
        bankId = getIntent().getStringExtra("id");
        RelativeLayout back = (RelativeLayout) findViewById(R.id.back_lin);
        back.setOnClickListener(this);
        listView = (PullLoadMoreRecyclerView2) findViewById(R.id.pullLoadMoreRecyclerView);
        // The spinner stays until a loadBankList callback clears it.
        listView.setRefreshing(true);
        listView.setLinearLayout();
        listView.setOnPullLoadMoreListener(new RefreshListener());
        // The list is a single page; RefreshListener.onLoadMore is empty.
        listView.setHasMore(false);
        adapter = new MyRecyclerMyBackAdapter(context, bankList, listView);
        listView.setAdapter(adapter);
        adapter.setDeleteLister(new MyRecyclerMyBackAdapter.IonSlidingViewClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The tapped card's number, id and name go back under the same extra keys that
                // exitWithResult uses.
                if (selectMode) {
                    Intent intent = new Intent();
                    intent.putExtra("CardNo", bankList.get(pos).getCardNo());
                    intent.putExtra("id", bankList.get(pos).getId());
                    intent.putExtra("BankName", bankList.get(pos).getBankName());
                    setResult(0, intent);
                    finish();
                }
            }

            @Override
            public void onDeleteBtnCilck(View view, final int position) {
                // Nothing is deleted until the user confirms; position is final because the dialog
                // callback runs later.
                SureDialog dialog = new SureDialog(context, R.style.MyDialog, new SureDialog.OnSureClick() {
                    @Override
                    public void setOnClick() {
                        deletePosition = position;
                        // deleteBank takes the id rather than the position, so a reload while the
                        // request is pending can't remove the wrong row.
                        deleteBank(bankList.get(position).getId());
                    }
                });
                dialog.show();
                dialog.setTitle("删除银行卡");
                dialog.setContent("确认删除该银行卡?");
                dialog.setSure("确认");
            }
        });
        loadBankList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                exitWithResult();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Example: with two cards left and the caller's card deleted here, empty extras are returned
     * so the caller drops that card. With exactly one card, that card is returned. With none,
     * empty extras are returned. With several and the caller's card still present, the screen
     * finishes without calling setResult, so no extras are sent back.
     */
    public void exitWithResult() {
        if (bankList.size() == 0) {
            Intent intent = new Intent();
            intent.putExtra("id", "");
            intent.putExtra("BankName", "");
            intent.putExtra("CardNo", "");
            setResult(0, intent);
            finish();
        } else if (bankList.size() == 1) {
            Intent intent = new Intent();
            intent.putExtra("id", bankList.get(0).getId());
            intent.putExtra("BankName", bankList.get(0).getBankName());
            intent.putExtra("CardNo", bankList.get(0).getCardNo());
            setResult(0, intent);
            finish();
        } else if (deletedIds.contains(bankId)) {
            Intent intent = new Intent();
            intent.putExtra("id", "");
            intent.putExtra("BankName", "");
            intent.putExtra("CardNo", "");
            setResult(0, intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void initView() {
        sureButton.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.sure:
                // While a row's slide menu is open, the first press only closes it; a second press
                // opens AddBank.
                if (adapter.menuIsOpen()) {
                    adapter.closeMenu();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, AddBank.class);
                    // onActivityResult ignores requestCode and resultCode and acts on any non-null
                    // data.
                    startActivityForResult(intent, 0);
                }
                break;

            case R.id.back_lin:
                exitWithResult();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when AddBank closes without setting a result; the list is then left
        // unchanged.
        if (data != null) {
            MyBankModel bankModel = new MyBankModel();
            bankModel.setBankName(data.getStringExtra("bankName"));
            bankModel.setId(data.getStringExtra("id"));
            String cardNo = data.getStringExtra("cardNo");
            // Only the last four digits are kept for display, e.g. "12345678" becomes "5678".
            bankModel.setCardNo(cardNo.substring(cardNo.length() - 4, cardNo
                    .length()));
            // The new card goes at the top of the list without reloading it from the server.
            adapter.addData(bankModel, 0);
            noBankView.setVisibility(View.GONE);
        }
    }

    protected void deleteBank(final String id) {
        HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                // Dismisses the indicator that onLoading started, before parsing, so a parse error
                // can't leave it showing.
                cancel();
                try {
                    JSONObject result = new JSONObject(response);
                    int code = result.getInt("errorCode");
                    // Any nonzero errorCode leaves the card listed and changes nothing on screen.
                    if (code == 0) {
                        // The id is recorded so exitWithResult can still compare it with
                        // bankId; the card is looked up by id since the list may have reloaded.
                        deletedIds.add(id);
                        int index = -1;
                        for (int i = 0; i < bankList.size(); i++) {
                            if (TextUtils.equals(id, bankList.get(i).getId())) {
                                index = i;
                                break;
                            }
                        }
                        // If the id is no longer in the current list, for example after a reload,
                        // only the menu is closed.
                        if (index >= 0) {
                            bankList.remove(index);
                            adapter.notifyItemRemoved(index);
                        }
                        adapter.closeMenu();//关闭菜单
                        // The empty-state text appears once the last card is removed.
                        if (bankList.size() == 0) {
                            noBankView.setVisibility(View.VISIBLE);
                        }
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
            public void onFailure(String message) {
                cancel(message);
            }
        };
        HttpContent httpContent = new HttpContent(context, httpResult);
        httpContent.postHttp(Parameters.deletebank(id));
    }

    /**
     * Posts the current user's id and replaces the whole list with the response; there is no
     * paging.
     */
    protected void loadBankList() {
        HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                cancel();
                // The pull spinners are stopped before parsing, so they stop even if the response
                // is malformed.
                listView.setRefreshing(false);
                listView.setPullLoadMoreCompleted();
                try {
                    JSONObject result = new JSONObject(response);
                    // errorCode is not checked here; a missing "bankCardList" throws, is caught,
                    // and leaves the old list on screen.
                    JSONArray bankCardList = result.getJSONArray("bankCardList");
                    // An empty array clears bankList and shows the empty view.
                    if (bankCardList.length() != 0) {
                        // parseArray builds a new list, so the adapter has to be given it through
                        // noty; the list it was constructed with is now stale.
                        bankList = JSON.parseArray(bankCardList.toString(), MyBankModel.class);
                        adapter.noty(bankList);
                        noBankView.setVisibility(View.GONE);
                    } else {
                        bankList = new ArrayList<>();
                        adapter.noty(bankList);
                        noBankView.setVisibility(View.VISIBLE);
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
            public void onFailure(String message) {
                // On failure the previous rows stay visible and only the spinners stop.
                cancel(message);
                listView.setRefreshing(false);
                listView.setPullLoadMoreCompleted();
            }
        };
        HttpContent httpContent = new HttpContent(context, httpResult);
        httpContent.postHttp(Parameters.mybanklist(Params.getMessage(context)
                .getUserId()));
    }

	/*
     * 下拉加载刷新
	 */

    class RefreshListener implements PullLoadMoreRecyclerView2.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            // A pull-down reloads the full list.
            loadBankList();
        }

        @Override
        public void onDelete(final int position) {
        }

        @Override
        public void onLoadMore() {
        }

    }
        /*
         * 下拉加载刷新结束
		 */
}
