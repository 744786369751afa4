/*
 * Lets the user pick interest tags. After the layout is loaded, process requests the tag list as
 * request type 1. The success handler inflates one checkbox per tag into the flow layout and
 * pre-checks those whose id appears in the user's saved interest tags. Confirm reads the checked
 * boxes by child index and posts them as request type 2. When that request succeeds, the tags are
 * written into the cached user record, which is saved, and the activity closes. Both requests
 * report back through the same listener, which switches on the request type.
 */
package com.evmetro.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.callback.HttpResultListener;
import com.lanlatix.base.BaseAc;
import com.lanlatix.bean.InterestsBean;
import com.lanlatix.bean.UserMessgae;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.FlowLayout;
import com.lanlatix.view.MyToast;
import com.utils.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InterestAc extends BaseAc implements HttpResultListener {
    private LayoutInflater inflater;
    private FlowLayout tagLayout;
    @Bind(R.id.person_tag)
    FlowLayout mPersonTag;
    @Bind(R.id.ac_interest_confirm)
    Button mAcInterestConfirm;
    /**
     * Filled from the type-1 response. Entry i must match child i of tagLayout, because
     * widgetClick and the check listener pair them by index.
     */
    List<InterestsBean> interestList = new ArrayList<>();
    /**
     * Set just before the type-2 request and written into the saved user record once that request
     * succeeds.
     */
    private String selectedTags = "";

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadLayout() {

        setContentView(R.layout.ac_interest_activity);

        setTitle("\u5174\u8da3\u6807\u7b7e");

        finishThisActivity();

        // Same view as the bound mPersonTag; the rest of the class reaches it through this field.
        tagLayout = (FlowLayout) findViewById(R.id.person_tag);

        inflater = LayoutInflater.from(this);
    }

    @Override
    protected void setAllClick() {
        mAcInterestConfirm.setOnClickListener(this);

    }

    @Override
    protected void process() {
        // Starts the tag load. loadLayout must have run first, because the response handler uses
        // tagLayout and inflater.
        loadInterestTags();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.ac_interest_confirm:
                // If the tag list has not arrived yet, size is 0, no box is counted, and the
                // empty-selection toast is shown.
                final int size = interestList.size();
                int checkNumber = 0;
                // A leading comma, then a comma after each id, so ids 3 and 7 yield ",3,7,".
                StringBuilder sb = new StringBuilder(",");

                List<InterestsBean> selectInterest = new ArrayList<>();

                for (int i = 0; i < size; i++) {
                    CheckBox cb = (CheckBox) tagLayout.getChildAt(i);
                    if (cb.isChecked()) {
                        checkNumber++;
                        sb.append(interestList.get(i).getId() + ",");
                        selectInterest.add(interestList.get(i));
                    }
                }
                if (checkNumber == 0) {
                    MyToast.showShort(mContext, "\u8bf7\u9009\u62e9\u81f3\u5c11\u4e00\u4e2a\u5174\u8da3~");
                    return;
                }
                // Keeps the list's toString form so the type-2 success branch can store it as the
                // user's interest tags. Case 1 later reads that stored value back with a JSON
                // array parser.
                selectedTags = selectInterest.toString();
                // Request type 2 routes the reply to the update branch of httpOnSuccess.
                HttpHelper.request((Activity) mContext, 0,
                        2, Parameters.updateUserInfo("5",
                                sb.toString(), Params.getMessage(mContext)
                                        .getUserId()), this);
                break;

            default:
                break;
        }
    }

    protected void loadInterestTags() {

        // Request type 1 routes the reply to the branch that builds the checkboxes.
        HttpHelper.request((Activity) mContext, 0,
                1, Parameters.interest(), this);

    }

    @Override
    public void httpOnStart(int request_type) {

    }

    @Override
    public void httpOnSuccess(String content, int request_type) {
        try {
            JSONObject mJsonObject = new JSONObject(content);

            // Any non-zero code skips both branches and shows the server's description instead.
            int errorCode = mJsonObject.getInt("errorCode");

            if (errorCode == 0) {
                switch (request_type) {
                    case 1:

                        int size;
                        // Replaces the list with the parsed tags in server order. The boxes added
                        // below follow the same order.
                        interestList = JSON.parseArray(mJsonObject
                                        .getJSONArray("interestTagList").toString(),
                                InterestsBean.class);
                        size = interestList.size();
                        for (int i = 0; i < size; i++) {
                            // Inflated with attachToRoot false so the box gets tagLayout's layout
                            // params. It is then added explicitly, which keeps child order equal
                            // to list order.
                            final CheckBox cb = (CheckBox) inflater.inflate(
                                    R.layout.interest_item, tagLayout, false);
                            cb.setText(interestList.get(i).getName());
                            tagLayout.addView(cb);

                            String interestTags = Params
                                    .getMessage(mContext).getInterestTags();

                            // An empty saved string means there is no prior selection, so the box
                            // starts unchecked. Otherwise each saved entry is compared by id, and
                            // a match marks the box checked and styles it orange.
                            if (!interestTags.equals("")) {
                                ArrayList<InterestsBean> userInterestList =
                                        (ArrayList<InterestsBean>) JSON.parseArray(
                                                interestTags, InterestsBean.class);
                                for (int x = 0; x < userInterestList.size(); x++) {
                                    if (interestList.get(i).getId()
                                            .equals(userInterestList.get(x).getId())) {
                                        cb.setChecked(true);
                                        cb.setBackgroundResource(R.drawable.bg_bt_orange);
                                        cb.setTextColor(getResources().getColor(
                                                R.color.newline));
                                    }
                                }
                            }

                            // Keeps between 1 and 5 tags selected
                            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                                // Counts the checked boxes after each change. Example: five are
                                // checked and a sixth is ticked, giving 6, so that box is unticked
                                // again; the resulting callback counts 5 and leaves it alone.
                                // Unticking the only checked box gives 0, so it is re-ticked; the
                                // new callback counts 1.
                                @Override
                                public void onCheckedChanged(
                                        CompoundButton buttonView, boolean isChecked) {

                                    if (isChecked) {
                                        cb.setBackgroundResource(R.drawable.bg_bt_orange);
                                        cb.setTextColor(getResources().getColor(
                                                R.color.newline));

                                        int checkCount = 0;
                                        int size = interestList.size();
                                        for (int i = 0; i < size; i++) {
                                            // This loop-local cb shadows the captured box only
                                            // inside the loop. After the loop, cb again means the
                                            // box that fired this callback.
                                            CheckBox cb = (CheckBox) tagLayout
                                                    .getChildAt(i);
                                            if (cb.isChecked()) {
                                                checkCount++;
                                            }
                                        }
                                        if (checkCount == 6) {
                                            cb.setChecked(false);
                                            cb.setBackgroundResource(R.drawable.search_bg);
                                            cb.setTextColor(getResources().getColor(
                                                    R.color.c4));
                                        }
                                    } else {
                                        cb.setBackgroundResource(R.drawable.search_bg);
                                        cb.setTextColor(getResources().getColor(R.color.c4));
                                        int checkCount = 0;
                                        int size = interestList.size();
                                        for (int i = 0; i < size; i++) {
                                            CheckBox cb = (CheckBox) tagLayout
                                                    .getChildAt(i);
                                            if (cb.isChecked()) {
                                                checkCount++;
                                            }
                                        }
                                        if (checkCount == 0) {
                                            cb.setChecked(true);
                                            cb.setBackgroundResource(R.drawable.bg_bt_orange);
                                            cb.setTextColor(getResources().getColor(
                                                    R.color.newline));
                                        }
                                    }
                                }
                            });

                        }
                        break;
                    case 2:
                        // Updates the cached user record so the next visit pre-checks these tags.
                        UserMessgae mMessgae = Params.getMessage(mContext);
                        mMessgae.setInterestTags(selectedTags);
                        Params.SaveUserMessgae(mContext, mMessgae.toString());
                        finish();
                        break;
                    default:
                        break;
                }
            } else {
                MyToast.showShort(mContext, mJsonObject.getString("description"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void httpOnFailure(String error_content, int request_type) {

    }

    @Override
    public void httpOnLoading(int request_type) {

    }
}
