/*
 * Checks that layout ids resolve to views of the types the app's code casts them to, in an
 * activity, a login screen's field, a dialog and a RecyclerView row.
 */
package com.evmetro.activity;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evmetro.Backend;
import com.evmetro.Screens;
import com.lanlatix.adapter.myAdapter.GrowItemDetailAda;
import com.lanlatix.bean.GrowDetailBean;
import com.lanlatix.view.SureDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The resources the code names: one screen of each kind opens and finds its views, typed as the code casts them. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void activityFragmentDialogAndRowFindTheirViews() {
        Backend.logIn("13900990001", "secret1");
        SelectAddressAc address = Robolectric.buildActivity(SelectAddressAc.class).setup().get();
        assertTrue(address.findViewById(R.id.ac_address_recycler) instanceof RecyclerView);

        LoginRegisterAc login = Robolectric.buildActivity(LoginRegisterAc.class).setup().get();
        assertTrue(login.findViewById(R.id.frag_login_et_phone) instanceof EditText);

        // The dialog is created with a null listener and shown, because Dialog.onCreate runs on
        // the first show and that is where its content is set.
        SureDialog dialog = new SureDialog(login, R.style.MyDialog, null);
        dialog.show();
        assertTrue(dialog.findViewById(R.id.tv_content) instanceof TextView);

        // An empty adapter is enough here: onCreateViewHolder with a FrameLayout parent and view
        // type 0 inflates a row without binding any data to it.
        GrowItemDetailAda rows = new GrowItemDetailAda(login, new ArrayList<GrowDetailBean.GrowthLogInfoListBean>());
        GrowItemDetailAda.ItemViewHolder row = rows.onCreateViewHolder(new FrameLayout(login), 0);
        assertTrue(row.itemView.findViewById(R.id.ada_item_grow_name) instanceof TextView);
    }
}
